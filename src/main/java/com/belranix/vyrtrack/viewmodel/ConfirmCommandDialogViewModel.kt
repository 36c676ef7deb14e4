package com.belranix.vyrtrack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.service.CommandsService

/** State of the command confirm dialog: the server's answer, the loading flag and the error code. */
class ConfirmCommandDialogViewModel : ViewModel() {
    @JvmField val commandsService = CommandsService()
    @JvmField val result = MutableLiveData<String>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<String>()
}
