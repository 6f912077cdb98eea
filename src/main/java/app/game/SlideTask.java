/*
 * Slides smileImage back down to the avatar's y, shifted horizontally by offset, over half a
 * second. It then schedules ClearFlagTask one second later to pass the turn on.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Timer;

class SlideTask extends Timer.Task {
    final SoundFinishListener listener;
    final float offset;

    SlideTask(SoundFinishListener listener,float offset) {
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void run() {
        SequenceAction seq = new SequenceAction(Actions.moveTo(listener.undoTask.scheduler.gameScreen.avatarImage.getX() + offset,listener.undoTask.scheduler.gameScreen.avatarImage.getY(),0.5f));
        listener.undoTask.scheduler.gameScreen.smileImage.addAction(seq);
        Timer.schedule(new ClearFlagTask(this),1.0f);

    }
}
