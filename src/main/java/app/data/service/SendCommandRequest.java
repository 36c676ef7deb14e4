/*
 * Builds a Volley POST whose form body carries account, user, password, device and command; the
 * answer goes to CommandSuccessListener and a failed transfer to CommandErrorListener.
 */
package app.data.service;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** POSTs one command for a device, with the login data, as form fields. */
public final class SendCommandRequest extends StringRequest {
    private final Map<String, String> params = new HashMap<>();

    public SendCommandRequest(String account, String user, String password, String deviceId, String command,
                              String url, CommandSuccessListener successListener, CommandErrorListener errorListener) {
        super(Method.POST, url, successListener, errorListener);
        params.put("account", account);
        params.put("user", user);
        params.put("password", password);
        params.put("device", deviceId);
        params.put("command", command);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this map when it encodes the POST body, so the body holds the same five
        // fields the constructor stored.
        return params;
    }
}
