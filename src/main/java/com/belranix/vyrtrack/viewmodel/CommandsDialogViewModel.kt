/*
 * Holds the command list dialog's state and requests the commands of a device.
 */
package com.belranix.vyrtrack.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.network.ApiClient
import com.belranix.vyrtrack.model.data.DeviceCommandsData
import org.json.JSONObject

/** Loads the commands a device accepts for the commands dialog. */
class CommandsDialogViewModel : ViewModel() {
    val commands = MutableLiveData<List<DeviceCommandsData>>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()

    fun getCommands(deviceId: String, context: Context) {
        // The request carries only the device id; CommandsCallback later fills commands or error
        // and then sets loading to false.
        val params = JSONObject().put("device", deviceId)
        ApiClient().post(context, "https://tracker.example/api/getCommands.php", params, CommandsCallback(this))
    }
}
