package com.belranix.vyrtrack.data.model

import org.json.JSONObject
import java.io.Serializable

/** One fleet of the account, as the fleet list request answers it. */
class FleetData(json: JSONObject) : Serializable {
    /**
     * Both keys are required; a missing one throws JSONException.
     */
    @JvmField val fleetId: String = json.getString("fleetId")
    @JvmField val fleetDesc: String = json.getString("fleetDesc")
}
