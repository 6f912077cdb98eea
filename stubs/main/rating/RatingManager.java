// Stand-in for Play's in-app review manager: the request and the launch of the review flow both
// complete successfully on the main looper; getLaunchCount() tells how many reviews were launched.
package rating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskHandle;

public final class RatingManager {
    private static final AtomicInteger launches = new AtomicInteger();

    RatingManager() {
    }

    public static int getLaunchCount() {
        return launches.get();
    }

    public TaskHandle<RatingInfo> requestFlow() {
        TaskHandle<RatingInfo> task = new TaskHandle<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(new RatingInfo()));
        return task;
    }

    public TaskHandle<Void> launchFlow(Activity activity, RatingInfo info) {
        launches.incrementAndGet();
        TaskHandle<Void> task = new TaskHandle<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(null));
        return task;
    }
}
