/*
 * Runs one second after SlideTask's slide back. It clears playerTurn and calls
 * GameScreen.startTurn, which passes play on from the blocked player.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

class ClearFlagTask extends Timer.Task {
    final SlideTask slideTask;

    ClearFlagTask(SlideTask slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void run() {
        GameScreen gs = slideTask.listener.undoTask.scheduler.gameScreen;
        gs.playerTurn = false;
        gs.startTurn();
    }
}
