// Stand-in for the game's online server (login, gameservis, bize_yazin), run by AndroidHost on
// 127.0.0.1 and kept in memory: accounts with their tokens, coin and score totals, the submitted
// scores and the feedback messages. Its answers are computed from what the game sent.
package host;

import com.badlogic.gdx.utils.Base64Coder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServer {

    public static class Account {
        public String userId, token, userName, fId;
        public int coin, score;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Every score entry that was added, decrypted: {userId, score, coin, comment}. */
    public final List<JSONObject> scores = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();
    /** The current app version (the manifest's versionCode): a login that sends a lower appVersion is told to update. */
    public volatile int appVersion = 1;
    /** Drops every connection unanswered, as an unreachable server would. */
    public volatile boolean down;
    /** Coin that a new account starts with. */
    public int startCoin = 1000;

    private final HttpServer server;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String reply;
        try {
            JSONObject request = new JSONObject(body);
            synchronized (this) {
                JSONObject answer = path.equals("login") ? login(request)
                        : path.equals("gameservis") ? gameService(request)
                        : path.equals("bize_yazin") ? feedback(request) : null;
                reply = answer == null ? null : answer.toString();
            }
        } catch (JSONException | RuntimeException e) {
            reply = "{\"success\":false,\"status\":false}";
        }
        byte[] bytes = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject login(JSONObject request) throws JSONException {
        Account account = accounts.get(request.optString("userId"));
        String fId = request.optString("fId", null);
        if (fId != null) {
            for (Account a : accounts.values()) {
                if (fId.equals(a.fId)) account = a;
            }
        }
        if (account == null) {
            account = new Account();
            account.userId = UUID.randomUUID().toString();
            account.userName = "Guest" + (accounts.size() + 1);
            account.coin = startCoin;
            accounts.put(account.userId, account);
        }
        if (fId != null) {
            account.fId = fId;
            account.userName = request.optString("fName", account.userName);
        }
        account.token = UUID.randomUUID().toString();
        return new JSONObject().put("status", true).put("update", request.optInt("appVersion") < appVersion).put("userId", account.userId)
                .put("token", account.token).put("coin", account.coin).put("score", account.score)
                .put("userName", account.userName);
    }

    private Account caller(JSONObject request) {
        Account account = accounts.get(request.optString("userId"));
        return account != null && account.token.equals(request.optString("token")) ? account : null;
    }

    private JSONObject gameService(JSONObject request) throws JSONException {
        Account account = caller(request);
        if (account == null) return new JSONObject().put("success", false);
        if (request.optString("channel").equals("getTopScores")) {
            List<Account> ranked = new ArrayList<>(accounts.values());
            ranked.sort((a, b) -> b.score - a.score);
            JSONArray rows = new JSONArray();
            for (int i = 0; i < Math.min(25, ranked.size()); i++) {
                Account a = ranked.get(i);
                rows.put(new JSONObject().put("name", new JSONArray().put(a.userName))
                        .put("fId", new JSONArray().put(a.fId == null ? "" : a.fId))
                        .put("score", new JSONArray().put(a.score)).put("position", i + 1));
            }
            return new JSONObject().put("success", true).put("scores", rows.toString());
        }
        // setScore: each entry's score and coin are the protocol's encrypted text, keyed by the
        // device id followed by the device key.
        String key = request.optString("deviceId") + request.optString("deviceKey");
        JSONArray entries = request.getJSONArray("scores");
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            int score = Integer.parseInt(decrypt(entry.getString("score"), key));
            int coin = entry.has("coin") ? Integer.parseInt(decrypt(entry.getString("coin"), key)) : 0;
            account.score += score;
            account.coin += coin;
            scores.add(new JSONObject().put("userId", account.userId).put("score", score).put("coin", coin)
                    .put("comment", entry.optString("comment")));
        }
        return new JSONObject().put("success", true);
    }

    private JSONObject feedback(JSONObject request) throws JSONException {
        if (caller(request) == null) return new JSONObject().put("success", false);
        JSONArray list = request.getJSONArray("istekOneri");
        for (int i = 0; i < list.length(); i++) messages.add(list.getJSONObject(i));
        return new JSONObject().put("success", true);
    }

    /** Undoes StringEncryptor.encrypt: URL-decode, XOR with the key, Base64-decode. */
    static String decrypt(String text, String key) {
        byte[] bytes = URLDecoder.decode(text, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes();
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= keyBytes[i % keyBytes.length];
        return new String(Base64Coder.decode(new String(bytes, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }
}
