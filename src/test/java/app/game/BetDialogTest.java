/*
 * Drives a level's bet dialog on the main menu with stub game and graph servers and 3000 starting
 * coins. A level the coins cannot cover shows only a minimum-bet message; an allowed one fills
 * menu.betStage, whose texts are read in actor order, so indices 1, 3 and 5 hold the bet, the
 * maximum win and the multiplier. Dragging the two seek.png knobs and tapping create opens a
 * GameScreen with the chosen level, bid and stake.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.I18NBundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AndroidHost;
import host.GameServer;
import host.GraphServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bet dialog of a level: coin threshold, the two knobs and the labels, and the game it creates. */
@RunWith(RobolectricTestRunner.class)
public class BetDialogTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void close() {
        host.close();
    }

    private List<String> texts(MainMenuScreen menu) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : host.actors()) {
            if (actor.getStage() == menu.betStage && AndroidHost.text(actor) != null) texts.add(AndroidHost.text(actor));
        }
        return texts;
    }

    /**
     * Presses the knob at its centre and drags it right by 40% of the screen width, which carries
     * it to the end of its slider.
     */
    private void slideToEnd(MainMenuScreen menu, Actor knob) {
        float w = knob.getWidth() / 2, h = knob.getHeight() / 2;
        host.drag(host.onScreen(knob, w, h), host.onScreen(knob, w + menu.screenWidth * .4f, h));
    }

    @Test
    public void levelNeedsCoinsKnobsSetBetAndMultiplierAndCreateStartsTheGame() throws Exception {
        host.server = new GameServer();
        host.graph = new GraphServer();
        host.server.startCoin = 3000;
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.coin == 3000, 30);
        MainMenuScreen menu = (MainMenuScreen) host.game.getScreen();
        I18NBundle b = host.game.bundle;
        // At 3000 coins the usta level does not open the dialog, so betStage stays null.
        host.tap(host.find(b.get("usta")).getParent());
        host.find(b.get("minBahis"));
        assertNull(menu.betStage);

        host.tap(host.find(b.get("orta")).getParent());
        // Defaults: bet 500, maximum win 1000 (500 x 1 x 2), multiplier x1.
        assertEquals(Arrays.asList(b.get("bahis"), "500", b.get("maxbahis"), "1000", b.get("maxkatlama"), "x1", b.get("orta"), b.get("olustur")), texts(menu));
        List<Actor> knobs = new ArrayList<>();
        for (Actor actor : host.actors()) if ("seek.png".equals(host.image(actor))) knobs.add(actor);
        // 3000 coins cap the bet at 1500; the win is bet x multiplier x 2.
        slideToEnd(menu, knobs.get(0));
        assertEquals(Arrays.asList("1500", "3000", "x1"), Arrays.asList(texts(menu).get(1), texts(menu).get(3), texts(menu).get(5)));
        // x4 needs 4000 coins at this level: 3000 allow x3, and the bet falls to 1500 / 3 in hundreds.
        slideToEnd(menu, knobs.get(1));
        assertEquals(Arrays.asList("500", "3000", "x3"), Arrays.asList(texts(menu).get(1), texts(menu).get(3), texts(menu).get(5)));

        host.tap(host.find(b.get("olustur")));
        host.frame();
        assertTrue(host.game.getScreen() instanceof GameScreen);
        GameScreen game = (GameScreen) host.game.getScreen();
        // Level 2 is orta; the bid of 500 and maxStake 3 are the values the knobs left.
        assertEquals(Arrays.asList(2, 500, 3), Arrays.asList(game.level, game.bid, game.maxStake));
        // the menu it left is disposed: its stages hold no actors
        assertNull(menu.coinsLabel.getStage());
    }
}
