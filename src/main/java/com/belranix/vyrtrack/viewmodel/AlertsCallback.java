package com.belranix.vyrtrack.viewmodel;

import app.data.AlertData;
import app.model.callbacks.DataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Posts the alerts answer, or its error code, into the alert list's view model. */
public final class AlertsCallback implements DataCallback {
    private final AlertsViewModel viewModel;

    public AlertsCallback(AlertsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONArray data = ((JSONObject) result).getJSONArray("data");
            List<AlertData> alerts = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) alerts.add(new AlertData(data.getJSONObject(i)));
            viewModel.alerts.postValue(alerts);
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
