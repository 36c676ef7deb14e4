/*
 * Parses the fleet list answer into the caller's list and then calls onSuccess with that same
 * list. A false or missing "success" gives "error_response". A body, array or item it cannot read
 * gives "error_data".
 */
package com.belranix.vyrtrack.data.remote;

import com.android.volley.Response;
import com.belranix.vyrtrack.data.model.FleetData;
import com.belranix.vyrtrack.viewmodel.FleetsCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fleet list answer into the list and hands it to the callback; a refusal is
 * "error_response", an answer it cannot read "error_data".
 */
public final class FleetsResponseListener implements Response.Listener<String> {
    /**
     * The list is appended to and never cleared here. Reusing it for a second request keeps the
     * fleets from the first.
     */
    private final ArrayList<FleetData> fleets;
    private final FleetsCallback callback;

    public FleetsResponseListener(ArrayList<FleetData> fleets, FleetsCallback callback) {
        this.fleets = fleets;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            if (!answer.optBoolean("success")) {
                callback.onError("error_response");
                return;
            }
            JSONArray data = answer.getJSONArray("data");
            // If item 3 of 5 fails, items 0 to 2 stay in fleets even though the callback gets
            // "error_data".
            for (int i = 0; i < data.length(); i++) {
                fleets.add(new FleetData(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            callback.onError("error_data");
            return;
        }
        // This is reached only after every item parsed. It sits outside the try, so an exception
        // thrown from the callback is not reported as "error_data".
        callback.onSuccess(fleets);
    }
}
