/*
 * Receives the taps on a device row's location, history and commands buttons, each with the row's
 * device and its position at bind time.
 */
package com.belranix.vyrtrack.view.listener;

import com.belranix.vyrtrack.model.data.FleetDevicesData;

/** The three buttons of a device row. */
public interface DeviceItemListener {
    void onLocationClick(FleetDevicesData fleetDevicesData, int position);

    void onHistoryClick(FleetDevicesData fleetDevicesData, int position);

    void onCommandsClick(FleetDevicesData fleetDevicesData, int position);
}
