package app.viewmodel

import android.content.Context
import app.model.network.ApiClient
import org.json.JSONObject

/** Loads a fleet's devices ({"fleet": id}, or "all") from the tracking server. */
class FleetsRepository {
    /**
     * params are sent beside the stored login, e.g. fleet=all.
     */
    fun getFleetDetails(context: Context, params: JSONObject, callback: FleetsDataCallback) {
        ApiClient().post(context, "https://tracker.example/api/getDevices.php", params, callback)
    }
}
