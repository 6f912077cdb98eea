// Stand-in for Facebook login's result: a() is the token the log-in made.
package com.facebook.login;

import progress.LoginToken;

public final class f0_2 {
    private final LoginToken token;

    public f0_2(LoginToken token) {
        this.token = token;
    }

    public LoginToken a() {
        return token;
    }
}
