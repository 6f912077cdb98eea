// Stand-in for the ads SDK's query generator: b(...) builds an ad query from the app, the ad format,
// the request's extras and the query id, and hands it to the callback on the calling thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.android.gms.ads.AdFormat;

import ads.loader.LoadCallback;

public final class v80 {
    private final Context context;
    private final AdFormat kind;
    private final Map<String, String> requestData;
    private final String queryId;

    public v80(Context context, AdFormat kind, Map<String, String> requestData, String queryId) {
        this.context = context;
        this.kind = kind;
        this.requestData = requestData;
        this.queryId = queryId;
    }

    public void b(LoadCallback callback) {
        StringBuilder query = new StringBuilder();
        append(query, "app", context.getPackageName());
        append(query, "format", String.valueOf(kind));
        if (requestData != null) {
            for (Map.Entry<String, String> extra : requestData.entrySet()) {
                append(query, extra.getKey(), extra.getValue());
            }
        }
        if (queryId != null) {
            append(query, "query_id", queryId);
        }
        callback.onQueryGenerated(query.toString());
    }

    private static void append(StringBuilder query, String key, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }
}
