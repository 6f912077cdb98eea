/*
 * Entry point for ad loads. The static path either runs the load inline or submits an AdLoadTask
 * to an executor, depending on two flags. Instances only wrap an AdSession to expose its ID.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.sf0;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.v80;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import adinternal.AdSession;
import adinternal.FlagStore;

public class AdLoader {
    private final AdSession adSession;

    public AdLoader(AdSession session) {
        this.adSession = session;
    }

    public static void load(Context context, AdFormat format, AdRequest request, LoadCallback callback) {
        // The public entry has no query ID, so null is forwarded.
        loadWithQuery(context, format, request, null, callback);
    }

    public String getSessionId() {
        return this.adSession.getId();
    }

    private static void loadWithQuery(Context context, AdFormat format, AdRequest request, String queryId, LoadCallback callback) {
        // as.a runs with the context before either flag is read, so it happens on both branches.
        as.a(context);
        // Both ut.k and the FlagStore value for as.ca must be true for the load to go to the sf0.b
        // executor. FlagStore is read only when ut.k is true. Otherwise the same v80 call runs on
        // the calling thread.
        if (((Boolean) ut.k.e()).booleanValue()) {
            if (((Boolean) FlagStore.getInstance().read(as.ca)).booleanValue()) {
                sf0.b.execute(new AdLoadTask(context, format, request, queryId, callback));
                return;
            }
        }
        new v80(context, format, request == null ? null : request.getRequestData(), queryId).b(callback);
    }
}
