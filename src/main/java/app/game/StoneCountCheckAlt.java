/*
 * Same test as StoneCountCheck, for DebugMoveOrder: true only when stacks on indices 0 to 6 led by
 * a counter-clockwise checker hold exactly 15 checkers; 14 or 16 give false.
 */
package app.game;

import zalnovio.board.Point2;

class StoneCountCheckAlt {
    final DebugMoveOrder order;
    StoneCountCheckAlt(DebugMoveOrder order) {
        this.order = order;
    }
    final boolean hasFifteenStonesAlt(Point2 input) {
        int remaining = 0;

        for (int i = 0; i < 7; i++) {
            if (input.checkers.get(i).size() > 0 && input.checkers.get(i).get(0).clockwise == false) {
                for (int j = 0; j < input.checkers.get(i).size(); j++) {
                    remaining += 1;
                }
            }
        }

        if (remaining == 15) {
            return true;
        } else {
            return false;
        }

    }
}
