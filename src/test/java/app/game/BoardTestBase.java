package app.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import host.AndroidHost;
import zalnovio.board.Checker;
import zalnovio.board.ColumnStep;

/** Opens a Novice game through the menu and lays out positions the way GameScreen holds them. */
abstract class BoardTestBase {
    AndroidHost host;
    GameScreen board;

    @Before
    public void openGame() throws Exception {
        host = new AndroidHost().launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        host.tap(host.find("Novice"));
        host.tap(host.find("Create"));
        host.until(() -> host.game.getScreen() instanceof GameScreen, 10);
        board = (GameScreen) host.game.getScreen();
        // after the opening roll and, when the robot won it, the robot's first move
        host.until(() -> !board.firstTurn && board.playerTurn && (board.rollButton.isVisible() || board.diceRolls.size() == 2), 60);
    }

    @After
    public void close() {
        host.close();
    }

    /** The player to move with these dice; pairs of point and count (robot's negative); the rest of each side borne off. */
    void place(int[] dice, int... pointCounts) {
        List<Checker> mine = new ArrayList<>(), robots = new ArrayList<>();
        for (ArrayList<Checker> stack : board.pointStacks) {
            for (Checker c : stack) (c.clockwise ? mine : robots).add(c);
            stack.clear();
        }
        mine.addAll(board.playerBar);
        robots.addAll(board.robotBar);
        board.playerBar.clear();
        board.robotBar.clear();
        for (int i = 0; i < pointCounts.length; i += 2) {
            List<Checker> side = pointCounts[i + 1] > 0 ? mine : robots;
            for (int n = Math.abs(pointCounts[i + 1]); n > 0; n--) board.pointStacks.get(pointCounts[i]).add(side.remove(0));
        }
        board.pointStacks.get(25).addAll(mine);
        board.pointStacks.get(0).addAll(robots);
        board.resetTurnUI();
        for (int d : dice) {
            ColumnStep die = new ColumnStep();
            die.value = d;
            die.usage = dice[0] == dice[1] ? 2 : 1;
            board.diceRolls.add(die);
        }
        board.playerTurn = true;
        board.rollButton.setVisible(dice.length == 0);
        board.layoutCheckers(false);
        board.updateMovableChecks();
        host.runFor(0.5);
    }

    /** Screen position of a point (25: the tray) where BoardInputHandler maps touches. */
    Vector2 at(int point) {
        Rectangle r = board.hitAreas.get(point == 25 ? 13 : point <= 12 ? point - 1 : 24 - point).getBoundingRectangle();
        float y = point == 25 ? r.y + r.height / 2 : board.screenHeight * (point <= 12 ? 0.25f : 0.75f);
        return new Vector2(r.x + r.width / 2 + (float) board.game.deviceInfo.sideInset / 2, y);
    }

    void drag(int from, int to) {
        host.drag(at(from), at(to));
    }

    int count(int point) {
        return board.pointStacks.get(point).size();
    }

    /** Moves left on the dice showing this value. */
    int left(int value) {
        int n = 0;
        for (ColumnStep die : board.diceRolls) if (die.value == value) n += die.usage;
        return n;
    }
}
