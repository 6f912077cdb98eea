/*
 * Checks the rewarded video through the host harness: from the menu it pays coins, and when no ad
 * unit serves it shows a toast and loads for a later tap. In a game it clears the dice for a new
 * roll. The ad units' failing flags live in AdUnits rather than in the test object, so each test
 * sets them and the teardown clears them.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import adapi.AdUnits;
import host.AndroidHost;
import zalnovio.board.Checker;

/** The rewarded video, from the menu and in a game. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Unit ids are this prefix followed by 1, 2 or 3; the menu test expects unit 1 to be shown.
     */
    private static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID_";
    private final AndroidHost host = new AndroidHost();

    private void start() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
    }

    @After
    public void stop() {
        host.close();
        // The flags are reset after every test, because a failing unit would otherwise carry into
        // the next test.
        for (int i = 1; i <= 3; i++) AdUnits.setFailing(REWARDED + i, false);
    }

    @Test
    public void menuVideoGivesThePopupAndCoins() throws Exception {
        start();
        // The size before the tap is the index at which the next shown unit will appear.
        int shown = AdUnits.getShown().size();
        host.tap(host.find(host.game.bundle.get("watch")));
        // 1000 starting coins plus a 1000 reward give 2000, on the client and the server.
        host.until(() -> host.game.coin == 2000 && host.server.accounts.get(host.game.userId).coin == 2000, 10);
        assertEquals(REWARDED + 1, AdUnits.getShown().get(shown));
        host.runFor(0.2);
        host.find("+1000");
    }

    @Test
    public void noVideoLoadedGivesTheToastAndALoadForTheNextRequest() throws Exception {
        // All three units fail before launch, so no video can be loaded when the button is first
        // tapped.
        for (int i = 1; i <= 3; i++) AdUnits.setFailing(REWARDED + i, true);
        start();
        host.tap(host.find(host.game.bundle.get("watch")));
        host.find(host.game.bundle.get("noads"));
        host.runFor(0.5);
        assertEquals(1000, host.game.coin);
        // the ad server serves again: a request loads a video, and the one after it shows
        for (int i = 1; i <= 3; i++) AdUnits.setFailing(REWARDED + i, false);
        // This tap only starts a load; the second tap shows the loaded video and pays the reward.
        host.tap(host.find(host.game.bundle.get("watch")));
        host.runFor(0.5);
        host.tap(host.find(host.game.bundle.get("watch")));
        host.until(() -> host.game.coin == 2000, 10);
    }

    @Test
    public void videoInGameResetsTheDiceForANewRoll() throws Exception {
        start();
        host.tap(host.find("acemi.png"));
        host.tap(host.find(host.game.bundle.get("olustur")));
        GameScreen gs = (GameScreen) host.game.getScreen();
        // The robot opens (then the player rolls) or the player does (then a move and its undo
        // bring the video button back).
        host.until(() -> gs.playerTurn && !gs.firstTurn && (gs.rollButton.isVisible() || gs.diceRolls.size() == 2), 30);
        // With the roll button showing, a roll brings back two dice for the video button to reset.
        if (gs.rollButton.isVisible()) {
            host.tap(gs.rollButton);
        } else {
            // Scans points 1 to 24 for the first one whose top checker can move, and taps it once.
            for (int p = 1; p < 25; p++) {
                ArrayList<Checker> stack = gs.pointStacks.get(p);
                if (!stack.isEmpty() && gs.movableCheckers.contains(stack.get(stack.size() - 1))) {
                    // Points 1 to 12 use column p - 1 and points 13 to 24 use column 24 - p, so
                    // point 13 maps to 11 and point 24 to 0. The tap falls at 20% of the column's
                    // height for the low points and 80% for the high points.
                    Rectangle column = gs.hitAreas.get(p <= 12 ? p - 1 : 24 - p).getBoundingRectangle();
                    Vector2 at = new Vector2(column.x + column.width / 2, column.y + column.height * (p <= 12 ? 0.2f : 0.8f));
                    host.drag(at, at);
                    break;
                }
            }
            // One move was recorded, so the undo restores both dice.
            assertEquals(1, gs.undoStack.size());
            host.tap(gs.undoImage);
        }
        assertTrue(gs.adGroup.isVisible() && gs.diceRolls.size() == 2);
        host.tap(gs.adGroup);
        host.until(() -> gs.diceRolls.isEmpty() && gs.rollButton.isVisible() && !gs.adGroup.isVisible(), 5);
        // The in-game video clears the dice but pays no coins: the balance stays at 1000.
        assertEquals(1000, host.game.coin);
    }
}
