// Stand-in for Facebook's SDK exception (unchecked).
package progress;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
