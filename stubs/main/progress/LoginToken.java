// Stand-in for Facebook's access token: the signed-in user's token, its user id and its expiry;
// getCurrent() is the token of the signed-in session (null when signed out).
package progress;

public final class LoginToken {
    private static volatile LoginToken current;

    private final String token;
    private final String userId;
    private final long expiresAtMillis;

    public LoginToken(String token, String userId, long expiresAtMillis) {
        this.token = token;
        this.userId = userId;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static LoginToken getCurrent() {
        return current;
    }

    public static void setCurrent(LoginToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
