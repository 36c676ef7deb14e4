package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.data.DeviceData
import app.model.network.ApiClient
import org.json.JSONObject

/** The positions of a device between two date-times, for the history dialog and the history map. */
class DeviceHistoryDialogViewModel : ViewModel() {

    val positions = MutableLiveData<List<DeviceData>>()
    val error = MutableLiveData<String>()

    /**
     * dateStart and dateEnd are sent as given; the answer arrives in positions, or its error code
     * in error.
     */
    fun getHistory(context: Context, deviceId: String, dateStart: String, dateEnd: String) {
        val params = JSONObject()
        params.put("device", deviceId)
        params.put("dateStart", dateStart)
        params.put("dateEnd", dateEnd)
        ApiClient().post(context, "https://tracker.example/api/getHistory.php", params, HistoryCallback(this))
    }
}
