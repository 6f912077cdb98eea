/*
 * Handles the end of one animated step that UndoMoveTask moved toward lower indexes. It plays a
 * random sound, then ends the game, chains the candidate's next step, or hands the turn to the
 * player. When the player has bar checkers and points 1 to 6 of stacks are all held, it raises
 * smileImage and starts the SlideTask and ClearFlagTask sequence. Otherwise it shows the
 * auto-collect dialog, starts the robot turn, or shows the roll button.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Timer;

import zalnovio.board.Checker;
import zalnovio.board.MoveCandidate;

import java.util.ArrayList;
import java.util.Random;

class SoundFinishListener implements Checker.MoveListener{
    final UndoMoveTask undoTask;
    final int[] moveIndex;
    final int[] candidateIndex;
    final ArrayList candidates;
    final ArrayList stacks;
    final Checker checker;

    SoundFinishListener(UndoMoveTask undoTask,int[] moveIndex,int[] candidateIndex, ArrayList candidates,ArrayList stacks,Checker checker) {
        this.undoTask = undoTask;
        this.moveIndex = moveIndex;
        this.candidateIndex = candidateIndex;
        this.candidates = candidates;
        this.stacks = stacks;
        this.checker = checker;
    }

    @Override
    public void onStart() {}

    @Override
    public void onEnd() {
        // Volume is the "ses" preference divided by 5, so a setting of 5 plays at full volume.
        int random = new Random().nextInt(undoTask.scheduler.gameScreen.sounds.size());
        undoTask.scheduler.gameScreen.sounds.get(random).stop();
        undoTask.scheduler.gameScreen.sounds.get(random).play(undoTask.scheduler.gameScreen.game.prefs.getInteger("ses") / 5.0f);
        if(undoTask.target.children.size()>0){
            // Needs moveIndex >= 1, which UndoMoveTask.run ensures by incrementing it first. The
            // key must be longer than moveIndex.
            System.out.println("durum : : j :"+ ((MoveCandidate) candidates.get(candidateIndex[0])).key.substring(moveIndex[0], moveIndex[0]+1)+" ** "+ ((MoveCandidate) candidates.get(candidateIndex[0])).key.substring(moveIndex[0]-1, moveIndex[0]));
        }

        // Index 0 collects the checkers that UndoMoveTask moves past 0, so 15 there ends the game
        // with showGameResult(false).
        if (((ArrayList) stacks.get(0)).size() == 15) {

            undoTask.scheduler.gameScreen.showGameResult(false);
        } else if (undoTask.target.children.size() > 0 ) {
            System.out.println("durum : : 2");
            // This chains whenever target has children, without the empty point 0 test that
            // MoveFinishListener applies. The same index arrays are handed on so moveIndex keeps
            // counting across steps.
            UndoMoveScheduler scheduler = new UndoMoveScheduler(undoTask.scheduler.gameScreen,stacks,candidates,candidateIndex,moveIndex);
            scheduler.schedule(undoTask.target.children.get(((MoveCandidate) candidates.get(candidateIndex[0])).path.get(moveIndex[0])));
        } else{
            System.out.println("durum : : 3");
            undoTask.scheduler.gameScreen.diceRolls.clear();
            undoTask.scheduler.gameScreen.playerTurn = true;
            boolean isPointBlocked = true;
            // Stays true only when each of points 1 to 6 holds two or more checkers with a
            // non-clockwise first one; a single checker on point 3 makes it false.
            for(int k = 1; k < 7; k++){
                if(((ArrayList) stacks.get(k)).size() < 2 || ((Checker) ((ArrayList) stacks.get(k)).get(0)).clockwise){
                    isPointBlocked = false;
                }
            }
            undoTask.scheduler.gameScreen.updateMovableChecks();

            // In this case the roll button is not shown. Instead smileImage rises by 13 percent of
            // screenHeight in half a second, and SlideTask runs one second later with the same
            // offsetX.
            if ( undoTask.scheduler.gameScreen.playerBar.size() > 0 && isPointBlocked){
                // One percent of screenWidth, passed to SlideTask so the return slide keeps the
                // same x.
                float offsetX = undoTask.scheduler.gameScreen.screenWidth*0.01f;
                undoTask.scheduler.gameScreen.smileImage.setPosition(undoTask.scheduler.gameScreen.avatarImage.getX() + offsetX,undoTask.scheduler.gameScreen.avatarImage.getY());
                undoTask.scheduler.gameScreen.smileImage.setVisible(true);
                SequenceAction seq = new SequenceAction(Actions.moveTo(undoTask.scheduler.gameScreen.avatarImage.getX() + offsetX,undoTask.scheduler.gameScreen.avatarImage.getY()+ undoTask.scheduler.gameScreen.screenHeight*0.13f,0.5f));
                undoTask.scheduler.gameScreen.smileImage.addAction(seq);
                Timer.schedule(new SlideTask(this,offsetX),1.0f);
            }else{
               undoTask.scheduler.gameScreen.diceRolls.clear();
                undoTask.scheduler.gameScreen.playerTurn = true;
                undoTask.scheduler.gameScreen.positionTurnIndicator();

                // collectChoice 0 opens the auto-collect dialog and 1 calls startRobotTurn, both
                // only when isPlayerAllHome is true; any other case shows rollButton.
                if ( undoTask.scheduler.gameScreen.collectChoice == 0 && undoTask.scheduler.gameScreen.isPlayerAllHome()) {
                    undoTask.scheduler.gameScreen.showAutoCollectDialog();
                } else if ( undoTask.scheduler.gameScreen.collectChoice == 1 && undoTask.scheduler.gameScreen.isPlayerAllHome()) {
                    undoTask.scheduler.gameScreen.startRobotTurn();
                } else {
                    // Normal tur — oyuncu zar atacak
                    undoTask.scheduler.gameScreen.rollButton.setVisible(true);
                }
            }
        }
        // Detached so this listener does not run again for the checker.
        checker.setListener(null);
    }
}
