/*
 * Schedules a MoveTask for one path step after gameScreen.animSpeed seconds. It passes on the
 * single-element index arrays, so every task in a chain shares the same moveIndex and
 * candidateIndex.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

import zalnovio.board.Point2;

import java.util.ArrayList;

class MoveScheduler {
    final GameScreen gameScreen;

    final ArrayList candidates;
    final int[] moveIndex;
    final int[] candidateIndex;

    MoveScheduler(GameScreen gameScreen,ArrayList candidates,int[] candidateIndex, int[] moveIndex) {
        this.gameScreen = gameScreen;
        this.candidates = candidates;
        this.candidateIndex= candidateIndex;
        this.moveIndex = moveIndex;
    }

    final void schedule(Point2 target) {
        Timer.schedule(new MoveTask(this,target,moveIndex,candidateIndex,candidates),gameScreen.animSpeed);
    }
}
