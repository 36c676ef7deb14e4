/*
 * Shows one row per alert from the alerts list that callers fill, with the device name, the date
 * and time joined by a space, and the part of the message after its last colon. Tapping a row
 * hands the adapter, the alert and its position to an AlertClickListener.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ViewAlertItemBinding
import app.data.AlertData
import app.ui.listeners.AlertListener

class AlertAdapter(
    alertListener: AlertListener,
    appContext: Context
) : RecyclerView.Adapter<AlertAdapter.AlertViewHolder>() {

    /**
     * Callers replace or fill this list; the row count and the binding both read it, so the
     * adapter has to be notified after each change.
     */
    @JvmField var alerts: ArrayList<AlertData> = ArrayList()
    val listener = alertListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ViewAlertItemBinding.inflate(layoutInflater, parent, false)
        return AlertViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {

        val alert = alerts[position]
        val datetime = "${alert.date} ${alert.time}"
        // For "Zone: Exit" the subject is " Exit", with the leading space kept; a message without
        // a colon is shown whole.
        val subject = alert.message.split(":").last()

        with (holder) {
            deviceText.text = alert.deviceName
            datetimeText.text = datetime
            subjectText.text = subject
            // A new handler is made on each bind, carrying the position the row had at bind time.
            container.setOnClickListener(
                AlertClickListener(this@AlertAdapter, alert, position)
            )
        }

    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    class AlertViewHolder(viewBinding: ViewAlertItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val container: RelativeLayout = viewBinding.rlViewAlertItem
        val deviceText: TextView = viewBinding.tvViewAlertDevice
        val datetimeText: TextView = viewBinding.tvViewAlertDatetime
        val subjectText: TextView = viewBinding.tvViewAlertSubject
    }

}
