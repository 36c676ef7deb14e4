/*
 * Shows one alert full-screen: its subject, message and date-time. The AlertData comes from the
 * fragment arguments under the key "alertData". The full-screen style is set in onCreate. The
 * layout is inflated and bound in onCreateView. onViewCreated fills the texts and wires the close
 * and navigate listeners, and onStart stretches the dialog window to match its parent.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.alert.listeners.AlertDetailCloseListener
import app.alert.listeners.AlertDetailNavigateListener
import app.data.AlertData
import app.databinding.AlertDetailDialogBinding
import app.viewmodel.AlertDetailDialogViewModel
import com.belranix.samagps.R

class AlertDetailDialogFragment: DialogFragment() {
    private lateinit var binding: AlertDetailDialogBinding
    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var alertData: AlertData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alert_detail_dialog_fragment, container, false).also {
            binding = AlertDetailDialogBinding.bind(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then. Without it the content would
        // keep the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[AlertDetailDialogViewModel::class.java]

        // The cast is non-null, so a missing "alertData" argument, or one of another type, throws
        // here.
        alertData = arguments?.getSerializable("alertData") as AlertData

        binding.toolbar.title.text = "Detalle de Alerta"
        binding.toolbar.optionsButton.visibility = View.GONE

        binding.toolbar.closeButton.setOnClickListener(AlertDetailCloseListener(this))
        binding.navigateButton.setOnClickListener(AlertDetailNavigateListener(this))

        // Date and time are joined with one space: date "x" and time "y" give "x y".
        val datetime = "${alertData.date} ${alertData.time}"
        binding.subjectText.text = alertData.subject
        binding.messageText.text = alertData.message
        binding.datetimeText.text = datetime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    companion object {
    }
}
