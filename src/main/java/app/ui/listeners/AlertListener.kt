package app.ui.listeners

import app.data.AlertData

/** Told when a row of the alert list is tapped. */
interface AlertListener {
    /**
     * position is the row's adapter position when it was bound.
     */
    fun onAlertClick(alert: AlertData, position: Int)
}
