package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.data.DeviceData

/** The device's recent positions, loading state and error code, as LocationLoadCallback posts them. */
class DeviceLocationMapDialogViewModel : ViewModel() {
    val repository = LocationRepository()
    val devices = MutableLiveData<List<DeviceData>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * LocationLoadCallback posts only error codes here.
     */
    val result = MutableLiveData<String>()
}
