/*
 * Sorts the moves list in place on run, using DebugMoveOrder with this task as its source of the
 * robot bar, playerValue, opponentValue and the points list. Callers see the result through the
 * same list.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

class DebugSortTask implements Runnable {
    final GameScreen gameScreen;
    final ArrayList moves;
    final int playerValue;
    final int opponentValue;
    final ArrayList points;

    DebugSortTask(GameScreen gameScreen, ArrayList moves, int playerValue, int opponentValue, ArrayList points) {
        this.gameScreen = gameScreen;
        this.moves = moves;
        this.playerValue = playerValue;
        this.opponentValue = opponentValue;
        this.points = points;
    }
   @Override
    public void run() {
        Collections.sort(moves,new DebugMoveOrder(this));
    }
}
