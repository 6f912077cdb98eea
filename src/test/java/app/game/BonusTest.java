/*
 * Collects the timed bonus on a fresh account and checks the coin total on the game and the stub
 * server, the countdown target stored under coinSayac, the label's countdown, and that a second
 * collect before the target changes nothing.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import host.AndroidHost;

/** The timed bonus. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void collectGivesCoinsThenCountsDownEightHours() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        Actor collect = host.find(host.game.bundle.get("collect"));
        long before = System.currentTimeMillis();
        host.tap(collect);
        long after = System.currentTimeMillis();
        host.until(() -> host.game.coin == 2000 && host.server.accounts.get(host.game.userId).coin == 2000, 10);
        // The target time is stored in whole seconds.
        String target = host.game.prefs.getString("coinSayac");
        // Subtracting the eight hours gives back the tap time; the second of slack covers the
        // target being stored without milliseconds.
        long at = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(target).getTime() - 8 * 3600_000L;
        assertTrue(at > before - 1000 && at <= after);
        host.find("+1000");
        host.runFor(1.5);
        assertTrue(AndroidHost.text(collect), AndroidHost.text(collect).matches("07:59:\\d\\d"));

        // Closing the +1000 popup and tapping again: the coins, the server's single score entry
        // and the stored target all stay as they were.
        host.tap(host.find("+1000"));
        host.tap(collect);
        host.runFor(0.5);
        assertEquals(2000, host.game.coin);
        assertEquals(1, host.server.scores.size());
        assertEquals(target, host.game.prefs.getString("coinSayac"));
    }
}
