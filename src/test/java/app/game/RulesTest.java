/*
 * Opens the rules dialog from the menu and checks that its rows of dice pairs match the game's
 * list of 1000 pre-rolled pairs, both before and after the refresh button rolls a new list. The
 * comparison works on text: both helpers format the pairs in the same way.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AndroidHost;

/** The rules dialog's table of the pre-rolled dice. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void stop() {
        host.close();
    }

    /** The rows the dialog shows, each ten pairs. */
    private String shown() {
        StringBuilder rows = new StringBuilder();
        for (String line : host.list()) {
            // A row is a label holding ten pairs, each two digits and five spaces. The 'Label
            // text="' prefix is 12 characters, and 10 pairs of 7 characters end at 12 + 70 = 82.
            if (line.matches("Label text=\"(\\d\\d {5}){10}\".*")) rows.append(line, 12, 82);
        }
        return rows.toString();
    }

    private String rolled() {
        StringBuilder pairs = new StringBuilder();
        // Each pair is written as its two digits and five spaces, the same as a row, so the two
        // strings can be compared directly.
        for (List<Integer> pair : host.game.diceRolls) pairs.append(pair.get(0)).append(pair.get(1)).append("     ");
        return pairs.toString();
    }

    @Test
    public void showsTheThousandPairsAndRefreshRollsNewOnes() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        host.tap(host.find("how.png"));
        assertEquals(1000, host.game.diceRolls.size());
        assertEquals(rolled(), shown());
        // The copy keeps the old pairs even if the refresh replaces the list or changes it in
        // place.
        List<ArrayList<Integer>> old = new ArrayList<>(host.game.diceRolls);
        host.tap(host.find("refresh.png"));
        assertEquals(1000, host.game.diceRolls.size());
        assertNotEquals(old, host.game.diceRolls);
        assertEquals(rolled(), shown());
    }
}
