/*
 * Stands in for the fleet-tracking server the app talks to (fleets, devices, positions, history,
 * commands, alerts, push tokens), which these machines cannot reach. It serves the protocol the
 * README describes on 127.0.0.1 from the data file stubs/server/data.json: every answer is
 * computed from that data and the request. The server that commands real devices is not rebuilt,
 * so a command "sent" is recorded ({account, device, command}) and answered.
 */
package trackingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingServer {
    private static final String DATA_FILE = "stubs/server/data.json";

    private final JSONArray accounts;
    private final HttpServer http;
    private final List<String[]> sentCommands = new ArrayList<>();
    private final Map<String, List<String>> tokens = new HashMap<>();

    private TrackingServer(JSONArray accounts, int port) throws IOException {
        this.accounts = accounts;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** Loads the data file (relative to the working directory) and listens on a free port. */
    public static TrackingServer start() {
        return start(0);
    }

    static TrackingServer start(int port) {
        try {
            String text = new String(Files.readAllBytes(Path.of(DATA_FILE)), StandardCharsets.UTF_8);
            return new TrackingServer(new JSONObject(text).getJSONArray("accounts"), port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot start the tracking server from " + DATA_FILE, e);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Each command sent so far, as {account, device, command}. */
    public synchronized List<String[]> sentCommands() {
        return new ArrayList<>(sentCommands);
    }

    /** The push tokens the account keeps now. */
    public synchronized List<String> tokens(String account) {
        return new ArrayList<>(tokens.getOrDefault(account, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String name = path.substring("/api/".length()).replaceFirst("\\.php$", "");
            answer = answer(name, parseForm(body)).toString();
        } catch (JSONException e) {
            answer = "{\"success\":false,\"message\":\"Datos del servidor incorrectos\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String name, Map<String, String> form) throws JSONException {
        JSONObject account = account(form);
        if (account == null) {
            return refusal("Cuenta, usuario o clave incorrectos");
        }
        String accountName = account.getString("account");
        switch (name) {
            case "getListFleets":
                return data(account.getJSONArray("fleets"));
            case "getDevices":
                return devices(account, form.get("fleet"));
            case "getAlerts":
                return data(account.getJSONArray("alerts"));
            case "tokens":
                return token(accountName, form);
            case "getLocations": case "getHistory": case "getCommands": case "sendCommandVehicle":
                break;
            default:
                return refusal("Peticion desconocida: " + name);
        }
        JSONObject device = device(account, form.get("device"));
        if (device == null) {
            return refusal("Dispositivo desconocido");
        }
        JSONArray positions = device.getJSONArray("positions");
        switch (name) {
            case "getLocations": {
                JSONArray last = new JSONArray();
                for (int i = Math.max(0, positions.length() - 10); i < positions.length(); i++) {
                    last.put(positions.get(i));
                }
                return data(last);
            }
            case "getHistory":
                return history(positions, form.get("dateStart"), form.get("dateEnd"));
            case "getCommands":
                return data(device.getJSONArray("commands"));
            default:
                return sendCommand(accountName, device, form.get("command"));
        }
    }

    private JSONObject account(Map<String, String> form) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("account").equals(form.get("account"))
                    && account.getString("user").equals(form.get("user"))
                    && account.getString("password").equals(form.get("password"))) {
                return account;
            }
        }
        return null;
    }

    private JSONObject device(JSONObject account, String deviceId) throws JSONException {
        JSONArray devices = account.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("deviceId").equals(deviceId)) {
                return devices.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject devices(JSONObject account, String fleet) throws JSONException {
        boolean known = "all".equals(fleet);
        JSONArray fleets = account.getJSONArray("fleets");
        for (int i = 0; i < fleets.length(); i++) {
            known |= fleets.getJSONObject(i).getString("fleetId").equals(fleet);
        }
        if (!known) {
            return refusal("Flota desconocida");
        }
        JSONArray result = new JSONArray();
        JSONArray devices = account.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = new JSONObject(devices.getJSONObject(i).toString());
            if ("all".equals(fleet) || device.getString("fleet").equals(fleet)) {
                device.remove("fleet");
                device.remove("commands");
                device.remove("positions");
                result.put(device);
            }
        }
        return data(result);
    }

    private JSONObject history(JSONArray positions, String start, String end) throws JSONException {
        if (start == null || end == null) {
            return refusal("Falta el rango de fechas");
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < positions.length(); i++) {
            JSONObject position = positions.getJSONObject(i);
            String at = position.getString("date").replace('/', '-') + " " + position.getString("time");
            if (at.compareTo(start) >= 0 && at.compareTo(end) <= 0) {
                result.put(position);
            }
        }
        return data(result);
    }

    private JSONObject sendCommand(String account, JSONObject device, String command) throws JSONException {
        JSONArray commands = device.getJSONArray("commands");
        for (int i = 0; i < commands.length(); i++) {
            if (commands.getJSONObject(i).getString("command").equals(command)) {
                sentCommands.add(new String[] {account, device.getString("deviceId"), command});
                return message("Comando " + command + " enviado a " + device.getString("deviceDesc"));
            }
        }
        return refusal("Comando desconocido");
    }

    private JSONObject token(String account, Map<String, String> form) throws JSONException {
        List<String> kept = tokens.computeIfAbsent(account, key -> new ArrayList<>());
        if ("save".equals(form.get("type")) && form.get("token") != null) {
            kept.add(form.get("token"));
            return message("Token guardado");
        }
        if ("update".equals(form.get("type")) && form.get("newToken") != null) {
            int index = kept.indexOf(form.get("oldToken"));
            if (index < 0) {
                return refusal("Token desconocido");
            }
            kept.set(index, form.get("newToken"));
            return message("Token actualizado");
        }
        return refusal("Peticion de token incorrecta");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JSONObject data(JSONArray data) throws JSONException {
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject message(String message) throws JSONException {
        return new JSONObject().put("success", true).put("message", message);
    }

    private static JSONObject refusal(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message);
    }

    /** Runs the server on the port given (else a free one) until the process is ended. */
    public static void main(String[] args) {
        TrackingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.address());
    }
}
