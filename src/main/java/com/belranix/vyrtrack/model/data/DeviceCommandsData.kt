package com.belranix.vyrtrack.model.data

import org.json.JSONObject
import java.io.Serializable

/** One command a device accepts, as the commands request answers it. */
class DeviceCommandsData(json: JSONObject) : Serializable {
    /**
     * Both keys are required; a missing one throws JSONException.
     */
    @JvmField val command: String = json.getString("command")
    @JvmField val description: String = json.getString("description")
}
