package com.belranix.vyrtrack.view.listener;

import com.belranix.vyrtrack.data.model.FleetData;

/** A tap on a fleet row. */
public interface FleetItemListener {
    /**
     * position is in the list shown, which may be filtered.
     */
    void onFleetClick(FleetData fleetData, int position);
}
