/*
 * Drives the app through the host harness to check the rate dialog that the menu opens while the
 * kazandi pref is true. Setup waits for the menu and a login token, sets the pref, opens the menu
 * again and renders a frame so the dialog is built. Each test then taps one of the dialog's
 * buttons and checks the coins, the prefs, the review launch counter and where input goes.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AndroidHost;
import com.google.android.play.core.review.ReviewManager;

/** The rate dialog that the menu shows after a won game. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private final AndroidHost host = new AndroidHost();
    private MainMenuScreen menu;

    @Before
    public void win() throws Exception {
        host.launch();
        // The token is needed as well as the menu, since the rate reward is checked against the
        // server account.
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        // As after a win: the result screen stores kazandi and its close button opens the menu.
        host.game.prefs.putBoolean("kazandi", true).flush();
        host.game.showMenuScreen();
        // One frame lets the new menu screen build its stages before the screen is cast and
        // searched.
        host.frame();
        menu = (MainMenuScreen) host.game.getScreen();
        host.find(host.game.bundle.get("rateText"));
    }

    @After
    public void stop() {
        host.close();
    }

    /** The last actor with the text: the title says "rate" too. */
    private Actor last(String text) {
        Actor found = null;
        // Every match overwrites found, so the last one wins; with no match it stays null, which
        // the later test uses to show that the dialog is gone.
        for (Actor actor : host.actors()) if (text.equals(AndroidHost.text(actor))) found = actor;
        return found;
    }

    @Test
    public void rateLaunchesTheReviewAndGivesCoins() {
        // The launch counter is not reset between tests, so only its change across the tap is
        // checked.
        int launches = ReviewManager.getLaunchCount();
        host.tap(last(host.game.bundle.get("rate")));
        // The account starts at 1000 coins, as the later test shows, so 1000 plus the 5000 reward
        // gives 6000 on both the client and the server.
        host.until(() -> host.game.coin == 6000 && host.server.accounts.get(host.game.userId).coin == 6000, 10);
        assertEquals(launches + 1, ReviewManager.getLaunchCount());
        assertTrue(host.game.prefs.getBoolean("rate"));
        host.find("+5000");
    }

    @Test
    public void laterClosesAndClearsKazandi() {
        int launches = ReviewManager.getLaunchCount();
        host.tap(last(host.game.bundle.get("later")));
        assertFalse(host.game.prefs.getBoolean("kazandi"));
        assertEquals(null, last(host.game.bundle.get("rateText")));
        // Input must have left the dialog's stage, or the menu under it would stay dead.
        assertNotSame(menu.rateStage, Gdx.input.getInputProcessor());
        assertEquals(launches, ReviewManager.getLaunchCount());
        assertEquals(1000, host.game.coin);
    }
}
