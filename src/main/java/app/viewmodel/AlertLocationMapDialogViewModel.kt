package app.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the alert location map dialog, which holds no state of its own. */
class AlertLocationMapDialogViewModel : ViewModel()
