// Stand-in for Facebook's login manager: getInstance() the one manager, logInWithReadPermissions(...)
// log in, registerCallback(...) register the result callback, logOut() log out. Log-in signs in the
// stand-in user that the host or a test set with setUser (none set: the callback's onCancel); the
// result goes to the callback registered when it arrives, posted to the main looper (the app registers right after it starts the log-in).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.UUID;

import com.facebook.CallbackManager;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

public final class LoginManager {
    /**
     * How long a token made by a log-in stays valid: 60 days.
     */
    public static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final LoginManager instance = new LoginManager();
    private static volatile User user;
    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The Facebook account that a log-in signs in.
     */
    public static void setUser(String id, String firstName, String lastName, String email) {
        user = new User(id, firstName, lastName, email);
    }

    /**
     * No account: a log-in is cancelled.
     */
    public static void clearUser() {
        user = null;
    }

    public static User getUser() {
        return user;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(this::finishLogIn);
    }

    public void registerCallback(CallbackManager registry, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogIn() {
        FacebookCallback<LoginResult> callback = this.callback;
        if (callback == null) {
            return;
        }
        User signedIn = user;
        if (signedIn == null) {
            callback.onCancel();
            return;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), signedIn.id, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }

    /**
     * A Facebook account as the Graph API tells of it.
     */
    public static final class User {
        public final String id;
        public final String firstName;
        public final String lastName;
        public final String email;

        public User(String id, String firstName, String lastName, String email) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }
}
