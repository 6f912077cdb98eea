// Stand-in for Facebook's login manager: i() the one manager, l(...) log in, q(...) register the
// result callback, m() log out. Log-in signs in the stand-in user that the host or a test set with
// setUser (none set: the callback's onCancel); the result goes to the callback registered when it
// arrives, posted to the main looper (the app registers right after it starts the log-in).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.UUID;

import progress.CallbackRegistry;
import progress.LoginToken;
import progress.ResultCallback;

public final class d0_2 {
    /**
     * How long a token made by a log-in stays valid: 60 days.
     */
    public static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final d0_2 instance = new d0_2();
    private static volatile User user;
    private volatile ResultCallback<f0_2> callback;

    private d0_2() {
    }

    public static d0_2 i() {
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

    public void l(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(this::finishLogIn);
    }

    public void q(CallbackRegistry registry, ResultCallback<f0_2> callback) {
        this.callback = callback;
    }

    public void m() {
        LoginToken.setCurrent(null);
    }

    private void finishLogIn() {
        ResultCallback<f0_2> callback = this.callback;
        if (callback == null) {
            return;
        }
        User signedIn = user;
        if (signedIn == null) {
            callback.onCancel();
            return;
        }
        LoginToken token = new LoginToken(UUID.randomUUID().toString(), signedIn.id, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        LoginToken.setCurrent(token);
        callback.onSuccess(new f0_2(token));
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
