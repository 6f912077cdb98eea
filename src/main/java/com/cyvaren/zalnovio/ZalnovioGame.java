/*
 * Runs the game's top-level lifecycle: create loads locale strings, textures, music, a pool of
 * 1000 pre-rolled dice pairs and the saved preferences, then starts a login or a platform sign-in
 * and opens the splash screen on Android or the main menu elsewhere. Screen changes go through
 * showSplashScreen, showMenuScreen and showGameScreen, which keep currentScreen and ekranModu in
 * step with the screen handed to Game.setScreen. Scores, coins, feedback and the top-score list go
 * to the server as JSON POSTs built from the shared prefs, token, userId and device info. A score
 * upload that fails is queued in prefs and resent, with any queued feedback, after the next login
 * reply is parsed. Several callbacks cast currentScreen to MainMenuScreen or GameScreen, so they
 * depend on which screen is showing when they run.
 */
package com.cyvaren.zalnovio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.cyvaren.zalnovio.Rest.BizeYazin;
import com.cyvaren.zalnovio.Rest.BizeYazinBean;
import com.cyvaren.zalnovio.Rest.LoginBean;
import com.cyvaren.zalnovio.Rest.Score;
import com.cyvaren.zalnovio.Rest.ScoreBean;
import com.cyvaren.zalnovio.Rest.TopBean;

import zalnovio.board.AnimationCallback;
import zalnovio.board.ButtonEffects;
import zalnovio.board.ItemInfo;
import zalnovio.board.PixmapDecoder;
import zalnovio.board.StringEncryptor;
import zalnovio.board.TextureCache;

import platform.AuthService;
import platform.GameHost;
import platform.VideoAdService;

import app.game.GameScreen;
import app.game.MainMenuScreen;
import screens.SplashScreen;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Serves both as the libGDX Game that owns the active Screen and as an InputProcessor whose
 * keyDown marks every key as handled, while its other input callbacks return false.
 */
public class ZalnovioGame extends Game implements InputProcessor {

    private final String facebookLabel = "Facebook Login";
    public final String appleUserIdKey = "apple_user_id";

    public final String firstNameKey = "first_name";
    public final String lastNameKey = "last_name";

    public final String emailKey = "email";

    /**
     * Each typeName is spelled exactly like its constant, so the typeName that login saves under
     * authType can be turned back into the constant with AuthType.valueOf in create; a new
     * constant must keep the two the same.
     */
    public enum AuthType {
        Guest("Guest"), Facebook("Facebook"), Apple("Apple"), Google("Google"), Select("Select");

        public final String typeName;

        AuthType(String type) {
            typeName = type;
        }
    }

    public TextureCache assets;
    public AnimationCallback platformHelper;
    public PixmapDecoder pixmapDecoder;
    public VideoAdService videoAds;
    public ItemInfo deviceInfo;
    public AuthService authService;

    private GameHost gameHost;

    /**
     * Filled once in create with 1000 two-element lists, each holding two die values from 1 to 6.
     */
    public ArrayList<ArrayList<Integer>> diceRolls = new ArrayList<ArrayList<Integer>>();


    public Texture loginButtonTexture;

    public Texture appleSignOutTexture;


    AsyncExecutor asyncExecutor = new AsyncExecutor(10);

    /**
     * Loaded in create from the GlobalDil bundle for the device's default locale.
     */
    public I18NBundle bundle;
    public Music backgroundMusic;
    /**
     * In-memory totals mirrored to the prefs keys puan and coin; addScore raises them locally, and
     * a successful login reply overwrites them with the server's values.
     */
    public int puan;
    public int coin;
    public String fbId;
    public String fbImageUrl;
    public ButtonEffects buttonEffects;

    public String languageCode;
    public String localePath;

    public Preferences prefs;
    public Screen currentScreen;


    /**
     * Taken from the api.base.url system property when it is set; the request methods append
     * bize_yazin, gameservis or login directly, so the value must end with a slash.
     */
    private String apiBaseUrl = System.getProperty("api.base.url", "https://api.zalnovio.example/OnlineGame/api/");

    public boolean ready = true;
    boolean android = true;

    /**
     * Set to 0 by showSplashScreen, 1 by showMenuScreen and 2 by showGameScreen.
     */
    public int ekranModu = 0;


    public boolean loggedIn = false;
    /**
     * Set when the login reply flags an update; uploadPendingScores then returns without sending,
     * so queued scores stay stored.
     */
    public boolean updateRequired = false;
    public boolean adGroupEnabled;

    public String userName = "";
    /**
     * Loaded from prefs in create, where an empty value starts a guest login; signOut sets it to
     * null, and each successful login reply replaces it.
     */
    public String userId = null;
    public String token;

    /**
     * Its key is assigned in create from the device title and deviceKey, so addScore depends on
     * create having run before it encrypts anything.
     */
    private StringEncryptor cipher = new StringEncryptor();
    /**
     * When non-null after a login reply it is parsed as an integer and sent as a score with the
     * comment Tasima; create sets it to null on every start after the first.
     */
    String pendingReferrer;
    private boolean exitPending;
    public Preferences userPrefs;


    /**
     * Only stores the platform services; assets, prefs and all network work wait for create, which
     * libGDX calls once the application is running.
     */
    public ZalnovioGame(
            GameHost gameHost,
            AnimationCallback activity,
            ItemInfo itemInfo,
            String platform,
            VideoAdService ads,
            PixmapDecoder pixmapDecoder,
            AuthService authService
    ) {
        this.gameHost = gameHost;
        platformHelper = activity;
        deviceInfo = itemInfo;
        videoAds = ads;
        this.pixmapDecoder = pixmapDecoder;
        this.authService = authService;
        if (android) {
            if (platform.equalsIgnoreCase("Android")) {
            } else if (platform.equalsIgnoreCase("iOS")) {
            }
        } else {
        }

    }

    /**
     * Resends the feedback queued in prefs under bizeyazin: each stored object's mesaj and mail
     * become one BizeYazinBean, and all of them go in a single POST to bize_yazin. If the stored
     * text does not parse as an array the method returns before any request. The queue is emptied
     * only when the reply parses and has success true; a failed, cancelled or unreadable reply
     * leaves it for the next login.
     */
    private void sendFeedback() {
        ArrayList<BizeYazinBean> list = new ArrayList<BizeYazinBean>();
        JsonArray array;
        try {
            array = new JsonArray(prefs.getString("bizeyazin"));

            for (int i = 0; i < array.length(); i++) {
                JsonObject o = new JsonObject(array.get(i).toString());

                BizeYazinBean b = new BizeYazinBean();
                b.setSoru(o.getString("mesaj"));
                b.setEmail(o.getString("mail"));
                list.add(b);
            }

        } catch (JsonException e) {
            return;
        }

        BizeYazin request = new BizeYazin();
        request.setToken(token);
        request.setUserId(userId);
        request.setDeviceKind(deviceInfo.getDescription());
        request.setAppId("com.example.zalnovio");
        request.setDeviceKey(prefs.getString("deviceKey"));
        request.setIstekOneri(list);
        request.setDeviceId(deviceInfo.getTitle());
        request.setAppVersion("" + Gdx.app.getVersion());
        // Only Android and iOS set a platform; on any other application type the field stays
        // unset.
        switch (Gdx.app.getType()) {
            case Android:
                request.setPlatform("Android");
                break;
            case iOS:
                request.setPlatform("IOS");
                break;
        }

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String json_str = json.toJson(request);


        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // Timeout in milliseconds, two seconds here against thirty for the login request.
        httpRequest.setTimeOut(2000);
        httpRequest.setUrl(apiBaseUrl + "bize_yazin");
        httpRequest.setContent(json_str);
        httpRequest.setHeader("Content-Type", "text/plain");

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();

                System.out.println("JSON bizeyazin" + response);

                try {
                    JsonObject jObj = new JsonObject(response);
                    if (jObj.getBoolean("success")) {
                        prefs.putString("bizeyazin", "");
                        prefs.flush();
                    }
                } catch (JsonException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(Throwable t) {
                String status = "failed: " + t.getMessage();
                Gdx.app.log("!!!HTTP POST", status);
            }

            @Override
            public void cancelled() {
                Gdx.app.log("!!!HTTP POST", "cancelled");
            }
        });
    }

    /**
     * Sends every score queued under kaydedilmedi in one setScore request to gameservis. Coin is
     * read only when the entry has it, so entries stored without one still upload. As with
     * sendFeedback, the stored list is reset to an empty string only on a reply with success true,
     * and a list that fails to parse stops the method before any request.
     */
    private void uploadPendingScores() {
        if (updateRequired) return;
        System.out.println("puan deneme" + prefs.getString("kaydedilmedi"));
        ArrayList<ScoreBean> scoreList = new ArrayList<ScoreBean>();
        JsonArray array;
        try {
            array = new JsonArray(prefs.getString("kaydedilmedi"));

            for (int i = 0; i < array.length(); i++) {
                JsonObject o = new JsonObject(array.get(i).toString());

                ScoreBean s = new ScoreBean();
                s.setScore(o.getString("Score"));
                s.setDate(o.getString("Date"));
                s.setDateKey(o.getString("DateKey"));
                s.setComment(o.getString("Comment"));
                if (o.has("Coin")) {
                    s.setCoin(o.getString("Coin"));
                }
                scoreList.add(s);
            }

        } catch (JsonException e) {
            return;
        }

        Score score = new Score();
        score.setToken(token);
        score.setChannel("setScore");
        score.setUserId(userId);
        score.setDeviceKind(deviceInfo.getDescription());
        score.setAppId("com.example.zalnovio");
        score.setDeviceKey(prefs.getString("deviceKey"));
        score.setScores(scoreList);
        score.setDeviceId(deviceInfo.getTitle());
        score.setAppVersion("" + Gdx.app.getVersion());

        switch (Gdx.app.getType()) {
            case Android:
                score.setPlatform("Android");
                break;
            case iOS:
                score.setPlatform("IOS");
                break;
        }

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String json_str = json.toJson(score);


        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(apiBaseUrl + "gameservis");
        httpRequest.setContent(json_str);
        httpRequest.setHeader("Content-Type", "text/plain");

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();

                System.out.println("JSON puanEkle" + response);

                try {
                    JsonObject jObj = new JsonObject(response);
                    if (jObj.getBoolean("success")) {
                        prefs.putString("kaydedilmedi", "");
                        prefs.flush();
                    }
                } catch (JsonException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(Throwable t) {
                String status = "failed: " + t.getMessage();
                Gdx.app.log("!!!HTTP POST", status);
            }

            @Override
            public void cancelled() {
                Gdx.app.log("!!!HTTP POST", "cancelled");
            }
        });


    }

    /**
     * Appends one score to the JSON array under kaydedilmedi and flushes it. If the stored text
     * cannot be parsed, the old contents are replaced by a new array holding only this score. The
     * bean's fields are stored as given, so score, coin and date key keep the encrypted form
     * addScore produced and uploadPendingScores resends them unchanged.
     */
    private void savePendingScore(ScoreBean s) {

        JsonArray array;
        try {
            array = new JsonArray(prefs.getString("kaydedilmedi"));
        } catch (JsonException e) {
            e.printStackTrace();
            array = new JsonArray();
        }
        try {
            JsonObject o = new JsonObject();
            o.put("Score", s.getScore());
            o.put("Date", s.getDate());
            o.put("DateKey", s.getDateKey());
            o.put("Comment", s.getComment());
            o.put("Coin", s.getCoin());

            array.put(o);
        } catch (JsonException e) {
            e.printStackTrace();
        }

        prefs.putString("kaydedilmedi", array.toString());
        prefs.flush();
    }

    /**
     * Reloads the KullaniciBilgileri preferences each time the menu opens, and disposes the
     * previous screen before switching because Game.setScreen only hides the screen it replaces.
     */
    public void showMenuScreen() {
        ekranModu = 1;
        userPrefs = Gdx.app.getPreferences("KullaniciBilgileri");
        MainMenuScreen mainMenuScreen = new MainMenuScreen(this);
        if (currentScreen != null)
            currentScreen.dispose();
        currentScreen = mainMenuScreen;
        setScreen(mainMenuScreen);
    }

    /**
     * Unlike the other two screen switches this one disposes no earlier screen; create calls it
     * while currentScreen is still null.
     */
    public void showSplashScreen() {
        ekranModu = 0;
        currentScreen = new SplashScreen(this);
        setScreen(currentScreen);
    }

    @Override
    public void create() {
        // Order matters here: the cipher key needs the deviceKey that the first-run block writes,
        // and the login or sign-in after it needs prefs, device info and the cipher key already in
        // place, since a login reply can call addScore.
        assets = new TextureCache(this);
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("tvl2.mp3"));
        // zarlari hazirla
        Random random = new Random();
        // nextInt(6) yields 0 to 5, so adding 1 keeps each die in 1 to 6; for example 0 becomes 1
        // and 5 becomes 6.
        for (int i = 0; i < 1000; i++) {
            int r1 = random.nextInt(6) + 1;
            int r2 = random.nextInt(6) + 1;
            diceRolls.add(new ArrayList<Integer>());
            diceRolls.get(diceRolls.size() - 1).add(r1);
            diceRolls.get(diceRolls.size() - 1).add(r2);
        }
        Texture appleSignOutButton = null;
        FileHandle en_handle = Gdx.files.internal("GlobalDil");
        Locale locale_en = Locale.getDefault();
        bundle = I18NBundle.createBundle(en_handle, locale_en);
        // Turkish picks the tr/ paths and the Turkish sign-out image; every other language uses
        // en/ paths, with Italian still keeping languageCode it, so a device set to Italian gets
        // localePath en/ and languageCode it.
        if (locale_en.getLanguage().equalsIgnoreCase("tr")) {
            localePath = "tr/";
            languageCode = "tr";
            appleSignOutButton = new Texture(Gdx.files.internal("images/tr_apple_sign_out.png"));
        } else {
            localePath = "en/";
            if (locale_en.getLanguage().equalsIgnoreCase("it")) {
                languageCode = "it";
            } else {
                languageCode = "en";
            }
            appleSignOutButton = new Texture(Gdx.files.internal("images/en_apple_sign_out.png"));
        }
        appleSignOutTexture = appleSignOutButton;
        buttonEffects = new ButtonEffects();
        // Catching the back and menu keys keeps the system from acting on them, so BACK reaches
        // keyDown.
        Gdx.input.setCatchMenuKey(true);
        Gdx.input.setCatchBackKey(true);


        prefs = Gdx.app.getPreferences("oyun-data.txt");
        puan = prefs.getInteger("puan");
        coin = prefs.getInteger("coin");
        // Runs once per install, because the ilk giris flag is written true at the end of this
        // block.
        if (!prefs.getBoolean("ilk giris", false)) {
            int i = Calendar.getInstance().get(Calendar.MONTH);
            System.out.println("yıl : " + i);
            // A UUID string has 32 hex digits once its four hyphens are removed, and the first 16
            // of them become deviceKey.
            prefs.putString("deviceKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            prefs.putString("Oyuncu1isim", "Oyuncu1");
            prefs.putString("Oyuncu2isim", "Oyuncu2");
            prefs.putString("Oyuncu3isim", "Oyuncu3");
            prefs.putString("Oyuncu4isim", "Siz");
            prefs.putBoolean("katlamali", false);
            prefs.putBoolean("yardimli", true);
            prefs.putBoolean("ilk giris", true);
            prefs.putBoolean("per_surukle", true);
            prefs.putInteger("ses", 3);
            prefs.putInteger("muzik", 3);
            prefs.putInteger("hiz", 3);
            // Calendar months count from 0, so 0, 1 and 11 are January, February and December; a
            // first start in those months presets masa and pulKategori to 4.
            if (i == 0 || i == 1 || i == 11) {
                prefs.putInteger("masa", 4);
                prefs.putInteger("pulKategori", 4);
            }

            prefs.putBoolean("oldCoin", true);
            prefs.flush();
        } else {
            pendingReferrer = null;
        }

        // Keeps masa within 0 to 4; any larger stored value falls back to 0.
        if (prefs.getInteger("masa") > 4) {
            prefs.putInteger("masa", 0);
            prefs.flush();
        }
        coin = prefs.getInteger("coin");

        // A title T and deviceKey K give the key TK; a null or empty title leaves K alone.
        cipher.key = deviceInfo.getTitle() != null && deviceInfo.getTitle().length() > 0 ? deviceInfo.getTitle() + prefs.getString("deviceKey") : prefs.getString("deviceKey");

        userId = prefs.getString("userId");

        // An empty stored userId means no account yet, so a guest login with userCheck false and
        // no userId is sent.
        if (userId != null && userId.length() == 0) {
            login(false, null, null, null, null, AuthType.Guest, null);
        } else {

            // Auto sign-in goes through AuthService only for a saved non-guest type with
            // autosignin on; otherwise the stored userId is sent as a guest login with userCheck
            // true.
            if (prefs.getBoolean("autosignin", false) && prefs.getString("authType", null) != null && AuthType.valueOf(prefs.getString("authType")) != AuthType.Guest) {

                authService.signIn(AuthType.valueOf(prefs.getString("authType")));


            } else {

                login(true, userId, null, null, null, AuthType.Guest, null);
            }

        }

        loginButtonTexture = new Texture(Gdx.files.internal("images/giris_yap.png"));

        // Android starts on the splash screen; every other platform opens the menu directly.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            showSplashScreen();
        } else {
            showMenuScreen();
        }
    }

    /**
     * super.dispose hides the active screen first, then the textures and music made in create are
     * released.
     */
    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
        backgroundMusic.dispose();
        loginButtonTexture.dispose();
        appleSignOutTexture.dispose();
    }

    public void setPaused(boolean paused) {
    }

    /**
     * BACK raises exitPending for one second through Timer, and a second BACK inside that window
     * does not schedule another reset. True is returned for every key, so each key-down counts as
     * handled here.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK && !exitPending) {
            exitPending = true;
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 1f);
        }
        return true;
    }

    /**
     * The remaining input callbacks return false, leaving those events unhandled by this
     * processor.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Rewards a watched video. On a GameScreen it only resets the turn UI; on any other screen it
     * treats currentScreen as a MainMenuScreen, queues the 1000-coin popup through Timer and
     * credits 1000 coins with zero score through addScore, which saves them and reports them to
     * the server.
     */
    public void showRewardVideo() {

        if (currentScreen instanceof GameScreen) {
            ((GameScreen) currentScreen).resetTurnUI();


        } else {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    ((MainMenuScreen) currentScreen).showRewardPopup(1000);
                }
            }, 0);
            addScore(0, "Video İzlendi", 1000, true);
        }

    }

    public void onVideoReady() {
    }

    /**
     * adGroupEnabled stays true after this call; only a GameScreen is asked to refresh its ad
     * group.
     */
    public void onVideoStarted() {
        adGroupEnabled = true;
        if (currentScreen instanceof GameScreen) {
            ((GameScreen) currentScreen).updateAdGroup();
        }
    }

    /**
     * Must be called while a MainMenuScreen is current, since the overlay, the success hand-off
     * and the failure path all cast currentScreen to it. Input is switched off here, and the
     * failure path gives it back through restoreInput.
     */
    public void fetchTopScores() {
        ((MainMenuScreen) currentScreen).showLoadingOverlay();
        Gdx.input.setInputProcessor(null);
        // Both failure paths run on the network thread: the stage is disposed on the render thread,
        // not while it draws.
        final Runnable showFailure = new Runnable() {
            @Override
            public void run() {
                ((MainMenuScreen) currentScreen).waitStage.dispose();
                ((MainMenuScreen) currentScreen).waitStage = null;
                ((MainMenuScreen) currentScreen).restoreInput();
                ((MainMenuScreen) currentScreen).showToast("Bilgiler alınırken hata oluştu !", 1f);
            }
        };

        // This request carries only channel, token, userId and appId, with no device fields.
        Score score = new Score();
        score.setChannel("getTopScores");
        score.setToken(token);
        score.setUserId(userId);
        score.setAppId("com.example.zalnovio");

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String json_str = json.toJson(score);
        System.out.println("getTopScore girdi: " + json_str);
        System.out.println("getTopScore girdi");
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setTimeOut(5000);
        httpRequest.setUrl(apiBaseUrl + "gameservis");
        httpRequest.setContent(json_str);

        httpRequest.setHeader("Content-Type", "text/plain");

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();
                Gdx.app.log("!!!HTTP POST get top scors", " handleHttpResponse : " + response);

                try {
                    JsonObject jObj = new JsonObject(response);
                    // scores is read as a string and parsed again as an array; in each entry name,
                    // fId and score are arrays whose first element is used, while position is a
                    // plain integer.
                    JsonArray array = new JsonArray(jObj.getString("scores"));

                    ArrayList<TopBean> list = new ArrayList<TopBean>();
                    for (int i = 0; i < array.length(); i++) {

                        TopBean bean = new TopBean();
                        bean.setAdi(array.getJsonObject(i).getJsonArray("name").get(0).toString());
                        bean.setfId(array.getJsonObject(i).getJsonArray("fId").get(0).toString());
                        bean.setPuani(array.getJsonObject(i).getJsonArray("score").get(0).toString());
                        bean.setSirasi(array.getJsonObject(i).getInt("position"));
                        list.add(bean);

                    }
                    System.out.println("top 25 ");
                    ((MainMenuScreen) currentScreen).scheduleTop25(list);
                } catch (JsonException e) {
                    // A malformed reply takes the same failure path as a network error.
                    Gdx.app.postRunnable(showFailure);
                }

            }

            @Override
            public void failed(Throwable t) {
                String status = "failed: " + t.getMessage();
                Gdx.app.log("!!!HTTP POST", status);
                Gdx.app.postRunnable(showFailure);


            }

            @Override
            public void cancelled() {
                Gdx.app.log("!!!HTTP POST", "cancelled");
            }
        });

    }

    /**
     * Clears the signed-in identity in memory and in prefs, turning autosignin off so the next
     * create does not call AuthService, then sends a guest login with userCheck false whose reply
     * supplies the userId and token. resetMenuScreen runs before that request, so a showing menu
     * clears the user straight away.
     */
    public void signOut() {
        loggedIn = false;
        userName = "";
        fbId = null;
        fbImageUrl = null;
        prefs.putBoolean("autosignin", false);
        prefs.putString("userId", "");
        prefs.putString("Oyuncu4isim", "Siz");
        prefs.flush();
        userId = null;
        resetMenuScreen();
        login(false, null, null, null, null, AuthType.Guest, null);

    }

    /**
     * resetGame notifies the host, and the previous screen is disposed, before the new GameScreen
     * is built.
     */
    public void showGameScreen(boolean modeSelect, Drawable secilenZar, int kategori3, int yeniMod, int masaSeviye) {
        resetGame();
        ekranModu = 2;
        if (currentScreen != null)
            currentScreen.dispose();
        currentScreen = new GameScreen(this, modeSelect, secilenZar, kategori3, yeniMod, masaSeviye);
        setScreen(currentScreen);
    }

    /**
     * Records a score and coin change and reports it as one setScore entry. With create true the
     * local totals grow and are saved first; with false only the server is told, as login does for
     * migrated coins and the referrer value. For example addScore(0, Video İzlendi, 1000, true)
     * adds 1000 to coin and sends the encrypted strings for 0 and 1000.
     */
    public void addScore(int skor, String comment, int coins, boolean create) {
        if (create) {
            puan += skor;
            coin += coins;
            prefs.putInteger("puan", puan);
            prefs.putInteger("coin", coin);
            prefs.flush();
        }

        // The score labels exist only on MainMenuScreen, so other screens are skipped.
        if (currentScreen instanceof MainMenuScreen) {
            ((MainMenuScreen) currentScreen).coinsLabel.setText("" + coin);
        }
        if (currentScreen instanceof MainMenuScreen) {
            ((MainMenuScreen) currentScreen).trophiesLabel.setText("" + puan);
        }

        System.out.println("JSON puanEkle" + userId);
        Score score = new Score();
        score.setToken(token);
        score.setChannel("setScore");
        score.setUserId(userId);
        score.setDeviceKind(deviceInfo.getDescription());
        score.setAppId("com.example.zalnovio");
        score.setDeviceKey(prefs.getString("deviceKey"));
        score.setDeviceId(deviceInfo.getTitle());
        score.setAppVersion("" + Gdx.app.getVersion());
        switch (Gdx.app.getType()) {
            case Android:
                score.setPlatform("Android");
                break;
            case iOS:
                score.setPlatform("IOS");
                break;
        }
        ScoreBean s = new ScoreBean();
        s.setScore(cipher.encrypt("" + skor));
        // Timestamp in yyyy/MM/dd HH:mm:ss for the default time zone, sent in plain form as Date
        // and encrypted as DateKey.
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        s.setDate(date);
        s.setDateKey(cipher.encrypt(date));
        s.setComment(comment);
        s.setCoin(cipher.encrypt("" + coins));
        score.getScores().add(s);

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String json_str = json.toJson(score);
        System.out.println("JSON puanEkle" + json_str);

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(apiBaseUrl + "gameservis");
        httpRequest.setContent(json_str);
        httpRequest.setHeader("Content-Type", "text/plain");

        // The bean s is queued with savePendingScore on a reply without success, an unparsable
        // reply or a network failure, so uploadPendingScores can resend it after the next login; a
        // cancelled request is not queued.
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();

                System.out.println("JSON puanEkle" + response);

                try {
                    JsonObject jObj = new JsonObject(response);
                    if (!jObj.getBoolean("success")) {
                        savePendingScore(s);
                    }
                } catch (JsonException e) {
                    savePendingScore(s);
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(Throwable t) {
                String status = "failed: " + t.getMessage();
                Gdx.app.log("!!!HTTP POST", status);
                savePendingScore(s);

            }

            @Override
            public void cancelled() {
                Gdx.app.log("!!!HTTP POST", "cancelled");

            }
        });


    }

    public void resetGame() {

        // Only asks the host for an interstitial; no game state is reset here.
        gameHost.showInterstitial();

    }

    /**
     * Posts the identity to the login endpoint with a 30-second timeout; create sends userCheck
     * true with the stored userId and false when there is none. The reply's status decides the
     * outcome: false changes nothing, update true only sets updateRequired, and otherwise userId,
     * token, coin and score are taken from the reply and saved to prefs.
     */
    public void login(final boolean userCheck, String userId, String fId, String fName, String fImage, AuthType type, String email) {
        LoginBean loginRequest = new LoginBean();

        JsonObject jsonObject = new JsonObject();
        jsonObject.put("userId", userId);
        jsonObject.put("deviceId", deviceInfo.getTitle());
        jsonObject.put("appId", "com.example.zalnovio");
        jsonObject.put("deviceKind", deviceInfo.getDescription());
        jsonObject.put("email", email);
        jsonObject.putBoolean("userCheck", userCheck);
        jsonObject.putNumber("appVersion", deviceInfo.getScore());
        switch (Gdx.app.getType()) {
            case Android:
                jsonObject.put("platform", "Android");
                break;
            case iOS:
                jsonObject.put("platform", "iOS");
                break;
        }

        jsonObject.put("fId", fId);
        jsonObject.put("fName", fName);
        jsonObject.put("fImage", fbImageUrl);

        Json json = new Json();
        json.toJson(loginRequest);

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setTimeOut(30 * 1000);
        httpRequest.setUrl(apiBaseUrl + "login");
        httpRequest.setContent(jsonObject.toString());
        httpRequest.setHeader("Content-Type", "text/plain");


        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();
                try {

                    JsonObject jObj = new JsonObject(response);
                    System.out.println("JSON login : " + response);
                    System.out.println("JSON login response : " + "2" + jObj.getBoolean("status"));
                    if (jObj.getBoolean("status")) {
                        if (jObj.getBoolean("update")) {
                            updateRequired = true;
                        } else {
                            ZalnovioGame.this.userId = jObj.getString("userId");
                            ZalnovioGame.this.token = jObj.getString("token");
                            // Runs only while oldCoin is false, which a first start never leaves
                            // it: the locally stored coins are zeroed, the flag is set, and the
                            // amount is sent with create false so addScore does not add it locally
                            // again.
                            if (!prefs.getBoolean("oldCoin", false)) {
                                int oc = prefs.getInteger("coin");
                                prefs.putInteger("coin", 0).flush();
                                prefs.putBoolean("oldCoin", true).flush();
                                addScore(0, "OldCoins", oc, false);
                            }
                            coin = jObj.getInt("coin");
                            puan = jObj.getInt("score");

                            if (currentScreen instanceof MainMenuScreen) {
                                ((MainMenuScreen) currentScreen).coinsLabel.setText("" + coin);
                            }
                            if (currentScreen instanceof MainMenuScreen) {
                                ((MainMenuScreen) currentScreen).trophiesLabel.setText("" + puan);
                            }

                            // Only the Facebook and Apple types mark the user as logged in; the
                            // image URL is kept only for Facebook, and fName is preferred over the
                            // server's userName when given.
                            if (type == AuthType.Facebook || type == AuthType.Apple) {
                                loggedIn = true;
                                userName = fName != null ? fName : jObj.getString("userName");
                                fbId = fId;
                                if (type == AuthType.Facebook) {

                                    fbImageUrl = fImage;
                                }


                                if (getScreen() instanceof MainMenuScreen && ((MainMenuScreen) getScreen()).profileStage != null) {
                                    for (Actor actor : ((MainMenuScreen) getScreen()).profileStage.getActors()) {
                                        if (actor.getName() != null && actor.getName().equals("userName") && actor instanceof Label) {
                                            final Label userNameField = ((Label) actor);

                                            userNameField.setText(userName);
                                            userNameField.setAlignment(Align.center);
                                            userNameField.setWidth(Gdx.graphics.getWidth() * 0.2f);
                                            // Height keeps a 483 by 83 ratio to the width: on a
                                            // 1080-pixel-wide screen the width is 216 and the
                                            // height about 37.1, and the font scale is 1080 / 48 ×
                                            // 0.02 = 0.45.
                                            userNameField.setHeight(userNameField.getWidth() * 83 / 483);
                                            userNameField.setAlignment(Align.center);
                                            userNameField.setFontScale((Gdx.graphics.getWidth() / 48f) * .02f, (Gdx.graphics.getWidth() / 48f) * .02f);
                                            userNameField.setX(Gdx.graphics.getWidth() * 0.2f);
                                            userNameField.setY(Gdx.graphics.getHeight() * 0.4f);
                                            userNameField.setVisible(true);
                                        }
                                    }
                                }

                            }


                            // Saving authType with autosignin true is what lets the next create go
                            // straight to authService.signIn for a non-guest type; Oyuncu4isim
                            // takes the user name only when logged in.
                            try {
                                prefs.putString("userId", ZalnovioGame.this.userId);
                                prefs.putString("authType", type.typeName);
                                prefs.putBoolean("autosignin", true);
                                if (loggedIn) {
                                    prefs.putString("Oyuncu4isim", userName);
                                }
                                prefs.putInteger("coin", coin);
                                prefs.putInteger("puan", puan);
                                prefs.flush();
                            } catch (Exception pe) {
                                pe.printStackTrace();
                            }


                        }
                    }
                } catch (JsonException e) {
                    e.printStackTrace();
                    // An unreadable login reply stops here, before any queued upload is tried.
                    return;
                }
                // Reached after any reply that parsed, whatever its status, so queued scores and
                // feedback are resent once the JSON is read; after an update-required reply
                // uploadPendingScores returns early.
                try {
                    if (prefs.getString("kaydedilmedi").length() > 0) {
                        uploadPendingScores();
                    }
                    if (prefs.getString("bizeyazin").length() > 0) {
                        sendFeedback();
                    }
                    if (pendingReferrer != null) {
                        // The referrer value goes out as a score with create false, so local puan
                        // is not raised by it.
                        addScore(Integer.parseInt(pendingReferrer), "Tasima", 0, false);
                    }
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }


            // A failed login is only logged; userId and token keep whatever values they had
            // before.
            @Override
            public void failed(Throwable t) {
                String status = "failed: " + t.getMessage();
                Gdx.app.log("!!!JSON login", status);
            }

            @Override
            public void cancelled() {
                Gdx.app.log("!!!JSON login", "cancelled");

            }
        });
    }

    /**
     * Does nothing unless a MainMenuScreen is the current screen.
     */
    public void resetMenuScreen() {
        if (currentScreen instanceof MainMenuScreen) {
            ((MainMenuScreen) currentScreen).clearUser();
        }

    }



}
