/*
 * Builds the fleet list POST with its five form fields. Response and error handling go to the two
 * given listeners.
 */
package com.belranix.vyrtrack.data.remote;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** POST of the fleet list request: account, user, password, type and state as form fields. */
public final class FleetsRequest extends StringRequest {
    private final Map<String, String> params = new HashMap<>();

    public FleetsRequest(String account, String user, String password, String type, String state, String url,
                         FleetsResponseListener listener, FleetsErrorListener errorListener) {
        // The url is used exactly as passed; nothing here rewrites it.
        super(Request.Method.POST, url, listener, errorListener);
        params.put("account", account);
        params.put("user", user);
        params.put("password", password);
        params.put("type", type);
        params.put("state", state);
    }

    /**
     * Volley calls getParams when it builds the body and form-encodes this map. The constructor
     * has already filled the map, so it is complete before the request is queued.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
