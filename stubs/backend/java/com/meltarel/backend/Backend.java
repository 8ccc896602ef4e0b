/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this machine that
 * answers the FactoryApi endpoints the app calls. It keeps its data in memory, seeded from seed.json beside
 * this folder, and answers from that data and from what earlier requests stored. Started in-process by the
 * tests and by the launcher (stubs/host).
 */
package com.meltarel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;

public class Backend {

    /** Where the seed data lies, relative to the project's root. */
    public static final Path SEED = Paths.get("stubs/backend/seed.json");
    private static final String APP_KEY = "meltarel-app";
    /** The path of a brand's logo, with the brand's id. */
    private static final java.util.regex.Pattern BRAND_LOGO = java.util.regex.Pattern.compile(".*/brand_(\\d+)\\.png");

    /** One request: its form fields, and for a multipart request its files by name. */
    public static class Request {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }
    }

    /** Thrown by a handler to answer success 0 with this message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    final JsonObject data;
    final Map<String, Function<Request, JsonObject>> routes = new HashMap<>();
    /** Uploaded photos by path (without "thumb/"), served back as they were sent. */
    final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    final Users users;
    final Chat chat;
    private final HttpServer server;

    private Backend(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
        users = new Users(this);
        chat = new Chat(this);
        Roadside roadside = new Roadside(this);
        new BuySell(this, roadside);
        new AutoParts(this, roadside);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a backend with fresh seed data on this port (0: any free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's ApiService takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The array of one collection of the data, made when first asked for. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a collection whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (value != null && value.equals(text(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A new id for a row of this collection: one more than the largest numeric id there. */
    public String nextId(String table, String field) {
        long max = 0;
        for (JsonElement row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public static String newToken() {
        return UUID.randomUUID().toString();
    }

    static String expectedKey(String date) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((APP_KEY + date).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        JsonObject answer;
        int status = 200;
        Function<Request, JsonObject> route = routes.get(path);
        String date = exchange.getRequestHeaders().getFirst("Apidate");
        String key = exchange.getRequestHeaders().getFirst("Apikey");
        byte[] image = images.get(path.replace("images/thumb/", "images/"));
        String imageType = "image/jpeg";
        if (image == null && path.startsWith("images/")) {
            // An image handed out with no upload behind it; a brand's logo carries the brand's name.
            java.util.regex.Matcher brand = BRAND_LOGO.matcher(path);
            JsonObject named = brand.matches() ? find("vehicle_types", "vehicle_type_id", brand.group(1)) : null;
            image = Placeholder.png(path, named == null ? null : text(named, "vehicle_type_name"));
            imageType = "image/png";
        }
        if (image != null) {
            exchange.getResponseHeaders().set("Content-Type", imageType);
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        if (path.equals("ip")) {
            // The address lookup the details screen makes, in the shape of a public IP service's answer.
            answer = new JsonObject();
            answer.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        } else if (route == null) {
            status = 404;
            answer = envelope(0, "No such endpoint: " + path, new JsonObject());
        } else if (date == null || !date.equals(today()) || !expectedKey(date).equals(key)) {
            status = 401;
            answer = envelope(0, "Invalid API key", new JsonObject());
        } else {
            Request request = parse(exchange);
            try {
                synchronized (this) {
                    answer = envelope(1, "Success", route.apply(request));
                }
            } catch (Refusal refusal) {
                answer = envelope(0, refusal.getMessage(), new JsonObject());
            }
            if (answer.getAsJsonObject("result").has("message")) {
                // A handler's own message for the envelope.
                answer.add("message", answer.getAsJsonObject("result").remove("message"));
            }
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(int success, String message, JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            return request;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.form.put(name, value);
        }
        return request;
    }

    /** Splits a multipart body at its boundary into form fields and files (by their file names). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                request.files.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                request.form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
