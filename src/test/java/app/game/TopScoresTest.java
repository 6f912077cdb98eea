/*
 * Checks the top-25 list from the menu against accounts put straight into the harness server. A
 * successful request builds the menu's topStage with rank, name and score labels. A dropped
 * connection and a stopped server must each show a failure toast, give input back to the menu and
 * leave no stage.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AndroidHost;
import host.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The top 25: the server's ranking as rows; a failed request gives a toast and the menu's input back. */
@RunWith(RobolectricTestRunner.class)
public class TopScoresTest {
    /**
     * The toast text shown when the request fails.
     */
    private static final String FAILED = "Bilgiler alınırken hata oluştu !";
    private final AndroidHost host = new AndroidHost();
    private MainMenuScreen menu;

    @Before
    public void start() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && !host.game.prefs.getString("userId").isEmpty(), 30);
        menu = (MainMenuScreen) host.game.getScreen();
    }

    @After
    public void close() {
        host.close();
    }

    private List<String> texts(boolean top) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : host.actors()) {
            // With top set, only labels on the top stage count; without it, text anywhere counts,
            // so the toast is found wherever it is drawn.
            if ((!top || actor.getStage() == menu.topStage) && AndroidHost.text(actor) != null) texts.add(AndroidHost.text(actor));
        }
        return texts;
    }

    private void account(String name, int score) {
        GameServer.Account account = new GameServer.Account();
        account.userId = name;
        account.userName = name;
        account.score = score;
        host.server.accounts.put(name, account);
    }

    @Test
    public void rowsShowTheServersRanking() {
        account("Mehmet", 120);
        account("Ayse Kaya", 300);
        host.tap(host.find("top_25.png"));
        host.until(() -> menu.topStage != null, 15);
        // The list is ordered by score: 300, then 120, then the harness's own guest with 0. A
        // two-word name shows only its first word.
        assertEquals(Arrays.asList("1", "Ayse", "300", "2", "Mehmet", "120", "3", "Guest1", "0"), texts(true));
    }

    @Test
    public void failureGivesToastAndInputBack() {
        // A dropped connection (no readable reply), then a refused one (the request fails).
        for (Runnable fault : new Runnable[]{() -> host.server.down = true, host.server::stop}) {
            fault.run();
            host.tap(host.find("top_25.png"));
            host.until(() -> texts(false).contains(FAILED), 15);
            // Input must be back on the menu while the toast is still up.
            assertSame(menu.inputMux, Gdx.input.getInputProcessor());
            // Waiting for the toast to go lets the next round detect a new one.
            host.until(() -> !texts(false).contains(FAILED), 5);
        }
        assertNull(menu.topStage);
    }
}
