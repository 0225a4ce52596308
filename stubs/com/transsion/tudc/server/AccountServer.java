/*
 * Plain stand-in for the account server (a sign-in service, which is not rebuilt here). Started
 * in-process on 127.0.0.1 with the app secret that the SDK is initialised with, it checks each
 * request's timestamp and sign as SignedRequest makes them, answers from the request with the
 * fields that the SDK reads, and records what it received.
 */
package com.transsion.tudc.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountServer {
    /** The body field that names the account, for each path that logs in or registers. */
    private static final Map<String, String> LOGIN_NAME = new HashMap<>();

    static {
        LOGIN_NAME.put("/api/login/v1/base", "account");
        LOGIN_NAME.put("/api/login/v1/captcha", "phone");
        LOGIN_NAME.put("/api/reg/v1/phone", "phone");
        LOGIN_NAME.put("/api/login/v1/google", "google_id");
        LOGIN_NAME.put("/api/login/v1/facebook", "userId");
        LOGIN_NAME.put("/api/login/v1/twitter", "userId");
    }

    public static class Received {
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;

        Received(String path, Map<String, String> query, JsonObject body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static class Account {
        final int uid;
        final String salt = UUID.randomUUID().toString();
        String nickname = "";
        String avatar = "";
        String phone = "";
        String cc = "";

        Account(int uid) {
            this.uid = uid;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Where the server says it has moved to (X-Telnovel-Domain), or null. */
    public volatile String movedTo;
    private final String secret;
    private final long skewSeconds;
    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> byTgt = new HashMap<>();

    /** skewSeconds: how far the server's clock is ahead of this machine's. */
    public AccountServer(String secret, long skewSeconds) throws IOException {
        this.secret = secret;
        this.skewSeconds = skewSeconds;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request received on path, or null. */
    public Received last(String path) {
        Received last = null;
        for (Received r : received) {
            if (r.path.equals(path)) {
                last = r;
            }
        }
        return last;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String signedBody = contentType != null && contentType.startsWith("application/json") ? new String(bytes, StandardCharsets.UTF_8) : "";
        JsonObject body = signedBody.isEmpty() ? new JsonObject() : JsonParser.parseString(signedBody).getAsJsonObject();
        received.add(new Received(path, query, body));
        if (movedTo != null) {
            exchange.getResponseHeaders().set("X-Telnovel-Domain", movedTo);
        }

        long now = System.currentTimeMillis() / 1000 + skewSeconds;
        if (Math.abs(now - Long.parseLong(query.get("timestamp"))) > 300) {
            exchange.getResponseHeaders().set("X-Telnovel-Timestamp", String.valueOf(now));
            reply(exchange, 401, "");
            return;
        }
        String tgt = exchange.getRequestHeaders().getFirst("X-Telnovel-TGT");
        String unsigned = ("&" + rawQuery).replaceFirst("&sign=[^&]*", "").substring(1);
        String sign = md5Hex((secret + exchange.getRequestMethod() + (tgt == null ? "" : tgt) + signedBody + unsigned)
                .getBytes(StandardCharsets.UTF_8)).toUpperCase();
        JsonObject out = new JsonObject();
        if (!sign.equals(query.get("sign"))) {
            reply(exchange, 200, answer(out, 4001, "sign mismatch"));
            return;
        }
        answer(out, 0, "ok");
        Account account = tgt == null ? null : byTgt.get(tgt);
        String loginName = LOGIN_NAME.get(path);
        if (loginName != null) {
            issueTgt(account(path + ":" + body.get(loginName)), out);
        } else if (path.equals("/api/login/v1/isexist")) {
            out.addProperty("clientKey", account("/api/login/v1/base:" + body.get("account")).salt);
        } else if (path.equals("/api/login/v1/get/tgt/bytoken")) {
            out.addProperty("st", "ST-" + UUID.randomUUID());
        } else if (path.equals("/service/media/file/v1/upload")) {
            if (!md5Hex(bytes).equals(exchange.getRequestHeaders().getFirst("X-Telnovel-Md5"))) {
                answer(out, 4002, "md5 mismatch");
            }
        } else if (path.startsWith("/api/login/v1/get/st/") || path.startsWith("/api/login/v1/binding/") && !path.endsWith("/google")
                || path.startsWith("/service/profile/")) {
            if (account == null) {
                answer(out, 4098, "tgt invalid");
            } else if (path.endsWith("/bytgt")) {
                out.addProperty("st", "ST-" + UUID.randomUUID());
                out.addProperty("nickname", account.nickname);
                out.addProperty("avatar", account.avatar);
            } else if (path.endsWith("/isbind")) {
                out.addProperty("isBindPhone", account.phone.isEmpty() ? 0 : 1);
                out.addProperty("isBindEmail", 0);
                out.addProperty("phone", account.phone);
                out.addProperty("cc", account.cc);
            } else if (path.endsWith("/phone")) {
                account.phone = body.get("phoneNum").getAsString();
                account.cc = body.get("phoneCode").getAsString();
            } else if (path.endsWith("/modify")) {
                account.nickname = body.get("nickname").getAsString();
                account.avatar = body.get("avatar").getAsString();
            } else if (path.endsWith("/info")) {
                out.addProperty("nickname", account.nickname);
                out.addProperty("avatar", account.avatar);
            } else {
                issueTgt(account, out);
            }
        }
        reply(exchange, 200, out.toString());
    }

    private Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(accounts.size() + 1);
            accounts.put(name, account);
        }
        return account;
    }

    private void issueTgt(Account account, JsonObject out) {
        String tgt = "TGT-" + UUID.randomUUID();
        byTgt.put(tgt, account);
        out.addProperty("tgt", tgt);
        out.addProperty("uid", account.uid);
    }

    private static String answer(JsonObject out, int code, String msg) {
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out.toString();
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        return bytes.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
