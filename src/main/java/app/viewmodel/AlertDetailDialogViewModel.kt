package app.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the alert detail dialog, which holds no state of its own. */
class AlertDetailDialogViewModel : ViewModel()
