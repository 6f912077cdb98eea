package app.progress;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import json.JsonObject;
import com.facebook.AccessToken;
import com.facebook.GraphResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The Graph "me" request for a login token. It runs over HTTP on its own thread and hands the
 * parsed reply to the callback on the main thread.
 */
public final class ProgressRequest {
    /**
     * Base of every Graph URL, ending in "/". The system property "graph.base.url" replaces the
     * default, so runs can point it at another server.
     */
    public static String getGraphBaseUrl() {
        return System.getProperty("graph.base.url", "https://graph.facebook.com/");
    }

    private final AccessToken accessToken;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private ProgressRequest(AccessToken accessToken, Callback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static ProgressRequest create(AccessToken accessToken, Callback callback) {
        return new ProgressRequest(accessToken, callback);
    }

    /**
     * Each parameter goes into the query, for example "fields" with the keys to return.
     */
    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The callback also receives progress when it is a ProgressListener.
     */
    public final Listener getListener() {
        return this.callback;
    }

    /**
     * Returns at once. The callback gets the reply as a JsonObject, or null when the request or
     * the parsing failed.
     */
    public final void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = new GraphResponse();
                final JsonObject result = execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, response);
                    }
                });
            }
        }, "ProgressRequest").start();
    }

    private JsonObject execute() {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (String key : this.parameters.keySet()) {
                query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(this.parameters.getString(key), "UTF-8")).append('&');
            }
            query.append("access_token=").append(URLEncoder.encode(this.accessToken.getToken(), "UTF-8"));
            connection = (HttpURLConnection) new URL(getGraphBaseUrl() + "me?" + query).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return new JsonObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A failed connection, an error status (getInputStream throws) or a reply that is not a
            // JSON object all give null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface Listener {
    }

    /**
     * Told how many bytes of the transfer have gone and how many there are in all.
     */
    public interface ProgressListener extends Listener {
        void onProgress(long current, long max);
    }

    public interface Callback extends Listener {
        void onResult(JsonObject object, GraphResponse response);
    }
}
