/*
 * Resets the shared bet and multiplier cells from their base values, lowers the multiplier to what
 * the coins cover and the bet to the maximum, then shows bet, multiplier and possible win on three
 * labels. The int arrays are one-element holders, so the caller sees the new values after update.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

class BetLabelUpdater {
    /**
     * Shared one-element cell that update overwrites with the current bet.
     */
    final int[] bet;
    final Label betLabel;
    final int[] baseBet;
    final int startBet;
    final int[] initialMultiplier;
    final int[] multiplier;
    final int maxBet;
    final Label multiplierLabel;
    final MainMenuScreen screen;
    final Label winLabel;

    BetLabelUpdater(MainMenuScreen mainMenuScreen, int[] bet, int[] baseBet, int[] multiplier, int[] initialMultiplier, int startBet, int maxBet, Label betLabel, Label multiplierLabel, Label winLabel) {
        this.screen = mainMenuScreen;
        this.bet = bet;
        this.baseBet = baseBet;
        this.multiplier = multiplier;
        this.initialMultiplier = initialMultiplier;
        this.startBet = startBet;
        this.maxBet = maxBet;
        this.betLabel = betLabel;
        this.multiplierLabel = multiplierLabel;
        this.winLabel = winLabel;
    }

    final void update() {
        int[] betRef = this.bet;
        betRef[0] = this.baseBet[0];
        int[] multiplierRef = this.multiplier;
        multiplierRef[0] = this.initialMultiplier[0];
        // Caps the multiplier to what the coins cover. With 500 coins and startBet 3 it becomes 500 /
        // 6 = 83.
        if (this.initialMultiplier[0] * this.startBet * 2 > this.screen.game.coin) {
            multiplierRef[0] = this.screen.game.coin / (this.startBet * 2);
        }
        // Uses the multiplier after the coin cap. With coins 5 and startBet 3 the multiplier
        // becomes 0, so this test fails and the division never runs.
        if (this.baseBet[0] * multiplierRef[0] > this.maxBet) {
            // Rounds the capped bet down to hundreds. With maxBet 10000 and multiplier 3 it
            // gives 3333, then 3300.
            betRef[0] = ((this.maxBet / multiplierRef[0]) / 100) * 100;
        }
        this.betLabel.setText("" + betRef[0]);
        this.multiplierLabel.setText("x" + multiplier[0]);
        // Win is twice bet times multiplier; bet 3300 with multiplier 3 shows 19800.
        this.winLabel.setText("" + (multiplier[0] * betRef[0] * 2));
    }
}
