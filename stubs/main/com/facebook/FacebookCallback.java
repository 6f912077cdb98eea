// Stand-in for Facebook's result callback: a log-in succeeds, is cancelled or fails.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
