/*
 * Exercises the settings page through the host harness: each tapped control must leave its value
 * in the flushed prefs, and returning to the menu must drop the settings stage. A second test logs
 * in through Facebook and then signs out, expecting a third, guest account on the server. Both
 * tests share the prefs that setup takes once the menu is up and a user id is stored.
 */
package app.game;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.cyvaren.zalnovio.ZalnovioGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AndroidHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings page: each control writes its pref; sign-out gives a new guest account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AndroidHost host = new AndroidHost();
    private Preferences prefs;

    @Before
    public void start() throws Exception {
        host.launch();
        // A non-empty userId means the guest account has been created and stored.
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && !host.game.prefs.getString("userId").isEmpty(), 30);
        prefs = host.game.prefs;
    }

    @After
    public void close() {
        host.close();
    }

    /** The settings page's controls of one type on the row of the given title. */
    private List<Actor> row(String title, Class<?> type) {
        // The control row is found by the y of its title label. Controls count only when their y
        // is exactly equal and they sit on the settings stage.
        float y = host.find(host.game.bundle.get(title)).getY();
        List<Actor> row = new ArrayList<>();
        for (Actor actor : host.actors()) {
            if (actor.getStage() == ((MainMenuScreen) host.game.getScreen()).settingsStage && type.isInstance(actor) && actor.getY() == y) row.add(actor);
        }
        return row;
    }

    private void tapAndExpect(Actor control, String key, int value) {
        host.tap(control);
        // Preferences read what was flushed: this is the stored value.
        assertEquals(key, value, prefs.getInteger(key));
    }

    @Test
    public void eachControlChangesAndStoresItsPref() {
        host.tap(host.find("ayar.png"));
        tapAndExpect(row("yon", Image.class).get(0), "yon", 1);
        // masa cycles through five values, so 4 goes to 0.
        tapAndExpect(row("masa", Image.class).get(0), "masa", (prefs.getInteger("masa") + 1) % 5);
        tapAndExpect(row("zar", Image.class).get(0), "zar", 1);
        // Two taps on the tas row set pul to 1 and then back to 0, while pulKategori advances one
        // step modulo 5.
        int category = prefs.getInteger("pulKategori");
        tapAndExpect(row("tas", Image.class).get(0), "pul", 1);
        tapAndExpect(row("tas", Image.class).get(0), "pul", 0);
        assertEquals((category + 1) % 5, prefs.getInteger("pulKategori"));
        // For each of the three keys, the row's second button sets 4 and the first then sets 3.
        for (String key : new String[]{"ses", "muzik", "hiz"}) {
            List<Actor> buttons = row(key, TextButton.class);
            tapAndExpect(buttons.get(1), key, 4);
            tapAndExpect(buttons.get(0), key, 3);
        }
        // With muzik stored as 3, the music plays at volume .6.
        assertEquals(.6f, host.game.backgroundMusic.getVolume(), 1e-4f);
        host.tap(host.find("acik.png"));
        // The default of true makes the check prove that false was actually stored.
        assertFalse(prefs.getBoolean("ttHareket", true));
        MainMenuScreen menu = (MainMenuScreen) host.game.getScreen();
        host.tap(host.find("en/btn_ana_menu.png"));
        assertNull(menu.settingsStage);
    }

    @Test
    public void signOutGivesANewGuestAccount() {
        String guest = host.game.userId;
        // Logs in as a Facebook user, which should move prefs to a new user id.
        host.game.login(false, null, "fb7", "Ali Veli", null, ZalnovioGame.AuthType.Facebook, null);
        host.until(() -> host.game.loggedIn && !guest.equals(prefs.getString("userId")), 10);
        String facebook = host.game.userId;
        host.tap(host.find("ayar.png"));
        host.tap(host.find("en/face_cikis.png"));
        host.until(() -> prefs.getString("authType").equals("Guest"), 10);
        String next = prefs.getString("userId");
        // The first guest, the Facebook account and the new guest make three accounts on the
        // server.
        assertEquals(3, host.server.accounts.size());
        assertTrue(!next.equals(guest) && !next.equals(facebook));
        assertEquals(next, host.game.userId);
        assertNull(host.server.accounts.get(next).fId);
        assertFalse(host.game.loggedIn);
        assertEquals("Siz", prefs.getString("Oyuncu4isim"));
    }
}
