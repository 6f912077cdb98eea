/*
 * Starts a game from the acemi bet dialog and checks which interstitial units AdUnits records as
 * shown in the meantime. Unit 1 is tried first; when setFailing marks it, unit 2 is shown instead.
 * AdUnits keeps its state between tests, so stop clears the failing mark.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adapi.AdUnits;
import host.AndroidHost;

/** The interstitial shown when a game starts. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID_";
    private final AndroidHost host = new AndroidHost();

    @After
    public void stop() {
        host.close();
        AdUnits.setFailing(INTERSTITIAL + 1, false);
    }

    /** Starts a game from the first level's bet dialog; returns the ads shown meanwhile. */
    private List<String> startGame() throws Exception {
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null, 30);
        // Only entries recorded after this size are returned, so ads shown earlier do not count.
        int before = AdUnits.getShown().size();
        host.tap(host.find("acemi.png"));
        host.tap(host.find(host.game.bundle.get("olustur")));
        host.until(() -> host.game.getScreen() instanceof GameScreen, 5);
        List<String> shown = AdUnits.getShown();
        return shown.subList(before, shown.size());
    }

    @Test
    public void shownAtGameStart() throws Exception {
        assertEquals(List.of(INTERSTITIAL + 1), startGame());
    }

    @Test
    public void failingPrimaryFallsBackToTheNext() throws Exception {
        AdUnits.setFailing(INTERSTITIAL + 1, true);
        assertEquals(List.of(INTERSTITIAL + 2), startGame());
    }
}
