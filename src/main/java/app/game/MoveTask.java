/*
 * Performs one forward step on GameScreen's stacks. A lone non-clockwise checker on the landing
 * point goes to robotBar, then target.topChecker moves from playerBar or its own point to the
 * landing point and one die usage is consumed. Finally it attaches a MoveFinishListener and
 * advances moveIndex, which the listener reads when the move ends.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

import zalnovio.board.Checker;
import zalnovio.board.Point2;

import java.util.ArrayList;

class MoveTask extends Timer.Task {

    final MoveScheduler scheduler;

    final Point2 target;

    final int[] moveIndex;
    final int[] candidateIndex;
    final ArrayList candidates;

    MoveTask(MoveScheduler scheduler,Point2 target,int[] moveIndex,int[] candidateIndex, ArrayList candidates) {
        this.scheduler = scheduler;
        this.target = target;
        this.moveIndex = moveIndex;
        this.candidateIndex = candidateIndex;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // Landings past 25 are clamped onto 25, so index 22 with count 5 lands on 25.
        int landingIndex = target.index + target.count;
        if ((target.index + target.count) > 25){landingIndex = 25;}
        // The index test comes first, so get is never called beyond 25. A point holding one
        // non-clockwise checker has it moved to robotBar before the mover lands.
        if (target.index + target.count < 26 && scheduler.gameScreen.pointStacks.get(target.index + target.count).size()==1 && !scheduler.gameScreen.pointStacks.get(target.index + target.count).get(0).clockwise){
            Checker check = scheduler.gameScreen.pointStacks.get(target.index + target.count).get(0);
            scheduler.gameScreen.pointStacks.get(target.index + target.count).remove(check);
            System.out.println("kır oynandı  :"+target.index);
            scheduler.gameScreen.robotBar.add(check);
            scheduler.gameScreen.layoutCheckers(false);
        }

        Checker check = target.topChecker;

        // Taşı mevcut yığından çıkar
        ArrayList<Checker> stack = (target.index == 0 )?scheduler.gameScreen.playerBar:scheduler.gameScreen.pointStacks.get(target.index);
        // Index 0 means the checker starts on playerBar rather than on pointStacks.get(0).
        stack.remove(check);
        scheduler.gameScreen.pointStacks.get(landingIndex).add(check);
        System.out.println("nerdesin  :"+target.index);
        scheduler.gameScreen.layoutCheckers( (target.index != 0));
        for (int k=0;k<scheduler.gameScreen.diceRolls.size();k++){
            // Only the first die with a matching value and usage left is decremented; a step whose
            // count matches no such die uses nothing.
            if (scheduler.gameScreen.diceRolls.get(k).usage > 0 && scheduler.gameScreen.diceRolls.get(k).value == target.count ){

                scheduler.gameScreen.diceRolls.get(k).usage--;
                break;
            }
        }

        check.setListener(new MoveFinishListener(this,moveIndex,candidateIndex,candidates,check));
        System.out.println("nerede : "+target.index);
        // Advanced after the listener is attached, so MoveFinishListener reads the following path
        // step when the move ends.
        moveIndex[0]++;

    }
}
