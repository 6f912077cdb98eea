/*
 * Replaces the game's diceRolls with 1000 random pairs, each a two-element list, then writes them
 * as text into the first 100 labels, so labelList needs at least 100 entries.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Random;

class DiceRollSimulator {
    final ArrayList labels;
    final MainMenuScreen screen;

    public DiceRollSimulator(MainMenuScreen screen, ArrayList<Label> labelList) {
        this.screen = screen;
        this.labels = labelList;
        // Clearing first keeps the new pairs at indices 0 to 999, which row * 10 + column relies
        // on.
        screen.game.diceRolls.clear();
        Random random = new Random();
        for (int i = 0; i < 1000; i++) {
            // nextInt(6) gives 0 to 5, so each die is 1 to 6.
            int die1 = random.nextInt(6) + 1;
            int die2 = random.nextInt(6) + 1;
            screen.game.diceRolls.add(new ArrayList());
            screen.game.diceRolls.get(screen.game.diceRolls.size() - 1).add(Integer.valueOf(die1));
            screen.game.diceRolls.get(screen.game.diceRolls.size() - 1).add(Integer.valueOf(die2));
        }
        // Each label shows ten consecutive rolls.
        for (int row = 0; row < 100; row++) {
            String line = "";
            for (int column = 0; column < 10; column++) {
                // Dice are joined without a separator, so 3 and 5 give "35     ".
                line = (line + screen.game.diceRolls.get((row * 10) + column).get(0)) + screen.game.diceRolls.get((row * 10) + column).get(1) + "     ";
            }
            System.out.println("hhhhhh : " + row);
            labelList.get(row).setText(line);
        }
    }
}
