/*
 * Builds one alert from a JSON object by copying eight values as strings. A missing key makes
 * getString throw JSONException, so construction then fails as a whole rather than leaving a field
 * unset.
 */
package app.data

import org.json.JSONObject
import java.io.Serializable

/** One alert of the account, as the alerts request answers it. */
class AlertData(json: JSONObject) : Serializable {
    @JvmField val deviceName: String = json.getString("deviceName")
    @JvmField val title: String = json.getString("title")
    @JvmField val subject: String = json.getString("subject")
    @JvmField val message: String = json.getString("message")
    @JvmField val date: String = json.getString("date")
    @JvmField val time: String = json.getString("time")
    /**
     * Coordinates stay as text here, so any reader must parse them into numbers itself.
     */
    @JvmField val latitude: String = json.getString("latitude")
    @JvmField val longitude: String = json.getString("longitude")
}
