// The host: what Android and a phone do for the app here. Robolectric is the Android; this class
// starts the stand-in servers, builds AndroidLauncher as Android would, plays the GL thread with a
// no-op GL20 (the renderer stand-in, with ShadowAndroidGraphics), runs frames in real time while
// idling the main looper, delivers touches to the game's view as MotionEvents and lists what the
// current screen shows. Run alone (the README's start command) it starts the app and prints the
// main menu; tests drive the app through an instance of it.
package host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cyvaren.zalnovio.AndroidLauncher;
import com.cyvaren.zalnovio.ZalnovioGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import app.game.MainMenuScreen;
import zalnovio.board.TextureCache;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public GameServer server;
    public GraphServer graph;
    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    public ZalnovioGame game;
    private AndroidGraphics graphics;
    private final GL10 gl10 = noGL(GL10.class);

    /** The start command: brings the app up to its main menu and prints what the menu shows. */
    @Test
    public void start() throws Exception {
        launch();
        until(() -> game.getScreen() instanceof MainMenuScreen && game.userId != null && game.token != null, 30);
        runFor(1);
        System.out.println("Main menu (" + WIDTH + "x" + HEIGHT + "), logged in as " + game.userId + ":");
        for (String line : list()) System.out.println("  " + line);
        close();
    }

    public AndroidHost launch() throws Exception {
        if (server == null) {
            server = new GameServer();
            graph = new GraphServer();
        }
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("graph.base.url", graph.baseUrl());
        // Every media source is a day-long track: no host run reaches its end, so the looping menu
        // music never restarts (under Robolectric each restart of a looping track floods the main looper).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = (ZalnovioGame) activity.getApplicationListener();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(noGL(GL20.class));
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
        return this;
    }

    /** Starts the app again on the same servers and preferences, as a second start would. */
    public AndroidHost restart() throws Exception {
        game.dispose();
        return launch();
    }

    public void close() {
        server.stop();
        graph.stop();
    }

    /** One frame of the GL thread, then the main looper's work for the same 16 ms. */
    public void frame() {
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void runFor(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    /** Runs frames until the condition holds; fails after the given seconds. */
    public void until(BooleanSupplier condition, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out; the screen shows:\n" + String.join("\n", list()));
            frame();
        }
    }

    public void tap(Actor actor) {
        Vector2 p = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        drag(p, p);
    }

    /** Presses at one screen point, moves to the other in steps and lifts there. */
    public void drag(Vector2 from, Vector2 to) {
        touch(MotionEvent.ACTION_DOWN, from);
        frame();
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, new Vector2(from).lerp(to, i / 5f));
            frame();
        }
        touch(MotionEvent.ACTION_UP, to);
        frame();
        frame();
    }

    public Vector2 onScreen(Actor actor, float x, float y) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
        return actor.getStage().stageToScreenCoordinates(p);
    }

    private void touch(int action, Vector2 p) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Every visible actor of the current screen's stages, in drawing order. */
    public List<Actor> actors() {
        List<Actor> out = new ArrayList<>();
        Object screen = game.getScreen();
        for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != Stage.class) continue;
                try {
                    field.setAccessible(true);
                    Stage stage = (Stage) field.get(screen);
                    if (stage != null) collect(stage.getRoot(), out);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return out;
    }

    private static void collect(Group group, List<Actor> out) {
        for (Actor actor : group.getChildren().toArray(Actor.class)) {
            if (!actor.isVisible()) continue;
            out.add(actor);
            if (actor instanceof Group) collect((Group) actor, out);
        }
    }

    /** An image's texture file, as the game's texture cache knows it; null for anything else. */
    public String image(Actor actor) {
        if (!(actor instanceof Image) || !(((Image) actor).getDrawable() instanceof TextureRegionDrawable)) return null;
        Texture texture = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
        try {
            Field field = TextureCache.class.getDeclaredField("cache");
            field.setAccessible(true);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) field.get(game.assets)).entrySet()) {
                if (entry.getValue() == texture) return (String) entry.getKey();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    public static String text(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
        if (actor instanceof TextField) return ((TextField) actor).getText();
        return null;
    }

    /** The first visible actor whose name, text or image file is the given one. */
    public Actor find(String nameOrText) {
        for (Actor actor : actors()) {
            if (nameOrText.equals(actor.getName()) || nameOrText.equals(text(actor)) || nameOrText.equals(image(actor))) return actor;
        }
        throw new AssertionError("no actor " + nameOrText + "; the screen shows:\n" + String.join("\n", list()));
    }

    public List<String> list() {
        List<String> lines = new ArrayList<>();
        for (Actor actor : actors()) {
            String text = text(actor);
            String image = image(actor);
            lines.add(String.format("%s%s%s%s at %.0f,%.0f size %.0fx%.0f", actor.getClass().getSimpleName(),
                    actor.getName() == null ? "" : " name=" + actor.getName(),
                    text == null ? "" : " text=\"" + text + "\"", image == null ? "" : " image=" + image, actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
        }
        return lines;
    }

    /** The renderer stand-in: a GL that does nothing, hands out ids and compiles and links every shader. */
    static <T> T noGL(Class<T> type) {
        int[] ids = {0};
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (name.equals("glGetError")) return 0;
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (result == int.class) return ++ids[0];
            if (result == boolean.class) return name.equals("equals") ? proxy == args[0] : true;
            if (result == float.class) return 0f;
            if (result == String.class) return "";
            return null;
        }));
    }
}
