/*
 * Shows how many positions a device reported between two dates and lets the user move either end
 * with a date picker. Device id and description come from the fragment arguments, and the range
 * starts at the beginning of the current day and ends at the current time. The first load and each
 * date handled by onDateSet go through loadHistory, which shows both dates, clears the count and
 * asks the view model for the positions. The positions observer then hides the progress bar and
 * writes the count, while errors go to a separate observer. The start-date tap sets pickerTarget
 * to start_date, and onDateSet treats any other value as the end date.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.belranix.samagps.R
import app.databinding.DeviceHistoryBinding
import app.device.listeners.DatePickerClickListener
import app.device.listeners.HistoryDismissClickListener
import app.device.listeners.HistoryErrorObserver
import app.device.listeners.HistoryMapNavigationClickListener
import app.helpers.AppHelper
import app.viewmodel.DeviceHistoryDialogViewModel
import java.util.Calendar
import java.util.Locale

/** A device's positions between a start and an end date the user picks; opens them on the history map. */
class DeviceHistoryDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    lateinit var viewBinding: DeviceHistoryBinding
    lateinit var appContext: Context
    lateinit var deviceId: String
    lateinit var deviceDesc: String
    lateinit var startDate: String
    lateinit var endDate: String
    lateinit var pickerTarget: String
    /**
     * Year, zero-based month and day of the current date, filled by captureCurrentTime right
     * before a picker opens so that the picker starts on today.
     */
    @JvmField var currentYear = 0
    @JvmField var currentMonth = 0
    @JvmField var currentDay = 0

    private lateinit var function: AppHelper
    private lateinit var viewModel: DeviceHistoryDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it runs here rather than
        // once the view exists.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.device_history_dialog_fragment, container, false)
        viewBinding = DeviceHistoryBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appContext = view.context
        function = AppHelper()
        viewModel = ViewModelProvider(this).get(DeviceHistoryDialogViewModel::class.java)

        // Both arguments are required: a missing key yields null, and the cast to String throws.
        this.deviceId = arguments?.getSerializable("deviceId") as String
        this.deviceDesc = arguments?.getSerializable("deviceDesc") as String
        startDate = function.formatDate() + " " + "00:00:00"
        endDate = function.formatDateTime()

        // Init UI
        viewBinding.toolbar.title.text = this.deviceDesc
        viewBinding.toolbar.optionsButton.visibility = View.GONE

        // Listener
        viewBinding.toolbar.closeButton.setOnClickListener(HistoryDismissClickListener(this))
        viewBinding.startDate.setOnClickListener {
            pickerTarget = "start_date"
            captureCurrentTime()
            // The fragment itself is the OnDateSetListener, so the chosen date comes back through
            // onDateSet.
            DatePickerDialog(appContext, this, currentYear, currentMonth, currentDay).show()
        }
        viewBinding.endDate.setOnClickListener(DatePickerClickListener(this))
        viewBinding.mapButton.setOnClickListener(HistoryMapNavigationClickListener(this))

        viewModel.positions.observe(viewLifecycleOwner) {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.count.text = getString(R.string.history_count, it.size)
        }
        viewModel.error.observe(viewLifecycleOwner, HistoryErrorObserver(this))

        loadHistory()
    }

    fun captureCurrentTime() {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Locale.US keeps the digits ASCII whatever the device locale; the picker's month is
        // zero-based, so month 0 and day 5 give the suffix -01-05.
        val date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        // A range ending today ends now; any other day is taken whole.
        if (pickerTarget == "start_date") {
            startDate = "$date 00:00:00"
        } else {
            endDate = if (date == function.formatDate()) function.formatDateTime() else "$date 23:59:59"
        }
        // Each pick reloads the history at once with the updated range.
        loadHistory()
    }

    private fun loadHistory() {
        viewBinding.startDate.text = startDate
        viewBinding.endDate.text = endDate
        // The count is blanked and the bar shown until the positions observer replaces both.
        viewBinding.count.text = ""
        viewBinding.progressBar.visibility = View.VISIBLE
        viewModel.getHistory(appContext, deviceId, startDate, endDate)
    }

    // full screen dialog size
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
