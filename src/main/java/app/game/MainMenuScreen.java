/*
 * Builds and runs the main menu of a libGDX game. show() lays out the menu that stays on screen on
 * mainStage. Each showX method creates a new Stage on the shared viewport for one dialog
 * (settings, bet, profile, rules, rate, update, top list, reward or loading) and points Gdx input
 * at that stage. Closing a dialog disposes its stage, sets the field to null and calls
 * restoreInput(), which gives input back to the multiplexer holding only mainStage. render() draws
 * the background and then every non-null stage in a fixed order, so setting a field to null is
 * what hides a dialog. show() must run before any dialog method, because it creates the skin, the
 * screen sizes, avatarImage and wheel that they use.
 */
package app.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.cyvaren.zalnovio.ZalnovioGame;
import com.cyvaren.zalnovio.Rest.TopBean;
import app.progress.ProgressRequest;

import zalnovio.board.Checker;
import zalnovio.board.PixelTexture;
import zalnovio.board.SweepSprite;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainMenuScreen implements Screen {
    /**
     * Circle that show() fills in: its centre is half the layout width and half the graphics
     * height, and its radius is half the width of the logo2.png texture.
     */
    Circle avatarBounds;
    Texture avatarTexture;
    /**
     * Dialog stages. Each one is created by its show method, drawn by render() only while it is
     * non-null, and disposed and set back to null when its dialog closes. helpStage, extraStage,
     * rewardStage, bonusStage, infoStage and rulesStage are never assigned in this class, so
     * render() only draws them if other code sets them.
     */
    public Stage topStage;
    public Stage settingsStage;
    public Stage helpStage;
    public Stage extraStage;
    public Stage rewardStage;
    public Stage updateStage;
    public Stage waitStage;
    public Stage bonusStage;
    public Stage betStage;
    public Stage infoStage;
    public Stage profileStage;
    public Stage rulesStage;
    public Stage rewardPopupStage;
    public Stage rateStage;
    Image settingsButton;
    public Label userNameLabel;
    public Label coinLabel;
    private Skin skin;
    public TextureRegion scoreBackground;
    SweepSprite wheel;
    public Label coinsLabel;
    /**
     * Set by show() to screenHeight / 3.25; for a 1080-pixel-high screen that is about 332.3.
     */
    public float dialogHeight;
    public Label trophiesLabel;
    float panelOffset;
    Timer.Task task;
    TextureRegion backgroundRegion;
    Image avatarImage;
    Image profileImage;
    public float scaledHeight;
    Group easyButton;
    public float screenWidth;
    Group mediumButton;
    public float screenHeight;
    Group hardButton;
    /**
     * Set by show() from scaledHeight. With scaledHeight 1188, sliderScaleX = (1188 / 3.5) / 260 ≈
     * 1.305 and sliderScaleY = 1188 / 90 = 13.2.
     */
    public Float sliderScaleX ;
    public Float sliderScaleY;
    Group expertButton;
    Group adGroup;
    SpriteBatch batch;
    Group collectGroup;
    OrthographicCamera camera;
    Group trophyGroup;
    private float headerX;
    private float headerY;
    private float logoX;
    private float logoY;
    ArrayList<Checker> players=new ArrayList<Checker>();
    int selectedTable =1;
    ArrayList<Texture> textures=new ArrayList<>();
    private int loadState=0;
    ArrayList<Sprite> sprites=new ArrayList<>();
    ArrayList<Checker> bots=new ArrayList<>();
    private float rotationStart = 0.0f;
    private float rotationStep = 90.0f;
    private float rotationEnd = 180.0f;
    public boolean paused =false;
    private ArrayList<TextureRegion> regions=new ArrayList<>();
    /**
     * Five y positions appended by show(), each a fraction of scaledHeight minus screenHeight /
     * 90. With scaledHeight 1188 and screenHeight 1080, the first is 1188 / 10.864 − 12 ≈ 97.4.
     * show() appends without clearing, so a second call adds five more entries.
     */
    public List<Float> positions=new ArrayList<>();
    /**
     * Collects the textures that show() and the profile login button load from game.assets.
     */
    ArrayList<Texture> loadedTextures=new ArrayList<>();
    public ZalnovioGame game;
    /**
     * Shared by mainStage, overlayStage and every dialog stage, so all of them use the same world
     * size and layout fractions.
     */
    ScalingViewport viewport;
    private Stage mainStage;
    /**
     * Holds toasts. It is never added to inputMux, so it takes no input. render() draws it after
     * waitStage and before betStage, which lets the bet, reward, profile and rate dialogs cover
     * it.
     */
    private Stage overlayStage;
    /**
     * Contains only mainStage. restoreInput() reinstalls it whenever a dialog closes.
     */
    InputMultiplexer inputMux;
    /**
     * Creates only the viewport, the two long-lived stages and the input multiplexer. All actors
     * and the skin are built later in show().
     */
    public MainMenuScreen(final ZalnovioGame game) {
        this.game =game;
        // Layout width is the graphics width minus game.deviceInfo.sideInset. For example, 1920 −
        // 80 gives 1840. show() computes screenWidth the same way, so the world width and the
        // layout fractions agree. Scaling.none keeps world units at that size.
        double orthoWidth = (double) Gdx.graphics.getWidth() - game.deviceInfo.sideInset;
        viewport=new ScalingViewport(Scaling.none,(float) orthoWidth, Gdx.graphics.getHeight());
        mainStage =new Stage(viewport);
        overlayStage =new Stage(viewport);
        inputMux=new InputMultiplexer();
        inputMux.addProcessor(mainStage);

            // Makes mainStage the input target as soon as the screen is constructed, before show()
            // adds any actors.
            restoreInput();
    }

    /**
     * Clears every pixel that lies outside the circle inscribed in a square pixmap and returns the
     * result as a new RGBA8888 pixmap. The caller owns and must dispose the returned pixmap.
     */
    public static Pixmap makeRounded(Pixmap in) {
        int w = in.getWidth();
        int h = in.getHeight();

        Pixmap pixmap = new Pixmap(in.getWidth(), in.getHeight(), Pixmap.Format.RGBA8888);
        // For a non-square input, the scratch pixmap is disposed and the input object itself is
        // returned, not a copy. After that, the caller's input and result are the same pixmap.
        if (w != h) {
            Gdx.app.log("error", "Cannot create round image if width != height");
            pixmap.dispose();
            return in;
        }
        // The centre is (radius, radius) in pixel coordinates. For w = 4 the radius is 2: pixel
        // (0,0) is √8 ≈ 2.83 from the centre and is cleared, while pixel (1,1) is √2 ≈ 1.41 away
        // and is kept.
        double radius = w * .5;

        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                double temp = (radius - j) * (radius - j) + (radius - i) * (radius - i);
                // The test is strict, so pixels exactly on the radius become transparent. Drawing
                // colour 0 writes a fully transparent pixel.
                if (Math.sqrt(temp) < radius) {
                    pixmap.drawPixel(j, i, in.getPixel(j, i));
                } else {
                    pixmap.drawPixel(j, i, 0);
                }
            }
        }
        Gdx.app.log("info","pixmal rounded!");
        return pixmap;
    }
    /**
     * Every dialog close path calls this so the multiplexer, and with it mainStage, takes input
     * back from the closing dialog's stage.
     */
    public void restoreInput(){
        Gdx.input.setInputProcessor(inputMux);
    }
    /**
     * libGDX's Timer runs the task on the application thread, so showTop25 always builds its stage
     * and textures on the render thread, whichever thread calls this. The 0.01-second delay only
     * defers the call to a later frame.
     */
    public void scheduleTop25(final ArrayList<TopBean> message25) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                showTop25(message25);
            }
        }, .01f);
    }
    /**
     * Hides the name label, marks the game as logged out and resets coinLabel to "0". coinLabel is
     * created in show(), so this needs show() to have run.
     */
    public void clearUser(){
        userNameLabel.setVisible(false);
        Texture logoTexture = game.assets.loadTexture("user.png");
        TextureRegion drawable = new TextureRegion(logoTexture, logoTexture.getWidth(), logoTexture.getHeight());
        drawable.flip(false, true);
        game.loggedIn =false;
        coinLabel.setText("0");
    }
    /**
     * Downloads the picture for id on a new thread, pads it to power-of-two size, stretches it to
     * a square, rounds it with makeRounded and sets it on avatarImage, and on profileImage if a
     * profile dialog has created one. Only the byte download runs on the worker thread. Texture
     * creation, which needs the GL context, is posted to the render thread.
     */
    public void loadFacebookPicture(String id) {
        System.out.println("girisyapildi : " + id);
        Thread loadPhoto = new Thread(new Runnable() {
            // Reads the response body into downloaded and returns the number of bytes read. Any
            // exception returns 0, which run() treats as "no picture" and ignores.
            private int downloadBytes(byte[] downloaded, String urlString) {
                InputStream in = null;

                try {
                    URL url = new URL(urlString);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(false);
                    urlConnection.setUseCaches(true);
                    urlConnection.connect();
                    in = urlConnection.getInputStream();
                    int pos = 0;
                    while (true) {
                        // Each read asks only for the space left after pos, so the data
                        // accumulates in one buffer until read returns -1 at end of stream.
                        int read = in.read(downloaded, pos, downloaded.length - pos);
                        if (read == -1) break;
                        pos += read;
                    }
                    return pos;
                } catch (Exception ex) {
                    return 0;
                } finally {
                    // Closes the stream on both the success and the failure path. closeQuietly
                    // accepts the null left when opening fails.
                    StreamUtils.closeQuietly(in);
                }
            }

            @Override
            public void run() {
                // A fixed 200 KiB buffer receives the whole image.
                byte[] downloaded = new byte[200 * 1024];
                // The URL is built from ProgressRequest's graph base URL, the id, and a query
                // asking for a 128-by-128 picture.
                int numBytes = downloadBytes(downloaded, ProgressRequest.getGraphBaseUrl() + id + "/picture?width=+128&height=128");
                if (numBytes != 0) {
                    final Pixmap pixmap = new Pixmap(downloaded, 0, numBytes);
                    // Rounds each side up to a power of two: a 100×100 picture gives 128×128, and
                    // a 128×128 picture stays 128×128.
                    int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
                    int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());
                    final Pixmap enlarged = new Pixmap(width, height, pixmap.getFormat());
                    // Copies the original pixels into the top-left corner of the power-of-two
                    // pixmap, leaving the rest blank.
                    enlarged.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                    pixmap.dispose();

                    // The square side is the enlarged width. The second drawPixmap scales the
                    // original-sized corner region up to fill the whole square, so a 100×100
                    // picture is stretched to 128×128.
                    final Pixmap pixmap2 = new Pixmap(enlarged.getWidth(), enlarged.getWidth(), pixmap.getFormat());
                    pixmap2.drawPixmap(enlarged, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, enlarged.getWidth(), enlarged.getWidth());
                    // Pixmap work is done, but Texture and actor changes must happen on the render
                    // thread, so they are posted there.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // pixmap2 is always square here, because both its sides use
                            // enlarged.getWidth(), so makeRounded returns a new pixmap.
                            Pixmap rounded = makeRounded(pixmap2);
                            Texture texture = new Texture(rounded);
                            final TextureRegion drawable = new TextureRegion(texture, pixmap2.getWidth(), pixmap2.getWidth());
                            // The three pixmaps are freed once the Texture has uploaded the
                            // rounded one. The TextureRegion keeps only the texture.
                            enlarged.dispose();
                            rounded.dispose();
                            pixmap2.dispose();
                            avatarImage.setDrawable(new TextureRegionDrawable(drawable));
                            // profileImage is null until showProfile has run, so only the main
                            // avatar is updated before then.
                            if (profileImage != null) {
                                profileImage.setDrawable(new TextureRegionDrawable(drawable));
                            }
                        }
                    });
                }
            }
        });
        loadPhoto.start();
    }

    /**
     * Disposes the batch, the two long-lived stages and the skin. batch and skin are created in
     * show(), so this expects show() to have run.
     */
    @Override
    public void dispose() {
        batch.dispose();
        mainStage.dispose();
        overlayStage.dispose();
        skin.dispose();
    }

    /**
     * Downloads one user's picture on a new thread and gives each Image in images its own texture,
     * scaled to that image's current width and height. showTop25 passes one list per row, holding
     * the row avatar and, for the first three rows, a podium picture as well.
     */
    public void loadPictures(final String id, final ArrayList<Image> images) {
        // The requested picture size is 1/22 of the layout width, so 1100 gives 50 pixels.
        final  int size=(int)(screenWidth /22);
        System.out.println("girisyapildi : "+ size);
        Thread loadPhoto = new Thread(new Runnable() {
            private int downloadBytes(byte[] downloaded, String urlString) {
                InputStream in = null;

                try {
                    URL url = new URL(urlString);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(false);
                    urlConnection.setUseCaches(true);
                    urlConnection.connect();
                    in = urlConnection.getInputStream();
                    int pos = 0;
                    while (true) {
                        int read = in.read(downloaded, pos, downloaded.length - pos);
                        if (read == -1) break;
                        pos += read;
                    }
                    return pos;
                } catch (Exception ex) {
                    return 0;
                } finally {
                    StreamUtils.closeQuietly(in);
                }
            }

            @Override
            public void run() {
                byte[] downloaded = new byte[200 * 1024];
                // The same download helper as loadFacebookPicture, with size placed into both the
                // width and height query values.
                int numBytes = downloadBytes(downloaded, ProgressRequest.getGraphBaseUrl() + id + "/picture?width=+"+size+"&height="+size);
                if (numBytes != 0) {
                    // The downloaded bytes are decoded again for each image, so every target gets
                    // a fresh pixmap that it alone owns.
                    for(int i=0;i<images.size();i++){

                        final Pixmap pixmap = new Pixmap(downloaded, 0, numBytes);
                    // Scales the whole decoded picture onto a pixmap sized to the target actor.
                    // For example, a 50×50 picture becomes 87×77 for an 87×77 image.
                    final Pixmap pixmap2 = new Pixmap((int)images.get(i).getWidth(), (int)images.get(i).getHeight(), pixmap.getFormat());
                    pixmap2.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, (int)images.get(i).getWidth(), (int)images.get(i).getHeight());
                    pixmap.dispose();
                    final int index=i;
                    // index copies i so each posted runnable sets its texture on the right image.
                    // The pixmap is disposed on the render thread once the Texture exists.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture texture = new Texture(pixmap2);
                            pixmap2.dispose();
                            images.get(index).setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                        }
                    });
                    }

                }
            }
        });
        loadPhoto.start();
    }

    /**
     * Shows a short message on the overlay stage that drifts from 17% to 20% of scaledHeight over
     * duration seconds and then removes itself. The overlay stage is never replaced, so toasts survive
     * dialogs opening and closing.
     */
    public void showToast(String message, float duration) {
        // "gostergee" is a label style from data/uiskin.json.
        Label toastMessage = new Label(message, skin, "gostergee");
        System.out.println("boyut" + toastMessage.getPrefWidth());
        toastMessage.setX(screenWidth  * .1f);
        toastMessage.setY(scaledHeight * .17f);
        // The font scale is (scaledHeight / 48) × 0.04, so scaledHeight 1188 gives 24.75 × 0.04 =
        // 0.99. The same formula sizes most labels in this class.
        toastMessage.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        // The move keeps x fixed and raises y from 17% to 20% of scaledHeight over duration
        // seconds. removeActor then drops the label, so nothing else has to track it.
        toastMessage.addAction(Actions.sequence(Actions.moveTo((screenWidth  * .1f), (scaledHeight * .2f), duration), Actions.removeActor()));
        // Width and height are set from the preferred size after the font scale, so the label's
        // bounds fit the scaled text.
        toastMessage.setWidth(toastMessage.getPrefWidth());
        toastMessage.setHeight(toastMessage.getPrefHeight());
        overlayStage.addActor(toastMessage);
    }

    /**
     * Covers the screen with a PixelTexture image and a spinning copy of wheel's region on a new
     * waitStage, which takes all input. The overlay stays until showTop25 disposes waitStage.
     */
    public void showLoadingOverlay() {
        waitStage=new Stage(viewport);
        // While waitStage holds input, taps never reach mainStage.
        Gdx.input.setInputProcessor(waitStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        backgroundImage.setFillParent(true);
        // wheel is created in show(), so this needs show() to have run.
        Image rotatingImage = new Image(wheel.getRegion());
        rotatingImage.setX(screenWidth * .4f);
        rotatingImage.setY(scaledHeight * .4f);
        rotatingImage.setWidth(scaledHeight * .2f);
        rotatingImage.setHeight(scaledHeight * .2f);
        // The image is 0.2 × scaledHeight square, and its origin is half of that, so it spins
        // about its own centre.
        rotatingImage.setOrigin(scaledHeight * .1f, scaledHeight * .1f);
        // rotateTo turns the image once, to 360 degrees over six seconds, and then stops. The
        // trailing run action does nothing.
        rotatingImage.addAction(Actions.sequence(Actions.rotateTo(360.0f, 6.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
            }
        })));
        waitStage.addActor(backgroundImage);
        waitStage.addActor(rotatingImage);
    }

    @Override
    public void hide() {

    }
    /**
     * Builds the settings dialog on a new settingsStage. Each tap on a preview image or a +/-
     * button writes its game.prefs key, flushes it at once and redraws the shown value. The dialog
     * closes through the main-menu button or the BACK key, both of which dispose the stage and
     * hand input back to mainStage.
     */
    public void showSettings() {
        settingsStage=new Stage(viewport);
        Texture logoTexture = game.assets.loadTexture("ayarlar.jpg");
        Image background = new Image(logoTexture);
        background.setFillParent(true);
        settingsStage.addActor(background);
        Label settingsTitle = new Label(game.bundle.get("settings"), skin, "beyaz");
        settingsTitle.setAlignment(Align.center);
        settingsTitle.setHeight(screenHeight * .1f);
        // The title scale uses (scaledHeight / 48) × 0.04. Its x uses the label's width before
        // layout, so centring depends on that default width.
        settingsTitle.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        settingsTitle.setX((screenWidth * .5f) - (settingsTitle.getWidth() / 2.0f));
        settingsTitle.setY(screenHeight * .9f);
        settingsStage.addActor(settingsTitle);
        // margin (5% of screen height) lowers the four left-hand rows, which sit at 66%, 50%, 34%
        // and 18% of scaledHeight, minus margin.
        float margin = screenHeight * .05f;
        Label yonLabel = new Label(game.bundle.get("yon"), skin, "beyaz");
        yonLabel.setAlignment(Align.left | Align.center);
        yonLabel.setHeight(screenWidth * .05f);
        yonLabel.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        yonLabel.setX(screenWidth * .05f);
        yonLabel.setY((scaledHeight * .66f) - margin);
        settingsStage.addActor(yonLabel);
        Label table = new Label(game.bundle.get("masa"), skin, "beyaz");
        table.setAlignment(Align.left | Align.center);
        table.setHeight(screenWidth * .05f);
        table.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        table.setX(screenWidth * .05f);
        table.setY((scaledHeight * .5f) - margin);
        settingsStage.addActor(table);
        Label dice = new Label(game.bundle.get("zar"), skin, "beyaz");
        dice.setAlignment(Align.left | Align.center);
        dice.setHeight(screenWidth * .05f);
        dice.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        dice.setX(screenWidth * .05f);
        dice.setY((scaledHeight * .34f) - margin);
        settingsStage.addActor(dice);
        Label pul = new Label(game.bundle.get("tas"), skin, "beyaz");
        pul.setAlignment(Align.left | Align.center);
        pul.setHeight(screenWidth * .05f);
        pul.setFontScale((scaledHeight / 48.0f) * .04f, (scaledHeight / 48.0f) * .04f);
        pul.setX(screenWidth * .05f);
        pul.setY((scaledHeight * .18f) - margin);
        settingsStage.addActor(pul);
        game.assets.loadTexture("duzenle.png");
        Texture siyahTexture = game.assets.loadTexture("u.png");
        TextureRegion siyah = new TextureRegion(siyahTexture);
        // The u.png region is flipped horizontally when "yon" is 0 and left as is when it is 1.
        // The click handler uses the same rule.
        siyah.flip(game.prefs.getInteger("yon") == 0, false);
        Image yonUst = new Image(new TextureRegionDrawable(siyah));
        yonUst.setSize(scaledHeight * .1f, scaledHeight * .1f);
        yonUst.setX(screenWidth * .35f);
        yonUst.setY((scaledHeight * .66f) - margin);
        settingsStage.addActor(yonUst);
        //masa
        Texture tableTexture = game.assets.loadTexture("masalar/masa" + game.prefs.getInteger("masa") + "/g.png");
        // The preview path takes the stored "masa" index, so values 0 to 4 select folders masa0 to
        // masa4.
        Image tableImage = new Image(new TextureRegionDrawable(new TextureRegion(tableTexture)));
        tableImage.setSize(scaledHeight * .1f, scaledHeight * .1f);
        tableImage.setX((screenWidth * .35f));
        tableImage.setY((scaledHeight * .5f) - margin);
        settingsStage.addActor(tableImage);
        //zar
        Texture zarTexture = game.assets.loadTexture("zarlar/zar_" + game.prefs.getInteger("zar") + "/zar_6.png");
        Image zarImage = new Image(new TextureRegion(zarTexture));
        zarImage.setSize(scaledHeight * .1f, scaledHeight * .1f);
        zarImage.setX((screenWidth * .35f));
        zarImage.setY((scaledHeight * .34f) - margin);
        settingsStage.addActor(zarImage);
        //pul
        Texture pulTexture = game.assets.loadTexture("pullar/pul" + game.prefs.getInteger("pulKategori") + "/ta" + ((game.prefs.getInteger("pul") == 0) ? "" : "b") + ".png");
        // The pul preview path combines the "pulKategori" folder with file "ta.png" when "pul" is
        // 0, or "tab.png" otherwise.
        Image pulImage = new Image(new TextureRegion(pulTexture));
        pulImage.setSize(scaledHeight * .1f, scaledHeight * .1f);
        pulImage.setX((screenWidth * .35f));
        pulImage.setY((scaledHeight * .18f) - margin);
        settingsStage.addActor(pulImage);
        game.assets.loadTexture("chracters/" + game.prefs.getInteger("rakip") + ".png");
        // The four preview images act as buttons; each tap cycles one preference.
        game.buttonEffects.bounce(yonUst, 1.2f);
        game.buttonEffects.bounce(tableImage, 1.2f);
        game.buttonEffects.bounce(zarImage, 1.2f);
        game.buttonEffects.bounce(pulImage, 1.2f);
        yonUst.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles "yon" between 0 and 1 and re-flips a fresh region from u.png, so the
                // image always matches the saved value.
                int yon = ((game.prefs.getInteger("yon") == 0) ? 1 : 0);
                game.prefs.putInteger("yon", yon);
                game.prefs.flush();
                Texture siyahTexture1 = game.assets.loadTexture("u.png");
                TextureRegion siyah = new TextureRegion(siyahTexture1);
                siyah.flip(!(yon == 1), false);
                yonUst.setDrawable(new TextureRegionDrawable(siyah));
            }
        });
        tableImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int masa = game.prefs.getInteger("masa");
                // Cycles "masa" through 0, 1, 2, 3, 4 and back to 0.
                if (masa == 4) {
                    masa = 0;
                } else {
                    masa++;
                }
                game.prefs.putInteger("masa", masa);
                game.prefs.flush();
                Texture tableTexture = game.assets.loadTexture("masalar/masa" + game.prefs.getInteger("masa") + "/g.png");
                tableImage.setDrawable(new TextureRegionDrawable(new TextureRegion(tableTexture)));
            }
        });
        zarImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int zar = game.prefs.getInteger("zar");
                // Cycles "zar" through 0 to 4 the same way as "masa".
                if (zar == 4) {
                    zar = 0;
                } else {
                    zar++;
                }
                game.prefs.putInteger("zar", zar);
                game.prefs.flush();
                Texture zarTexture = game.assets.loadTexture("zarlar/zar_" + game.prefs.getInteger("zar") + "/zar_6.png");
                zarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(zarTexture)));
            }
        });
        pulImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int pulRenk = game.prefs.getInteger("pul");
                int pulKategori = game.prefs.getInteger("pulKategori");
                // "pul" toggles 0 and 1, and the category advances only when "pul" wraps from 1
                // back to 0. The pair (category, pul) therefore runs (0,0), (0,1), (1,0), (1,1) …
                // (4,1), then back to (0,0): ten states.
                if (pulRenk == 1) {
                    if (pulKategori == 4) {
                        pulKategori = 0;
                    } else {
                        pulKategori++;
                    }
                }
                pulRenk = (pulRenk == 1) ? 0 : pulRenk + 1;
                game.prefs.putInteger("pul", pulRenk);
                game.prefs.putInteger("pulKategori", pulKategori);
                game.prefs.flush();
                Texture pulTexture = game.assets.loadTexture("pullar/pul" + game.prefs.getInteger("pulKategori") + "/ta" + ((game.prefs.getInteger("pul") == 0) ? "" : "b") + ".png");
                pulImage.setDrawable(new TextureRegionDrawable(new TextureRegion(pulTexture)));
            }
        });
        Label musicTitle = new Label(game.bundle.get("muzik"), skin);
        musicTitle.setAlignment(Align.left);
        musicTitle.setHeight(screenWidth * .05f);
        // The right-column labels scale by layout width: (1920 / 48) × 0.02 = 0.8.
        musicTitle.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        musicTitle.setX(screenWidth * .55f);
        musicTitle.setY(scaledHeight * .5f);
        settingsStage.addActor(musicTitle);
        Label soundTitle = new Label(game.bundle.get("ses"), skin);
        soundTitle.setAlignment(Align.left);
        soundTitle.setHeight(screenWidth * .05f);
        soundTitle.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        soundTitle.setX(screenWidth * .55f);
        soundTitle.setY(scaledHeight * .66f);
        settingsStage.addActor(soundTitle);
        Image soundFrame = new Image(game.assets.loadTexture("el_sayisi.png"));
        // Scales el_sayisi.png relative to the screen: for a 1920-wide layout the x scale is (1920
        // / 277) × 0.15 ≈ 1.04, and for scaledHeight 1188 the y scale is (1188 / 123) × 0.1 ≈
        // 0.97.
        soundFrame.setScale((screenWidth / 277.0f) * .15f, (scaledHeight / 123.0f) * .1f);
        soundFrame.setX(screenWidth * .8f);
        soundFrame.setY(scaledHeight * .66f);
        settingsStage.addActor(soundFrame);
        // The empty-text buttons with style "aa" are the tap areas for decrement (left, at 80%)
        // and increment (right, at 90%). The value label sits between them, at 85%.
        TextButton decSound = new TextButton("", skin, "aa");
        decSound.setX(screenWidth * .8f);
        decSound.setY(scaledHeight * .66f);
        decSound.setWidth(screenWidth * .05f);
        decSound.setHeight(scaledHeight * .1f);
        settingsStage.addActor(decSound);
        TextButton incSound = new TextButton("", skin, "aa");
        incSound.setX(screenWidth * .9f);
        incSound.setY(scaledHeight * .66f);
        incSound.setWidth(screenWidth * .05f);
        incSound.setHeight(scaledHeight * .1f);
        settingsStage.addActor(incSound);
        Label sesLabel = new Label(game.prefs.getInteger("ses") + "", skin);
        sesLabel.setAlignment(Align.center);
        sesLabel.setHeight(scaledHeight * .1f);
        sesLabel.setWidth(screenWidth * .05f);
        sesLabel.setAlignment(Align.center);
        sesLabel.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        sesLabel.setX(screenWidth * .85f);
        sesLabel.setY(scaledHeight * .66f);
        settingsStage.addActor(sesLabel);
        Image musicFrame = new Image(game.assets.loadTexture("el_sayisi.png"));
        musicFrame.setScale((screenWidth / 277.0f) * .15f, (scaledHeight / 123.0f) * .1f);
        musicFrame.setX(screenWidth * .8f);
        musicFrame.setY(scaledHeight * .5f);
        settingsStage.addActor(musicFrame);
        Label muzikLabel = new Label(game.prefs.getInteger("muzik") + "", skin);
        muzikLabel.setAlignment(Align.center);
        muzikLabel.setHeight(scaledHeight * .1f);
        muzikLabel.setWidth(screenWidth * .05f);
        muzikLabel.setAlignment(Align.center);
        muzikLabel.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        muzikLabel.setX(screenWidth * .85f);
        muzikLabel.setY(scaledHeight * .5f);
        settingsStage.addActor(muzikLabel);
        TextButton decMusic = new TextButton("", skin, "aa");
        decMusic.setX(screenWidth * .8f);
        decMusic.setY(scaledHeight * .5f);
        decMusic.setWidth(screenWidth * .05f);
        decMusic.setHeight(scaledHeight * .1f);
        settingsStage.addActor(decMusic);
        TextButton incMusic = new TextButton("", skin, "aa");
        incMusic.setX(screenWidth * .9f);
        incMusic.setY(scaledHeight * .5f);
        incMusic.setWidth(screenWidth * .05f);
        incMusic.setHeight(scaledHeight * .1f);
        settingsStage.addActor(incMusic);
        incSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // "ses" is clamped to 0 to 5: increment stops at 5 and decrement at 0. This
                // handler only stores the value and updates its label.
                if (game.prefs.getInteger("ses") != 5) {
                    int ses = game.prefs.getInteger("ses") + 1;
                    game.prefs.putInteger("ses", ses);
                    game.prefs.flush();
                    sesLabel.setText("" + ses);
                }
            }
        });
        decSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // At 0 the handler does nothing, so the stored value never goes below 0.
                if (game.prefs.getInteger("ses") != 0) {
                    int ses = game.prefs.getInteger("ses") - 1;
                    game.prefs.putInteger("ses", ses);
                    sesLabel.setText("" + ses);
                    game.prefs.flush();
                }
            }
        });
        incMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.prefs.getInteger("muzik") != 5) {
                    int muzik = game.prefs.getInteger("muzik") + 1;
                    game.prefs.putInteger("muzik", muzik);
                    game.prefs.flush();
                    muzikLabel.setText("" + muzik);
                    // Music volume is muzik / 5, so level 3 plays at 0.6 and level 0 is silent.
                    // The value is read back from prefs after the write, so label and volume
                    // agree.
                    game.backgroundMusic.setVolume((float) game.prefs.getInteger("muzik") / 5.0f);
                }
            }
        });
        decMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.prefs.getInteger("muzik") != 0) {
                    int muzik = game.prefs.getInteger("muzik") - 1;
                    game.prefs.putInteger("muzik", muzik);
                    muzikLabel.setText("" + muzik);
                    game.prefs.flush();
                    game.backgroundMusic.setVolume((float) game.prefs.getInteger("muzik") / 5.0f);
                }
            }
        });
        //  "Hız
        Label speedTitle = new Label(game.bundle.get("hiz"), skin);
        speedTitle.setAlignment(Align.left);
        speedTitle.setHeight(screenWidth * .05f);
        speedTitle.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        speedTitle.setX(screenWidth * .55f);
        speedTitle.setY(scaledHeight * .34f);
        settingsStage.addActor(speedTitle);
        Image el_sayisi = new Image(game.assets.loadTexture("el_sayisi.png"));
        el_sayisi.setScale((screenWidth / 277.0f) * .15f, (scaledHeight / 123.0f) * .1f);
        el_sayisi.setX(screenWidth * .8f);
        el_sayisi.setY(scaledHeight * .34f);
        settingsStage.addActor(el_sayisi);
        Label speedLabel = new Label(game.prefs.getInteger("hiz") + "", skin);
        speedLabel.setAlignment(Align.center);
        speedLabel.setHeight(scaledHeight * .1f);
        speedLabel.setWidth(screenWidth * .05f);
        speedLabel.setAlignment(Align.center);
        speedLabel.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        speedLabel.setX(screenWidth * .85f);
        speedLabel.setY(scaledHeight * .34f);
        settingsStage.addActor(speedLabel);
        TextButton el_dec = new TextButton("", skin, "aa");
        el_dec.setX(screenWidth * .8f);
        el_dec.setY(scaledHeight * .34f);
        el_dec.setWidth(screenWidth * .05f);
        el_dec.setHeight(scaledHeight * .1f);
        settingsStage.addActor(el_dec);
        TextButton el_inc = new TextButton("", skin, "aa");
        el_inc.setX(screenWidth * .9f);
        el_inc.setY(scaledHeight * .34f);
        el_inc.setWidth(screenWidth * .05f);
        el_inc.setHeight(scaledHeight * .1f);
        settingsStage.addActor(el_inc);
        el_inc.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // "hiz" ranges from 1 to 5. The decrement handler stops at 1, not 0.
                if (game.prefs.getInteger("hiz") != 5) {
                    int hiz = game.prefs.getInteger("hiz") + 1;
                    game.prefs.putInteger("hiz", hiz);
                    game.prefs.flush();
                    speedLabel.setText("" + hiz);
                }
            }
        });
        el_dec.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.prefs.getInteger("hiz") != 1) {
                    int hiz = game.prefs.getInteger("hiz") - 1;
                    game.prefs.putInteger("hiz", hiz);
                    speedLabel.setText("" + hiz);
                    game.prefs.flush();
                }
            }
        });
        // tek tik
        Label ttTitle = new Label(game.bundle.get("tek_tik"), skin);
        ttTitle.setAlignment(Align.left);
        ttTitle.setHeight(screenWidth * .05f);
        ttTitle.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        ttTitle.setX(screenWidth * .55f);
        ttTitle.setY(scaledHeight * .19f);
        settingsStage.addActor(ttTitle);
        // "ttHareket" defaults to true when unset, and acik.png or kapali.png shows its current
        // state.
        String toggleImagePath = game.prefs.getBoolean("ttHareket", true) ? "acik.png" : "kapali.png";
        final Image ttHareket = new Image(game.assets.loadTexture(toggleImagePath));
        ttHareket.setSize(screenWidth * .1f, screenHeight * .08f);
        ttHareket.setX(screenWidth * .83f);
        ttHareket.setY(scaledHeight * .19f);
        settingsStage.addActor(ttHareket);
        ttHareket.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Reading with the same default as above keeps the first toggle consistent when
                // the key has never been written.
                boolean wasEnabled =(game.prefs.getBoolean("ttHareket",true));
                game.prefs.putBoolean("ttHareket",!wasEnabled);
                game.prefs.flush();
                System.out.println("calisiyor");
                // The new image is the opposite of wasEnabled, so it always matches the value just
                // saved.
                ttHareket.setDrawable(wasEnabled?new TextureRegionDrawable(new TextureRegion(game.assets.loadTexture("kapali.png"))):new TextureRegionDrawable(new TextureRegion(game.assets.loadTexture("acik.png"))));
            }
        });

        // The sign-out button is only added to the stage when the user is logged in.
        final Image facebookButton = new Image(new TextureRegionDrawable(new TextureRegion(game.assets.loadEncrypted(game.localePath + "face_cikis.png"))));
        facebookButton.setSize(screenWidth * .15f, scaledHeight * .10f);
        facebookButton.setX(screenWidth * .527f);
        facebookButton.setY(scaledHeight * .04f);
        if (game.loggedIn) {
            settingsStage.addActor(facebookButton);
        }
        // With no stored "authType" the default button stays. AuthType.valueOf throws
        // IllegalArgumentException if the stored string is not one of the enum's constants.
        if (game.prefs.getString("authType", null) != null) {
            if (ZalnovioGame.AuthType.valueOf(game.prefs.getString("authType", null)).equals(ZalnovioGame.AuthType.Apple)) {
                // For this auth type, the height is set to width × 76 / 212, e.g. 288 → about 103,
                // to match game.appleSignOutTexture.
                facebookButton.setHeight((facebookButton.getWidth() * 76) / 212);
                TextureRegionDrawable drawable = new TextureRegionDrawable(game.appleSignOutTexture);
                facebookButton.setDrawable(drawable);
            }
        }
        game.buttonEffects.bounce(facebookButton, 1.2f);
        facebookButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Resets the top-left avatar to user.png before game.signOut() runs, then hides
                // the button so it cannot be tapped again in this dialog.
                avatarImage.setDrawable(new TextureRegionDrawable(game.assets.loadTexture("user.png")));

                game.signOut();
                facebookButton.setVisible(false);

            }
        });
        final Image gizlilik = new Image(new TextureRegionDrawable(new TextureRegion(game.assets.loadEncrypted(game.localePath + "gizlilik.png"))));
        gizlilik.setSize(screenWidth * .15f, scaledHeight * .10f);
        gizlilik.setX(screenWidth * .677f);
        gizlilik.setY(scaledHeight * .04f);
        // This check adds facebookButton again; adding an actor that already belongs to the stage
        // moves it to the top of the stage's draw order.
        if (game.loggedIn) {
            settingsStage.addActor(facebookButton);
        }
        game.buttonEffects.bounce(gizlilik, 1.2f);
        gizlilik.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The browser opens a tenth of a second later, from a Timer task, not inside the
                // click handler.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {

                        Gdx.net.openURI("https://privacy.example/");
                    }
                }, 0.1f);
            }
        });
        settingsStage.addActor(gizlilik);
        Image anaMenu = new Image(new TextureRegionDrawable(new TextureRegion(game.assets.loadEncrypted(game.localePath + "btn_ana_menu.png"))));
        anaMenu.setSize(screenWidth * .15f, scaledHeight * .10f);
        anaMenu.setX(screenWidth * .827f);
        anaMenu.setY(scaledHeight * .04f);
        settingsStage.addActor(anaMenu);
        game.buttonEffects.bounce(anaMenu, 1.2f);
        anaMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Input goes back to mainStage before this stage is disposed and its field set to
                // null, which also stops render() drawing it.
                restoreInput();
                settingsStage.dispose();
                settingsStage = null;
            }
        });
        // BACK closes the dialog the same way as the main-menu button. Returning false leaves the
        // event unhandled.
        settingsStage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    restoreInput();
                    settingsStage.dispose();
                    settingsStage = null;
                }
                return false;
            }
        });
        // From here only settingsStage receives input until the dialog is closed.
        Gdx.input.setInputProcessor(settingsStage);
        // The stage root starts at alpha 1, so this alpha action causes no visible fade. The
        // trailing run does nothing.
        settingsStage.addAction(Actions.sequence(Actions.alpha(1.0f, 1.0f), Actions.run(new Runnable() {
            @Override
            public void run() {

            }
        })));
    }


    /**
     * Opens the bet dialog for level 1 to 4. Two drag knobs set a bet and a multiplier, and the
     * play button starts the match with them. The level buttons in show() only open it when
     * game.coin is at least twice the level's start bet. That keeps maxValue ≥ startValue, so the
     * bet slider always has at least one step.
     */
    public void showBetDialog(final int level) {
        betStage=new Stage(viewport);
        // Start bet by level: 1 → 100, 2 → 500, 3 → 1000, and any other value → 5000.
        int startValue = (level == 1) ? 100 : ((level == 2) ? 500 : ((level == 3) ? 1000 : 5000));
        // With fewer than ten start bets of coins, the cap is half the coins; otherwise it is five
        // start bets. For level 1 with 600 coins, 600 < 1000 gives maxValue 300. With 1500 coins
        // the cap is 500. At the 200-coin minimum it is 100, equal to the start bet.
        int maxValue = (game.coin < (startValue * 10)) ? (game.coin / 2) : (startValue * 5);
        float leftX = screenWidth * .32f;
        float rightX = screenWidth * .68f;
        float rangeWidth = rightX - leftX;
        // The track is split into one interval per 100-coin step plus one. For a 1000-wide layout
        // the track runs from 320 to 680 (360 wide). With maxValue 300 that is 360 / (1 + 2) = 120
        // per step.
        float intervalWidth = rangeWidth / (1.0f + ((float) (maxValue - startValue) / 100.0f));
        // The multiplier track is split in thirds, 120 wide on a 1000-wide layout, for the three
        // multiplier zones.
        float thirdWidth = rangeWidth / 3.0f;
        // Single-element arrays let the anonymous drag listeners write values that outlive each
        // event. The seek arrays hold the knob positions and are passed to BetLabelUpdater
        // together with selectedBet and selectedMultiplier.
        int[] seekBetValue = {startValue};
        int[] seekMultiplierValue = {1};
        System.out.println("maxxxxx  : " + maxValue);
        // The title picks the bundle key by level: 1 "acemi", 2 "orta", 3 "ileri", anything else
        // "usta". This is the same mapping as the level buttons.
        String dialogTitle = (level == 1) ? game.bundle.get("acemi") : ((level == 2) ? game.bundle.get("orta") : ((level == 3) ? game.bundle.get("ileri") : game.bundle.get("usta")));
        Label title = new Label(dialogTitle, skin, "bahisText");
        title.setSize(screenWidth * .1f, screenHeight * .07f);
        title.setPosition(screenWidth * .45f, screenHeight * .715f);
        title.setFontScale((screenHeight / 48.0f) * .03f, (screenHeight / 48.0f) * .03f);
        title.setAlignment(Align.center);
        Image close = new Image(game.assets.loadTexture("kapat.png"));
        close.setSize(screenHeight * .05f, screenHeight * .05f);
        close.setPosition(screenWidth * .68f, screenHeight * .72f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                betStage.dispose();
                betStage = null;
                restoreInput();
            }
        });
        Label bahisLabel = new Label(game.bundle.get("bahis"), skin, "bahisText");
        bahisLabel.setSize(screenWidth * .1f, screenHeight * .07f);
        bahisLabel.setPosition(screenWidth * .31f, screenHeight * .61f);
        bahisLabel.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        bahisLabel.setAlignment(Align.left | Align.center);
        Label bahis = new Label(startValue + "", skin, "bahisText");
        bahis.setSize(screenWidth * .1f, screenHeight * .07f);
        bahis.setPosition(screenWidth * .56f, screenHeight * .61f);
        bahis.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        bahis.setAlignment(Align.right | Align.center);
        Label maxBahisLabel = new Label(game.bundle.get("maxbahis"), skin, "bahisText");
        maxBahisLabel.setSize(screenWidth * .1f, screenHeight * .07f);
        maxBahisLabel.setPosition(screenWidth * .34f, screenHeight * .44f);
        maxBahisLabel.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        maxBahisLabel.setAlignment(Align.left | Align.center);
        Label maxBahis = new Label((startValue * 2) + "", skin, "bahisText");
        maxBahis.setSize(screenWidth * .1f, screenHeight * .07f);
        maxBahis.setPosition(screenWidth * .56f, screenHeight * .44f);
        maxBahis.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        maxBahis.setAlignment(Align.right | Align.center);
        Label maxKatlamaLabel = new Label(game.bundle.get("maxkatlama"), skin, "bahisText");
        maxKatlamaLabel.setSize(screenWidth * .1f, screenHeight * .07f);
        maxKatlamaLabel.setPosition(screenWidth * .34f, screenHeight * .35f);
        maxKatlamaLabel.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        maxKatlamaLabel.setAlignment(Align.left | Align.center);
        Label multiplier = new Label("x1", skin, "bahisText");
        multiplier.setSize(screenWidth * .1f, screenHeight * .07f);
        multiplier.setPosition(screenWidth * .56f, screenHeight * .35f);
        multiplier.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        multiplier.setAlignment(Align.right | Align.center);
        // From here only betStage takes input. The close icon hands it back to mainStage.
        Gdx.input.setInputProcessor(betStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        Image popArka = new Image(game.assets.loadTexture("bahis_arka.png"));
        popArka.setX(screenWidth * .25f);
        popArka.setY(scaledHeight * .12f);
        popArka.setWidth(screenWidth * .5f);
        popArka.setHeight(scaledHeight * .63f);
        // The PixelTexture image fills the stage behind the bet panel.
        backgroundImage.setFillParent(true);
        betStage.addActor(backgroundImage);
        betStage.addActor(popArka);
        // The play button reads selectedBet[0] and selectedMultiplier[0]. They start at the start bet and ×1, so
        // pressing play without dragging uses those values.
        int[] selectedBet = {startValue};
        int[] selectedMultiplier = {1};
        final Image betSeek = new Image(game.assets.loadTexture("seek.png"));
        betSeek.setSize(screenWidth * .06f, screenHeight * .07f);
        // Both knobs start with their centre on the left end of the track, matching the initial
        // bet of startValue and ×1.
        betSeek.setX(leftX - (betSeek.getWidth() / 2.0f));
        betSeek.setY(screenHeight * .56f);
        betStage.addActor(betSeek);
        // Final copies let the anonymous drag listener read these locals.
        final float finalRightX1 = rightX;
        final float finalLeftX1 = leftX;
        final int finalMaxValue = maxValue;
        final int finalStartValue = startValue;
        final float finalIntervalWidth1 = intervalWidth;
        DragListener betListener = new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // x is the pointer position inside the knob. Inside the track, moving by x minus
                // half the knob width centres the knob on the pointer.
                if ((betSeek.getX() + x) >= finalLeftX1 && (betSeek.getX() + x) <= finalRightX1) {
                    betSeek.moveBy(x - (betSeek.getWidth() / 2.0f), 0);
                } else {
                    // Outside the track, the knob's centre is moved exactly onto the nearer end,
                    // left or right.
                    betSeek.moveBy((((betSeek.getX() + x) < finalLeftX1) ? finalLeftX1 : finalRightX1) - (betSeek.getX() + (betSeek.getWidth() / 2.0f)), 0);
                }
                // Number of 100-coin steps above the start bet: (300 − 100) / 100 = 2 in the
                // level-1 example.
                int steps = (int) ((finalMaxValue - finalStartValue) / 100.0f);
                // Scans from the highest step down and takes the first one whose boundary the knob
                // centre has passed. With interval 120, a centre at 450 fails step 2 (560) and
                // passes step 1 (440), so seekBetValue becomes 200.
                for (int index = steps; index > -1; index--) {
                    System.out.println("ıyui : " + index);
                    if ((betSeek.getX() + (betSeek.getWidth() / 2.0f) >= (finalLeftX1 + (index * finalIntervalWidth1)))) {
                        seekBetValue[0] = finalStartValue + (index * 100);
                        System.out.println("ıyuu : " + (finalStartValue + (index * 100)));
                        // BetLabelUpdater gets every shared array and the three value labels, so
                        // it can recompute the shown bet, maximum and multiplier after each drag.
                        new BetLabelUpdater(MainMenuScreen.this,selectedBet, seekBetValue, selectedMultiplier, seekMultiplierValue, finalStartValue, finalMaxValue, bahis, multiplier, maxBahis).update();
                        break;
                    }
                }

            }
        };
        betSeek.addListener(betListener);
        // ayarla
        final Image betSeek2 = new Image(game.assets.loadTexture("seek.png"));
        betSeek2.setSize(screenWidth * .06f, screenHeight * .07f);
        // The second knob starts at the same x as the first.
        betSeek2.setX(leftX - (betSeek.getWidth() / 2.0f));
        betSeek2.setY(screenHeight * .294f);
        betStage.addActor(betSeek2);
        final float finalLeftX = leftX;
        final float finalRightX = rightX;
        final float finalThirdWidth = thirdWidth;
        DragListener multiListener = new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // Same clamping as the bet knob. The in-range move uses the first knob's width,
                // and both knobs are created with equal widths.
                if ((betSeek2.getX() + x) >= finalLeftX && (betSeek2.getX() + x) <= finalRightX) {
                    betSeek2.moveBy(x - (betSeek.getWidth() / 2.0f), 0);
                } else {
                    betSeek2.moveBy((((betSeek2.getX() + x) < finalLeftX) ? finalLeftX : finalRightX) - (betSeek2.getX() + (betSeek2.getWidth() / 2.0f)), 0);
                }
                // Tests zones from the right. A centre past left + 2 × third gives ×4 (the index+1
                // == 3 case is mapped to 4), past left + 1 × third gives ×2, and otherwise ×1. On
                // a 1000-wide layout a centre at 600 passes 560 and yields ×4. Passing index 3
                // would need a centre beyond the right end, which the clamp prevents.
                int index = 3;
                int val = 1;
                while (index > 0) {
                    if (betSeek2.getX() + (betSeek2.getWidth() / 2.0f) > (finalLeftX + (index * finalThirdWidth))) {
                        val = (index + 1 == 3) ? 4 : (index + 1);
                        break;
                    }
                    index--;
                }
                System.out.println("ıyuu : " + val);
                seekMultiplierValue[0] = val;
                new BetLabelUpdater(MainMenuScreen.this,selectedBet,seekBetValue,selectedMultiplier,seekMultiplierValue,finalStartValue,finalMaxValue,bahis,multiplier,maxBahis).update();

                System.out.println("ıyuu : " + seekMultiplierValue[0]);

            }
        };
        betSeek2.addListener(multiListener);
        Label playButtonLabel = new Label(game.bundle.get("olustur"), skin, "bahis");
        playButtonLabel.setSize(screenWidth * .24f, screenHeight * .07f);
        playButtonLabel.setPosition(screenWidth * .38f, screenHeight * .2f);
        // Setting background on the "bahis" LabelStyle changes the style object the skin shares,
        // so every label using that style gets this background.
        playButtonLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("btn_red.png"));
        playButtonLabel.setFontScale((screenHeight / 48.0f) * .027f, (screenHeight / 48.0f) * .027f);
        playButtonLabel.setAlignment(Align.center);
        game.buttonEffects.wobble(playButtonLabel, 1.2f);
        // The play button does not close betStage or restore input itself.
        playButtonLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Starts the match with the current avatar drawable, the level, and the bet and
                // multiplier held in selectedBet and selectedMultiplier.
                game.showGameScreen(true, avatarImage.getDrawable(), level, selectedBet[0], selectedMultiplier[0]);
            }
        });
        betStage.addActor(bahisLabel);
        betStage.addActor(bahis);
        betStage.addActor(maxBahisLabel);
        betStage.addActor(maxBahis);
        betStage.addActor(maxKatlamaLabel);
        betStage.addActor(multiplier);
        betStage.addActor(title);
        betStage.addActor(close);
        betStage.addActor(playButtonLabel);
    }


    /**
     * Shows a fixed-text update notice on a new updateStage that takes all input. Both buttons
     * close it.
     */
    public void showUpdateDialog() {
        updateStage=new Stage(viewport);
        Gdx.input.setInputProcessor(updateStage);
        Image backgroundImage = new Image(game.assets.loadTexture("dialog_bos.png"));
        backgroundImage.setFillParent(true);
        updateStage.addActor(backgroundImage);
        // The message and button captions are literal strings, not bundle keys.
        Label messageLabel = new Label("Dikkat!!!\nUygulamamızın  Yeni Sürümü  Mevcut\n Güncellemediğiniz takdirde punlarınız işlenmeyecektir.", skin);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWidth(screenWidth * .7f);
        messageLabel.setHeight(scaledHeight * .2f);
        messageLabel.setFontScale((scaledHeight / 48.0f) * .03f, (scaledHeight / 48.0f) * .03f);
        messageLabel.setX(screenWidth * .15f);
        messageLabel.setY(scaledHeight * .5f);
        updateStage.addActor(messageLabel);
        TextButton updateButton = new TextButton("Güncelle", skin, "aa");
        // The update button's background is a Texture loaded straight from btn_bos.png, not
        // through game.assets.
        updateButton.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("btn_bos.png")))));
        updateButton.setX(screenWidth * .29f);
        updateButton.setY(scaledHeight * .28f);
        updateButton.setWidth(screenWidth * .2f);
        updateButton.setHeight(scaledHeight * .1f);
        TextButton cancelButton = new TextButton("Daha Sonra", skin, "aa");
        cancelButton.setX(screenWidth * .56f);
        cancelButton.setY(scaledHeight * .28f);
        cancelButton.setWidth(screenWidth * .2f);
        cancelButton.setHeight(scaledHeight * .1f);
        updateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                restoreInput();
                updateStage.dispose();
                updateStage = null;
                // Only Android opens the store page. On other platforms the button just closes the
                // dialog.
                switch (Gdx.app.getType()) {
                    case Android:
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.cyvaren.zalnovio");
                        break;

                    default:
                        break;
                }
            }
        });
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                restoreInput();
                updateStage.dispose();
                updateStage = null;
            }
        });
        updateStage.addActor(cancelButton);
        updateStage.addActor(updateButton);
    }

    /**
     * Builds the profile dialog: a sign-in button or the user name, the avatar copy, five tabs,
     * and a scrolling list of eight stat labels that StatsLabelUpdater receives along with the
     * chosen tab index.
     */
    public void showProfile() {
        profileStage=new Stage(viewport);
        final Image backButton = new Image(game.assets.loadTexture("kapat.png"));
        backButton.setSize(screenHeight * .05f, screenHeight * .05f);
        backButton.setPosition(screenWidth * .68f, screenHeight * .72f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                profileStage.dispose();
                profileStage = null;
                restoreInput();
            }
        });
        // Input moves to profileStage before its actors are built. The close handlers give it back
        // to mainStage.
        Gdx.input.setInputProcessor(profileStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        Image popArka = new Image(game.assets.loadTexture("arka_mavi.png"));
        popArka.setX(screenWidth * .15f);
        popArka.setY(screenHeight * .1f);
        popArka.setWidth(screenWidth * .7f);
        popArka.setHeight(screenHeight * .8f);
        backgroundImage.setFillParent(true);
        profileStage.addActor(backgroundImage);
        profileStage.addActor(popArka);
        // A single label serves as the sign-in caption over the iOS button and, when logged in, as
        // the user name.
        final Label facebokText2 = new Label("", skin);
        facebokText2.setName("userName");
        if (!game.loggedIn) {
            final Image facebookImage;
            Texture texture;
            // iOS uses game.loginButtonTexture, and other platforms load a localized image through
            // loadEncrypted.
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                texture = game.loginButtonTexture;
            } else {
                texture = game.assets.loadEncrypted(game.localePath + "facebook_ile_baglan.png");
            }
            facebookImage = new Image(texture);
            facebokText2.setText(game.bundle.get("login"));
            loadedTextures.add(texture);
            facebookImage.setSize(screenWidth * 0.2f, scaledHeight * 0.08f);
            facebookImage.setX(screenWidth * 0.2f);
            facebookImage.setY(scaledHeight * .4f);
            profileStage.addActor(facebookImage);

            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                facebookImage.setWidth(screenWidth * 0.2f);
                // The iOS button height is width × 83 / 483. A 384-wide button is about 66 high.
                facebookImage.setHeight((facebookImage.getWidth() * 83f) / 483f);
                facebokText2.setAlignment(Align.center);
                facebokText2.setHeight(facebookImage.getHeight());
                // The caption starts one button-height in from the left edge and spans the rest.
                // With 384 × 66 it starts 66 in and is 318 wide.
                facebokText2.setWidth(facebookImage.getWidth() - facebookImage.getHeight());
                facebokText2.setAlignment(Align.center);
                facebokText2.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
                facebokText2.setX(facebookImage.getX() + facebookImage.getHeight());
                facebokText2.setY(facebookImage.getY());
                profileStage.addActor(facebokText2);
            }
            facebookImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The button, and on iOS its caption, are hidden while sign-in runs. The
                    // Runnable passed to signIn shows them again.
                    facebookImage.setVisible(false);
                    if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                        if (facebokText2 != null) {
                            facebokText2.setVisible(false);
                        }
                    }
                    // iOS requests AuthType.Select, and other platforms request the other sign-in
                    // type named here.
                    game.authService.signIn(Gdx.app.getType() == Application.ApplicationType.iOS ? ZalnovioGame.AuthType.Select : ZalnovioGame.AuthType.Facebook, new Runnable() {
                        @Override
                        public void run() {
                            facebookImage.setVisible(true);
                            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                                if (facebokText2 != null) {
                                    facebokText2.setVisible(true);

                                }
                            }

                        }
                    });
                }
            });
            // On iOS the caption covers part of the button, so it gets the same sign-in handler.
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                facebokText2.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        facebookImage.setVisible(false);
                        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                            if (facebokText2 != null) {
                                facebokText2.setVisible(false);
                            }
                        }
                        game.authService.signIn(Gdx.app.getType() == Application.ApplicationType.iOS ? ZalnovioGame.AuthType.Select : ZalnovioGame.AuthType.Facebook, new Runnable() {
                            @Override
                            public void run() {
                                facebookImage.setVisible(true);
                                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                                    if (facebokText2 != null) {
                                        facebokText2.setVisible(true);

                                    }
                                }

                            }
                        });
                    }
                });
            }
        } else {

            // Logged in: only the name label is shown, sized like the iOS button (width × 83 /
            // 483) at the same place.
            facebokText2.setText(game.userName);
            facebokText2.setAlignment(Align.center);
            facebokText2.setWidth(screenWidth * .2f);
            facebokText2.setHeight((facebokText2.getWidth() * 83f) / 483f);
            facebokText2.setAlignment(Align.center);
            facebokText2.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
            facebokText2.setX(screenWidth * .2f);
            facebokText2.setY(scaledHeight * .4f);
            profileStage.addActor(facebokText2);
        }
        Label title = new Label(game.bundle.get("profil"), skin, "bahisText");
        title.setSize(screenWidth * .1f, screenHeight * .07f);
        title.setPosition(screenWidth * .45f, screenHeight * .77f);
        title.setFontScale((screenHeight / 48.0f) * .04f, (screenHeight / 48.0f) * .04f);
        title.setAlignment(Align.center);
        profileStage.addActor(title);
        // profileImage starts with the current avatar drawable. loadFacebookPicture later replaces
        // it too if a download completes while it exists.
        profileImage = new Image(avatarImage.getDrawable());
        profileImage.setPosition(screenWidth * .26f, screenHeight * .57f);
        profileImage.setSize(screenHeight * .15f, screenHeight * .15f);
        profileStage.addActor(profileImage);
        final ArrayList<Label> labels = new ArrayList<>();
        final Table statsTable = new Table();
        statsTable.defaults().pad(5);
        final String[] names = new String[5];
        for (int index = 0; index < 5; index++) {
            // Tab labels use colour markup: tab 0 starts orange and the rest white, with text from
            // bundle keys p0 to p4.
            Label rus = new Label(((index == 0) ? "[ORANGE]" : "[WHITE]") + game.bundle.get("p" + index), skin, "bahisText");
            rus.setName("istatistikTitle" + index);
            // Markup is enabled on the font that the "bahisText" style shares, so every label
            // using that font parses colour tags.
            rus.getStyle().font.getData().markupEnabled = true;
            rus.setBounds((screenWidth * .41f) + ((index) * (screenWidth * 0.08f)), screenHeight * .67f, (screenWidth * .05f), screenHeight * .05f);
            rus.setFontScale((scaledHeight / 48.0f) * .025f, (scaledHeight / 48.0f) * .025f);
            rus.setAlignment(Align.center);
            profileStage.addActor(rus);
            game.buttonEffects.wobble(rus, 1.2f);
            // Each tab's actor name (istatistikTitle0 to istatistikTitle4) is kept, so the click
            // handler can find the tabs among the stage's actors.
            names[index] = rus.getName();
            final int finalIndex = index;
            rus.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    int i = 0;
                    // Walks all stage actors. Any actor whose name matches a tab gets its text
                    // rewritten, orange for the tapped tab and white for the others. i restarts at
                    // 0 for each actor and indexes names in step with the inner loop.
                    Array<Actor> elementov = profileStage.getActors();
                    for (Actor temp : elementov) {
                        i = 0;
                        for (String name : names) {
                            if (temp.getName() != null && temp.getName().equals(names[i])) {
                                ((Label) temp).setText(((finalIndex == i) ? "[ORANGE]" : "[WHITE]") + game.bundle.get("p" + i));
                            }
                            i++;
                        }
                    }
                    // The tapped tab index and the eight stat labels go to StatsLabelUpdater.
                    new StatsLabelUpdater(MainMenuScreen.this,finalIndex,labels);
                }
            });
        }

        // Eight stat rows, each holding one label titled from bundle keys i0 to i7.
        for (int index = 0; index < 8; index++) {
            final Table panel = new Table();
            panel.defaults().space(screenWidth * .01f);
            final Label pa = new Label(game.bundle.get("i" + index) + "\n", skin, "bahisText");
            labels.add(pa);
            pa.setAlignment(Align.left);
            pa.setFontScale((scaledHeight / 48.0f) * .025f, (scaledHeight / 48.0f) * .025f);
            panel.add(pa).width(screenWidth * .37f).height(screenHeight * .07f);


            statsTable.add(panel).width(screenWidth * .38f).height(scaledHeight * .1f);


            statsTable.row();
            statsTable.row();
        }
        // Fills the stat labels for tab 0, matching the orange first tab.
        new StatsLabelUpdater(MainMenuScreen.this,0,labels);
        ScrollPane scrollPane3 = new ScrollPane(statsTable);
        scrollPane3.setSmoothScrolling(false);
        // Transform lets the scroll pane be scaled or rotated with its children.
        scrollPane3.setTransform(true);
        scrollPane3.setPosition((screenWidth * .4f), (screenHeight * .16f));
        scrollPane3.setSize(screenWidth * .4f, screenHeight * .5f);
        profileStage.addActor(scrollPane3);

        Image closeButton = new Image(game.assets.loadTexture("kapat.png"));
        closeButton.setSize((scaledHeight * .07f), (scaledHeight * .07f));
        closeButton.setX(screenWidth * .85f);
        closeButton.setY(scaledHeight * .8f);
        game.buttonEffects.bounce(closeButton, 1.2f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                restoreInput();
                profileStage.dispose();
                profileStage = null;
            }
        });
        profileStage.addActor(closeButton);

    }

    /**
     * Shows the rating request. "rate" pays 5000 and marks the rating done, and "later" clears
     * "kazandi". show() only opens it when "rate" is false and "kazandi" is true.
     */
    public void showRateDialog() {
        rateStage=new Stage(viewport);
        Label title = new Label(game.bundle.get("rate"), skin, "bahisText");
        title.setSize(screenWidth * .1f, screenHeight * .07f);
        title.setPosition(screenWidth * .45f, screenHeight * .715f);
        title.setFontScale((screenHeight / 48.0f) * .03f, (screenHeight / 48.0f) * .03f);
        title.setAlignment(Align.center);
        // rateStage takes all input while the dialog is open.
        Gdx.input.setInputProcessor(rateStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        Image popArka = new Image(game.assets.loadTexture("arka_mavi.png"));
        popArka.setX(screenWidth * .25f);
        popArka.setY(scaledHeight * .12f);
        popArka.setWidth(screenWidth * .5f);
        popArka.setHeight(scaledHeight * .63f);
        backgroundImage.setFillParent(true);
        rateStage.addActor(backgroundImage);
        rateStage.addActor(popArka);
        Image image = new Image(game.assets.loadTexture("stars.png"));
        image.setBounds(screenWidth * 0.35f, screenHeight * 0.5f, screenWidth * 0.3f, screenHeight * 0.16f);
        rateStage.addActor(image);
        Label anket = new Label(game.bundle.get("rateText"), skin, "bahisText");
        anket.setSize(screenWidth * .4f, screenHeight * .2f);
        anket.setPosition((screenWidth * 0.5f) - (anket.getWidth() / 2), (screenHeight * 0.4f) - (anket.getHeight() / 2));
        anket.setAlignment(Align.center);
        anket.setFontScale((screenHeight / 48.0f) * .031f, (screenHeight / 48.0f) * .031f);
        Label cancel = new Label(game.bundle.get("later"), skin, "kirmizi");
        cancel.setX(screenWidth * .3f);
        cancel.setY(scaledHeight * .2f);
        cancel.setWidth(screenWidth * .15f);
        cancel.setAlignment(Align.center);
        cancel.setFontScale((scaledHeight / 48.0f) * .03f, (scaledHeight / 48.0f) * .03f);
        // Setting background here mutates the shared "kirmizi" LabelStyle, and the rate button
        // below does the same to "yesil".
        cancel.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("btn_red2.png"));
        cancel.setHeight(scaledHeight * .07f);
        Label rate = new Label(game.bundle.get("rate"), skin, "yesil");
        rate.setAlignment(Align.center);
        rate.setX(screenWidth * .55f);
        rate.setY(scaledHeight * .2f);
        rate.setWidth(screenWidth * .15f);
        rate.setFontScale((scaledHeight / 48.0f) * .03f, (scaledHeight / 48.0f) * .03f);
        rate.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("btn_green.png"));
        rate.setHeight(scaledHeight * .07f);
        rate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The rate path does not call restoreInput(). showRewardPopup moves input to its
                // own stage, and closing the popup restores mainStage.
                game.platformHelper.onEnd();
                rateStage.dispose();
                rateStage = null;
                // Storing "rate" true stops show() from opening this dialog again.
                game.prefs.putBoolean("rate", true).flush();
                // game.coin is reloaded from the stored "coin" value before the label is updated.
                game.coin = game.prefs.getInteger("coin");
                coinsLabel.setText("" + game.coin);
                showRewardPopup(5000);
                game.addScore(0, "Oylama Ödülü", 5000, true);
            }
        });
        cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing "kazandi" means the dialog stays hidden until other code sets it true
                // again.
                game.prefs.putBoolean("kazandi", false);
                game.prefs.flush();
                rateStage.dispose();
                rateStage = null;
                restoreInput();
            }
        });
        rateStage.addActor(title);
        rateStage.addActor(anket);
        rateStage.addActor(cancel);
        rateStage.addActor(rate);
    }


    /**
     * Shows the rules dialog with a 100-row scrolling grid of dice pairs. It reuses the
     * profileStage field, so render() draws it in the profile slot and closing it clears that
     * field.
     */
    public void showRules() {
        // Because profileStage is reused, opening this while a profile dialog exists replaces the
        // reference to that stage.
        profileStage=new Stage(viewport);
        final Image backButton = new Image(game.assets.loadTexture("kapat.png"));
        backButton.setSize(screenHeight * .05f, screenHeight * .05f);
        backButton.setPosition(screenWidth * .68f, screenHeight * .72f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                profileStage.dispose();
                profileStage = null;
                restoreInput();
            }
        });
        Gdx.input.setInputProcessor(profileStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        Image popArka = new Image(game.assets.loadTexture("arka_mavi.png"));
        popArka.setX(screenWidth * .15f);
        popArka.setY(screenHeight * .1f);
        popArka.setWidth(screenWidth * .7f);
        popArka.setHeight(screenHeight * .8f);
        backgroundImage.setFillParent(true);
        profileStage.addActor(backgroundImage);
        profileStage.addActor(popArka);
        Label title = new Label(game.bundle.get("onBaslik"), skin, "bahisText");
        title.setSize(screenWidth * .1f, screenHeight * .07f);
        title.setPosition(screenWidth * .45f, screenHeight * .77f);
        title.setFontScale((screenHeight / 48.0f) * .04f, (screenHeight / 48.0f) * .04f);
        title.setAlignment(Align.center);
        profileStage.addActor(title);
        Label explain = new Label(game.bundle.get("onDesc"), skin, "beyaz");
        explain.setSize(screenWidth * .05f, screenHeight * .05f);
        explain.setPosition(screenWidth * .2f, screenHeight * .5f);
        explain.setFontScale((screenHeight / 48.0f) * .021f, (screenHeight / 48.0f) * .021f);
        explain.setAlignment(Align.left);
        profileStage.addActor(explain);
        final Table tableDices = new Table();
        tableDices.defaults().pad(5);
        final ArrayList<Label> labels;
        labels = new ArrayList<>();
        // Header row of eleven labels: an empty corner cell followed by column numbers 1 to 10,
        // spaced 3.8% of the layout width apart.
        for (int index = 0; index < 11; index++) {
            Label rus = new Label((index == 0) ? "" : index + "", skin, "bahisTextR");
            rus.setBounds((screenWidth * .4f) + (index * (screenWidth * 0.038f)), screenHeight * .67f, (screenWidth * .05f), screenHeight * .05f);
            rus.setFontScale((scaledHeight / 48.0f) * .025f, (scaledHeight / 48.0f) * .025f);
            rus.setAlignment(Align.center);
            profileStage.addActor(rus);
            game.buttonEffects.wobble(rus, 1.2f);
        }

        // One row per ten rolls. The row label is the row index × 10, so rows read 0, 10 … 990.
        for (int index = 0; index < 100; index++) {
            final Table panel = new Table();
            final Label pa = new Label((index * 10) + "", skin, "bahisTextR");
            pa.setSize(screenWidth * .05f, screenHeight * .05f);
            pa.setFontScale((scaledHeight / 48.0f) * .022f, (scaledHeight / 48.0f) * .022f);
            pa.setAlignment(Align.left);
            tableDices.add(pa).width(screenWidth * .05f).height(scaledHeight * .1f);
            String a = "";
            // Row index r shows game.diceRolls entries 10r to 10r + 9. Row 3 uses entries 30 to
            // 39, so diceRolls needs at least 1000 entries, each with two values.
            for (int dices = 0; dices < 10; dices++) {
                // Each entry's two values are printed side by side with no separator, then five
                // spaces before the next pair.
                a += game.diceRolls.get((index * 10) + dices).get(0) + "" + game.diceRolls.get((index * 10) + dices).get(1) + "     ";
            }
            final Label tlabel = new Label(a, skin, "bahisText");
            labels.add(tlabel);
            tlabel.setAlignment(Align.left);
            tlabel.setFontScale((scaledHeight / 48.0f) * .022f, (scaledHeight / 48.0f) * .022f);
            panel.add(tlabel).width(screenWidth * .36f).height(screenHeight * .07f);

            tableDices.add(panel).width(screenWidth * .38f).height(scaledHeight * .1f);


            tableDices.row();
            tableDices.row();
        }
        ScrollPane scrollPane3 = new ScrollPane(tableDices);
        scrollPane3.setSmoothScrolling(false);
        scrollPane3.setTransform(true);
        scrollPane3.setPosition((screenWidth * .36f), (screenHeight * .16f));
        scrollPane3.setSize(screenWidth * .5f, screenHeight * .5f);
        profileStage.addActor(scrollPane3);
        final Image refresh = new Image(game.assets.loadEncrypted("refresh.png"));
        refresh.setSize((scaledHeight * .1f), (scaledHeight * .1f));
        refresh.setPosition((screenWidth * .22f), (scaledHeight * .18f));
        refresh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // DiceRollSimulator receives the 100 row labels that the refresh button is meant
                // to update.
                new DiceRollSimulator(MainMenuScreen.this,labels);
            }
        });
        profileStage.addActor(refresh);
        Image closeButton = new Image(game.assets.loadTexture("kapat.png"));
        closeButton.setSize((scaledHeight * .07f), (scaledHeight * .07f));
        closeButton.setX(screenWidth * .85f);
        closeButton.setY(scaledHeight * .8f);
        game.buttonEffects.bounce(closeButton, 1.2f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                restoreInput();
                profileStage.dispose();
                profileStage = null;
            }
        });
        profileStage.addActor(closeButton);
    }

    /**
     * Replaces the loading overlay with the top-list dialog. The podium shows pictures for the
     * first three entries, and a scroll pane lists every entry with rank, picture, first name and
     * score. waitStage must exist (showLoadingOverlay) before this runs, because it is disposed
     * first.
     */
    public void showTop25(ArrayList<TopBean> message25) {
        // The loading overlay is removed here, so it stays up until the list arrives.
        waitStage.dispose();
        waitStage = null;
        System.out.println("top 25 açıldı");
        topStage = new Stage(viewport);
        // topStage takes input now, and the end-of-build action sets it again.
        Gdx.input.setInputProcessor(topStage);
        System.out.println("top 25 açıldı 2");
        Texture logoTexture = game.assets.loadTexture("top_25_bg_golge2.png");
        System.out.println("top 25 açıldı 3");
        Image background = new Image(logoTexture);
        background.setFillParent(true);
        topStage.addActor(background);
        final Table table = new Table();
        table.defaults().pad(5);
        Texture texture = game.assets.loadTexture("logo2.png");
        final ScrollPane scrollPane3;
        final Image secondImage;
        final Image thirdImage;
        final Image firstImage;
        firstImage = new Image(texture);
        secondImage = new Image(texture);
        thirdImage = new Image(texture);
        // Each row gets its own image list: the row avatar, plus the matching podium picture for
        // rows 0 to 2. One download then fills both.
        for (int i = 0; i < message25.size(); i++) {
            ArrayList<Image> images = new ArrayList<>();
            if (i == 0) {
                images.add(firstImage);
            }
            if (i == 1) {
                images.add(secondImage);
            }
            if (i == 2) {
                images.add(thirdImage);
            }
            Table panel = new Table();
            panel.defaults().space(screenWidth * .01f);
            Texture logo = game.assets.loadTexture("seffaf_sira_bg.png");
            panel.setBackground(new TextureRegionDrawable(new TextureRegion(logo)));
            final Image rankBackground = new Image(game.assets.loadTexture("pullar/pul0/tab.png"));
            // Rank labels cycle through styles sira0 to sira3 by row index: row 5 uses sira1.
            final Label rankLabel = new Label(message25.get(i).getSirasi() + "", skin, "sira" + (i % 4));
            rankLabel.setFontScale((scaledHeight / 48.0f) * .034f, (scaledHeight / 48.0f) * .034f);
            rankLabel.setAlignment(Align.center);
            // Assigning the background to getStyle() changes the skin's shared style. Every label
            // in that sira style shows the tab.png background.
            rankLabel.getStyle().background = rankBackground.getDrawable();
            panel.add(rankLabel).width(scaledHeight / 13f).height(scaledHeight / 13f);
            final Image avatar = new Image(game.assets.loadTexture("logo2.png"));
            avatar.setWidth(screenWidth / 22f);
            avatar.setHeight(scaledHeight / 14f);
            images.add(avatar);
            // Pictures are only requested for entries with a non-null id. The others keep
            // logo2.png.
            if (message25.get(i).getfId() != null) {
                loadPictures(message25.get(i).getfId(), images);
            }
            panel.add(avatar).width(screenWidth / 22f).height(scaledHeight / 14f);
            String alt_isim = message25.get(i).getAdi();
            // Only the text before the first space is shown: "Aaa Bbb" is shown as "Aaa".
            String[] names = alt_isim.split(" ");
            final Label nameLabel = new Label(names[0], skin);

            panel.add(nameLabel).width(screenWidth / 15).height(scaledHeight / 15);
            nameLabel.setFontScale((scaledHeight / 48.0f) * .025f, (scaledHeight / 48.0f) * .025f);
            // The score string is parsed as a double and truncated toward zero, so "1234.9" shows
            // as 1234.
            final Label scoreLabel = new Label((int) (Double.parseDouble(message25.get(i).getPuani())) + "", skin, "coin");
            scoreLabel.setAlignment(Align.right);
            scoreLabel.setFontScale((scaledHeight / 48.0f) * .03f, (scaledHeight / 48.0f) * .03f);
            panel.add(scoreLabel).width(screenWidth / 15).height(scaledHeight / 15);
            final Image coinIcon = new Image(game.assets.loadTexture("coin.png"));
            panel.add(coinIcon).width(scaledHeight / 30f).height(scaledHeight / 30f);
            table.add(panel).width(screenWidth * .29f).height(scaledHeight * .09f);
            table.row();
        }
        Texture logoTexture2 = game.assets.loadTexture("kapat.png");
        TextureRegion ninePatch = new TextureRegion(logoTexture2);
        TextureRegionDrawable tinted = (new TextureRegionDrawable(ninePatch));
        Image closeButton = new Image(tinted);
        closeButton.setSize(scaledHeight * .07f, scaledHeight * .07f);
        closeButton.setX(screenWidth * .85f);
        closeButton.setY(scaledHeight * .8f);
        game.buttonEffects.bounce(closeButton, 1.2f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                restoreInput();
                topStage.dispose();
                topStage = null;
            }
        });
        // BACK closes the list the same way as the close button. Returning false leaves the key
        // event unhandled.
        topStage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    restoreInput();
                    topStage.dispose();
                    topStage = null;
                }
                return false;
            }
        });
        topStage.addActor(closeButton);
        scrollPane3 = new ScrollPane(table);
        // Horizontal scrolling is disabled, so the list only scrolls vertically.
        scrollPane3.setScrollingDisabled(true, false);
        scrollPane3.setSmoothScrolling(false);
        scrollPane3.setTransform(true);
        scrollPane3.setWidth(screenWidth * .3f);
        scrollPane3.setHeight(scaledHeight * .6f);
        scrollPane3.setX(screenWidth * .53f);
        scrollPane3.setY(scaledHeight * .15f);
        topStage.addActor(scrollPane3);
        Texture logoTexture3 = game.assets.loadTexture("birinci_bg.png");
        Image basamak1 = new Image(logoTexture3);
        logoTexture3 = game.assets.loadTexture("ikinci_bg.png");
        Image basamak2 = new Image(logoTexture3);
        logoTexture3 = game.assets.loadTexture("ucuncu_bg.png");
        Image basamak3 = new Image(logoTexture3);
        basamak1.setWidth(screenWidth * .25f);
        basamak1.setHeight(scaledHeight * .3f);
        basamak1.setX(screenWidth * .3f);
        basamak1.setY(scaledHeight * .43f);
        basamak2.setWidth(screenWidth * .18f);
        basamak2.setHeight(scaledHeight * .25f);
        basamak2.setX(screenWidth * .17f);
        basamak2.setY(scaledHeight * .25f);
        basamak3.setWidth(screenWidth * .17f);
        basamak3.setHeight(scaledHeight * .2f);
        basamak3.setX(screenWidth * .36f);
        basamak3.setY(scaledHeight * .16f);
        // Podium pictures are sized and placed to sit on their steps: first on basamak1, secondImage
        // (second place) on basamak2, and third on basamak3.
        firstImage.setWidth(screenWidth * .11f);
        firstImage.setHeight(scaledHeight * .15f);
        firstImage.setX(screenWidth * .37f);
        firstImage.setY(scaledHeight * .51f);
        thirdImage.setWidth(screenWidth * .09f);
        thirdImage.setHeight(scaledHeight * .13f);
        thirdImage.setX(screenWidth * .4f);
        thirdImage.setY(scaledHeight * .22f);
        secondImage.setWidth(screenWidth * .091f);
        secondImage.setHeight(scaledHeight * .14f);
        secondImage.setX(screenWidth * .215f);
        secondImage.setY(scaledHeight * .31f);
        // Each podium picture is added before its step image. Actors added later draw on top, so a
        // step can cover the lower part of its picture.
        topStage.addActor(firstImage);
        topStage.addActor(basamak1);
        topStage.addActor(secondImage);
        topStage.addActor(basamak2);
        topStage.addActor(thirdImage);
        topStage.addActor(basamak3);
        // The stage root already has alpha 1, so no fade is visible. Afterwards, input is set to
        // topStage again.
        topStage.addAction(Actions.sequence(Actions.alpha(1.0f, 1.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
                Gdx.input.setInputProcessor(topStage);
            }
        })));
    }

    /**
     * Shows a full-screen reward popup: a slowly spinning light, a coin icon and "+puan". A tap
     * anywhere on the stage closes it and gives input back to mainStage.
     */
    public void showRewardPopup(final int puan) {
        rewardPopupStage = new Stage(viewport);
        // The popup takes input from whatever stage had it, including a dialog that has just
        // closed.
        Gdx.input.setInputProcessor(rewardPopupStage);
        PixelTexture pixelTexture = new PixelTexture();
        Texture blackTexture = pixelTexture.createTexture();
        Image backgroundImage = new Image(blackTexture);
        backgroundImage.setFillParent(true);
        // The listener sits on the stage root, so a click on any actor closes the popup.
        rewardPopupStage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rewardPopupStage.dispose();
                rewardPopupStage = null;
                restoreInput();
            }
        });
        rewardPopupStage.addActor(backgroundImage);
        Image light = new Image(game.assets.loadTexture("isik.png"));
        light.setSize(screenWidth, screenHeight);
        // This works out to position (0, 0) with full-screen size. The origin is then set to the
        // centre so the light spins about the screen centre.
        light.setPosition((screenWidth/ 2) - (screenWidth * 0.5f), (screenHeight / 2) - (screenHeight * 0.5f));
        light.setOrigin((light.getWidth() / 2), (light.getHeight() / 2));
        rewardPopupStage.addActor(light);
        Action rotateAction = Actions.rotateBy(360.0f, 25.0f);
        // repeat(-1, …) spins forever at one turn per 25 seconds, until the stage is disposed.
        rotateAction = Actions.repeat(-1, rotateAction);
        light.addAction(rotateAction);

        Image image = new Image(game.assets.loadTexture("coin.png"));
        image.setSize(screenHeight * 0.2f, screenHeight * 0.2f);
        // The coin is a square 0.2 × screen height wide, placed so its centre is the screen
        // centre. For 1920×1080 it is 216 pixels wide at (852, 432).
        image.setPosition((screenWidth / 2) - (screenHeight * 0.1f), (screenHeight / 2) - (screenHeight * 0.1f));
        // The coin's origin is set to half the light's size.
        image.setOrigin((light.getWidth() / 2), (light.getHeight() / 2));
        rewardPopupStage.addActor(image);
        Label label = new Label("+" + puan, skin, "bahisText");
        label.setSize(screenWidth * .16f, screenHeight * .14f);
        label.setPosition(screenWidth * .5f - (label.getWidth() / 2.0f), screenHeight * .35f - (label.getHeight() / 2.0f));
        label.setAlignment(Align.center);
        label.setFontScale((screenHeight / 48.0f) * .031f, (screenHeight / 48.0f) * .031f);
        rewardPopupStage.addActor(label);
    }

    /**
     * Pauses the shared background music only if it exists and is playing. resume() decides
     * whether to restart it.
     */
    @Override
    public void pause() {


        if (game.backgroundMusic != null && game.backgroundMusic.isPlaying()) {
            game.backgroundMusic.pause();
        }
    }

    /**
     * Clears to black, draws the background, then updates and draws each non-null stage. Order is
     * back to front: mainStage, the dialog stages, waitStage, overlayStage, then betStage,
     * rewardPopupStage, profileStage and rateStage last on top.
     */
    @Override
    public void render(float delta) {
        try {
            // The camera is set up in show() with y pointing down, so the background region is
            // flipped vertically there to appear upright.
            batch.setProjectionMatrix(camera.combined);
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.begin();
            // The background spans screenWidth plus the side inset, which is the full graphics
            // width, so it also covers the inset area.
            batch.draw(backgroundRegion, 0, 0, (float) (screenWidth + game.deviceInfo.sideInset), screenHeight);
            batch.end();
            // A stage field set to null by a close handler stops being acted and drawn on the next
            // frame.
            if(mainStage!=null) {
                mainStage.act(delta);
                mainStage.draw();
            }
            if (topStage != null) {
                topStage.act(delta);
                topStage.draw();
            }
            if(settingsStage!=null){
                settingsStage.act(delta);
                settingsStage.draw();
            }
            if(helpStage!=null){
                helpStage.act(delta);
                helpStage.draw();
            }
            if(extraStage!=null){
                extraStage.act(delta);
                extraStage.draw();
            }
            if(updateStage!=null){
                updateStage.act(delta);
                updateStage.draw();
            }
            if(rewardStage!=null){
                rewardStage.act(delta);
                rewardStage.draw();
            }
            if(rulesStage!=null){
                rulesStage.act(delta);
                rulesStage.draw();
            }
            if(bonusStage!=null){
                bonusStage.act(delta);
                bonusStage.draw();
            }
            if(infoStage!=null){
                infoStage.act(delta);
                infoStage.draw();
            }
            if(waitStage!=null){
                waitStage.act(delta);
                waitStage.draw();
            }
            if(overlayStage!=null){
                overlayStage.act(delta);
                overlayStage.draw();
            }
            if(betStage!=null){
                betStage.act(delta);
                betStage.draw();
            }
            if(rewardPopupStage!=null){
                rewardPopupStage.act(delta);
                rewardPopupStage.draw();
            }
            if(profileStage!=null){
                profileStage.act(delta);
                profileStage.draw();
            }
            if(rateStage!=null){
                rateStage.act(delta);
                rateStage.draw();
            }
        }catch (Exception e){
            // Any exception in a frame is logged and that frame is abandoned, so later frames
            // still render.
            Gdx.app.error("MainMenuScreen", "render failed", e);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * On resume, music follows the "muzik" preference: at 0 it is paused if playing, and otherwise
     * it is started if stopped.
     */
    @Override
    public void resume() {
        if (game.backgroundMusic != null) {
            if (game.prefs.getInteger("muzik") == 0) {
                if (game.backgroundMusic.isPlaying()) {
                    game.backgroundMusic.pause();
                }
            } else {
                if (!game.backgroundMusic.isPlaying()) {
                    game.backgroundMusic.play();
                }
            }
        }
    }

    /**
     * Builds the persistent menu on mainStage: top-bar labels, buttons and avatar, three bottom
     * panels (rewarded ad, timed coin collect, and a third panel without actions), and four level
     * buttons. It then creates the batch and camera and may open the update, rate or
     * profile-picture flows. Every dialog method relies on the fields set here.
     */
    @Override
    public void show() {
        // The skin is created here, not in the constructor, and dispose() releases it.
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        // Music starts looping at 0.5 and is immediately set to "muzik" / 5, so the stored level
        // wins.
        game.backgroundMusic.setLooping(true);
        game.backgroundMusic.setVolume(.5f);
        game.backgroundMusic.play();
        game.backgroundMusic.setVolume((float) game.prefs.getInteger("muzik") / 5.0f);
        screenHeight = (float) Gdx.graphics.getHeight();
        // scaledHeight is 1.1 × the graphics height: 1080 gives 1188. Many vertical positions and
        // font scales use it, so elements placed near 90% of it can go past the top edge.
        scaledHeight = (float) (Gdx.graphics.getHeight() * 1.1);
        screenWidth = (float) ((double) Gdx.graphics.getWidth() - game.deviceInfo.sideInset);
        // Bottom-left panel: tapping tries a rewarded video and shows the "noads" toast for three
        // seconds when showRewardedAd returns false.
        adGroup = new Group();
        adGroup.setSize(screenWidth * .28f, screenHeight * .14f);
        adGroup.setPosition(screenWidth * .04f, screenHeight * .005f);
        adGroup.setOrigin(adGroup.getWidth() / 2f, adGroup.getHeight() / 2f);
        Image backgroundImage = new Image(game.assets.loadTexture("skorback.png"));
        Label rewardInfoLabel = new Label(game.bundle.get("watch"), skin, "beyaz");
        rewardInfoLabel.setSize(screenWidth * .16f, screenHeight * .14f);
        rewardInfoLabel.setX(screenWidth * .11f);
        rewardInfoLabel.setAlignment(Align.left | Align.center);
        // Font scale (1920 / 48) × 0.012 = 0.48. Wrapping is on so the text stays inside the
        // 16%-wide label.
        rewardInfoLabel.setFontScale((screenWidth / 48.0f) * .012f, (screenWidth / 48.0f) * .012f);
        rewardInfoLabel.setWrap(true);
        backgroundImage.setFillParent(true);
        adGroup.addActor(backgroundImage);
        adGroup.addActor(rewardInfoLabel);
        Texture texture = new Texture(Gdx.files.internal("encrypted/reklam.png"));
        Image reklam = new Image(texture);
        reklam.setSize(screenWidth * .06f, screenHeight * .07f);
        reklam.setPosition(screenWidth * .03f, screenHeight * .035f);
        adGroup.addActor(reklam);
        adGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // scaleTo(1, 1) returns the panel to normal size after a tap, in case the pulse
                // effect had scaled it.
                adGroup.addAction(Actions.scaleTo(1f, 1f, .1f));
                if (!game.videoAds.showRewardedAd()) {
                    showToast(game.bundle.get("noads"), 3.0f);
                }
            }
        });
        game.buttonEffects.pulse(adGroup, 1.1f);
        mainStage.addActor(adGroup);
        collectGroup = new Group();
        collectGroup.setSize(screenWidth * .37f, screenHeight * .14f);
        // The collect panel is centred horizontally: 37% wide, starting at 50% − 18.5% of the
        // layout width.
        collectGroup.setPosition((screenWidth * .5f) - (screenWidth * .185f), screenHeight * .005f);
        collectGroup.setOrigin(collectGroup.getWidth() / 2f, collectGroup.getHeight() / 2f);
        Image collectBack = new Image(game.assets.loadTexture("skorback.png"));
        collectBack.setFillParent(true);
        collectGroup.addActor(collectBack);
        final Label collect = new Label(game.bundle.get("collect"), skin, "beyaz");
        collect.setSize(screenWidth * .37f, screenHeight * .14f);
        collect.setAlignment(Align.center);
        collect.setFontScale((screenWidth / 48.0f) * .02f, (screenWidth / 48.0f) * .02f);
        Date now = new Date();
        Calendar nextCollect = Calendar.getInstance();
        nextCollect.setTime(now);
        nextCollect.add(Calendar.HOUR, 8);

        // One formatter with second precision is used to write and read the stored collect time,
        // so values written on tap parse back without loss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // Both calendars are created once and reused on every tick of the countdown task.
        Calendar targetCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        // Counts down to the stored "coinSayac" time and shows the remaining hh:mm:ss
        task = new Timer.Task() {
            @Override
            public void run() {
                try {
                    // The stored "coinSayac" string is parsed as is. The task is only scheduled
                    // when it is non-empty.
                    String timeToReach = game.prefs.getString("coinSayac").equalsIgnoreCase("") ? "" : game.prefs.getString("coinSayac");
                    Date d = new Date();
                    String timeOfNow = sdf.format(d.getTime());
                    // Both times go through the same format, so milliseconds are dropped on both
                    // sides before they are compared.
                    targetCalendar.setTime(sdf.parse(timeToReach));
                    nowCalendar.setTime(sdf.parse(timeOfNow));
                    long timeToReachMilli = targetCalendar.getTimeInMillis();
                    long timeOfNowMilli = nowCalendar.getTimeInMillis();
                    // Remaining milliseconds. Just after a tap, the stored time is 8 hours ahead,
                    // so the first tick one second later sees 28,799,000 ms.
                    long diff = timeToReachMilli - timeOfNowMilli;
                    // Under one second left: the task cancels itself and the label goes back to
                    // the collect text, which makes the panel tappable again.
                    if (diff < 1000) {
                        task.cancel();
                        collect.setText(game.bundle.get("collect"));
                        return;
                    }
                    // Split into h:m:s: 28,799,000 ms gives 7 h, 59 m, 59 s, shown as "07:59:59".
                    // Hours are taken modulo 24, so a gap over a day would wrap.
                    long second = (diff / 1000) % 60;
                    long minute = (diff / (1000 * 60)) % 60;
                    long hour = (diff / (1000 * 60 * 60)) % 24;
                    StringBuilder finalTime = new StringBuilder();
                    // Values below 10 get a leading zero, so every part shows two digits: 5
                    // becomes "05".
                    if (hour % 24 > 9) {
                        finalTime.append(hour % 24);
                    } else {
                        finalTime.append("0").append(hour % 24);
                    }
                    finalTime.append(":");
                    if (minute % 60 > 9) {
                        finalTime.append(minute % 60);
                    } else {
                        finalTime.append("0").append(minute % 60);
                    }
                    finalTime.append(":");
                    if (second % 60 > 9) {
                        finalTime.append(second % 60);
                    } else {
                        finalTime.append("0").append(second % 60);
                    }
                    collect.setText(finalTime.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        // The countdown resumes at once on entry if an earlier collect time is stored, and then
        // ticks every second.
        if (!game.prefs.getString("coinSayac").equalsIgnoreCase("")) {
            Timer.schedule(task, 0, 1);
        }
        collectGroup.addActor(collect);
        collectGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While the countdown runs, taps are ignored. This gives one collect per 8-hour
                // window.
                if (task.isScheduled()) return;
                Date d = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                c.add(Calendar.HOUR, 8);

                // Stores the next allowed time as now + 8 hours in the same format that the
                // countdown parses.
                String dateToStore = sdf.format(c.getTime());
                game.prefs.putString("coinSayac", dateToStore);
                game.prefs.flush();
                // The first tick comes one second after the tap, then one every second.
                Timer.schedule(task, 1, 1);
                // The 1000 coins are added to the stored "coin" value. game.coin and coinsLabel
                // are not changed here.
                game.prefs.putInteger("coin", game.prefs.getInteger("coin") + 1000);
                game.prefs.flush();
                showRewardPopup(1000);
                game.addScore(0, "Bekleme Ödülü", 1000, true);
            }
        });
        mainStage.addActor(collectGroup);
        // Top-bar coin and trophy counts show game.coin and game.puan as they are when show()
        // runs.
        coinsLabel = new Label("" + game.coin, skin, "beyaz");
        coinsLabel.setSize(screenWidth * .1f, screenHeight * .07f);
        coinsLabel.setPosition(screenWidth * .11f, screenHeight * .907f);
        coinsLabel.setFontScale((screenHeight / 48.0f) * .03f, (screenHeight / 48.0f) * .03f);
        coinsLabel.setAlignment(Align.left | Align.center);
        mainStage.addActor(coinsLabel);
        trophiesLabel = new Label("" + game.puan, skin, "beyaz");
        trophiesLabel.setSize(screenWidth * .1f, screenHeight * .07f);
        trophiesLabel.setPosition(screenWidth * .23f, screenHeight * .907f);
        trophiesLabel.setFontScale((screenHeight / 48.0f) * .03f, (screenHeight / 48.0f) * .03f);
        trophiesLabel.setAlignment(Align.left | Align.center);
        mainStage.addActor(trophiesLabel);
        trophyGroup = new Group();
        trophyGroup.setSize(screenWidth * .28f, screenHeight * .14f);
        trophyGroup.setPosition((screenWidth * .68f), screenHeight * .005f);
        trophyGroup.setOrigin(trophyGroup.getWidth() / 2f, trophyGroup.getHeight() / 2f);
        Image trophyBack = new Image(game.assets.loadTexture("skorback.png"));
        trophyBack.setFillParent(true);
        trophyGroup.addActor(trophyBack);
        trophyGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        mainStage.addActor(trophyGroup);

        // Level buttons are squares a quarter of the layout width wide, with gaps of 1% of that
        // width. For 1920 that is 480 and 19.2, placing the buttons at x = 57.6, 499.2, 940.8 and
        // 1382.4.
        float buttonSize = screenWidth / 4f;
        float gapSize = screenWidth * .01f;
        easyButton = new Group();
        easyButton.setSize(buttonSize, buttonSize);
        easyButton.setPosition(3f * gapSize,  (screenHeight / 2f) - (buttonSize / 2f));
        easyButton.setOrigin(buttonSize / 2f, buttonSize / 2f);
        final Image easyI = new Image(game.assets.loadTexture("acemi.png"));
        easyI.setSize(buttonSize, buttonSize);
        easyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                easyButton.addAction(Actions.scaleTo(1f, 1f, .1f));
                // Each level has a minimum coin count before its bet dialog opens: 200, 1000, 2000
                // and 10000. This is twice the start bet of levels 1 to 4.
                if (game.coin < 200) {
                    showToast(game.bundle.get("minBahis"), 3.0f);
                } else {
                    showBetDialog(1);
                }
            }
        });
        Label easyLabel = new Label(game.bundle.get("acemi"), skin, "siyah");
        easyLabel.setSize(buttonSize, buttonSize / 4f);
        easyLabel.setY(buttonSize * .08f);
        easyLabel.setFontScale((screenWidth / 48.0f) * .017f, (screenWidth / 48.0f) * .018f);
        easyLabel.setAlignment(Align.center);
        easyButton.addActor(easyI);
        easyButton.addActor(easyLabel);
        game.buttonEffects.pulse(easyButton, 1.2f);
        mediumButton = new Group();
        mediumButton.setSize(buttonSize, buttonSize);
        // Medium is placed at buttonSize + gapSize, and hard and expert use the offsets below. For
        // 1920 the gaps between buttons are 19.2, 0 and 19.2.
        mediumButton.setPosition(buttonSize + gapSize * 1.0f, (screenHeight / 2) - (buttonSize / 2f));
        final Image mediumI = new Image(game.assets.loadTexture("orta.png"));
        mediumI.setSize(buttonSize, buttonSize);
        mediumButton.addActor(mediumI);
        mediumButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mediumButton.addAction(Actions.scaleTo(1f, 1f, .1f));
                if (game.coin < 1000) {
                    showToast(game.bundle.get("minBahis"), 3.0f);
                } else {
                    showBetDialog(2);
                }
            }
        });
        Label mediumLabel = new Label(game.bundle.get("orta"), skin, "siyah");
        mediumLabel.setSize(buttonSize, buttonSize / 4f);
        mediumLabel.setY(buttonSize * .08f);
        mediumLabel.setFontScale((screenWidth / 48.0f) * .017f, (screenWidth / 48.0f) * .018f);
        mediumLabel.setAlignment(Align.center);
        mediumButton.addActor(mediumLabel);
        game.buttonEffects.pulse(mediumButton, 1.2f);
        hardButton = new Group();
        hardButton.setSize(buttonSize, buttonSize);
        hardButton.setPosition((buttonSize * 2f) - (gapSize * 1f), (screenHeight / 2f) - (buttonSize / 2f));
        final Image hardI = new Image(game.assets.loadTexture("ileri.png"));
        hardI.setSize(buttonSize, buttonSize);
        hardButton.addActor(hardI);
        hardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hardButton.addAction(Actions.scaleTo(1f, 1f, .1f));
                if (game.coin < 2000) {
                    showToast(game.bundle.get("minBahis"), 3.0f);
                } else {
                    showBetDialog(3);
                }
            }
        });
        Label hardLabel = new Label(game.bundle.get("ileri"), skin, "siyah");
        hardLabel.setSize(buttonSize, buttonSize / 4f);
        hardLabel.setY(buttonSize * .08f);
        hardLabel.setFontScale((screenWidth / 48.0f) * .017f, (screenWidth / 48.0f) * .018f);
        hardLabel.setAlignment(Align.center);
        hardButton.addActor(hardLabel);
        game.buttonEffects.pulse(hardButton, 1.2f);
        expertButton = new Group();
        expertButton.setSize(buttonSize, buttonSize);
        expertButton.setPosition((buttonSize * 3f) - (3f * gapSize), (screenHeight / 2f) - (buttonSize / 2f));
        final Image expertI = new Image(game.assets.loadTexture("usta.png"));
        expertI.setSize(buttonSize, buttonSize);
        expertButton.addActor(expertI);
        expertButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                expertButton.addAction(Actions.scaleTo(1f, 1f, .1f));
                if (game.coin < 10000) {
                    showToast(game.bundle.get("minBahis"), 3.0f);
                } else {
                    showBetDialog(4);
                }
            }
        });
        Label expertLabel = new Label(game.bundle.get("usta"), skin, "siyah");
        expertLabel.setSize(buttonSize, buttonSize / 4f);
        expertLabel.setY(buttonSize * .08f);
        expertLabel.setFontScale((screenWidth / 48.0f) * .017f, (screenWidth / 48.0f) * .018f);
        expertLabel.setAlignment(Align.center);
        expertButton.addActor(expertLabel);
        game.buttonEffects.pulse(expertButton, 1.2f);
        // The origins of these three groups are set only now, after their actions were added; easy
        // had its origin set at creation. Scale effects act about the group centre.
        mediumButton.setOrigin(buttonSize / 2f, buttonSize / 2f);
        hardButton.setOrigin(buttonSize / 2f, buttonSize / 2f);
        expertButton.setOrigin(buttonSize / 2f, buttonSize / 2f);
        mainStage.addActor(easyButton);
        mainStage.addActor(mediumButton);
        mainStage.addActor(hardButton);
        mainStage.addActor(expertButton);
        Texture coinTexture = game.assets.loadTexture("coin.png");
        loadedTextures.add(coinTexture);

        headerX = screenWidth * .77f;
        headerY = screenHeight * .87f;
        sliderScaleX = ((float) (scaledHeight / 3.5) / 260f);
        sliderScaleY = (float) scaledHeight / 90;
        dialogHeight = (float) (screenHeight / 3.25);
        panelOffset = (screenWidth / 1.85f);
        // Five y positions from scaledHeight. With 1188 and 1080 they are about 97.4, 335, 572.6,
        // 810.7 and 1047.8.
        positions.add((float) (scaledHeight / 10.864) - (screenHeight / 90f));
        positions.add((float) (scaledHeight / 3.424) - (screenHeight / 90f));
        positions.add((float) (scaledHeight / 2.032) - (screenHeight / 90f));
        positions.add((float) (scaledHeight / 1.444) - (screenHeight / 90f));
        positions.add((float) (scaledHeight / 1.121) - (screenHeight / 90f));
        avatarTexture = game.assets.loadTexture("logo2.png");
        loadedTextures.add(avatarTexture);
        avatarBounds = new Circle();
        avatarBounds.x = ((screenWidth) / 2f);
        // The circle's centre y uses the raw graphics height, while its x uses the inset-adjusted
        // layout width.
        avatarBounds.y = (Gdx.graphics.getHeight() / 2);
        avatarBounds.radius = avatarTexture.getWidth() / 2;
        Texture bgTexture = game.assets.loadTexture("giris.jpg");
        backgroundRegion = new TextureRegion(bgTexture, bgTexture.getWidth(), bgTexture.getHeight());
        // Flipped vertically to suit the y-down camera that render() uses for the background.
        backgroundRegion.flip(false, true);
        loadedTextures.add(bgTexture);
        Texture scoreBackgroundTexture = game.assets.loadTexture("skorback.png");
        scoreBackground = new TextureRegion(scoreBackgroundTexture, scoreBackgroundTexture.getWidth(), scoreBackgroundTexture.getHeight());
        scoreBackground.flip(false, true);
        avatarImage = new Image(game.assets.loadTexture("user.png"));
        // The avatar is a square whose side is the smaller of 10% of the height and 6% of the
        // width. For 1920×1080 that is min(108, 115.2) = 108.
        float avatarSize = ((screenHeight * .1f) < (screenWidth * .06f)) ? (screenHeight * .1f) : (screenWidth * .06f);
        avatarImage.setSize(avatarSize, avatarSize);
        // The avatar is centred vertically in the band from 89.5% to 99.5% of screen height. When
        // the width limit wins, the leftover band height is split above and below.
        avatarImage.setPosition((screenWidth * .005f), (screenHeight * .895f) + ((screenHeight * .1f) - avatarSize) / 2);
        // A logged-in user with a stored image URL gets a picture load here, passing that URL as
        // the id.
        if (game.loggedIn) {
            if (game.fbImageUrl != null) {
                loadFacebookPicture(game.fbImageUrl);
            }
        }
        mainStage.addActor(avatarImage);
        Texture logoTexture = game.assets.loadTexture("logo2.png");
        TextureRegion drawable = new TextureRegion(logoTexture, logoTexture.getWidth(), logoTexture.getHeight());
        loadedTextures.add(logoTexture);
        // wheel supplies the region that the loading overlay spins.
        wheel = new SweepSprite(drawable, screenWidth * .6f, scaledHeight * .3f, screenWidth * .4f, screenWidth * .4f, true);
        logoX = (screenWidth * .4f);
        logoY = (screenHeight * .05f);
        Texture buttonTexture = (game.assets.loadTexture("ayar.png"));
        final TextureRegion ninePatch = new TextureRegion(buttonTexture);
        final TextureRegionDrawable tinted =
                new TextureRegionDrawable(ninePatch);
        settingsButton = new Image(tinted);
        settingsButton.setSize((screenHeight * .07f), (screenHeight * .07f));
        settingsButton.setX(screenWidth * .92f);
        settingsButton.setY(screenHeight * .91f);
        game.buttonEffects.bounce(settingsButton, 1.2f);
        // Top-right buttons: settings, rules (via the how.png button) and the top list. Each opens
        // its own dialog.
        settingsButton.addListener((new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showSettings();

            }
        }));
        Texture helpTexture = (game.assets.loadTexture("how.png"));
        Image help = new Image(helpTexture);
        help.setSize((screenHeight * .07f), (screenHeight * .07f));
        help.setX(screenWidth * .85f);
        help.setY(screenHeight * .91f);
        game.buttonEffects.bounce(help, 1.2f);
        help.addListener((new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                showRules();

            }
        }));
        mainStage.addActor(help);
        Texture buttonTexture2 = (game.assets.loadTexture("top_25.png"));
        System.out.println("top_25.png w: " + buttonTexture2.getWidth() + ", h: " + buttonTexture2.getHeight());
        Image top25 = new Image(game.assets.loadTexture("top_25.png"));
        top25.setHeight(screenHeight * .07f);
        // The top-25 button keeps the image's 134:48 aspect ratio: a height of 75.6 gives a width
        // of about 211.
        top25.setWidth(top25.getHeight() / 48f * 134f);
        top25.setX((float) ((screenWidth) * .70f));
        top25.setY(screenHeight * .91f);
        game.buttonEffects.bounce(top25, 1.2f);
        top25.addListener((new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // This only asks the game for the top list. The list itself is shown later by
                // showTop25 or scheduleTop25.
                game.fetchTopScores();
            }
        }));
        mainStage.addActor(top25);
        userNameLabel = new Label("", skin);
        userNameLabel.setX(screenWidth * .08f);
        userNameLabel.setY(scaledHeight * .038f);
        userNameLabel.setWidth(screenWidth * .21f);
        userNameLabel.setHeight(scaledHeight * .1f);
        userNameLabel.setAlignment(Align.center);
        userNameLabel.setFontScale((scaledHeight / 48.0f) * .03f, (scaledHeight / 48.0f) * .03f);
        userNameLabel.setVisible(false);
        // coinLabel is created and configured but is not added to mainStage in this method.
        coinLabel = new Label("" + game.puan, skin, "coin");
        coinLabel.setX(screenWidth * .43f);
        coinLabel.setHeight(screenHeight * .09f);
        coinLabel.setY(screenHeight * .05f);
        coinLabel.setAlignment(Align.left | Align.center);
        coinLabel.setFontScale((scaledHeight / 48.0f) * .05f, (scaledHeight / 48.0f) * .05f);
        final Image toplaImage = new Image(game.assets.loadTexture("topla.png"));
        toplaImage.setSize(screenWidth * .2f, screenHeight * .05f);
        toplaImage.setPosition((screenWidth / 2) - (toplaImage.getWidth() / 2), 0f);
        mainStage.addActor(toplaImage);
        mainStage.addActor(settingsButton);
        // The header image file name comes from the bundle's "name" key.
        final Image defaultStartPhoto = new Image(game.assets.loadTexture(game.bundle.get("name") + ".png"));
        defaultStartPhoto.setSize(screenWidth * .2f, screenHeight * .18f);
        defaultStartPhoto.setPosition((screenWidth * .5f) - (defaultStartPhoto.getWidth() / 2), screenHeight * .81f);
        mainStage.addActor(defaultStartPhoto);
        camera = new OrthographicCamera();
        // The y-down camera covers the full graphics size, including the inset. It is used only
        // for the background batch.
        camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch = new SpriteBatch();
        game.platformHelper.onBegin();
        // Logged in: the name label shows a short form of the stored "Oyuncu4isim" and the picture
        // for game.fbId is loaded.
        if (game.loggedIn) {
            userNameLabel.setVisible(true);
            String name = game.prefs.getString("Oyuncu4isim");

            System.out.println(game.prefs.getString("Oyuncu4isim"));
            String alt_isim = name;
            // The short name is the first word plus the second word's initial. "Aaa Bbb" becomes
            // "Aaa" + " " + " B.", giving "Aaa  B.". A second word of one character or fewer is
            // dropped, so "Aaa B" gives "Aaa " with a trailing space.
            String[] names = alt_isim.split(" ");
            String first = names[0];
            String last = "";
            if (names.length > 1) {
                String second = names[1];
                if (second != null && second.length() > 1) {
                    last = " " + names[1].substring(0, 1) + ".";
                }
            }
            alt_isim = first + " " + last;
            userNameLabel.setText(alt_isim);
            loadFacebookPicture(game.fbId);
        } else {
            userNameLabel.setVisible(false);
        }
        // When game.updateRequired is set, the update notice opens at once and takes input from
        // mainStage.
        if (game.updateRequired) {
            showUpdateDialog();
        }
        // An invisible image over the top-left 30% × 11% of the screen acts as the tap area that
        // opens the profile dialog.
        Image profileHitArea = new Image();
        profileHitArea.setBounds(0, 0.89f * screenHeight, screenWidth * 0.3f, screenHeight * .11f);
        mainStage.addActor(profileHitArea);
        profileHitArea.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showProfile();
            }
        });
        // The rating prompt only opens when "rate" has never been stored true and "kazandi" is
        // true. Both getBoolean calls default to false.
        if(!game.prefs.getBoolean("rate") && game.prefs.getBoolean("kazandi")) {
            showRateDialog();
        }
    }
}
