package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the app's server, which can't be had here: an HTTP server on loopback holding the
 * config, the user's info and the accounts that a JSON data file gives. It answers GET /config,
 * /user/info and /user/banks?type=.
 */
public class StubServer {
    public static JsonObject data;
    private static HttpServer server;

    public static void start(String dataFile, int port) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/config", exchange -> reply(exchange, data.get("config")));
            server.createContext("/user/info", exchange -> reply(exchange, data.get("userInfo")));
            server.createContext("/user/banks", exchange -> {
                JsonArray banks = new JsonArray();
                for (JsonElement bank : data.getAsJsonArray("banks")) {
                    if (exchange.getRequestURI().getQuery().equals("type=" + bank.getAsJsonObject().get("type").getAsString())) {
                        banks.add(bank);
                    }
                }
                reply(exchange, banks);
            });
            server.start();
        }
    }

    private static void reply(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
