package app.viewmodel

import android.content.Context
import app.model.network.ApiClient
import org.json.JSONObject

/** Loads a device's last positions ({"device": id}) from the tracking server. */
class LocationRepository {
    /**
     * params are sent beside the stored login, so they carry only the device id.
     */
    fun requestLocation(context: Context, params: JSONObject, callback: LocationLoadCallback) {
        ApiClient().post(context, "https://tracker.example/api/getLocations.php", params, callback)
    }
}
