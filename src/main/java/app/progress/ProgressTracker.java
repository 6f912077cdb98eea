/*
 * Counts transferred and expected bytes for one request and notifies its listener when the count
 * has grown by at least intervalMs since the last report or reached the total. The call goes
 * through the handler when one is given.
 */
package app.progress;

import android.os.Handler;

import util.NullChecks;

public final class ProgressTracker {
    private final Handler handler;
    private final long intervalMs;
    private long lastReported;
    private final ProgressRequest request;
    private long totalBytes;
    private long transferred;

    public ProgressTracker(Handler handler, ProgressRequest request) {
        NullChecks.checkNotNull(request, "request");
        this.handler = handler;
        this.request = request;
        // Compared with byte counts in addBytes, so it acts as a byte step.
        this.intervalMs = Clock.getProgressInterval();
    }

    private static final void postProgress(ProgressRequest.Listener listener, long transferred, long totalBytes) {
        ((ProgressRequest.ProgressListener) listener).onProgress(transferred, totalBytes);
    }

    public final void addBytes(long delta) {
        long updated = this.transferred + delta;
        this.transferred = updated;
        // With interval 1000 and lastReported 2000, reaching 2500 does not report but 3000 does.
        // While totalBytes is 0 this test always passes, yet reportProgress sends nothing.
        if (updated >= this.lastReported + this.intervalMs || updated >= this.totalBytes) {
            reportProgress();
        }
    }

    public final void addTotalBytes(long delta) {
        this.totalBytes += delta;
    }

    public final void reportProgress() {
        // Only reports when bytes arrived since the last report.
        if (this.transferred > this.lastReported) {
            final ProgressRequest.Listener listener = this.request.getListener();
            long current = this.transferred;
            final long total = this.totalBytes;
            // Without a positive total or a ProgressListener, lastReported is kept, so a later
            // call can still report.
            if (total > 0 && (listener instanceof ProgressRequest.ProgressListener)) {
                // Final copies are captured by the posted lambda, which may run after transferred
                // changes.
                final long reportedBytes = current;
                Handler handler = this.handler;
                // Without a handler the listener is called on the current thread.
                if ((handler != null ? Boolean.valueOf(handler.post(() -> {
                    postProgress(listener, reportedBytes, total);
                })) : null) == null) {
                    ((ProgressRequest.ProgressListener) listener).onProgress(current, total);
                }
                this.lastReported = this.transferred;
            }
        }
    }
}
