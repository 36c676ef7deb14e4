/*
 * Turns a command answer into exactly one callback call: the message when the server accepts the
 * command, otherwise an error code that tells a refused command apart from an unreadable answer.
 */
package app.data.service;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.viewmodel.CommandCallback;

/** Reads the server's answer to a sent command: its message, or an error code. */
public final class CommandSuccessListener implements Response.Listener<String> {
    private final CommandCallback callback;

    public CommandSuccessListener(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            // optBoolean gives false when "success" is absent, so an answer such as
            // {"message":"x"} is reported as error_response.
            if (answer.optBoolean("success")) {
                callback.onSuccess(answer.getString("message"));
            } else {
                callback.onError("error_response");
            }
        } catch (JSONException e) {
            // Also reached when success is true but "message" is missing, or when the body is not
            // JSON at all.
            callback.onError("error_data");
        }
    }
}
