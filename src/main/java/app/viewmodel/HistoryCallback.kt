package app.viewmodel

import app.model.callbacks.DataCallback
import app.model.data.DeviceData
import org.json.JSONException
import org.json.JSONObject

/** Puts the answer of a history request into the view model. */
class HistoryCallback(private val viewModel: DeviceHistoryDialogViewModel) : DataCallback {

    override fun onSuccess(result: Any) {
        try {
            val data = (result as JSONObject).getJSONArray("data")
            viewModel.positions.value = (0 until data.length()).map { DeviceData(data.getJSONObject(it)) }
        } catch (e: JSONException) {
            viewModel.error.value = "error_data"
        }
    }

    override fun onError(status: String) {
        viewModel.error.value = status
    }
}
