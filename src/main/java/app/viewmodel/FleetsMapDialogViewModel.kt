package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belranix.vyrtrack.model.data.FleetDevicesData

/** The fleet map's devices, loading state and error code, as FleetsDataCallback posts them. */
class FleetsMapDialogViewModel : ViewModel() {
    val repository = FleetsRepository()
    /**
     * Each answer replaces the whole list; a failed load posts no list, so the last one stays.
     */
    val devicesLiveData = MutableLiveData<List<FleetDevicesData>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
}
