package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

class BetLabelUpdater {
    final int[] bet;
    final Label betLabel;
    final int[] baseBet;
    final int lines;
    final int[] initialMultiplier;
    final int[] multiplier;
    final int maxCoins;
    final Label multiplierLabel;
    final MainMenuScreen screen;
    final Label winLabel;

    BetLabelUpdater(MainMenuScreen mainMenuScreen, int[] bet, int[] baseBet, int[] multiplier, int[] initialMultiplier, int lines, int maxCoins, Label betLabel, Label multiplierLabel, Label winLabel) {
        this.screen = mainMenuScreen;
        this.bet = bet;
        this.baseBet = baseBet;
        this.multiplier = multiplier;
        this.initialMultiplier = initialMultiplier;
        this.lines = lines;
        this.maxCoins = maxCoins;
        this.betLabel = betLabel;
        this.multiplierLabel = multiplierLabel;
        this.winLabel = winLabel;
    }

    final void update() {
        int[] betRef = this.bet;
        // Starts from the base values on every call, so earlier caps do not carry over.
        betRef[0] = this.baseBet[0];
        int[] multiplierRef = this.multiplier;
        multiplierRef[0] = this.initialMultiplier[0];
        // Caps the multiplier to what the coins cover. With 500 coins and 3 lines it becomes 500 /
        // 6 = 83.
        if (this.initialMultiplier[0] * this.lines * 2 > this.screen.game.coin) {
            multiplierRef[0] = this.screen.game.coin / (this.lines * 2);
        }
        if (this.baseBet[0] * multiplierRef[0] > this.maxCoins) {
            // Rounds the capped bet down to hundreds. With maxCoins 10000 and multiplier 3 it
            // gives 3333, then 3300.
            betRef[0] = ((this.maxCoins / multiplierRef[0]) / 100) * 100;
        }
        this.betLabel.setText("" + betRef[0]);
        this.multiplierLabel.setText("x" + multiplier[0]);
        this.winLabel.setText("" + (multiplier[0] * betRef[0] * 2));
    }
}
