/*
 * Unlike the other callbacks, it sets values directly and leaves any loading state alone.
 */
package app.viewmodel

import app.model.callbacks.DataCallback
import app.model.network.ApiClient
import app.model.data.DeviceData
import org.json.JSONException

/** Puts the answer of a history request into the view model. */
class HistoryCallback(private val viewModel: DeviceHistoryDialogViewModel) : DataCallback {

    override fun onSuccess(result: Any) {
        try {
            // Setting value rather than posting requires the main thread, which is where Volley
            // delivers its answers by default.
            viewModel.positions.value = ApiClient.dataList(result, ::DeviceData)
        } catch (e: JSONException) {
            viewModel.error.value = "error_data"
        }
    }

    override fun onError(status: String) {
        viewModel.error.value = status
    }
}
