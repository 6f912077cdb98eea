// Stand-in for Play services' task completion listener.
package tasks;

public interface CompletionListener<T> {
    void onComplete(TaskHandle<T> task);
}
