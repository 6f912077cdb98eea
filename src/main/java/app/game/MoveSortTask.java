/*
 * Sorts the moves list in place with MoveOrder on run, passing itself so the comparator can read
 * the robot bar, both values and the points list. Nothing is returned; callers see the new order
 * through the same list.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

class MoveSortTask implements Runnable {
    final GameScreen gameScreen;
    final ArrayList moves;
    final int playerValue;
    final int opponentValue;
    final ArrayList points;

    MoveSortTask(GameScreen gameScreen, ArrayList moves, int playerValue, int opponentValue, ArrayList points) {
        this.gameScreen = gameScreen;
        this.moves = moves;
        this.playerValue = playerValue;
        this.opponentValue = opponentValue;
        this.points = points;
    }
   @Override
    public void run() {
        Collections.sort(moves,new MoveOrder(this));
    }
}
