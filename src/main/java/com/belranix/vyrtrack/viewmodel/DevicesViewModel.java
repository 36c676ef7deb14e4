package com.belranix.vyrtrack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belranix.vyrtrack.data.remote.DevicesService;
import com.belranix.vyrtrack.model.data.FleetDevicesData;

import java.util.List;

/** The device list screen's state: the devices, the loading flag and the error code. */
public final class DevicesViewModel extends ViewModel {
    public final DevicesService service = new DevicesService();
    public final MutableLiveData<List<FleetDevicesData>> devices = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
