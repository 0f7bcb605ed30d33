package com.beltador.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sign-in server (the maker's account service behind UserApi), which is not
 * rebuilt here. A small HTTP server on 127.0.0.1 answering UserApi's form posts with JSON from
 * what it is sent: it knows the accounts it was given, checks their passwords, issues access and
 * refresh tokens, exchanges only refresh tokens it issued, and passes the real-name and login
 * checks only for access tokens it issued. A refusal is a non-zero ret with a msg.
 */
public class SignInServer {
    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> nids = new ConcurrentHashMap<>();
    // issued token -> account
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void addAccount(String account, String password) {
        passwords.put(account, password);
        nids.putIfAbsent(account, String.valueOf(100001 + nids.size()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()))
                .toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/account/login": {
                String account = form.getOrDefault("account", "");
                String password = passwords.get(account);
                if (password == null) {
                    return result(1001, "账号不存在");
                }
                if (!password.equals(form.get("password"))) {
                    return result(1002, "账号或密码错误");
                }
                JSONObject ok = result(0, "success");
                ok.put("nid", nids.get(account));
                ok.put("token", issue(accessTokens, account));
                ok.put("refresh_token", issue(refreshTokens, account));
                return ok;
            }
            case "/account/refresh_token": {
                String account = refreshTokens.get(form.getOrDefault("refresh_token", ""));
                if (account == null) {
                    return result(1013, "refresh token unknown or expired");
                }
                JSONObject ok = result(0, "success");
                ok.put("access_token", issue(accessTokens, account));
                return ok;
            }
            case "/account/real_name": {
                String account = accessTokens.get(form.getOrDefault("token", ""));
                return account != null && account.equals(form.get("account"))
                        ? result(0, "success") : result(1013, "token not issued to this account");
            }
            case "/account/youth/check_login":
                return accessTokens.containsKey(form.getOrDefault("token", ""))
                        ? result(0, "success") : result(1013, "token unknown");
            default:
                return result(404, "no such call: " + path);
        }
    }

    private static String issue(Map<String, String> tokens, String account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    private static JSONObject result(int ret, String msg) {
        JSONObject json = new JSONObject();
        json.put("ret", ret);
        json.put("msg", msg);
        return json;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
