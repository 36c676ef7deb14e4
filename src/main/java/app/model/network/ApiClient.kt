package app.model.network

import android.content.Context
import app.helpers.AppHelper
import app.model.callbacks.DataCallback
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException
import org.json.JSONObject

/**
 * Posts JSON params, with the stored account, user and password, as form fields to the tracking
 * server. An answer {"success":true,...} goes to onSuccess as a JSONObject; a refusal is
 * "error_response", an answer that is not JSON "error_data", and a failed request
 * "error_exception".
 */
class ApiClient {

    fun sendRequest(context: Context, params: JSONObject, callback: DataCallback) {
        post(context, "https://tracker.example/api/tokens.php", params, callback)
    }

    fun post(context: Context, url: String, params: JSONObject, callback: DataCallback) {
        val helper = AppHelper()
        val fields = HashMap<String, String>()
        // The stored login goes in first, so a params key of the same name replaces it.
        for (key in listOf("account", "user", "password")) fields[key] = helper.getLoginData(context, key)
        // toString turns any value into form text, e.g. the number 5 becomes "5".
        for (key in params.keys()) fields[key] = params.get(key).toString()
        val request = object : StringRequest(Request.Method.POST, AppHelper.serverUrl(url), { body ->
            try {
                val answer = JSONObject(body)
                // optBoolean gives false for a missing "success", so such an answer counts as a
                // refusal.
                if (answer.optBoolean("success")) callback.onSuccess(answer) else callback.onError("error_response")
            } catch (e: JSONException) {
                callback.onError("error_data")
            }
        }, { callback.onError("error_exception") }) {
            // Volley reads the form body from getParams; the map is filled once, before the
            // request is queued.
            override fun getParams(): Map<String, String> = fields
        }
        queue(context).add(request)
    }

    companion object {
        private var requestQueue: RequestQueue? = null

        /** The app's one request queue, started on first use, so loads and refreshes start no new threads. */
        @JvmStatic
        fun queue(context: Context): RequestQueue =
            requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }

        /** The answer's "data" array, each item made by make; a missing or unreadable one throws JSONException. */
        @JvmStatic
        @Throws(JSONException::class)
        fun <T> dataList(result: Any, make: (JSONObject) -> T): List<T> {
            val data = (result as JSONObject).getJSONArray("data")
            // An empty "data" array gives an empty list, not an error.
            return List(data.length()) { make(data.getJSONObject(it)) }
        }
    }
}
