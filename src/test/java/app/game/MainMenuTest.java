/*
 * Covers the start of the app with stub game and graph servers: the splash with its named logo,
 * the guest login that creates one server account and stores its id, and the menu labels filled
 * from that account's totals. It also checks the update dialog that opens the store page, music
 * stopping on pause, and the scale effect of presses, which are sent as raw Android MotionEvents
 * so they pass through the real input path.
 */
package app.game;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AndroidHost;
import host.GameServer;
import host.GraphServer;
import screens.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, guest login), the update dialog, and the menu's music and press effects. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final AndroidHost host = new AndroidHost();

    @After
    public void close() {
        host.close();
    }

    private MainMenuScreen menu() {
        // A stored userId marks the end of the guest login.
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && !host.game.prefs.getString("userId").isEmpty(), 30);
        return (MainMenuScreen) host.game.getScreen();
    }

    private void servers() throws Exception {
        host.server = new GameServer();
        host.graph = new GraphServer();
    }

    @Test
    public void splashThenMenuLoggedInAsGuestWithTheServersTotals() throws Exception {
        servers();
        host.server.startCoin = 1234;
        host.launch();
        // Right after launch the splash is still up; logo is the name SplashScreen gives its
        // image.
        assertTrue(host.game.getScreen() instanceof SplashScreen);
        host.find("logo");
        MainMenuScreen menu = menu();
        assertEquals(1, host.server.accounts.size());
        GameServer.Account account = host.server.accounts.values().iterator().next();
        assertEquals(account.userId, host.game.prefs.getString("userId"));
        assertEquals("1234", menu.coinsLabel.getText().toString());
        assertEquals("0", menu.trophiesLabel.getText().toString());
        // The next start logs in to the same account and shows its totals.
        account.coin = 789;
        account.score = 56;
        host.restart();
        // Waiting on the trophies label covers the totals arriving after login; the account count
        // staying at 1 shows the stored id was reused.
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && host.game.token != null
                && "56".equals(((MainMenuScreen) host.game.getScreen()).trophiesLabel.getText().toString()), 30);
        assertEquals("789", ((MainMenuScreen) host.game.getScreen()).coinsLabel.getText().toString());
        assertEquals(1, host.server.accounts.size());
    }

    @Test
    public void updateDialogOpensTheStorePage() throws Exception {
        servers();
        host.server.appVersion = 2;
        host.launch();
        host.until(() -> host.game.getScreen() instanceof MainMenuScreen && ((MainMenuScreen) host.game.getScreen()).updateStage != null, 30);
        MainMenuScreen menu = (MainMenuScreen) host.game.getScreen();
        // While the update dialog is open there is no token.
        assertNull(host.game.token);
        host.tap(host.find("Güncelle"));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyvaren.zalnovio", intent.getDataString());
        // Opening the store leaves the menu's input multiplexer in place.
        assertSame(menu.inputMux, Gdx.input.getInputProcessor());
    }

    @Test
    public void musicPausesWhenTheAppPauses() throws Exception {
        host.launch();
        menu();
        assertTrue(host.game.backgroundMusic.isPlaying());
        host.game.pause();
        assertFalse(host.game.backgroundMusic.isPlaying());
    }

    @Test
    public void pressGrowsRewardAndLevelGroupsAndLeavingRestoresThem() throws Exception {
        host.launch();
        MainMenuScreen menu = menu();
        Group[] groups = {menu.adGroup, menu.easyButton, menu.mediumButton, menu.hardButton, menu.expertButton};
        // Pressed, the reward group grows to 1.1 and each level button to 1.2.
        float[] scales = {1.1f, 1.2f, 1.2f, 1.2f, 1.2f};
        for (int i = 0; i < groups.length; i++) {
            Vector2 in = host.onScreen(groups[i], groups[i].getWidth() / 2, groups[i].getHeight() / 2);
            // Half a height above the group's top edge in its own coordinates, outside it: moving
            // there ends the press effect.
            Vector2 out = host.onScreen(groups[i], groups[i].getWidth() / 2, groups[i].getHeight() * 1.5f);
            touch(MotionEvent.ACTION_DOWN, in);
            assertEquals(scales[i], groups[i].getScaleX(), 1e-4f);
            touch(MotionEvent.ACTION_MOVE, out);
            assertEquals(1f, groups[i].getScaleX(), 1e-4f);
            touch(MotionEvent.ACTION_UP, out);
        }
    }

    private void touch(int action, Vector2 p) {
        long now = SystemClock.uptimeMillis();
        // The event goes to the libGDX view so it takes the Android touch path; recycle returns it
        // to its pool and a frame lets the game process it.
        MotionEvent event = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
        ((AndroidGraphics) host.activity.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
        host.frame();
    }
}
