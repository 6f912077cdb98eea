/*
 * Declares one operation that accepts a ProgressRequest.
 */
package app.progress;

public interface RequestSink {
    void submit(ProgressRequest request);
}
