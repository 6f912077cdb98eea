/*
 * Schedules an UndoMoveTask for one path step after gameScreen.animSpeed seconds. It carries the
 * stacks list the task works on and the shared single-element moveIndex and candidateIndex arrays,
 * so a chain of steps keeps one position.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

import zalnovio.board.Point2;

import java.util.ArrayList;

class UndoMoveScheduler {

    final ArrayList stacks;
    final GameScreen gameScreen;

    final ArrayList candidates;
    final int[] moveIndex;
    final int[] candidateIndex;

    UndoMoveScheduler(GameScreen gameScreen, ArrayList stacks, ArrayList candidates, int[] candidateIndex, int[] moveIndex) {
        this.gameScreen = gameScreen;
        this.stacks = stacks;
        this.candidates = candidates;
        this.candidateIndex= candidateIndex;
        this.moveIndex = moveIndex;
    }

    final void schedule(Point2 target) {
        Timer.schedule(new UndoMoveTask(this,target,moveIndex,candidateIndex,candidates,stacks),gameScreen.animSpeed);
    }
}
