package app.data.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.viewmodel.CommandCallback;

/** A command request that failed on the way (no answer) becomes "error_exception". */
public final class CommandErrorListener implements Response.ErrorListener {
    private final CommandCallback callback;

    public CommandErrorListener(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every VolleyError gives the same code, timeout or HTTP error alike; the error itself is
        // not passed on.
        callback.onError("error_exception");
    }
}
