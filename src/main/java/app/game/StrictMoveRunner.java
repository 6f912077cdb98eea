package app.game;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts the player's automatic bear-off candidates in place with MoveComparator, so the one that
 * bears off most comes first. gameScreen and points must not change while it runs.
 */
class StrictMoveRunner implements Runnable {
    final GameScreen gameScreen;
    final ArrayList moves;
    final int playerValue;
    final int opponentValue;
    final ArrayList points;

    StrictMoveRunner(GameScreen gameScreen, ArrayList moves, int playerValue, int opponentValue, ArrayList points) {
        this.gameScreen = gameScreen;
        this.moves = moves;
        this.playerValue = playerValue;
        this.opponentValue = opponentValue;
        this.points = points;
    }
   @Override
    public void run() {
        Collections.sort(moves,new MoveComparator(this));
    }
}
