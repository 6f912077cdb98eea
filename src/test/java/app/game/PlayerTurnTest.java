package app.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerTurnTest extends BoardTestBase {

    /** Roll, a refused drag onto a robot point, a drag, a tap that hits a robot blot, then the turn passes. */
    @Test
    public void playerTurn() {
        place(new int[0], 1, 2, 12, 5, 17, 3, 19, 5, 4, -1, 6, -4, 8, -3, 13, -5, 24, -2);
        ArrayList<Integer> entry = host.game.diceRolls.get(board.rollIndex);
        entry.set(0, 5);
        entry.set(1, 3);
        host.tap(board.rollButton);
        assertEquals(2, board.diceRolls.size());
        assertEquals(5, board.diceRolls.get(0).value);
        assertEquals(3, board.diceRolls.get(1).value);

        drag(1, 6);
        assertEquals(2, count(1));
        assertEquals(4, count(6));
        assertEquals(1, left(5));

        drag(12, 17);
        assertEquals(4, count(12));
        assertEquals(4, count(17));
        assertEquals(0, left(5));

        // one tap on point 1: the 3 takes it onto the robot's lone checker on 4
        drag(1, 1);
        assertEquals(1, count(1));
        assertEquals(1, count(4));
        assertTrue(board.pointStacks.get(4).get(0).clockwise);
        assertEquals(1, board.robotBar.size());
        assertEquals(0, left(3));

        assertTrue(board.diceImage.isVisible());
        ArrayList<Integer> next = host.game.diceRolls.get(board.rollIndex);
        host.tap(board.diceImage);
        assertFalse(board.playerTurn);
        assertEquals((int) next.get(0), board.diceRolls.get(0).value);
        assertEquals((int) next.get(1), board.diceRolls.get(1).value);
    }
}
