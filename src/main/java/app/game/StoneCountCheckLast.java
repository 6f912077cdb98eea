/*
 * Returns true when stacks on indices 0 to 6 whose first checker is counter-clockwise hold exactly
 * 15 checkers together. Any other total, such as 14 or 16, gives false.
 */
package app.game;

import zalnovio.board.Point2;

class StoneCountCheckLast {
    final MoveComparator comparator;
    StoneCountCheckLast(MoveComparator comparator) {
        this.comparator = comparator;
    }
    final boolean hasFifteenStonesLast(Point2 board) {
        int remaining = 0;

        for (int i = 0; i < 7; i++) {
            if (board.checkers.get(i).size() > 0 && board.checkers.get(i).get(0).clockwise == false) {
                for (int j = 0; j < board.checkers.get(i).size(); j++) {
                    remaining += 1;
                }
            }
        }

        return remaining == 15;
    }
}
