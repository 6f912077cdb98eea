// Stand-in for Play services' task: completes once with a result; completion listeners are called
// then, or at once when added after it completed.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    public void complete(T result) {
        List<OnCompleteListener<T>> waiting;
        synchronized (this) {
            this.result = result;
            this.complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : waiting) {
            listener.onComplete(this);
        }
    }

    /**
     * Tasks here do not fail, so a completed task is a successful one.
     */
    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized T getResult() {
        return result;
    }
}
