package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.v80;

import adapi.AdKind;
import adapi.RequestOptions;

/**
 * Deferred form of AdLoader's direct load: it captures the same arguments and starts the identical
 * load when run.
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdKind adRequest;
    public final RequestOptions adConfig;
    public final String queryId;
    public final LoadCallback loadCallback;

    public AdLoadTask(Context context, AdKind format, RequestOptions request, String queryId, LoadCallback callback) {
        this.context = context;
        this.adRequest = format;
        this.adConfig = request;
        this.queryId = queryId;
        this.loadCallback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null request maps to null request data, as on the direct path.
        new v80(this.context, this.adRequest, this.adConfig == null ? null : this.adConfig.getRequestData(), this.queryId).b(this.loadCallback);
    }
}
