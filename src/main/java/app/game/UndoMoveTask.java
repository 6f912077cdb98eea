/*
 * Performs one step that moves a checker toward lower indexes in stacks, mirroring MoveTask. It
 * captures a lone clockwise checker on the landing point through addCapturedChecker, moves
 * target.topChecker from robotBar or its point, and uses up one matching die. It then attaches a
 * SoundFinishListener and advances moveIndex for the following step.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

import zalnovio.board.Checker;
import zalnovio.board.Point2;

import java.util.ArrayList;

class UndoMoveTask extends Timer.Task {

    final UndoMoveScheduler scheduler;

    final Point2 target;

    final int[] moveIndex;
    final int[] candidateIndex;
    final ArrayList candidates;
    final ArrayList stacks;

    UndoMoveTask(UndoMoveScheduler scheduler, Point2 target, int[] moveIndex, int[] candidateIndex, ArrayList candidates, ArrayList stacks) {
        this.scheduler = scheduler;
        this.target = target;
        this.moveIndex = moveIndex;
        this.candidateIndex = candidateIndex;
        this.candidates = candidates;
        this.stacks = stacks;
    }

    @Override
    public void run() {
        int landingIndex = target.index - target.count;

        // Landings below 0 are clamped to 0, so index 3 with count 5 lands on 0.
        if ((target.index - target.count) < 0){landingIndex = 0;}

        // Requiring landingIndex above 0 means no capture is checked at 0, and it also keeps the
        // index passed to get valid.
        if (landingIndex > 0 && ((ArrayList) stacks.get(target.index - target.count)).size()==1 && ((Checker) ((ArrayList) stacks.get(target.index - target.count)).get(0)).clockwise){
            Checker check = (Checker) ((ArrayList) stacks.get(target.index- target.count)).get(0);
            ((ArrayList) stacks.get(target.index-target.count)).remove(check);

            scheduler.gameScreen.addCapturedChecker(check);
        }

        Checker check = target.topChecker;
        // Index 25 means the checker leaves robotBar instead of stacks.get(25).
        ArrayList stack = (target.index == 25 )?scheduler.gameScreen.robotBar:(ArrayList) stacks.get(target.index);
                stack.remove(check);
        ((ArrayList) stacks.get(landingIndex)).add(check);

        System.out.println("nerdesin  :"+target.index);
        scheduler.gameScreen.layoutCheckers((target.index != 25));
        for (int k=0;k<scheduler.gameScreen.diceRolls.size();k++){
            // Decrements only the first die with this value and usage left.
            if (scheduler.gameScreen.diceRolls.get(k).usage > 0 && scheduler.gameScreen.diceRolls.get(k).value == target.count ){

                scheduler.gameScreen.diceRolls.get(k).usage--;
                break;
            }
        }

        check.setListener(new SoundFinishListener(this,moveIndex,candidateIndex,candidates,stacks,check));
        System.out.println("nerede : "+target.index);
        // Incremented last, so SoundFinishListener reads the next path step, and its key lookup at
        // moveIndex minus 1 stays in range.
        moveIndex[0]++;
    }
}
