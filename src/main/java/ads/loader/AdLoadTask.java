/*
 * Runnable that carries one ad load so it can run on another thread. The constructor captures the
 * context, format, request, query ID and callback, and run hands them to v80 and calls its b with
 * the callback.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.v80;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat format;
    public final AdRequest request;
    public final String queryId;
    public final LoadCallback loadCallback;

    public AdLoadTask(Context context, AdFormat format, AdRequest request, String queryId, LoadCallback callback) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.queryId = queryId;
        this.loadCallback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null request is passed on as null request data, so run does not dereference it.
        new v80(this.context, this.format, this.request == null ? null : this.request.getRequestData(), this.queryId).b(this.loadCallback);
    }
}
