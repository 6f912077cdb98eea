// Stand-in for Play's in-app review manager: the request and the launch of the review flow both
// complete successfully on the main looper; getLaunchCount() tells how many reviews were launched.
package com.google.android.play.core.review;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    private static final AtomicInteger launches = new AtomicInteger();

    ReviewManager() {
    }

    public static int getLaunchCount() {
        return launches.get();
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Task<ReviewInfo> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(new ReviewInfo()));
        return task;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launches.incrementAndGet();
        Task<Void> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(null));
        return task;
    }
}
