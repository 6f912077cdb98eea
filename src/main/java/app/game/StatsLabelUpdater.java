/*
 * Reads win and loss counters from preferences, where each kind has four slots with suffixes 0 to
 * 3, either summed or for one slot. Writes the eight labels as a localized heading from bundle
 * keys i0 to i7, a newline and a number.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

class StatsLabelUpdater {
    final ArrayList labels;
    final MainMenuScreen screen;

    public StatsLabelUpdater(MainMenuScreen screen, int i, ArrayList<Label> labelList) {
        int wins;
        int losses;
        int marsWins;
        int marsLosses;
        this.screen = screen;
        this.labels = labelList;
        // Index 0 sums all four slots; otherwise only slot i - 1 is shown.
        if (i == 0) {
            wins = screen.game.prefs.getInteger("kazan0") + screen.game.prefs.getInteger("kazan1") + screen.game.prefs.getInteger("kazan2") + screen.game.prefs.getInteger("kazan3");
            losses = screen.game.prefs.getInteger("kaybet0") + screen.game.prefs.getInteger("kaybet1") + screen.game.prefs.getInteger("kaybet2") + screen.game.prefs.getInteger("kaybet3");
            marsWins = screen.game.prefs.getInteger("marsKazan0") + screen.game.prefs.getInteger("marsKazan1") + screen.game.prefs.getInteger("marsKazan2") + screen.game.prefs.getInteger("marsKazan3");
            marsLosses = screen.game.prefs.getInteger("marsKaybet0") + screen.game.prefs.getInteger("marsKaybet1") + screen.game.prefs.getInteger("marsKaybet2") + screen.game.prefs.getInteger("marsKaybet3");
        } else {
            // i from 1 to 4 selects suffix 0 to 3.
            wins = screen.game.prefs.getInteger("kazan" + (i - 1));
            losses = screen.game.prefs.getInteger("kaybet" + (i - 1));
            marsWins = screen.game.prefs.getInteger("marsKazan" + (i - 1));
            marsLosses = screen.game.prefs.getInteger("marsKaybet" + (i - 1));
        }
        // Win rate is truncated to a whole percent: 3 wins, 1 mars win, 4 losses and 0 mars losses
        // give 4 / 8 * 100 = 50. A zero total shows "0" rather than dividing by zero.
        labelList.get(0).setText(screen.game.bundle.get("i0") + "\n" + ((wins + marsWins + losses + marsLosses) == 0 ? "0" : (int) ((float) (wins + marsWins) / (wins + marsWins + losses + marsLosses) * 100.0f)));
        labelList.get(1).setText(screen.game.bundle.get("i1") + "\n" + (wins + marsWins + losses + marsLosses));
        // Labels 2 to 4 are total wins then its two parts; labels 5 to 7 do the same for losses.
        labelList.get(2).setText(screen.game.bundle.get("i2") + "\n" + (marsWins + wins));
        labelList.get(3).setText(screen.game.bundle.get("i3") + "\n" + wins);
        labelList.get(4).setText(screen.game.bundle.get("i4") + "\n" + marsWins);
        labelList.get(5).setText(screen.game.bundle.get("i5") + "\n" + (marsLosses + losses));
        labelList.get(6).setText(screen.game.bundle.get("i6") + "\n" + losses);
        labelList.get(7).setText(screen.game.bundle.get("i7") + "\n" + marsLosses);
    }
}
