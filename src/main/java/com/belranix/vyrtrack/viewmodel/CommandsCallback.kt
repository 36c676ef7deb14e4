package com.belranix.vyrtrack.viewmodel

import app.model.callbacks.DataCallback
import app.model.network.ApiClient
import com.belranix.vyrtrack.model.data.DeviceCommandsData
import org.json.JSONException

/** Reads the commands answer into the view model; an answer it cannot read is "error_data". */
class CommandsCallback(private val viewModel: CommandsDialogViewModel) : DataCallback {

    /**
     * postValue lets the network thread, or a direct call, deliver the list. Observers get it
     * later on the main thread.
     */
    override fun onSuccess(result: Any) {
        try {
            viewModel.commands.postValue(ApiClient.dataList(result, ::DeviceCommandsData))
        } catch (e: JSONException) {
            // An unreadable answer keeps the previous commands and reports "error_data".
            viewModel.error.postValue("error_data")
        }
        viewModel.loading.postValue(false)
    }

    override fun onError(status: String) {
        viewModel.error.postValue(status)
        viewModel.loading.postValue(false)
    }
}
