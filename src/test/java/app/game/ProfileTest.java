/*
 * Opens the profile dialog through a hit area in the menu's corner and checks the stats tabs built
 * from the win and loss counters in prefs, and the Facebook sign-in through the LoginManager stub
 * and the GraphServer. The test user and access token are static, so stop clears them after each
 * test.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AndroidHost;
import host.GameServer;
import com.facebook.AccessToken;

/** The profile dialog's stats tabs and Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final AndroidHost host = new AndroidHost();

    @Before
    public void start() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
    }

    @After
    public void stop() {
        host.close();
        LoginManager.clearUser();
        AccessToken.setCurrentAccessToken(null);
    }

    /** The invisible hit area over the top-left corner of the menu. */
    private void openProfile() {
        Vector2 corner = new Vector2(AndroidHost.WIDTH * 0.15f, AndroidHost.HEIGHT * 0.05f);
        // A drag that does not move acts as a tap at the corner.
        host.drag(corner, corner);
        host.find("istatistikTitle0");
    }

    private String row(int i, int value) {
        // Each stats row is the label for i plus the index, a newline and the value.
        return host.game.bundle.get("i" + i) + "\n" + value;
    }

    @Test
    public void statsTabsShowTheCounters() {
        // What showGameResult writes at the end of games: level 1 (slot 0) and level 2 (slot 1).
        host.game.prefs.putInteger("kazan0", 2).putInteger("marsKazan0", 1).putInteger("kaybet0", 1)
                .putInteger("marsKaybet1", 2).putInteger("kazan1", 4).flush();
        openProfile();
        // All levels: 7 wins (one mars) and 3 losses (two mars) of 10 games.
        for (int[] r : new int[][]{{0, 70}, {1, 10}, {2, 7}, {3, 6}, {4, 1}, {5, 3}, {6, 1}, {7, 2}}) {
            // Rows i0 to i7: win rate 70, games 10, wins 7, plain wins 6, mars wins 1, losses 3,
            // plain losses 1, mars losses 2.
            host.find(row(r[0], r[1]));
        }
        // The p1 tab shows slot 0 alone: 3 wins and 1 loss of 4 games give 75, and the selected
        // title turns orange.
        host.tap(host.find("istatistikTitle1"));
        assertEquals("[ORANGE]" + host.game.bundle.get("p1"), AndroidHost.text(host.find("istatistikTitle1")));
        for (int[] r : new int[][]{{0, 75}, {1, 4}, {2, 3}, {3, 2}, {4, 1}, {5, 1}, {6, 1}, {7, 0}}) {
            host.find(row(r[0], r[1]));
        }
    }

    @Test
    public void facebookSignInLogsInAndIsRestoredOnTheNextStart() throws Exception {
        LoginManager.setUser("fb42", "Ada", "Lovelace", "ada@example.com");
        host.graph.user = new JSONObject().put("id", "fb42").put("first_name", "Ada")
                .put("last_name", "Lovelace").put("email", "ada@example.com");
        // The guest id is kept to check that sign-in links Facebook to the existing account.
        String guest = host.game.userId;
        openProfile();
        host.tap(host.find(host.game.localePath + "facebook_ile_baglan.png"));
        host.until(() -> host.game.loggedIn, 15);
        // The first graph request reads the /me profile fields.
        assertTrue(host.graph.requests.get(0).startsWith("/me?fields="));
        GameServer.Account account = host.server.accounts.get(guest);
        assertEquals("fb42", account.fId);
        assertEquals("Ada", account.userName);
        assertEquals("Facebook", host.game.prefs.getString("authType"));
        // Opened again, the profile shows the name instead of the sign-in button.
        host.tap(host.find("kapat.png"));
        openProfile();
        assertEquals("Ada", AndroidHost.text(host.find("userName")));

        host.restart();
        host.until(() -> host.game.loggedIn && host.game.token != null, 30);
        // The restart signs in again with a second /me request and keeps the guest id and the
        // Facebook name.
        assertEquals(2, host.graph.requests.stream().filter(r -> r.startsWith("/me?")).count());
        assertEquals("fb42", host.game.fbId);
        assertEquals(guest, host.game.userId);
        assertEquals("Ada", host.game.userName);
    }

    @Test
    public void cancelledSignInGivesTheButtonBack() {
        // With no stub user the sign-in is cancelled: the button stays, nobody is logged in and no
        // graph request goes out.
        LoginManager.clearUser();
        openProfile();
        Actor button = host.find(host.game.localePath + "facebook_ile_baglan.png");
        host.tap(button);
        host.runFor(0.5);
        assertTrue(button.isVisible());
        assertFalse(host.game.loggedIn);
        assertTrue(host.graph.requests.isEmpty());
    }
}
