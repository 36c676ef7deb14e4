package com.belranix.vyrtrack.data.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranix.vyrtrack.viewmodel.FleetsCallback;

/** A failed fleet list request (no answer, or an HTTP error) is "error_exception". */
public final class FleetsErrorListener implements Response.ErrorListener {
    private final FleetsCallback callback;

    public FleetsErrorListener(FleetsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not passed on; every failure, timeout or HTTP status, gives the same
        // code.
        callback.onError("error_exception");
    }
}
