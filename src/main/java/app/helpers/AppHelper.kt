/*
 * Gathers helpers used across the app: date strings built from the current time shifted by hours
 * and days, parsing and reformatting of date strings, picking a direction marker name from heading
 * and speed, building a car map icon, and reading and writing the LOGIN_DATA preferences.
 * saveToken reads the stored account and user through those preference helpers and sends them with
 * a token through the ApiClient that each AppHelper holds. The companion rewrites request
 * addresses when the server.address system property is set.
 */
package app.helpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import com.belranix.samagps.R

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.model.callbacks.DataCallback
import app.model.data.DeviceData
import app.model.network.ApiClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

class AppHelper {

    /**
     * Both offsets are added to the current time, so negative values move earlier; with
     * hoursSubtract -30 and daysSubtract 0 the result is the date of 30 hours ago, in the device's
     * time zone.
     */
    fun formatDate(
        hoursSubtract: Int = 0,
        daysSubtract: Int = 0
    ): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDatetime = Calendar.getInstance()
        currentDatetime.add(Calendar.HOUR, hoursSubtract)
        currentDatetime.add(Calendar.DATE, daysSubtract)
        return dateFormat.format(currentDatetime.time)
    }

    /**
     * Shifts the time the same way as formatDate, but prints the time of day to the second in
     * 24-hour form.
     */
    fun formatDateTime(
        hoursSubtract: Int = 0,
        daysSubtract: Int = 0
    ): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentDatetime = Calendar.getInstance()
        currentDatetime.add(Calendar.HOUR, hoursSubtract)
        currentDatetime.add(Calendar.DATE, daysSubtract)
        return dateFormat.format(currentDatetime.time)
    }

    val apiClient = ApiClient()

    /**
     * Reads date with the pattern initDateFormat and prints it with endDateFormat, so parsing with
     * yyyy/MM/dd and printing with dd-MM-yyyy only reorders the fields; a string whose start does
     * not match the first pattern makes parse throw ParseException.
     */
    fun convertDateFormat(
        date: String,
        initDateFormat: String,
        endDateFormat: String
    ): String {
        val dateFormat = SimpleDateFormat(initDateFormat, Locale.getDefault())
        val parsedDate = dateFormat.parse(date)
        val targetDateFormat = SimpleDateFormat(endDateFormat, Locale.getDefault())
        return targetDateFormat.format(parsedDate)
    }

    /**
     * Expects a slash-separated date followed by a time, reads it in the default time zone and
     * returns epoch milliseconds; a string that does not match throws ParseException.
     */
    fun parseDateTime(dateString: String): Long {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return dateFormat.parse(dateString).time
    }

    /**
     * Below speed 2 the stopped marker wins whatever the heading; otherwise the heading picks one
     * of eight 45-degree sectors centred on the compass points, so heading 90 at speed 10 gives
     * marker_4_32x32 and heading 350 gives marker_0_32x32.
     */
    fun getMarkerIcon(heading: Double, speed: Double): String {

        val bearing = heading

        // Headings from 0 up to but not including 1, negative ones and those above 360 match no
        // sector and give marker_dot_32x32.
        return when {

            (speed < 2) -> "marker_none_32x32"

            ((337 <= bearing) && (bearing <= 360)) || ((bearing >= 1) && (bearing < 23)) -> {
                "marker_0_32x32"
            }

            (bearing >= 23) && (bearing < 68) -> "marker_2_32x32"
            (bearing >= 68) && (bearing < 113) -> "marker_4_32x32"
            (bearing >= 113) && (bearing < 158) -> "marker_6_32x32"
            (bearing >= 158) && (bearing < 203) -> "marker_8_32x32"
            (bearing >= 203) && (bearing < 248) -> "marker_10_32x32"
            (bearing >= 248) && (bearing < 293) -> "marker_12_32x32"
            (bearing >= 293) && (bearing < 337) -> "marker_14_32x32"

            else -> "marker_dot_32x32"

        }

    }

    /**
     * Converts the device speed and bearing, but returns the same car icon as createCarIcon for
     * every device.
     */
    fun createCarIconFor(appContext: Context, deviceData: DeviceData): BitmapDescriptor {

        val speed = deviceData.speed.toInt()
        val bearing = deviceData.bearing.toDouble()

        return createCarIcon(appContext)
    }

    /**
     * Produces a 50 by 100 pixel bitmap of the car drawable and wraps it for use as a map marker.
     */
    fun createCarIcon(appContext: Context): BitmapDescriptor {

        var bitmap: Bitmap ?= null
        val icon = R.drawable.ic_car_top_view
        // The !! throws if the drawable resource cannot be loaded.
        val iconDrawable = AppCompatResources.getDrawable(appContext, icon)!!
        val iconHeight = 100
        val iconWidth = 50

        when (iconDrawable) {
            is BitmapDrawable -> {
                // A bitmap drawable already at 50 by 100 is used as it is; any other size is
                // scaled with filtering.
                if ((iconWidth == iconDrawable.intrinsicWidth) && (iconHeight == iconDrawable.intrinsicHeight)) {
                    bitmap = iconDrawable.bitmap
                } else {
                    bitmap = Bitmap.createScaledBitmap(iconDrawable.bitmap, iconWidth, iconHeight, true)
                }
            }
            else -> {
                // Other drawables, such as vectors, have no bitmap, so they are drawn into a new
                // one; the current bounds are saved first because drawing needs them changed.
                val left: Int = iconDrawable.bounds.left
                val top: Int = iconDrawable.bounds.top
                val right: Int = iconDrawable.bounds.right
                val bottom: Int = iconDrawable.bounds.bottom
                bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight)
                val canvas = Canvas(bitmap)
                iconDrawable.draw(canvas)
                // Puts back the saved bounds so the drawable is left as it was before drawing.
                iconDrawable.setBounds(left, top, right, bottom)
            }
        }
        // Wrap the bitmap in a map marker descriptor through the maps factory
        return BitmapDescriptorFactory.fromBitmap(bitmap!!)
    }

    /**
     * Every login value lives in the private preference file LOGIN_DATA, which the getters and
     * putPreference share.
     */
    fun getLoginPrefs(appContext: Context): SharedPreferences {
        val name = "LOGIN_DATA"
        val mode = Context.MODE_PRIVATE
        return appContext.getSharedPreferences(name, mode)
    }

    fun getLoginData(appContext: Context, value: String): String {
        val prefs = getLoginPrefs(appContext)
        // A missing key gives the empty default; a key holding a non-string value makes getString
        // throw ClassCastException.
        return "${prefs.getString(value, "")}"
    }

    /**
     * The type text picks the typed setter, and data must be of that type or the cast throws
     * ClassCastException; an unknown type writes nothing.
     */
    fun putPreference(appContext: Context, type: String, key: String, data: Any) {
        val editor = getLoginPrefs(appContext).edit()
        when (type) {
            "int" -> editor.putInt(key, data as Int)
            "string" -> editor.putString(key, data as String)
            "float" -> editor.putFloat(key, data as Float)
            "boolean" -> editor.putBoolean(key, data as Boolean)
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply()
    }

    /**
     * Account and user come from the login preferences, so unless they were saved earlier they are
     * sent as empty strings.
     */
    fun saveToken(appContext: Context, token: String) {
        val params = JSONObject()
        params.put("type", "save")
        params.put("account", getLoginData(appContext, "account"))
        params.put("user", getLoginData(appContext, "user"))
        params.put("token", token)
        apiClient.sendRequest(appContext, params, SaveCallback())
    }

    // The response of the save request is not used
    class SaveCallback : DataCallback {
        override fun onSuccess(result: Any) {
        }

        override fun onError(status: String) {
        }

    }

    companion object {
        /**
         * The server address setting: the system property server.address (scheme, host and port)
         * points every request at another server; unset, the address the code names is used.
         */
        @JvmStatic
        fun serverUrl(url: String): String {
            // Without the property the given url is returned unchanged.
            val address = System.getProperty("server.address") ?: return url
            // A trailing slash on the property is dropped and only the path of url is appended, so
            // its scheme, host, port, query and fragment are discarded; a url that java.net.URL
            // cannot parse throws MalformedURLException.
            return address.trimEnd('/') + java.net.URL(url).path
        }
    }

}
