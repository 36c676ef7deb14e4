/*
 * Holds one device of a fleet with its last reported position. Every value is kept as a string, so
 * coordinates and speed must be parsed by whoever uses them.
 */
package com.belranix.vyrtrack.model.data

import org.json.JSONObject
import java.io.Serializable

/** One device of a fleet with its last reported position, as the devices request answers it. */
class FleetDevicesData(json: JSONObject) : Serializable {
    /**
     * getString throws JSONException for any missing key among these fourteen, and that aborts the
     * construction.
     */
    @JvmField val deviceId: String = json.getString("deviceId")
    @JvmField val deviceDesc: String = json.getString("deviceDesc")
    @JvmField val deviceName: String = json.getString("deviceName")
    @JvmField val vehicle: String = json.getString("vehicle")
    @JvmField val date: String = json.getString("date")
    @JvmField val time: String = json.getString("time")
    @JvmField val status: String = json.getString("status")
    @JvmField val address: String = json.getString("address")
    @JvmField val speed: String = json.getString("speed")
    @JvmField val speedUnit: String = json.getString("speedUnit")
    @JvmField val latitude: String = json.getString("latitude")
    @JvmField val longitude: String = json.getString("longitude")
    @JvmField val altitude: String = json.getString("altitude")
    @JvmField val battery: String = json.getString("battery")
}
