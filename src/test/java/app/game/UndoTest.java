/*
 * Places a position with dice 5 and 3, then drags a checker from point 1 to 9 so that it hits the
 * robot's blot on 4 on the way. One tap on undo must restore the checker, the blot, both dice and
 * the undo button's state.
 */
package app.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalnovio.board.Checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UndoTest extends BoardTestBase {

    /** A drag from 1 to 9 walks over the robot's blot on 4 (the 3, then the 5); undo puts all back. */
    @Test
    public void undoRestoresCheckerDiceAndHit() {
        // After the dice, the arguments come in pairs of point and count; a negative count gives
        // robot checkers. Here 1 + 3 = 4 lands on the blot and 4 + 5 = 9.
        place(new int[]{5, 3}, 1, 2, 12, 5, 17, 3, 19, 5, 4, -1, 6, -4, 8, -3, 13, -5, 24, -2);
        // Index 1 is the top of the two checkers on point 1, the one the drag moves.
        Checker mover = board.pointStacks.get(1).get(1);
        Checker blot = board.pointStacks.get(4).get(0);
        drag(1, 9);
        assertSame(mover, board.pointStacks.get(9).get(0));
        assertEquals(0, count(4));
        assertEquals(1, board.robotBar.size());
        // Both dice were used by the single drag.
        assertEquals(0, left(5) + left(3));
        assertTrue(board.undoImage.isVisible());

        host.tap(board.undoImage);
        assertEquals(0, count(9));
        assertSame(mover, board.pointStacks.get(1).get(1));
        assertEquals(1, count(4));
        assertSame(blot, board.pointStacks.get(4).get(0));
        assertEquals(0, board.robotBar.size());
        assertEquals(1, left(5));
        assertEquals(1, left(3));
        assertFalse(board.undoImage.isVisible());
        assertFalse(board.diceImage.isVisible());
    }
}
