package com.belranix.vyrtrack.data.remote;

import android.content.Context;

import app.model.network.ApiClient;

import com.belranix.vyrtrack.viewmodel.AlertsCallback;

import org.json.JSONObject;

/** The alert list service: the account's alerts, with no params of its own. */
public final class AlertsService {
    private final ApiClient apiClient = new ApiClient();

    public void fetchAlerts(Context context, AlertsCallback callback) {
        // An empty JSONObject still sends the stored account, user and password fields.
        apiClient.post(context, "https://tracker.example/api/getAlerts.php", new JSONObject(), callback);
    }
}
