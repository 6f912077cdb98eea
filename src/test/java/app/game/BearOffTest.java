package app.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BearOffTest extends BoardTestBase {

    /** Dragging to the tray: only with all checkers home; a die bears off exactly, or past 25 from the rearmost point. */
    @Test
    public void bearOffRules() {
        place(new int[]{6, 3}, 18, 1, 22, 2, 6, -5, 5, -5, 4, -5);
        drag(22, 25);
        assertEquals(2, count(22));
        assertEquals(12, count(25));
        drag(18, 24);
        drag(22, 25);
        assertEquals(1, count(22));
        assertEquals(13, count(25));

        place(new int[]{6, 4}, 20, 1, 22, 1, 24, 1, 6, -5, 5, -5, 4, -5);
        drag(22, 25);
        assertEquals(1, count(22));
        assertEquals(12, count(25));
        drag(20, 25);
        assertEquals(0, count(20));
        assertEquals(0, left(6));
        drag(22, 25);
        assertEquals(0, count(22));
        assertEquals(14, count(25));
        assertEquals(0, left(4));

        // the 2 from 19 lands short, on the robot's point 21: no bearing off through it
        place(new int[]{2, 1}, 19, 1, 24, 1, 21, -2, 6, -5, 5, -5, 4, -3);
        drag(19, 25);
        assertEquals(1, count(19));
        assertEquals(13, count(25));
        assertEquals(1, left(2));
    }

    /** After the robot's turn the player, all home, is asked; yes plays the roll that bears off most. */
    @Test
    public void autoCollectBearsOffMost() {
        for (ArrayList<Integer> pair : host.game.diceRolls) {
            pair.set(0, 6);
            pair.set(1, 1);
        }
        place(new int[]{1, 2}, 18, 1, 19, 2, 24, 1, 6, -5, 5, -5, 4, -5);
        drag(18, 21);
        host.tap(board.diceImage);
        host.until(() -> board.autoCollecting && board.playerTurn, 30);
        host.tap(host.find("Yes"));
        host.until(() -> !board.playerTurn, 30);
        assertEquals(13, count(25));
        assertEquals(1, count(19));
        assertEquals(1, count(21));
        assertEquals(0, count(24));

        // the next automatic turn takes no drags to the tray
        host.until(() -> board.playerTurn, 30);
        for (int point = 19; point <= 24; point++) drag(point, 25);
        int mine = board.playerBar.size() + count(25);
        for (int point = 1; point <= 24; point++) {
            if (count(point) > 0 && board.pointStacks.get(point).get(0).clockwise) mine += count(point);
        }
        assertEquals(15, mine);
    }
}
