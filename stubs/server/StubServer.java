package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement for the app's server, which can't be had here: serves on loopback the config, user's info
 * and accounts of a JSON data file, and saves POSTed accounts: a new one gets an id and isDefault "N".
 */
public class StubServer {
    public static JsonObject data;
    private static HttpServer server;

    public static void start(String dataFile, int port) throws IOException {
        data = read(new FileInputStream(dataFile));
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JsonArray banks = data.getAsJsonArray("banks");
            JsonElement body = data.get(path.equals("/config") ? "config" : "userInfo");
            if (path.equals("/user/banks")) {
                body = new JsonArray();
                for (JsonElement bank : banks) {
                    if (exchange.getRequestURI().getQuery().equals("type=" + bank.getAsJsonObject().get("type").getAsString())) {
                        body.getAsJsonArray().add(bank);
                    }
                }
            } else if (path.equals("/user/bank")) {
                JsonObject bank = read(exchange.getRequestBody());
                long lastId = 0;
                int at = banks.size();
                for (int i = 0; i < banks.size(); i++) {
                    JsonElement id = banks.get(i).getAsJsonObject().get("id");
                    lastId = Math.max(lastId, id.getAsLong());
                    at = id.equals(bank.get("id")) ? i : at;
                }
                if (at < banks.size()) {
                    banks.set(at, bank);
                } else {
                    bank.addProperty("id", lastId + 1);
                    bank.addProperty("isDefault", "N");
                    banks.add(bank);
                }
                body = bank;
            }
            byte[] bytes = body.toString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }
}
