package app.ui.adapters

import android.view.View
import app.data.AlertData

/** Hands a tapped alert row, with its position, to the adapter's listener. */
class AlertClickListener(
    private val adapter: AlertAdapter,
    private val alert: AlertData,
    private val position: Int
) : View.OnClickListener {

    /**
     * The position is fixed when the row was bound, not read at tap time.
     */
    override fun onClick(view: View) {
        adapter.listener.onAlertClick(alert, position)
    }
}
