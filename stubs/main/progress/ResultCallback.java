// Stand-in for Facebook's result callback: a log-in succeeds, is cancelled or fails.
package progress;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(SdkException error);
}
