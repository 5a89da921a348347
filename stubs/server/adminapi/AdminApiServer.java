// Stand-in for the app's admin panel server (app-api/index.php?path=...), which cannot be had
// here. It serves every path the app calls from an editable data file (settings, ad config,
// categories, messages), read on each request, and records what the app posts (devices by
// device_id, ad events, notification clicks) in a state file, answering from that state.
// Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=adminapi.AdminApiServer -Dexec.args="PORT [DATA_FILE] [STATE_FILE]"
package adminapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdminApiServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path dataFile;
    private final Path stateFile;
    private HttpServer server;

    public AdminApiServer(Path dataFile, Path stateFile) {
        this.dataFile = dataFile;
        this.stateFile = stateFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        Path state = Paths.get(args.length > 2 ? args[2] : "target/adminapi-state.json");
        new AdminApiServer(data, state).start(port);
        System.out.println("Admin API stand-in on http://127.0.0.1:" + port + "/TextRepeaterAdminPanel/app-api/index.php");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = query(exchange.getRequestURI().getRawQuery(), "path");
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            reply = route(exchange.getRequestURI().getPath(), path == null ? "" : path, body);
            if (reply == null) {
                status = 404;
                reply = error("Unknown path: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = error("Bad request: " + e.getMessage());
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject route(String uriPath, String path, JsonObject body) throws IOException {
        if (!uriPath.endsWith("/app-api/index.php")) return null;
        JsonObject data = read(dataFile);
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject result = new JsonObject();
        switch (path) {
            case "settings/maintenance":
                result.add("maintenance_mode", settings.get("maintenance_mode"));
                result.add("message", settings.get("maintenance_message"));
                return ok(result);
            case "settings/config": {
                JsonObject app = new JsonObject();
                app.add("name", settings.get("app_name"));
                app.add("version", settings.get("app_version"));
                app.add("min_version", settings.get("min_supported_version"));
                JsonObject features = new JsonObject();
                features.add("admob_enabled", settings.get("admob_enabled"));
                result.add("app", app);
                result.add("features", features);
                return ok(result);
            }
            case "settings/settings":
                for (String key : new String[]{"app_version", "maintenance_mode", "force_update", "min_supported_version"}) {
                    JsonElement value = settings.get(key);
                    if (!value.isJsonPrimitive()) { // a value of no known type goes out as it is
                        result.add(key, value);
                        continue;
                    }
                    JsonObject setting = new JsonObject();
                    setting.addProperty("type", value.getAsJsonPrimitive().isBoolean() ? "boolean"
                            : value.getAsJsonPrimitive().isNumber() ? "integer" : "string");
                    setting.add("value", value);
                    result.add(key, setting);
                }
                return ok(result);
            case "ads/config":
                return ok(data.getAsJsonObject("ads"));
            case "api/funny_text.json.php":
                result.add("categories", data.get("categories"));
                result.add("messages", data.get("messages"));
                return ok(result);
            case "health":
                result.addProperty("status", "ok");
                result.addProperty("time", System.currentTimeMillis());
                return ok(result);
            case "users/register":
            case "users/update":
                return saveDevice(path.endsWith("register"), body);
            case "ads/track":
            case "notifications/clicked":
                return record(path.equals("ads/track") ? "ad_events" : "notification_clicks", body);
            default:
                return null;
        }
    }

    private JsonObject saveDevice(boolean register, JsonObject body) throws IOException {
        String deviceId = text(body, "device_id");
        if (deviceId.isEmpty()) return error("device_id is required");
        JsonObject state = state();
        JsonObject devices = state.getAsJsonObject("devices");
        JsonObject device = devices.getAsJsonObject(deviceId);
        if (device == null && !register) return error("User not found");
        if (device == null) {
            device = new JsonObject();
            device.addProperty("user_id", devices.size() + 1);
            device.addProperty("registrations", 0);
            device.addProperty("updates", 0);
            devices.add(deviceId, device);
        }
        for (String key : body.keySet()) device.add(key, body.get(key));
        String counter = register ? "registrations" : "updates";
        device.addProperty(counter, device.get(counter).getAsInt() + 1);
        write(state);
        JsonObject result = new JsonObject();
        result.add("user_id", device.get("user_id"));
        result.addProperty("device_id", deviceId);
        return ok(result);
    }

    private JsonObject record(String list, JsonObject body) throws IOException {
        if (text(body, "device_id").isEmpty()) return error("device_id is required");
        JsonObject state = state();
        body.addProperty("received_at", System.currentTimeMillis());
        state.getAsJsonArray(list).add(body);
        write(state);
        JsonObject result = new JsonObject();
        result.addProperty("recorded", state.getAsJsonArray(list).size());
        return ok(result);
    }

    private JsonObject state() throws IOException {
        JsonObject state = Files.exists(stateFile) ? read(stateFile) : new JsonObject();
        if (!state.has("devices")) state.add("devices", new JsonObject());
        if (!state.has("ad_events")) state.add("ad_events", new JsonArray());
        if (!state.has("notification_clicks")) state.add("notification_clicks", new JsonArray());
        return state;
    }

    private void write(JsonObject state) throws IOException {
        if (stateFile.getParent() != null) Files.createDirectories(stateFile.getParent());
        Files.write(stateFile, GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        reply.add("error", error);
        return reply;
    }
}
