/*
 * Stand-in for the app's own server (and, plainly, for WeChat's sign-in endpoints), which can't be
 * had here. It answers every WebApi endpoint the app calls, on 127.0.0.1:
 *   mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt && java -cp "target/classes:$(cat target/cp.txt)" server.LinWearServer 8090
 * Accounts, feedback and uploads are kept in a state folder (second argument, default
 * target/server-state); the lists come from the editable files in stubs/server/data.
 */
package server;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LinWearServer {
    static final String ISSUER = "linwearV2";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer mServer;
    private final Path mData;
    private final Path mState;
    private final Algorithm mAlgorithm;
    private final Map<String, String> mCaptchas = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private JsonObject mStore;

    public LinWearServer(int port, Path data, Path state) throws IOException {
        mData = data;
        mState = state;
        Files.createDirectories(state.resolve("uploads"));
        Path storeFile = state.resolve("store.json");
        mStore = Files.exists(storeFile) ? JsonParser.parseString(Files.readString(storeFile)).getAsJsonObject() : new JsonObject();
        if (!mStore.has("users")) {
            mStore.add("users", new JsonObject());
            mStore.addProperty("secret", UUID.randomUUID().toString());
        }
        mAlgorithm = Algorithm.HMAC256(mStore.get("secret").getAsString());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path state = Paths.get(args.length > 1 ? args[1] : "target/server-state");
        LinWearServer server = new LinWearServer(port, Paths.get("stubs/server/data"), state);
        server.start();
        System.out.println("LinWear server stand-in on http://127.0.0.1:" + server.getPort());
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** A rule the request broke: answered with code 201 and the message. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/files/")) {
                Path dir = path.startsWith("/files/uploads/") ? mState.resolve("uploads") : mData.resolve("files");
                Path file = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
                if (!Files.isRegularFile(file)) {
                    send(exchange, 404, new byte[0]);
                } else {
                    send(exchange, 200, Files.readAllBytes(file));
                }
                return;
            }
            Object data = route(exchange, path, query(uri), body);
            reply(exchange, 200, "ok", data);
        } catch (Refused e) {
            reply(exchange, 201, e.getMessage(), null);
        } catch (Raw raw) {
            send(exchange, 200, GSON.toJson(raw.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e), null);
        }
    }

    private Object route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException, Refused {
        switch (path) {
            case "/api/v2/user/register": {
                JsonObject in = json(body);
                String account = text(in, "account");
                if (users().has(account)) {
                    throw new Refused("This account is already registered");
                }
                return session(newUser(account, text(in, "password"), account));
            }
            case "/api/v2/user/login": {
                JsonObject in = json(body);
                JsonObject user = user(text(in, "account"));
                if (user == null || !user.get("password").getAsString().equals(hash(text(in, "password")))) {
                    throw new Refused("Wrong account or password");
                }
                return session(user);
            }
            case "/api/v2/user/thirdLogin": {
                JsonObject in = json(body);
                String account = in.get("thirdType").getAsInt() + ":" + text(in, "userIdentify");
                JsonObject user = user(account);
                if (user == null) {
                    String nickname = in.has("nickname") && !in.get("nickname").isJsonNull() ? text(in, "nickname") : "";
                    user = newUser(account, UUID.randomUUID().toString(), nickname);
                }
                return session(user);
            }
            case "/api/v2/token/refresh":
                return session(userOf(text(json(body), "token")));
            case "/api/v2/user/sendCaptcha": {
                String account = text(json(body), "account");
                String code = String.format("%06d", mRandom.nextInt(1_000_000));
                mCaptchas.put(account, code);
                System.out.println("captcha for " + account + ": " + code);
                return null;
            }
            case "/api/v2/user/checkCaptcha": {
                JsonObject in = json(body);
                checkCaptcha(text(in, "account"), text(in, "code"));
                return null;
            }
            case "/api/v2/user/forgetPwd": {
                JsonObject in = json(body);
                String account = text(in, "account");
                checkCaptcha(account, text(in, "code"));
                JsonObject user = user(account);
                if (user == null) {
                    throw new Refused("No such account");
                }
                user.addProperty("password", hash(text(in, "password")));
                mCaptchas.remove(account);
                save();
                return null;
            }
            case "/api/v2/user/profile/update": {
                JsonObject user = caller(exchange);
                for (Map.Entry<String, JsonElement> e : json(body).entrySet()) {
                    user.add(e.getKey(), e.getValue());
                }
                save();
                return null;
            }
            case "/api/v2/user/profile/avatar": {
                JsonObject user = caller(exchange);
                user.addProperty("avatar", upload(exchange, body));
                save();
                JsonObject out = new JsonObject();
                out.add("avatar", user.get("avatar"));
                return out;
            }
            case "/upload/logfile": {
                JsonObject out = new JsonObject();
                out.addProperty("url", upload(exchange, body));
                return out;
            }
            case "/person/feedback": {
                JsonObject user = caller(exchange);
                JsonObject feedback = json(body);
                long now = System.currentTimeMillis() / 1000;
                feedback.addProperty("id", now * 1000 + mRandom.nextInt(1000));
                feedback.addProperty("createdAt", now);
                feedback.addProperty("updatedAt", now);
                user.getAsJsonArray("feedback").add(feedback);
                save();
                return null;
            }
            case "/person/feedback/list": {
                JsonArray list = new JsonArray();
                JsonArray all = caller(exchange).getAsJsonArray("feedback");
                for (int i = all.size() - 1; i >= 0; i--) {
                    list.add(all.get(i));
                }
                return page(list);
            }
            case "/btConfig":
                return page(dataFile("btConfig.json").getAsJsonArray());
            case "/appFuncConfig": {
                long since = query.containsKey("lastTime") ? Long.parseLong(query.get("lastTime")) : 0;
                JsonArray list = new JsonArray();
                for (JsonElement e : dataFile("appFuncConfig.json").getAsJsonArray()) {
                    if (e.getAsJsonObject().get("updatedAt").getAsLong() > since) {
                        list.add(e);
                    }
                }
                return page(list);
            }
            case "/ota": {
                for (JsonElement e : dataFile("ota.json").getAsJsonArray()) {
                    JsonObject ota = e.getAsJsonObject();
                    if (ota.get("adaptNum").getAsString().equals(query.get("adaptNum"))
                            && newer(ota.get("otaVersion").getAsString(), query.getOrDefault("version", ""))) {
                        JsonObject out = ota.deepCopy();
                        out.addProperty("otaUrl", base(exchange) + ota.get("otaUrl").getAsString());
                        return out;
                    }
                }
                return null;
            }
            case "/weather/forecast":
                return dataFile("weather.json");
            case "/platePush/list":
                return page(withBase(exchange, dataFile("platePush.json").getAsJsonArray(), "imageUrl", "binUrl"));
            case "/dial/custom": {
                JsonArray list = new JsonArray();
                for (JsonElement e : dataFile("dialCustom.json").getAsJsonArray()) {
                    JsonObject dial = e.getAsJsonObject();
                    if (String.valueOf(dial.get("sdkType").getAsInt()).equals(query.get("sdkType"))
                            && dial.get("lcd").getAsString().equals(query.get("lcd"))) {
                        list.add(dial);
                    }
                }
                return page(withBase(exchange, list, "url"));
            }
            case "/sns/oauth2/access_token": {
                // WeChat's sign-in, plainly: the code stands for the WeChat user
                JsonObject out = new JsonObject();
                // In this stub any code is accepted, appid and secret are not checked, and only
                // access_token and openid come back; WeChat instead rejects an invalid or already
                // used code with an errcode, and a good reply also carries expires_in,
                // refresh_token and scope.
                out.addProperty("access_token", "wx-" + query.get("code"));
                out.addProperty("openid", "wx-openid-" + query.get("code"));
                throw new Raw(out);
            }
            case "/sns/userinfo": {
                JsonObject out = new JsonObject();
                // In this stub the access_token is not checked, unionid is simply the openid and
                // the nickname is always "WeChat user"; WeChat instead refuses a bad token and
                // returns the user's own nickname and avatar, with a unionid that is separate from
                // the openid.
                out.addProperty("openid", query.get("openid"));
                out.addProperty("unionid", query.get("openid"));
                out.addProperty("nickname", "WeChat user");
                throw new Raw(out);
            }
            default:
                throw new Refused("No such endpoint: " + path);
        }
    }

    /** A reply that is not wrapped in the app's response shape (WeChat's). */
    private static class Raw extends RuntimeException {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static boolean newer(String offered, String current) {
        String[] a = offered.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = current.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private JsonArray withBase(HttpExchange exchange, JsonArray list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (String key : keys) {
                item.addProperty(key, base(exchange) + item.get(key).getAsString());
            }
            out.add(item);
        }
        return out;
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", list.size());
        return page;
    }

    private JsonElement dataFile(String name) throws IOException {
        return JsonParser.parseString(Files.readString(mData.resolve(name)));
    }

    private void checkCaptcha(String account, String code) throws Refused {
        if (code == null || !code.equals(mCaptchas.get(account))) {
            throw new Refused("Wrong captcha");
        }
    }

    private JsonObject users() {
        return mStore.getAsJsonObject("users");
    }

    private JsonObject user(String account) {
        return account == null || !users().has(account) ? null : users().getAsJsonObject(account);
    }

    private JsonObject newUser(String account, String password, String nickname) throws IOException {
        JsonObject user = new JsonObject();
        user.addProperty("userId", UUID.randomUUID().toString());
        user.addProperty("username", account);
        user.addProperty("password", hash(password));
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.add("feedback", new JsonArray());
        users().add(account, user);
        save();
        return user;
    }

    private JsonObject session(JsonObject user) {
        String token = JWT.create().withIssuer(ISSUER).withSubject(user.get("username").getAsString())
                .withClaim("userId", user.get("userId").getAsString()).withIssuedAt(new Date()).sign(mAlgorithm);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"userId", "username", "nickname", "avatar"}) {
            out.add(key, user.get(key));
        }
        out.addProperty("token", token);
        return out;
    }

    /** The user whose token the request carries (header x-token). */
    private JsonObject caller(HttpExchange exchange) throws Refused {
        return userOf(exchange.getRequestHeaders().getFirst("x-token"));
    }

    private JsonObject userOf(String token) throws Refused {
        try {
            JsonObject user = user(JWT.require(mAlgorithm).withIssuer(ISSUER).build().verify(token).getSubject());
            if (user != null) {
                return user;
            }
        } catch (JWTVerificationException | IllegalArgumentException e) {
            // falls through to the refusal
        }
        throw new Refused("Please log in again");
    }

    /** Stores the file part of a multipart body and returns its address. */
    private String upload(HttpExchange exchange, byte[] body) throws IOException, Refused {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new Refused("No file");
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int headerEnd = raw.indexOf("\r\n\r\n");
        int end = raw.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), headerEnd);
        if (headerEnd < 0 || end < 0) {
            throw new Refused("No file");
        }
        String header = raw.substring(0, headerEnd);
        String name = header.contains("filename=\"") ? header.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : "file";
        String stored = UUID.randomUUID() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(mState.resolve("uploads").resolve(stored), raw.substring(headerEnd + 4, end - 2).getBytes(StandardCharsets.ISO_8859_1));
        return base(exchange) + "/files/uploads/" + stored;
    }

    private synchronized void save() throws IOException {
        Files.writeString(mState.resolve("store.json"), GSON.toJson(mStore));
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject json(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> map = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", GSON.toJsonTree(data));
        send(exchange, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
