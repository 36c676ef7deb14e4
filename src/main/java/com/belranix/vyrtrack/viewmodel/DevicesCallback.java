package com.belranix.vyrtrack.viewmodel;

import app.model.callbacks.DataCallback;

import com.belranix.vyrtrack.model.data.FleetDevicesData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the device list answer into the view model; an answer it cannot read is "error_data". */
public final class DevicesCallback implements DataCallback {
    private final DevicesViewModel viewModel;

    public DevicesCallback(DevicesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        List<FleetDevicesData> devices = new ArrayList<>();
        try {
            JSONArray data = ((JSONObject) result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                devices.add(new FleetDevicesData(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            onError("error_data");
            return;
        }
        viewModel.devices.setValue(devices);
        viewModel.loading.setValue(false);
    }

    @Override
    public void onError(String status) {
        viewModel.errorMessage.setValue(status);
        viewModel.loading.setValue(false);
    }
}
