/*
 * Checks when ProgressTracker reports byte progress to a request's callback. Reports are delivered
 * directly with no handler, or posted to the handler's looper when one is given. The recorder
 * turns each report into "current/max" text so that the sequence can be compared.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import json.JsonObject;
import com.facebook.GraphResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressTrackerTest {

    /** Without a handler: a report each interval (8192 bytes) or on reaching the total; none while the total is unknown. */
    @Test
    public void reportsEachIntervalAndAtTheTotal() {
        Recorder recorder = new Recorder();
        ProgressTracker tracker = new ProgressTracker(null, ProgressRequest.create(null, recorder));
        // The total is still unknown, so these bytes produce no report.
        tracker.addBytes(10000);
        assertEquals(List.of(), recorder.reports);
        tracker.addTotalBytes(20000);
        // Trace with an interval of 8192: 10001 is reported; 18192 is only 8191 past it, so
        // nothing; 18193 is reported; 20000 equals the total and is reported. The final
        // reportProgress adds nothing.
        tracker.addBytes(1);
        tracker.addBytes(8191);
        tracker.addBytes(1);
        tracker.addBytes(1807);
        tracker.reportProgress();
        assertEquals(List.of("10001/20000", "18193/20000", "20000/20000"), recorder.reports);

        // A callback that takes no progress is never told.
        ProgressTracker plain = new ProgressTracker(null, ProgressRequest.create(null, (object, response) -> { }));
        plain.addTotalBytes(10);
        plain.addBytes(10);
    }

    /** With a handler, the report is posted to it, not delivered on the spot. */
    @Test
    public void reportsThroughTheHandler() {
        Recorder recorder = new Recorder();
        ProgressTracker tracker = new ProgressTracker(new Handler(Looper.getMainLooper()), ProgressRequest.create(null, recorder));
        tracker.addTotalBytes(100);
        tracker.addBytes(100);
        assertEquals(List.of(), recorder.reports);
        // The report only arrives once the main looper runs the posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("100/100"), recorder.reports);
    }

    private static class Recorder implements ProgressRequest.Callback, ProgressRequest.ProgressListener {
        final List<String> reports = new ArrayList<>();

        @Override
        public void onResult(JsonObject object, GraphResponse response) {
        }

        @Override
        public void onProgress(long current, long max) {
            reports.add(current + "/" + max);
        }
    }
}
