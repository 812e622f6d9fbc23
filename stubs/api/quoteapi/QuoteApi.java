// Stand-in for the quote API server, compiled with the tests only: a small HTTP server on 127.0.0.1
// that computes each answer from stubs/api/quotes.json and sends it AES-encrypted and
// Base64-encoded, the protocol that RemoteQuoteFetcher reads.
package quoteapi;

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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class QuoteApi {
    private static final String KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
    private static final int PAGE = 10;

    private final JSONArray quotes;
    private final JSONArray tags;
    private final Random random = new Random();
    private final HttpServer server;

    public QuoteApi(String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        quotes = data.getJSONArray("quotes");
        tags = data.getJSONArray("tags");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/api.php", this::handle);
        server.start();
    }

    /** The address for the app's qualatra.api setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/api.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int status = 200;
        byte[] body;
        try {
            body = encrypt(answer(query).toString());
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(Map<String, String> query) throws JSONException {
        String mode = String.valueOf(query.get("mode"));
        String tid = query.get("tid");
        String keys = query.getOrDefault("keys", "").toLowerCase();

        if (mode.equals("search-tags")) {
            JSONArray matches = new JSONArray();
            for (int i = 0; i < tags.length(); i++) {
                if (tags.getJSONObject(i).getString("name").toLowerCase().contains(keys))
                    matches.put(tags.getJSONObject(i));
            }
            return new JSONObject().put("matches", matches);
        }

        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < quotes.length(); i++) {
            JSONObject quote = quotes.getJSONObject(i);
            if (hasTag(quote, tid) && (!mode.equals("search") || holdsAll(quote, keys.trim().split("\\s+"))))
                found.add(quote);
        }

        switch (mode) {
            case "random":
                return found.isEmpty() ? new JSONObject() : new JSONObject().put("quote", found.get(random.nextInt(found.size())));
            case "new":
                found.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
                int from = Math.min(found.size(), Integer.parseInt(query.getOrDefault("page", "0")) * PAGE);
                return new JSONObject().put("quotes", new JSONArray(found.subList(from, Math.min(found.size(), from + PAGE))));
            case "search":
                return new JSONObject().put("matches", new JSONArray(found));
            default:
                throw new IllegalArgumentException("unknown mode " + mode);
        }
    }

    /** Whether the quote's source or one of its topics is the tag; any quote when no tag is given. */
    private static boolean hasTag(JSONObject quote, String tid) throws JSONException {
        if (tid == null || tid.equals(quote.getString("tid")))
            return true;
        JSONArray topics = quote.getJSONArray("topics");
        for (int i = 0; i < topics.length(); i++) {
            if (tid.equals(topics.getString(i)))
                return true;
        }
        return false;
    }

    private static boolean holdsAll(JSONObject quote, String[] words) {
        String text = (quote.optString("body") + " " + quote.optString("source")).toLowerCase();
        for (String word : words) {
            if (!text.contains(word))
                return false;
        }
        return true;
    }

    private static byte[] encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
