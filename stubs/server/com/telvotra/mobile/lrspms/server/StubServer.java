package com.telvotra.mobile.lrspms.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend server: the mine group's safety-monitoring platform that
 * model/api/ApiService calls (login with its session cookie, menus, organisation and sensor-type
 * trees, monitoring lists, curves, reports, video) and whose pages the app's WebViews open
 * (big-data and transport-status pages, report pages, automation pages, the show, map and
 * chemical-industry pages). Every reply is computed from server-data.json and the request.
 *
 * In-process: {@code StubServer server = StubServer.start();} listens on a free port of 127.0.0.1,
 * {@code server.baseUrl()} is the app's server address ("http://127.0.0.1:port/"), and
 * {@code server.stop()} ends it. Alone: {@code main} with an optional port prints the base URL.
 *
 * Pages served, relative to the base URL: show/index, map/index, chemical/index,
 * automation/ + an automation node's url, hnnyReport/ReportServer?reportlet=..., and
 * baseController/toPage?path=... for the paths in the data; any other path answers 404.
 */
public final class StubServer {

    static final String COOKIE = "JSESSIONID";
    private static final String SEPARATOR = ":#~#:";

    private final StubData mData = StubData.load();
    private final StubApi mApi = new StubApi(mData);
    private final StubPages mPages = new StubPages(mData);
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, StubData.User> mSessions = new ConcurrentHashMap<>();
    private final Set<Long> mIssuedTimes = ConcurrentHashMap.newKeySet();
    private final AtomicLong mLastTime = new AtomicLong();
    private final KeyPair mKeyPair;
    private final HttpServer mServer;
    private final ExecutorService mExecutor;

    private StubServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        mKeyPair = generator.generateKeyPair();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = any free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("the server stand-in cannot start", e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The app's server address: Retrofit's base URL and Constants.BASE_URL, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** One request: its path (no leading "/"), query and form fields, session user and time. */
    static final class Req {
        final String path;
        final Map<String, String> params;
        final StubData.User user;
        final String host;
        final long now = System.currentTimeMillis();

        Req(String path, Map<String, String> params, StubData.User user, String host) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.host = host;
        }

        /** A field's value, "" when it was not sent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String session = cookie(ex, COOKIE);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(path, params, session == null ? null : mSessions.get(session),
                    host == null ? "127.0.0.1:" + port() : host);
            switch (path) {
                case "getPublicKey":
                    json(ex, 200, publicKey());
                    return;
                case "phoneLogin":
                    login(ex, first(req, "loginName", "loginname"), first(req, "password", "ppassword"), true);
                    return;
                case "phoneLoginEncrypt":
                    loginEncrypted(ex, req.p("encryptString"));
                    return;
                case "loginOutPhone":
                    if (session != null) mSessions.remove(session);
                    json(ex, 200, map("msg", "1"));
                    return;
                default:
            }
            if (mApi.handles(path)) {
                if (req.user == null) {
                    send(ex, 500, "text/plain; charset=utf-8", "登录超时，请重新登录");
                } else {
                    Object reply = mApi.reply(req);
                    if (reply == null) json(ex, 404, map("msg", "数据不存在"));
                    else json(ex, 200, reply);
                }
                return;
            }
            String page = mPages.page(req);
            if (page == null) send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>404</h1><p>"
                    + StubPages.escape(path) + "</p></body></html>");
            else send(ex, 200, "text/html; charset=utf-8", page);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private Map<String, Object> publicKey() {
        long time = mLastTime.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        mIssuedTimes.add(time);
        return map("success", true, "time", time,
                "publicKey", Base64.getEncoder().encodeToString(mKeyPair.getPublic().getEncoded()));
    }

    /** encryptString = Base64(RSA/ECB/PKCS1Padding("account:#~#:password:#~#:time")). */
    private void loginEncrypted(HttpExchange ex, String encrypted) throws IOException {
        String[] parts;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, mKeyPair.getPrivate());
            byte[] bytes = Base64.getMimeDecoder().decode(encrypted.replace(' ', '+'));
            parts = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).split(SEPARATOR, 3);
        } catch (Exception e) {
            parts = new String[0];
        }
        if (parts.length < 3) {
            json(ex, 200, loginFailure("登录信息无法解密"));
            return;
        }
        boolean issued;
        try {
            issued = mIssuedTimes.remove(Long.valueOf(parts[2].trim()));
        } catch (NumberFormatException e) {
            issued = false;
        }
        login(ex, parts[0], parts[1], issued);
    }

    /** Checks the user, the password and, for the encrypted login, that the time was issued here. */
    private void login(HttpExchange ex, String account, String password, boolean issued) throws IOException {
        StubData.User user = null;
        for (StubData.User u : mData.users) {
            if (u.account.equals(account)) user = u;
        }
        String failure = null;
        if (user == null) failure = "用户不存在";
        else if (!user.password.equals(password)) failure = "密码错误";
        else if (!issued) failure = "登录请求已失效，请重新登录";
        if (failure != null) {
            json(ex, 200, loginFailure(failure));
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, user);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        json(ex, 200, map("ret", 1, "msg", "登录成功", "userType", user.userType, "userId", user.userId,
                "deptId", user.deptId));
    }

    private static Map<String, Object> loginFailure(String msg) {
        return map("ret", 0, "msg", msg);
    }

    private static String first(Req req, String name, String other) {
        return req.params.containsKey(name) ? req.p(name) : req.p(other);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", mGson.toJson(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
