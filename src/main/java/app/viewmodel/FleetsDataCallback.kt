package app.viewmodel

import app.model.callbacks.DataCallback
import com.belranix.vyrtrack.model.data.FleetDevicesData
import org.json.JSONException
import org.json.JSONObject

/** Posts the devices answer, or its error code, into the fleet map's view model. */
class FleetsDataCallback(private val viewModel: FleetsMapDialogViewModel) : DataCallback {
    override fun onSuccess(result: Any) {
        try {
            val data = (result as JSONObject).getJSONArray("data")
            viewModel.devicesLiveData.postValue(List(data.length()) { FleetDevicesData(data.getJSONObject(it)) })
        } catch (e: JSONException) {
            viewModel.errorLiveData.postValue("error_data")
        }
        viewModel.loadingLiveData.postValue(false)
    }

    override fun onError(status: String) {
        viewModel.errorLiveData.postValue(status)
        viewModel.loadingLiveData.postValue(false)
    }
}
