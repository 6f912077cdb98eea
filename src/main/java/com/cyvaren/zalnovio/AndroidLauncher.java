/*
 * Android activity that starts the libGDX ZalnovioGame and serves it as ad, login, review and
 * image-decoding host. Interstitial and rewarded ads each load through a chain of three ad unit
 * IDs, retried in order on failure and reloaded after use. Facebook login results arrive through
 * onActivityResult and the CallbackManager; the profile request then fills the main menu's name
 * label and calls game.login. onCreate sets everything up in order: clock, MobileAds, screen size,
 * a layout listener that can pause the game, device info, the game view, then the first ad loads
 * and the review manager.
 */
package com.cyvaren.zalnovio;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import zalnovio.board.AnimationCallback;
import zalnovio.board.ItemInfo;
import zalnovio.board.PixmapDecoder;
import zalnovio.board.StringEncryptor;

import app.game.MainMenuScreen;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import json.JsonObject;

import platform.AuthService;
import platform.GameHost;
import platform.VideoAdService;

import com.facebook.FacebookAuthorizationException;
import com.facebook.CallbackManager;
import app.progress.Clock;
import com.facebook.AccessToken;
import app.progress.ProgressRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

/**
 * Activity hosting the libGDX game. It passes itself to ZalnovioGame as every platform
 * collaborator, so its callbacks reach the game directly.
 */
public class AndroidLauncher extends AndroidApplication implements AnimationCallback, GameHost, VideoAdService, PixmapDecoder, AuthService {
    /**
     * Holds the loaded interstitial, or null. It is set on load and cleared on load failure and as
     * soon as the ad shows.
     */
    private InterstitialAd interstitialAd;

    /**
     * Interstitial ad unit IDs, tried in this order when loads fail.
     */
    private String interstitialIdPrimary = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private String interstitialIdSecondary = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private String interstitialIdTertiary = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
    /**
     * The ID the next interstitial load uses. It moves forward on each failure and returns to the
     * primary only after an ad has shown.
     */
    private String currentInterstitialId = interstitialIdPrimary;
    /**
     * Assigned in onCreate. Ad and login callbacks read it.
     */
    private ZalnovioGame game;
    /**
     * Facebook callback manager, created in onCreate and fed by onActivityResult.
     */
    private CallbackManager callbackManager;
    /**
     * Display width and height in pixels, recorded in onCreate.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Root of the window's decor view. The layout timer measures its visible frame.
     */
    private View rootView;
    private final int enabledValue = 1;
    private final int disabledValue = 0;

    /**
     * Called before a new Facebook login and whenever profile data is missing or handling it
     * throws.
     */
    private void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Builds a profile request whose callback reads the returned fields, updates the menu label
     * and logs the user into the game, then runs it asynchronously. restoreLogin reaches
     * game.login unchanged: it is true for a silent restore from an existing token and false after
     * an interactive login.
     */
    private void fetchFacebookProfile(final AccessToken accessToken, final boolean restoreLogin) {

        ProgressRequest request;

        request =  ProgressRequest.create(accessToken, new ProgressRequest.Callback() {
            @Override
            public void onResult(JsonObject retJSONObject, GraphResponse response) {
                System.out.println("facebook login user1: " + retJSONObject);
                // A missing token, user ID or response body ends in logout with no game login.
                if (accessToken == null || accessToken.getUserId() == null || retJSONObject == null) {
                    logOutFacebook();
                    return;
                }
                System.out.println("facebook login user2: " + retJSONObject);
                try {
                    String id = null;
                    String firstName = null;
                    String lastName = null;
                    String userName = null;
                    String email = null;
                    String imageURL = null;
                    // Each field is read only when present, so absent ones stay null.
                    if (retJSONObject.has("id")) {
                        id = retJSONObject.getString("id");
                    }
                    if (retJSONObject.has("first_name")) {
                        firstName = retJSONObject.getString("first_name");
                    }
                    if (retJSONObject.has("last_name")) {
                        lastName = retJSONObject.getString("last_name");
                    }
                    if (retJSONObject.has("email")) {
                        email = retJSONObject.getString("email");
                    }
                    // The picture URL sits three levels deep, under picture, then data, then url.
                    if (retJSONObject.has("picture")) {
                        if (retJSONObject.getJsonObject("picture").has("data")) {
                            if (retJSONObject.getJsonObject("picture").getJsonObject("data").has("url")) {
                                imageURL = retJSONObject.getJsonObject("picture").getJsonObject("data").getString("url");
                            }
                        }
                    }

                    // The name label changes only when ekranModu is 1 and the current screen is a
                    // MainMenuScreen with a profileStage. The label is found by the actor name
                    // "userName".
                    if (game.ekranModu == 1) {
                        if (game.getScreen() instanceof MainMenuScreen) {
                            if (((MainMenuScreen) game.getScreen()).profileStage != null) {
                                for (Actor actor : ((MainMenuScreen) game.getScreen()).profileStage.getActors()) {
                                    if (actor.getName() != null) {
                                        if (actor.getName().equals("userName")) {
                                            Label label = ((Label) actor);
                                            // The display name is the first name plus the last
                                            // initial. For example, "Ada" and "Lovelace" give "Ada
                                            // L.", while a null or one-letter last name gives "Ada
                                            // " with a trailing space.
                                            userName = firstName;
                                            if (lastName!=null && lastName.length() > 1){
                                                userName += " " + lastName.substring(0, 1) + ".";
                                            } else {
                                                userName += " ";
                                            }

                                            label.setText(userName);
                                            label.setVisible(true);
                                        }
                                    }
                                }
                            }
                        }
                        // The picture is loaded by Facebook user ID through game.currentScreen,
                        // which is checked separately from getScreen().
                        if (game.currentScreen instanceof MainMenuScreen) {
                            ((MainMenuScreen) game.currentScreen).loadFacebookPicture(id);
                        }
                    }

                    // The Facebook ID is passed in both the third and fifth positions, with the
                    // first name, AuthType.Facebook and the email, which may be null.
                    game.login(restoreLogin, game.userId, id, firstName, id, ZalnovioGame.AuthType.Facebook, email);

                } catch (Exception ex) {
                    // Any failure while parsing or updating the UI logs the user out, so a
                    // half-read profile does not stay signed in.
                    ex.printStackTrace();
                    logOutFacebook();
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, first_name, last_name, email, name, picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Loads an interstitial for currentInterstitialId. On failure it steps from primary to
     * secondary to tertiary, retrying at once each time. A tertiary failure ends the chain, and
     * the ID stays on tertiary until an ad actually shows.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, currentInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                // Interstitial IDs are compared exactly, case included.
                if (currentInterstitialId.equals(interstitialIdPrimary)) {
                    currentInterstitialId = interstitialIdSecondary;
                    loadInterstitial();
                } else if (currentInterstitialId.equals(interstitialIdSecondary)) {
                    currentInterstitialId = interstitialIdTertiary;
                    loadInterstitial();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad is stored and given its content callback before any show can happen.
                AndroidLauncher.this.interstitialAd = interstitialAd;
                AndroidLauncher.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // An interstitial can be shown once, so it is dropped as it appears. The
                        // chain resets to the primary ID and a replacement loads at once, so one
                        // is ready for the next showInterstitial.
                        AndroidLauncher.this.interstitialAd = null;
                        currentInterstitialId = interstitialIdPrimary;
                        loadInterstitial();
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Given a String str, returns it in title case: the first letter of every
     * word is capitalized and all other characters are left unchanged. For
     * example, "hello world" becomes "Hello World".
     *
     * @param str The string to convert to title case.
     * @return The string, converted to title case.
     */
    private static String toTitleCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] chars = str.toCharArray();
        boolean found = false;
        StringBuilder res = new StringBuilder();
        for (char c : chars) {
            // The first letter after the start or after whitespace is capitalized, even when
            // non-letters come before it. For example, "2nd floor" becomes "2Nd Floor".
            if (!found && Character.isLetter(c)) {
                res.append(Character.toUpperCase(c));
                found = true;
            } else {
                // Only whitespace starts a new word, so "sm-g" becomes "Sm-g" rather than "Sm-G".
                if (Character.isWhitespace(c)) {
                    found = false;
                }
                res.append(c);
            }
        }

        return res.toString();
    }

    public static byte[] decodeBase64(String in) {
        // Decodes with default flags. Android's Base64 throws IllegalArgumentException on
        // malformed input.
        return Base64.decode(in, Base64.DEFAULT);
    }

    /**
     * Avoids repeating the maker when the model already starts with it. startsWith is
     * case-sensitive, so manufacturer "samsung" and model "SM-G991B" give "Samsung SM-G991B",
     * while "Google" and "Google Pixel" give "Google Pixel".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturer) + " " + model;
        }
    }

    /**
     * Holds the loaded rewarded ad, or null while none is ready.
     */
    private RewardedAd rewardedAd;
    /**
     * When true, the next successful rewarded load shows the ad at once. onAdLoaded checks this
     * flag and clears it.
     */
    boolean pendingShow;
    /**
     * Created in onCreate.
     */
    StringEncryptor encryptor;

    /**
     * Rewarded ad unit IDs, tried in this order when loads fail.
     */
    private String rewardedIdPrimary = "YOUR_REWARDED_AD_UNIT_ID_1";
    private String rewardedIdSecondary = "YOUR_REWARDED_AD_UNIT_ID_2";
    private String rewardedIdTertiary = "YOUR_REWARDED_AD_UNIT_ID_3";
    private String currentRewardedId = rewardedIdPrimary;

    /**
     * Loads a rewarded ad for currentRewardedId. On success it stores the ad, attaches the content
     * callback, shows the ad if a show is pending and tells the game through onVideoStarted.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, currentRewardedId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                System.out.println("ADS rewarded loadAdError: " + loadAdError.toString());

                AndroidLauncher.this.rewardedAd = null;
                // Rewarded IDs fall back the same way but are compared case-insensitively. After
                // the tertiary fails, the game is told through onVideoReady; the next show request
                // starts again from the primary ID.
                if (currentRewardedId.equalsIgnoreCase(rewardedIdPrimary)) {
                    currentRewardedId = rewardedIdSecondary;
                    loadRewardedAd();
                } else if (currentRewardedId.equalsIgnoreCase(rewardedIdSecondary)) {
                    currentRewardedId = rewardedIdTertiary;
                    loadRewardedAd();
                } else {
                    System.out.println("video reklm yuklenmedi");
                    game.onVideoReady();
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                AndroidLauncher.this.rewardedAd = ad;
                AndroidLauncher.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal, a new ad loads with the current ID, which is not reset
                        // to the primary here.
                        AndroidLauncher.this.rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad cannot be shown again, so a new one loads as after dismissal.
                        AndroidLauncher.this.rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The game's adGroupEnabled flag is cleared when the rewarded ad appears.
                        game.adGroupEnabled = false;
                    }
                });
                // The flag is cleared before showRewardedAd runs, so a pending show happens once.
                if (pendingShow) {
                    pendingShow = false;
                    (AndroidLauncher.this).showRewardedAd();
                }
                System.out.println("video reklm yuklendi");
                // Runs on every successful load, including reloads after dismissal or a failed
                // show.
                game.onVideoStarted();
            }
        });
    }

    /**
     * Silent sign-in. Only Facebook with an unexpired current token triggers a profile fetch,
     * marked as a restore. A null or other auth type does nothing.
     */
    @Override
    public void signIn(ZalnovioGame.AuthType authType) {
        if (authType != null) {
            if (authType == ZalnovioGame.AuthType.Facebook) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    fetchFacebookProfile(accessToken, true);
                }
            }
        }
    }

    @Override
    public void signIn(ZalnovioGame.AuthType authType, Runnable onComplete) {

        // For Select, only an empty task is posted to the UI thread.
        if (authType == ZalnovioGame.AuthType.Select) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        } else if (authType == ZalnovioGame.AuthType.Facebook) {
            // Any existing token is logged out first, so the interactive login starts clean.
            if (AccessToken.getCurrentAccessToken() != null) {
                logOutFacebook();
            }

            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            // The callback is registered after the login is launched. It still receives the result
            // because the result comes later, through onActivityResult and callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onError(FacebookException exception) {
                    // onComplete runs on error and on cancel but not on success, where the profile
                    // fetch and game.login take over.
                    onComplete.run();
                    // An authorization error that leaves a token behind also logs out, after
                    // onComplete has run.
                    if (exception instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        logOutFacebook();
                    }
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                    if (isLoggedIn) {
                        fetchFacebookProfile(accessToken, false);
                    }
                }

                @Override
                public void onCancel() {
                    onComplete.run();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to callbackManager is what delivers Facebook login results to the registered
        // FacebookCallback. Without it, onSuccess, onError and onCancel never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBegin() {
    }

    /**
     * Created at the end of onCreate. showRateApp depends on it.
     */
    private ReviewManager reviewManager;

    /**
     * Asks the Play review API for review info asynchronously. On success it launches the review
     * flow and ignores its completion; on failure it only logs a debug message through Gdx.
     */
    public void showRateApp() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(AndroidLauncher.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task2) {
                        }
                    });
                } else {
                    Gdx.app.debug("ANDROID RATE", "showRateApp başarısız!!!");
                }
            }
        });
    }

    @Override
    public void onEnd() {
        // The end of an animation triggers the rate-app prompt.
        showRateApp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clock is initialized with the application context before any other setup.
        Clock.initialize(getApplicationContext());

        // Initialization completion is ignored. Ad loads later in onCreate start without waiting
        // for it.
        MobileAds
                .initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });

        encryptor = new StringEncryptor();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        rootView = getWindow().getDecorView().getRootView();
        // On every global layout, a 100 ms timer that does nothing on tick waits for the layout to
        // settle, then compares the root view height with the visible frame.
        ViewTreeObserver vto = findViewById(android.R.id.content).getRootView().getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CountDownTimer timer = new CountDownTimer(100, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        System.out.println("degisim=" + r.height());
                        // A zero difference pauses the game. For example, root 2400 and frame 2400
                        // give 0 and pause, while a frame of 1500 gives 900 and changes nothing.
                        int heightDiff = rootView.getRootView().getHeight() - r.height();
                        boolean visible = heightDiff == 0;
                        if (visible) {
                            game.setPaused(true);
                        }
                    }
                };
                timer.start();
            }
        });

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars over the game view.
        config.useImmersiveMode = true;
        ItemInfo info = new ItemInfo();
        PackageManager manager = this.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        int verCode = pInfo.versionCode;
        // Device info for the game: version code as score, ANDROID_ID as title and the title-cased
        // device name as description.
        info.setScore(verCode);
        info.setTitle(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        info.setDescription(getDeviceName());

        // The same activity is passed for every platform role, so the game's calls come back here.
        game = new ZalnovioGame(this, this, info, "Android", this,
                this, this);
        // The libGDX view must be created from the game and config before it can be set as
        // content.
        View gameView = initializeForView(game, config);
        setContentView(gameView);

        callbackManager = CallbackManager.Factory.create();

        // Both ad kinds begin loading at launch, starting from their primary IDs.
        loadAds();
        loadRewardedAd();

        reviewManager = ReviewManagerFactory.create(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the interstitial load to the UI thread, so the game can call it from its own render
     * thread.
     */
    public void loadAds() {
        System.out.println("Interstitial loadAds");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadInterstitial();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // The choice is made on the calling thread. With no ad, a load starts and nothing is shown
        // this time. Otherwise the UI-thread task checks again, because the ad may be cleared
        // before the task runs.
        runOnUiThread(interstitialAd == null ? new Runnable() {
            @Override
            public void run() {
                loadInterstitial();
            }
        } : new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.show(AndroidLauncher.this);
                }
            }
        });
    }

    @Override
    public boolean showRewardedAd() {
        if (rewardedAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardedAd.show(AndroidLauncher.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(final RewardItem reward) {
                            // The reward is handled on a new background thread, which calls
                            // game.showRewardVideo.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int amount = reward.getAmount();
                                    String type = reward.getType();
                                    game.showRewardVideo();

                                }
                            }).start();
                        }
                    });
                }
            });
            // true means the show was requested, not that a reward was earned.
            return true;
        }
        // With no ad loaded (all three IDs may have failed), a new load starts from the primary ID
        // and this call shows nothing.
        currentRewardedId = rewardedIdPrimary;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardedAd();
            }
        });
        return false;
    }

    @Override
    public Pixmap decode(String base64Source) {
        // Every occurrence of the marker string is removed before the Base64 is decoded.
        base64Source = base64Source.replace("ekokeko", "");

        // Pixmap decodes the bytes as encoded image data, from offset 0 over the full decoded
        // length.
        return new Pixmap(decodeBase64(base64Source), 0, decodeBase64(base64Source).length);
    }

}
