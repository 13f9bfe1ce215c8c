/*
 * Stand-in for the app's servers, which can't be had here: the HTTP API (port 1994, path /api/)
 * and the MQTT broker (port 1993, an embedded Moquette). It keeps its state in memory and does the
 * real work: accounts, friends, groups, and the notices the server publishes to the clients.
 * Run it with `main` (it stops when the process ends) or start it in-process from a test.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    public static final int API_PORT = 1994;
    public static final int MQTT_PORT = 1993;

    /** One account, stored as the client sends it (the password as the client encodes it). */
    public static final class User {
        public int id;
        public String userName, phoneNum, email, nickName, password, avatar, signature;
        int sex, countryId, provinceId, cityId;
        /** The client code sent with the account's latest login; -1 (the app's "none") before any. */
        int clientCode = -1;
        boolean receivePic = true, receiveVoice = true, receiveGroupMsg = true;
        public final TreeSet<Integer> friends = new TreeSet<>();
        /** Pending friend requests to this user: requester id to request text; and this user's remarks. */
        public final Map<Integer, String> requests = new ConcurrentHashMap<>(), remarks = new ConcurrentHashMap<>();
    }

    interface Route {
        Object handle(Matcher path, String body, HttpExchange exchange) throws Exception;
    }

    /** A reply with a code other than 0, and its data. */
    static final class Reply {
        final int code;
        final Object data;

        Reply(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    final Gson gson = new Gson();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    /** The PINs the SMS gateway sent, by phone number (what the user reads on the phone). */
    public final Map<String, String> pins = new ConcurrentHashMap<>();
    final Map<Pattern, Route> routes = new LinkedHashMap<>();
    final Random random = new Random();
    int nextUserId = 10001;
    final Map<Integer, GroupRoutes.Group> groups = new ConcurrentHashMap<>();
    int nextGroupId = 501;
    private HttpServer http;
    private Server broker;
    private MqttClient publisher;
    /** The update server's stand-in, on its own port. */
    public UpdateRoutes update;
    /** The satellite terminal's stand-in, on port 5454. */
    public final Terminal terminal = new Terminal();

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        backend.start();
        System.out.println("stand-in backend: API on :" + API_PORT + ", MQTT on :" + MQTT_PORT + ", terminal on :" + Terminal.PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(MQTT_PORT));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("netty.mqtt.message_size", "10485760");
        broker = new Server();
        broker.startServer(new MemoryConfig(props), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-server";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            /** The server hears the clients' requests on C/S/HiChat/0 (on the broker's own interceptor thread). */
            @Override
            public void onPublish(InterceptPublishMessage msg) {
                try {
                    if ("C/S/HiChat/0".equals(msg.getTopicName())) {
                        byte[] request = new byte[msg.getPayload().readableBytes()];
                        msg.getPayload().getBytes(msg.getPayload().readerIndex(), request);
                        clientCode(request);
                    }
                } finally {
                    super.onPublish(msg);
                }
            }
        }));
        accountRoutes();
        SettingRoutes.install(this);
        DiscoverRoutes.install(this);
        UpdateRoutes.install(this);
        FriendRoutes.install(this);
        ExpressionRoutes.install(this);
        GroupRoutes.install(this);
        terminal.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", API_PORT), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/api/avatar/", this::avatar);
        http.start();
    }

    public void stop() {
        try {
            if (publisher != null && publisher.isConnected()) publisher.disconnect();
        } catch (Exception ignored) {
        }
        if (http != null) http.stop(0);
        if (update != null) update.stop();
        terminal.stop();
        ExpressionRoutes.stop();
        if (broker != null) broker.stopServer();
    }

    void route(String pattern, Route route) {
        routes.put(Pattern.compile(pattern), route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
        path = java.net.URLDecoder.decode(path, "UTF-8");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            Object result = null;
            boolean found = false;
            for (Map.Entry<Pattern, Route> e : routes.entrySet()) {
                Matcher m = e.getKey().matcher(path);
                if (m.matches()) {
                    found = true;
                    synchronized (this) {
                        result = e.getValue().handle(m, body, exchange);
                    }
                    break;
                }
            }
            if (!found) {
                status = 404;
                reply.addProperty("Code", 404);
                reply.addProperty("Message", "no such path: " + path);
            } else if (result instanceof Reply) {
                reply.addProperty("Code", ((Reply) result).code);
                reply.addProperty("Message", "");
                reply.add("Data", gson.toJsonTree(((Reply) result).data));
            } else {
                reply.addProperty("Code", 0);
                reply.addProperty("Message", "");
                reply.add("Data", gson.toJsonTree(result));
            }
        } catch (Exception e) {
            status = 500;
            reply.addProperty("Code", 500);
            reply.addProperty("Message", String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The bytes of the avatar a user uploaded, at the address user info hands out. */
    private void avatar(HttpExchange exchange) throws IOException {
        User u = null;
        try {
            u = users.get(Integer.parseInt(exchange.getRequestURI().getPath().substring("/api/avatar/".length())));
        } catch (NumberFormatException ignored) {
        }
        byte[] out = u == null || u.avatar == null ? null : Base64.getMimeDecoder().decode(u.avatar);
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A body the client sends as a Gson string ("\"abc\"") or as plain text. */
    String string(String body) {
        JsonElement e = new JsonParser().parse(body.isEmpty() ? "\"\"" : body);
        return e.isJsonPrimitive() ? e.getAsString() : body;
    }

    /** An account made as a registration makes it, for a start or a test that needs one. */
    public synchronized User addUser(String phoneNum, String encodedPassword) {
        User u = new User();
        u.id = nextUserId++;
        u.userName = "u" + u.id;
        u.phoneNum = phoneNum;
        u.nickName = u.userName;
        u.password = encodedPassword;
        users.put(u.id, u);
        return u;
    }

    User findAccount(int type, String account) {
        for (User u : users.values()) {
            String key = type == 0 ? u.userName : type == 1 ? u.phoneNum : u.email;
            if (account.equals(key)) return u;
        }
        return null;
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", u.id);
        m.put("UserName", u.userName);
        m.put("PhoneNum", u.phoneNum);
        m.put("Email", u.email);
        m.put("NickName", u.nickName);
        m.put("ThumbnailAvatarUrl", u.avatar == null ? "" : "http://127.0.0.1:" + API_PORT + "/api/avatar/" + u.id);
        m.put("FullAvatarUrl", u.avatar == null ? "" : "http://127.0.0.1:" + API_PORT + "/api/avatar/" + u.id);
        m.put("Sex", u.sex);
        m.put("Signature", u.signature == null ? "" : u.signature);
        m.put("CountryId", u.countryId);
        m.put("ProvinceId", u.provinceId);
        m.put("CityId", u.cityId);
        m.put("IsReceivePic", u.receivePic);
        m.put("IsReceiveVoice", u.receiveVoice);
        m.put("IsReceiveGroupMsg", u.receiveGroupMsg);
        return m;
    }

    /** MD5 hex of the sorted ids joined as "3;7;", or of "0" when there are none, as the client builds it. */
    static String digest(Collection<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : new TreeSet<>(ids)) sb.append(id).append(';');
        return md5(ids.isEmpty() ? "0" : sb.toString());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a server notice to a topic, as the real server does. */
    synchronized void publish(String topic, byte[] payload, int qos) {
        try {
            if (publisher == null || !publisher.isConnected()) {
                publisher = new MqttClient("tcp://127.0.0.1:" + MQTT_PORT, "standin-server", new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                publisher.connect(options);
            }
            MqttMessage message = new MqttMessage(payload);
            message.setQos(qos);
            publisher.publish(topic, message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a client's request for the client code (0x10, the user id) with 0x11 and the code of the account's latest login. */
    void clientCode(byte[] request) {
        if (request.length < 5 || (request[0] & 62) >>> 1 != 0x10) return;
        User u = users.get(ByteBuffer.wrap(request, 1, 4).getInt());
        if (u != null) publish("C/A/" + u.id + "/0", notice(0x11, int32(u.clientCode)), 2);
    }

    /** A notice: the command in bits 1..5 of the first byte, then the given bytes. */
    static byte[] notice(int cmd, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((cmd & 31) << 1);
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] int32(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    private void accountRoutes() {
        route("User/Login/(\\d+)/([^/]+)/(-?\\d+)", (m, body, ex) -> {
            User u = findAccount(Integer.parseInt(m.group(1)), string(body));
            if (u == null) return new Reply(2, null);
            if (!u.password.equals(m.group(2))) return new Reply(3, null);
            // the earlier device of this account gets the new client code and logs out
            u.clientCode = Integer.parseInt(m.group(3));
            publish("C/A/" + u.id + "/0", notice(0x0c, int32(u.clientCode)), 2);
            return u.id;
        });
        route("User/Register", (m, body, ex) -> {
            JsonObject d = new JsonParser().parse(body).getAsJsonObject();
            int type = d.get("Type").getAsInt();
            String account = d.get("Account").getAsString();
            if (findAccount(type, account) != null) return new Reply(5, null);
            if (type == 1 && !String.valueOf(d.get("PIN").getAsString()).equals(pins.get(account))) return new Reply(6, null);
            User u = new User();
            u.id = nextUserId++;
            u.userName = "u" + u.id;
            if (type == 1) u.phoneNum = account;
            else if (type == 2) u.email = account;
            else u.userName = account;
            u.nickName = d.has("NickName") && !d.get("NickName").isJsonNull() ? d.get("NickName").getAsString() : u.userName;
            u.password = d.get("Password").getAsString();
            u.avatar = d.has("Avatar") && !d.get("Avatar").isJsonNull() ? d.get("Avatar").getAsString() : null;
            users.put(u.id, u);
            if (type == 1) pins.remove(account);
            return u.id;
        });
        route("User/GetUserInfo/(\\d+)", (m, body, ex) -> {
            User u = users.get(Integer.parseInt(m.group(1)));
            return u == null ? new Reply(1, null) : userInfo(u);
        });
        route("User/PhoneNumExist", (m, body, ex) -> new Reply(findAccount(1, string(body)) == null ? 1 : 0, null));
        route("User/GetPIN/(\\d+)", (m, body, ex) -> {
            String pin = String.format("%06d", random.nextInt(1000000));
            String phone = "+" + m.group(1) + string(body);
            pins.put(phone, pin);
            System.out.println("stand-in SMS gateway: PIN for " + phone + " is " + pin);
            return null;
        });
        route("User/ResetPassword/(\\d+)/([^/]+)/([^/]+)", (m, body, ex) -> {
            User u = findAccount(Integer.parseInt(m.group(1)), string(body));
            if (u == null) return new Reply(2, null);
            if (!m.group(3).equals(pins.get(string(body)))) return new Reply(6, null);
            pins.remove(string(body));
            u.password = m.group(2);
            return null;
        });
        route("User/EMailResetPsw", (m, body, ex) -> {
            User u = findAccount(2, string(body));
            if (u == null) return new Reply(2, null);
            System.out.println("stand-in mail gateway: reset link sent to " + u.email);
            return null;
        });
        route("User/SearchAccount", (m, body, ex) -> {
            String key = string(body);
            List<Object> found = new ArrayList<>();
            for (User u : users.values()) {
                if (key.equals(u.userName) || key.equals(u.phoneNum) || key.equals(u.email)
                        || (u.nickName != null && u.nickName.contains(key))) found.add(userInfo(u));
            }
            return found;
        });
        route("User/UpdateUserInfo", (m, body, ex) -> {
            JsonObject d = new JsonParser().parse(body).getAsJsonObject();
            User u = users.get(d.get("Id").getAsInt());
            if (u == null) return new Reply(1, null);
            if (has(d, "NickName")) u.nickName = d.get("NickName").getAsString();
            if (has(d, "Signature")) u.signature = d.get("Signature").getAsString();
            if (has(d, "Avatar")) {
                u.avatar = d.get("Avatar").getAsString();
                FriendRoutes.avatarChanged(this, u);
            }
            // a partial update carries Sex -1 and the region 0/0/0 for "not changed"; a region comes whole
            if (has(d, "Sex") && d.get("Sex").getAsInt() != -1) u.sex = d.get("Sex").getAsInt();
            if (has(d, "CountryId") && d.get("CountryId").getAsInt() != 0) {
                u.countryId = d.get("CountryId").getAsInt();
                u.provinceId = has(d, "ProvinceId") ? d.get("ProvinceId").getAsInt() : 0;
                u.cityId = has(d, "CityId") ? d.get("CityId").getAsInt() : 0;
            }
            return null;
        });
        route("User/UpdatePsw/(\\d+)/([^/]+)/([^/]+)", (m, body, ex) -> {
            User u = users.get(Integer.parseInt(m.group(1)));
            if (u == null) return new Reply(1, null);
            if (!u.password.equals(m.group(2))) return new Reply(4, null);
            u.password = m.group(3);
            return null;
        });
        route("User/UpdateConfigureInfo/(\\d+)/(\\w+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            User u = users.get(Integer.parseInt(m.group(1)));
            if (u == null) return new Reply(1, null);
            u.receivePic = Boolean.parseBoolean(m.group(2));
            u.receiveVoice = Boolean.parseBoolean(m.group(3));
            u.receiveGroupMsg = Boolean.parseBoolean(m.group(4));
            return null;
        });
        route("Default/GetServerTime", (m, body, ex) -> (int) (System.currentTimeMillis() / 1000));
        route("Check/CheckFriendAndGroup/(\\d+)/(\\w+)/(\\w+)", (m, body, ex) -> {
            User u = users.get(Integer.parseInt(m.group(1)));
            if (u == null) return new Reply(1, null);
            return checks(u.id, m.group(2), m.group(3));
        });
    }

    /** The entries a client whose digests differ from the server's gets: all its friends (type 1), all its groups (type 2); -1 for none. */
    List<Map<String, Integer>> checks(int userId, String friendCode, String groupCode) {
        User u = users.get(userId);
        List<Map<String, Integer>> out = new ArrayList<>();
        if (!digest(u.friends).equalsIgnoreCase(friendCode)) {
            for (int f : u.friends) out.add(check(1, f));
            if (u.friends.isEmpty()) out.add(check(1, -1));
        }
        if (!GroupRoutes.digest(this, userId).equalsIgnoreCase(groupCode)) {
            List<Integer> mine = GroupRoutes.groupsOf(this, userId);
            for (int g : mine) out.add(check(2, g));
            if (mine.isEmpty()) out.add(check(2, -1));
        }
        return out;
    }

    static boolean has(JsonObject d, String key) {
        return d.has(key) && !d.get(key).isJsonNull();
    }

    static Map<String, Integer> check(int type, int data) {
        Map<String, Integer> m = new LinkedHashMap<>();
        m.put("Type", type);
        m.put("Data", data);
        return m;
    }
}
