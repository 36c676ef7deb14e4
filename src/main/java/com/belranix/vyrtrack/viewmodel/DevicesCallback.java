/*
 * Fills the device list state from the devices request, and routes an unreadable answer through
 * the same error path.
 */
package com.belranix.vyrtrack.viewmodel;

import app.model.callbacks.DataCallback;
import app.model.network.ApiClient;

import com.belranix.vyrtrack.model.data.FleetDevicesData;

import java.util.List;

import org.json.JSONException;

/** Reads the device list answer into the view model; an answer it cannot read is "error_data". */
public final class DevicesCallback implements DataCallback {
    private final DevicesViewModel viewModel;

    public DevicesCallback(DevicesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        List<FleetDevicesData> devices;
        try {
            devices = ApiClient.dataList(result, FleetDevicesData::new);
        } catch (JSONException e) {
            // Delegating to onError sets the error code and clears loading, while the previous
            // device list stays as it was.
            onError("error_data");
            return;
        }
        // setValue delivers at once, so these methods must run on the main thread.
        viewModel.devices.setValue(devices);
        viewModel.loading.setValue(false);
    }

    @Override
    public void onError(String status) {
        viewModel.errorMessage.setValue(status);
        viewModel.loading.setValue(false);
    }
}
