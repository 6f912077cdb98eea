// Stand-in for Facebook's authorization exception: an SdkException for a refused authorization.
package progress;

public class AuthorizationException extends SdkException {
    public AuthorizationException(String message) {
        super(message);
    }
}
