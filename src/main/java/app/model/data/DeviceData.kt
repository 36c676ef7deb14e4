/*
 * Holds one position report, read field by field from a JSON object. Every value is kept as a
 * string, so a user of latitude, speed or odometer must parse it.
 */
package app.model.data

import org.json.JSONObject
import java.io.Serializable

/** One position report of a device, as the locations and history requests answer it. */
class DeviceData(json: JSONObject) : Serializable {
    /**
     * getString throws JSONException when a key is missing, so an object lacking any of these
     * fourteen keys fails the whole construction, and ApiClient.dataList passes that exception on
     * to its caller.
     */
    @JvmField val date: String = json.getString("date")
    @JvmField val time: String = json.getString("time")
    @JvmField val latitude: String = json.getString("latitude")
    @JvmField val longitude: String = json.getString("longitude")
    @JvmField val course: String = json.getString("course")
    @JvmField val bearing: String = json.getString("bearing")
    @JvmField val speed: String = json.getString("speed")
    @JvmField val speedUnit: String = json.getString("speedUnit")
    @JvmField val odometer: String = json.getString("odometer")
    @JvmField val odometerUnit: String = json.getString("odometerUnit")
    @JvmField val altitude: String = json.getString("altitude")
    @JvmField val status: String = json.getString("status")
    @JvmField val address: String = json.getString("address")
    @JvmField val battery: String = json.getString("battery")
}
