package app.ui.adapters

import android.view.View
import com.belranix.vyrtrack.model.data.FleetDevicesData

/** The location button of a device row: hands the row's device to the adapter's listener. */
class LocationClick(
    private val adapter: DeviceAdapter,
    private val device: FleetDevicesData,
    private val position: Int
) : View.OnClickListener {
    /**
     * Device and position are fixed at bind time, not looked up on tap.
     */
    override fun onClick(view: View) {
        adapter.listener.onLocationClick(device, position)
    }
}
