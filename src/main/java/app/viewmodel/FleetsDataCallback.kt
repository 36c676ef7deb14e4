/*
 * Posts the devices answer, or its error code, into the fleet map's view model, using postValue so
 * any thread may call it.
 */
package app.viewmodel

import app.model.callbacks.DataCallback
import app.model.network.ApiClient
import com.belranix.vyrtrack.model.data.FleetDevicesData
import org.json.JSONException

/** Posts the devices answer, or its error code, into the fleet map's view model. */
class FleetsDataCallback(private val viewModel: FleetsMapDialogViewModel) : DataCallback {
    override fun onSuccess(result: Any) {
        try {
            // dataList throws when "data" is missing or an item lacks a key. The whole list is
            // then dropped and "error_data" is posted instead.
            viewModel.devicesLiveData.postValue(ApiClient.dataList(result, ::FleetDevicesData))
        } catch (e: JSONException) {
            viewModel.errorLiveData.postValue("error_data")
        }
        // This runs after either branch, so the loader stops whether the list parsed or not.
        viewModel.loadingLiveData.postValue(false)
    }

    override fun onError(status: String) {
        viewModel.errorLiveData.postValue(status)
        viewModel.loadingLiveData.postValue(false)
    }
}
