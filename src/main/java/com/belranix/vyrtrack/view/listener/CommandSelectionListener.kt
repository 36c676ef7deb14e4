package com.belranix.vyrtrack.view.listener

import com.belranix.vyrtrack.model.data.DeviceCommandsData

/** Told which command of the list the user picked. */
interface CommandSelectionListener {
    /**
     * position is the row's bind-time position in the adapter's items.
     */
    fun navigateToConfirm(deviceCommandsData: DeviceCommandsData, position: Int)
}
