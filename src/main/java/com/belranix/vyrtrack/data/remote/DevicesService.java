package com.belranix.vyrtrack.data.remote;

import android.content.Context;

import app.model.network.ApiClient;

import com.belranix.vyrtrack.viewmodel.DevicesCallback;

import org.json.JSONObject;

/** The device list service: params {"fleet": "all" or a fleet id}. */
public final class DevicesService {
    private final ApiClient apiClient = new ApiClient();

    public void fetchDevices(Context context, JSONObject params, DevicesCallback callback) {
        // The same endpoint FleetsRepository uses; the fleet param picks one fleet or all.
        apiClient.post(context, "https://tracker.example/api/getDevices.php", params, callback);
    }
}
