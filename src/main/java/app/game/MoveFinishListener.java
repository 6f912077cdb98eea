/*
 * Handles the end of one forward animated checker move. It first plays a random sound at the "ses"
 * preference divided by 5. If 15 checkers sit on point 25 it calls showGameResult(true); otherwise
 * it either schedules the chosen candidate's next path step through a new MoveScheduler or calls
 * resolveTurnEnd.
 */
package app.game;

import zalnovio.board.Checker;
import zalnovio.board.MoveCandidate;

import java.util.ArrayList;
import java.util.Random;

class MoveFinishListener implements Checker.MoveListener{
    final MoveTask task;
    final int[] moveIndex;
    final int[] candidateIndex;
    final ArrayList candidates;
    final Checker checker;

    MoveFinishListener(MoveTask task,int[] moveIndex,int[] candidateIndex, ArrayList candidates,Checker checker) {
        this.task = task;
        this.moveIndex = moveIndex;
        this.candidateIndex = candidateIndex;
        this.candidates = candidates;
        this.checker = checker;
    }

    @Override
    public void onStart() {}

    @Override
    public void onEnd() {
        int random = new Random().nextInt(task.scheduler.gameScreen.sounds.size());
        task.scheduler.gameScreen.sounds.get(random).stop();
        task.scheduler.gameScreen.sounds.get(random).play(task.scheduler.gameScreen.game.prefs.getInteger("ses") / 5.0f);
        if (task.scheduler.gameScreen.pointStacks.get(25).size() == 15) {
            task.scheduler.gameScreen.showGameResult(true);
        } else if (task.target.children.size() > 0 &&
                (task.target.children.get(((MoveCandidate) candidates.get(candidateIndex[0])).path.get(moveIndex[0])).checkers.get(0).size() == 0)) {
            // MoveTask.run has already advanced moveIndex, so path.get(moveIndex[0]) picks the
            // next step. The same index arrays are handed on so the chain keeps its place.
            MoveScheduler scheduler = new MoveScheduler(task.scheduler.gameScreen,candidates,candidateIndex,moveIndex);
            scheduler.schedule(task.target.children.get(((MoveCandidate) candidates.get(candidateIndex[0])).path.get(moveIndex[0])));
        }else {
            task.scheduler.gameScreen.resolveTurnEnd();
        }
        // Detached so this listener does not run again for the checker.
        checker.setListener(null);
    }
}
