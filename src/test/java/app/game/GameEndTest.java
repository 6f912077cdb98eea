/*
 * Ends games through RobotTurnTest's helpers and checks the result screen, the win and loss
 * counters in prefs, the score entries the stub server receives and the coin totals. acemi counts
 * in prefs slot 0 and orta, level 2, in slot 1. The last test takes the server down, lets the loss
 * queue under kaydedilmedi, adds feedback under bizeyazin, and after a restart expects both queues
 * sent and emptied.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;

import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void close() {
        host.close();
    }

    private void resign(GameScreen screen) {
        // Waits for the player's turn before the roll, then leaves through the home button and
        // confirms.
        host.until(() -> screen.playerTurn && screen.rollButton.isVisible(), 20);
        host.tap(host.find("home.png"));
        host.tap(host.find(host.game.bundle.get("yes")));
    }

    private String entry(int i) {
        JSONObject e = host.server.scores.get(i);
        // optInt and optString give 0 and an empty string for a missing key, so an absent field
        // shows up in the comparison instead of throwing.
        return e.optInt("score") + " " + e.optInt("coin") + " " + e.optString("comment");
    }

    @Test
    public void resignIsAMarsLossOnTheResultScreen() throws Exception {
        host.launch();
        GameScreen screen = RobotTurnTest.openGame(host, "acemi.png", false);
        host.until(() -> screen.playerTurn && screen.rollButton.isVisible(), 20);
        RobotTurnTest.setBoard(screen, new int[]{6, 5, 8, 3, 13, 5, 24, 2}, new int[]{24, 10, 25, 5});
        resign(screen);
        host.find("- 200");
        host.find("lost_en.png");
        // Resigning from this position counts as a mars loss, so only the mars counter of slot 0
        // moves.
        assertEquals(1, host.game.prefs.getInteger("marsKaybet0"));
        assertEquals(0, host.game.prefs.getInteger("kaybet0"));
        host.until(() -> host.server.scores.size() == 1, 5);
        assertEquals("0 -200 Oyun Kaybetti", entry(0));
        host.tap(host.find(host.game.bundle.get("kapat")));
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen, 5);
        // Two 500 wins bring a new account to 2000, so it starts with 1000; this 200 loss leaves
        // 800.
        host.find("800");
    }

    @Test
    public void winsCountAtTheirLevelAndReachTheServer() throws Exception {
        host.launch();
        for (int game = 1; game <= 2; game++) {
            GameScreen screen = RobotTurnTest.openGame(host, "orta.png", false);
            // the robot has borne one off (a plain win); the player's last checker waits on 24
            RobotTurnTest.setBoard(screen, new int[]{0, 1, 13, 14}, new int[]{24, 1, 25, 14});
            host.until(() -> RobotTurnTest.shows(host, host.game.bundle.get("yes")), 20);
            host.tap(host.find(host.game.bundle.get("yes")));
            host.until(() -> RobotTurnTest.shows(host, "+ 500"), 10);
            host.find("+1");
            host.find("win_en.png");
            // The lambda needs a final copy of the loop counter.
            final int count = game;
            host.until(() -> host.server.scores.size() == count, 5);
            assertEquals("1 500 Oyun Kazad\u0131", entry(game - 1));
            host.tap(host.find(host.game.bundle.get("kapat")));
            host.until(() -> host.game.getScreen() instanceof MainMenuScreen, 5);
            host.tap(host.find(host.game.bundle.get("later")));
        }
        assertEquals(2, host.game.prefs.getInteger("kazan1"));
        assertEquals(2000, host.server.accounts.get(host.game.userId).coin);
        // A drag that does not move taps the profile area; the p2 tab shows slot 1: two plain wins
        // and a win rate of 100.
        host.drag(new Vector2(100, 30), new Vector2(100, 30));
        host.tap(host.find("[WHITE]" + host.game.bundle.get("p2")));
        host.find(host.game.bundle.get("i3") + "\n2");
        host.find(host.game.bundle.get("i0") + "\n100");
    }

    @Test
    public void scoreAndFeedbackQueuedWhileTheServerIsDownAreSentAtTheNextLogin() throws Exception {
        host.launch();
        GameScreen screen = RobotTurnTest.openGame(host, "acemi.png", false);
        host.server.down = true;
        resign(screen);
        host.until(() -> host.game.prefs.getString("kaydedilmedi").contains("Oyun Kaybetti"), 10);
        host.game.prefs.putString("bizeyazin", "[{\"mesaj\":\"Merhaba\",\"mail\":\"a@b.c\"}]").flush();
        host.server.down = false;
        host.restart();
        host.until(() -> host.server.scores.size() == 1 && host.server.messages.size() == 1
                && host.game.prefs.getString("kaydedilmedi").isEmpty() && host.game.prefs.getString("bizeyazin").isEmpty(), 20);
        assertEquals("0 -200 Oyun Kaybetti", entry(0));
        assertEquals("Merhaba", host.server.messages.get(0).optString("soru"));
        // The server's coin total shows the queued loss was applied once it arrived.
        assertEquals(800, host.server.accounts.get(host.game.userId).coin);
    }
}
