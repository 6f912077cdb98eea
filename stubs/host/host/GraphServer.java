// Stand-in for Facebook's Graph API, run by AndroidHost on 127.0.0.1: "me" answers the fields
// asked for of the stand-in user that the host signs in, "{id}/picture" a placeholder image.
package host;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GraphServer {
    /** The signed-in user: id, first_name, last_name, email; null answers "me" with an error. */
    public volatile JSONObject user;
    /** Every path asked for, with its query. */
    public final List<String> requests = new ArrayList<>();

    private final HttpServer server;

    public GraphServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(path + (query == null ? "" : "?" + query));
        }
        byte[] body;
        int status = 200;
        // By default Graph API answers /{id}/picture with a redirect to the image; this stub sends
        // the PNG bytes directly with status 200.
        if (path.endsWith("/picture")) {
            body = picture();
        } else {
            // Any path not ending in /picture is answered as "me", and no access token is looked
            // at, whereas Graph API routes by path and rejects requests that have no token.
            JSONObject reply = me(query);
            if (reply == null) status = 400;
            body = (reply == null ? "{\"error\":{\"message\":\"no user\"}}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject me(String query) {
        JSONObject user = this.user;
        if (user == null) return null;
        String fields = "id";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("fields=")) fields = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
        }
        try {
            JSONObject reply = new JSONObject();
            for (String field : fields.split(",")) {
                field = field.trim();
                if (field.equals("name")) {
                    reply.put("name", user.getString("first_name") + " " + user.getString("last_name"));
                } else if (field.equals("picture")) {
                    String url = baseUrl() + user.getString("id") + "/picture";
                    // Graph API's picture data also carries width, height and is_silhouette; this
                    // stub gives only the url.
                    reply.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
                } else if (user.has(field)) {
                    reply.put(field, user.get(field));
                }
            }
            return reply;
        } catch (JSONException e) {
            return null;
        }
    }

    private static byte[] picture() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.2f, 0.4f, 0.9f, 1);
        pixmap.fill();
        PixmapIO.PNG png = new PixmapIO.PNG();
        png.write(out, pixmap);
        png.dispose();
        pixmap.dispose();
        return out.toByteArray();
    }
}
