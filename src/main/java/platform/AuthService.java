package platform;

import com.cyvaren.zalnovio.ZalnovioGame;

/**
 * Sign-in with an outside provider: restoring a saved session, or a new sign-in whose
 * onComplete runs when it is cancelled or fails.
 */
public interface AuthService {
    void signIn(ZalnovioGame.AuthType authType);

    void signIn(ZalnovioGame.AuthType authType, Runnable onComplete);
}
