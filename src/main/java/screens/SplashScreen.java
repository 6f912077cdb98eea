package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.cyvaren.zalnovio.ZalnovioGame;

/**
 * Shows the logo centred on a black screen, then opens the menu. On Android nothing else leaves
 * the splash.
 */
public class SplashScreen implements Screen {
    /**
     * Seconds the logo stays before the menu opens.
     */
    private static final float DELAY = 1.5f;

    private final ZalnovioGame game;
    private Stage stage;
    private Timer.Task toMenu;

    public SplashScreen(ZalnovioGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        stage = new Stage();
        float width = stage.getWidth();
        float height = stage.getHeight();
        // The logo takes 40% of the shorter side and keeps its proportions.
        float size = Math.min(width, height) * .4f;
        Texture logoTexture = game.assets.loadTexture("logo2.png");
        Image logo = new Image(logoTexture);
        logo.setName("logo");
        logo.setScaling(Scaling.fit);
        logo.setSize(size, size);
        logo.setPosition((width - size) / 2f, (height - size) / 2f);
        stage.addActor(logo);

        // The timer runs the task on the render thread between frames, so the splash is not
        // disposed while it is drawing.
        toMenu = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                game.showMenuScreen();
            }
        }, DELAY);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * The logo texture belongs to the game's texture cache and stays loaded for the menu.
     */
    @Override
    public void dispose() {
        if (toMenu != null) {
            toMenu.cancel();
        }
        if (stage != null) {
            stage.dispose();
        }
    }
}
