package com.belranix.vyrtrack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.AlertData;

import com.belranix.vyrtrack.data.remote.AlertsService;

import java.util.List;

/** State of the alert list: the alerts, the loading flag and the last error code. */
public final class AlertsViewModel extends ViewModel {
    /**
     * The fields are public so that AlertsCallback and the fragment use them directly. The
     * fragment reads errorMessage for the error code.
     */
    public final AlertsService service = new AlertsService();
    public final MutableLiveData<List<AlertData>> alerts = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
