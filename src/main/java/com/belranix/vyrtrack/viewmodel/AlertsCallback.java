/*
 * Turns the alerts request's answer into the alert list state: a readable answer fills alerts, and
 * either path ends by setting loading to false.
 */
package com.belranix.vyrtrack.viewmodel;

import app.data.AlertData;
import app.model.callbacks.DataCallback;
import app.model.network.ApiClient;

import org.json.JSONException;

/** Posts the alerts answer, or its error code, into the alert list's view model. */
public final class AlertsCallback implements DataCallback {
    private final AlertsViewModel viewModel;

    public AlertsCallback(AlertsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // postValue lets this run on any thread; an unreadable answer leaves alerts unchanged
            // and posts error_data instead.
            viewModel.alerts.postValue(ApiClient.dataList(result, AlertData::new));
        } catch (JSONException e) {
            viewModel.errorMessage.postValue("error_data");
        }
        viewModel.loading.postValue(false);
    }

    @Override
    public void onError(String status) {
        viewModel.errorMessage.postValue(status);
        viewModel.loading.postValue(false);
    }
}
