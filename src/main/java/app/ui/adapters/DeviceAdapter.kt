/*
 * Lists fleet devices with vehicle, date and time, status, address and speed, and sets location,
 * history and command click handlers on each row. Three lists cooperate: devices is what the rows
 * show, devicesCopy is the full set that searches run over, and filteredDevices holds the latest
 * search result. getFilter returns a DeviceFilter that matches vehicle names, then swaps devices
 * for the result and redraws every row, so callers must fill devicesCopy as well as devices for a
 * search to find anything.
 */
package app.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ViewDeviceItemBinding
import com.belranix.vyrtrack.model.data.FleetDevicesData
import com.belranix.vyrtrack.view.listener.DeviceItemListener

import java.util.ArrayList

class DeviceAdapter (
    deviceListener: DeviceItemListener,
    appContext: Context
) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>(), Filterable {

    /**
     * Tag for the filter's debug log lines.
     */
    val logTag: String = DeviceAdapter::class.java.simpleName
    @JvmField var devices: ArrayList<FleetDevicesData> = ArrayList()
    /**
     * The filter never changes this list; an empty constraint assigns this same list object to
     * devices, after which changes to either are visible through both.
     */
    @JvmField var devicesCopy: ArrayList<FleetDevicesData> = ArrayList()
    var filteredDevices: ArrayList<FleetDevicesData> = ArrayList()
    val listener = deviceListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ViewDeviceItemBinding.inflate(layoutInflater, parent, false)
        return DeviceViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {

        // position indexes devices, the possibly filtered list, not devicesCopy.
        val device = devices[position]
        val datetime = "${device.date} ${device.time}"

        with (holder) {
            vehicleText.text = device.vehicle
            datetimeText.text = datetime
            statusText.text = device.status
            addressText.text = device.address
            speedText.text = device.speed
            // Each tap area gets its own handler carrying the adapter, the device and its position
            // at bind time.
            locationLayout.setOnClickListener(
                LocationClick(this@DeviceAdapter, device, position)
            )
            historyLayout.setOnClickListener(
                HistoryClick(this@DeviceAdapter, device, position)
            )
            commandsLayout.setOnClickListener(
                CommandsClick(this@DeviceAdapter, device, position)
            )
        }

    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Each call builds a new DeviceFilter bound to this adapter.
     */
    override fun getFilter(): Filter {
        return DeviceFilter(this)
    }

    class DeviceViewHolder(viewBinding: ViewDeviceItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val vehicleText: TextView = viewBinding.tvDeviceItemVehicle
        val datetimeText: TextView = viewBinding.tvDeviceItemDatetime
        val statusText: TextView = viewBinding.tvDeviceItemStatus
        val addressText: TextView = viewBinding.tvDeviceItemAddress
        val speedText: TextView = viewBinding.tvDeviceItemSpeed
        val locationLayout: LinearLayout = viewBinding.rlDeviceItemLocation
        val historyLayout: LinearLayout = viewBinding.rlDeviceItemHistory
        val commandsLayout: LinearLayout = viewBinding.rlDeviceItemCommands
    }

    class DeviceFilter(private val adapter: DeviceAdapter) : Filter() {
        /**
         * Android's Filter runs this on a worker thread; the match is a case-insensitive substring
         * test on vehicle, so "ab" matches "CAB-12".
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            Log.d(adapter.logTag, "performFiltering: $constraint")
            // A null constraint, as when the filter is cleared, becomes an empty string.
            val text = "${constraint ?: ""}"
            adapter.filteredDevices = if (text.isEmpty()) {
                adapter.devicesCopy
            } else {
                val filteredArrayList = ArrayList<FleetDevicesData>()
                for (device in adapter.devicesCopy) {
                    if (device.vehicle.lowercase().contains(text.lowercase())) {
                        filteredArrayList.add(device)
                    }
                }
                filteredArrayList
            }
            // The result is stored on the adapter and also returned so that publishResults
            // receives it.
            return FilterResults().apply { values = adapter.filteredDevices }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            Log.d(adapter.logTag, "publishResults: $constraint")
            // results is the value performFiltering returned, so it is not null here, and its
            // values is always an ArrayList of devices.
            adapter.devices = results!!.values as ArrayList<FleetDevicesData>
            // Every row is redrawn because the number and order of rows may have changed.
            adapter.notifyDataSetChanged()
        }

    }

}
