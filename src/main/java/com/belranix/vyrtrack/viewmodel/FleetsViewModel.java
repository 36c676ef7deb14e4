package com.belranix.vyrtrack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belranix.vyrtrack.data.model.FleetData;
import com.belranix.vyrtrack.data.remote.FleetService;

import java.util.List;

/** The fleet list screen's state: the account's fleets, the loading flag and the error code. */
public final class FleetsViewModel extends ViewModel {
    /**
     * Public so that FleetsCallback and the screen share these fields without accessors.
     */
    public final FleetService service = new FleetService();
    public final MutableLiveData<List<FleetData>> fleets = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
