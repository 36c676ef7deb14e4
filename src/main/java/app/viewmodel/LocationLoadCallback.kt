package app.viewmodel

import app.model.callbacks.DataCallback
import app.model.network.ApiClient
import app.model.data.DeviceData
import org.json.JSONException

/** Posts the positions answer, or its error code, into the device map's view model. */
class LocationLoadCallback(private val viewModel: DeviceLocationMapDialogViewModel) : DataCallback {
    override fun onSuccess(result: Any) {
        try {
            viewModel.devices.postValue(ApiClient.dataList(result, ::DeviceData))
        } catch (e: JSONException) {
            viewModel.result.postValue("error_data")
        }
        // loading is cleared in every outcome, after the positions or the error code are posted.
        viewModel.loading.postValue(false)
    }

    override fun onError(status: String) {
        viewModel.result.postValue(status)
        viewModel.loading.postValue(false)
    }
}
