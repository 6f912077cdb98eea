package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import host.AndroidHost;
import host.GameServer;
import host.GraphServer;
import zalnovio.board.Checker;

@RunWith(RobolectricTestRunner.class)
public class RobotTurnTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens a game at the level from the menu; the opening roll is fixed so that the robot starts with 5-2. */
    static GameScreen openGame(AndroidHost host, String levelImage, boolean doubling) {
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        host.runFor(0.5);
        host.tap(host.find(levelImage));
        if (doubling) {
            Actor knob = host.actors().stream().filter(a -> "seek.png".equals(host.image(a))).skip(1).findFirst().get();
            host.drag(host.onScreen(knob, knob.getWidth() / 2, knob.getHeight() / 2), new Vector2(AndroidHost.WIDTH, 0));
        }
        host.tap(host.find(host.game.bundle.get("olustur")));
        host.until(() -> host.game.getScreen() instanceof GameScreen, 10);
        GameScreen screen = (GameScreen) host.game.getScreen();
        host.until(() -> screen.diceRolls.size() == 2, 10);
        screen.diceRolls.get(0).value = 2;
        screen.diceRolls.get(1).value = 5;
        return screen;
    }

    /** Puts the checkers where the pairs (point, count) say; point 26 is the bar. */
    static void setBoard(GameScreen screen, int[] robot, int[] player) {
        ArrayList<Checker> all = new ArrayList<>(screen.robotBar);
        all.addAll(screen.playerBar);
        screen.robotBar.clear();
        screen.playerBar.clear();
        for (ArrayList<Checker> point : screen.pointStacks) {
            all.addAll(point);
            point.clear();
        }
        for (int side = 0; side < 2; side++) {
            int[] pairs = side == 0 ? robot : player;
            ArrayList<Checker> own = new ArrayList<>();
            for (Checker c : all) if (c.clockwise == (side == 1)) own.add(c);
            for (int i = 0; i < pairs.length; i += 2) {
                for (int n = 0; n < pairs[i + 1]; n++) {
                    (pairs[i] < 26 ? screen.pointStacks.get(pairs[i]) : side == 0 ? screen.robotBar : screen.playerBar).add(own.remove(0));
                }
            }
            assertTrue(own.isEmpty());
        }
        screen.layoutCheckers(false);
    }

    static boolean shows(AndroidHost host, String text) {
        return host.actors().stream().anyMatch(a -> text.equals(AndroidHost.text(a)));
    }

    @Test
    public void robotPlaysALegalMoveAtEachLevelAndHandsTheTurnBack() throws Exception {
        host.server = new GameServer();
        host.server.startCoin = 100000;
        host.graph = new GraphServer();
        host.launch();
        for (String level : new String[]{"acemi.png", "orta.png", "ileri.png", "usta.png"}) {
            GameScreen screen = openGame(host, level, false);
            ArrayList<String> player = new ArrayList<>();
            for (ArrayList<Checker> point : screen.pointStacks) player.add(point.size() > 0 && point.get(0).clockwise ? "" + point.size() : "");
            host.until(() -> screen.playerTurn && screen.rollButton.isVisible(), 20);
            // both dice played (the robot's 167 pips less 5 and 2), no checker lost, no mixed point
            int robot = 0, pips = 0;
            for (int i = 0; i < screen.pointStacks.size(); i++) {
                ArrayList<Checker> point = screen.pointStacks.get(i);
                for (Checker c : point) {
                    assertEquals(level + " point " + i, point.get(0).clockwise, c.clockwise);
                    if (!c.clockwise) {
                        robot++;
                        pips += i;
                    }
                }
                assertEquals(level, player.get(i), point.size() > 0 && point.get(0).clockwise ? "" + point.size() : "");
            }
            assertEquals(15, robot);
            assertEquals(level, 160, pips);
            // the expert plays 5-2 as the opening book does: 13/8 and 13/11
            if (level.equals("usta.png")) {
                assertEquals(Arrays.asList(3, 1, 4), Arrays.asList(screen.pointStacks.get(13).size(), screen.pointStacks.get(11).size(), screen.pointStacks.get(8).size()));
            }
            assertTrue(screen.diceRolls.isEmpty() && screen.robotBar.isEmpty() && screen.playerBar.isEmpty());
            host.game.showMenuScreen();
        }
    }

    @Test
    public void doublingOffersTakenDeclinedAcceptedAndRejected() throws Exception {
        host.launch();
        // player offers at even pips: the robot takes and the stake doubles; then the robot offers
        // (its home board closed, the player on the bar) and the player rejects: a lost game at stake 2
        GameScreen screen = openGame(host, "acemi.png", true);
        assertEquals(4, screen.maxStake);
        host.until(() -> screen.playerTurn && screen.rollButton.isVisible(), 20);
        host.tap(host.find("X1"));
        host.until(() -> screen.stake == 2, 5);
        host.until(() -> Gdx.input.getInputProcessor() == screen.inputMultiplexer, 5);
        assertEquals("X2", screen.stakeLabel.getText().toString());
        setBoard(screen, new int[]{1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 6, 2, 7, 3}, new int[]{26, 1, 24, 14});
        host.tap(screen.rollButton);
        host.until(() -> shows(host, host.game.bundle.get("red")), 10);
        host.tap(host.find(host.game.bundle.get("red")));
        host.find("- 400");
        host.tap(host.find(host.game.bundle.get("kapat")));

        // the robot offers (a prime in front of the player, far ahead) and the player accepts;
        // then the player offers with the robot far behind: it declines and the player wins at stake 2
        GameScreen second = openGame(host, "acemi.png", true);
        host.until(() -> second.playerTurn && second.rollButton.isVisible(), 20);
        setBoard(second, new int[]{2, 2, 3, 2, 4, 2, 5, 2, 6, 2, 7, 5}, new int[]{1, 15});
        host.tap(second.rollButton);
        host.until(() -> second.continueLabel.isVisible(), 5);
        host.tap(second.continueLabel);
        host.until(() -> shows(host, host.game.bundle.get("kabul")), 10);
        host.tap(host.find(host.game.bundle.get("kabul")));
        assertEquals(2, second.stake);
        host.until(() -> second.playerTurn && second.rollButton.isVisible(), 20);
        setBoard(second, new int[]{13, 15}, new int[]{24, 15});
        host.tap(host.find("x2"));
        host.until(() -> shows(host, "+ 400"), 5);
        assertEquals(2, second.stake);
    }

    @Test
    public void robotEntersFromTheBarHittingIsBlockedOnTheBarAndBearsOffItsLast() throws Exception {
        host.launch();
        // on the bar with 5-2 and 23 closed: it must enter on 20, hitting the player's blot
        GameScreen screen = openGame(host, "acemi.png", false);
        setBoard(screen, new int[]{26, 1, 6, 14}, new int[]{23, 2, 20, 1, 1, 12});
        host.until(() -> screen.playerTurn && screen.rollButton.isVisible(), 20);
        assertTrue(screen.robotBar.isEmpty());
        assertEquals(1, screen.playerBar.size());

        // on the bar with 20 and 23 closed: no move, "gele" is shown and the turn comes back
        host.game.showMenuScreen();
        GameScreen blocked = openGame(host, "acemi.png", false);
        setBoard(blocked, new int[]{26, 1, 6, 14}, new int[]{23, 2, 20, 2, 1, 11});
        host.until(() -> blocked.statusLabel.isVisible(), 10);
        assertEquals(host.game.bundle.get("gele"), blocked.statusLabel.getText().toString());
        host.until(() -> blocked.playerTurn && blocked.rollButton.isVisible() && !blocked.statusLabel.isVisible(), 5);
        assertEquals(1, blocked.robotBar.size());
        assertTrue(blocked.diceRolls.isEmpty());

        // its last checker borne off: the player, who has borne off three, loses a plain game
        host.game.showMenuScreen();
        GameScreen last = openGame(host, "acemi.png", false);
        setBoard(last, new int[]{0, 14, 2, 1}, new int[]{25, 3, 1, 12});
        host.until(() -> shows(host, "- 100"), 15);
        assertEquals(15, last.pointStacks.get(0).size());
        assertEquals(1, host.game.prefs.getInteger("kaybet0"));
        assertEquals(0, host.game.prefs.getInteger("marsKaybet0"));
    }
}
