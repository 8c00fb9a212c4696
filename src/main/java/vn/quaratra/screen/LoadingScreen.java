/*
 * Shows the startup screen while game assets load and then hands off to login. show() loads the
 * fonts and loading art, lays out the logo, progress bar, labels and mascot, and queues the
 * remaining assets. updateInput polls the resource loader each frame and loads atlases on the
 * first finished poll. On a later finished poll it creates the popup and, unless a fallback screen
 * is set, opens the login screen and calls autoLogin. autoLogin reads the saved login type and
 * resumes an iWin, Facebook or Google session from the stored settings.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.quaratra.client.PreferencesManager;
import vn.quaratra.models.AccountType;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.util.Log2;
import vn.me.engine.util.NetworkType;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.AbstractBase;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class LoadingScreen extends AbstractScreen<IWinGame> {
    /**
     * Set when the post-load login step runs, so that step happens once per screen instance.
     */
    private boolean loginStarted;
    private ProgressBar2 progressBar;
    /**
     * Set after loadAtlases is called; the login step then waits for a further true from
     * resources.update().
     */
    private boolean dataRequested = false;
    /**
     * Latches true the first time the asset progress reaches 1.0.
     */
    private boolean progressComplete = false;

    public LoadingScreen(IWinGame game) {
        super(game);
    }

    /**
     * Resumes the last saved login. With no network, it shows an option dialog whose callback is
     * ResetListener2. Otherwise the stored login data is compared with AccountType names. A
     * Facebook login loads the profile for the saved token, or the current profile if there is
     * none. A Google login shows a notice and logs in only when a token exists. Any other value,
     * including null, only logs, because equals(null) is false.
     */
    public static void autoLogin() {
        if (Platform.instance.getNetworkType() == NetworkType.none) {
            Dialogs.showOptionDialog(LocalizedStrings.getText(674), new ResetListener2(), null, true);
        } else {
            IWinGame game = GameController.gameManager;
            String loginType = IWinGame.getSettings().getLoginData();
            ServerAddress serverAddress;
            PreferencesManager settings;
            if (AccountType.iwin.toString().equals(loginType)) {
                Log2.logInfo("doAutoLogin", "tai khoan iWin");
                game = GameController.gameManager;
                settings = IWinGame.getSettings();
                serverAddress = settings.getAuthToken();
                String username = settings.getUsername();
                String password = settings.getPassword();
                // The username, password and token must all be present; otherwise the iWin branch
                // does nothing.
                if ((!StringUtils.isEmpty(username)) && (!StringUtils.isEmpty(password)) && (serverAddress != null)) {
                    GameController.screenManager.showLoginAccountScreen(ScreenTransition.fromRight);
                    // The credentials are also copied into LoginAccountScreen's static fields
                    // before loginToServer is called with the saved token.
                    GameController.screenManager.loginAccountScreen.fillFields(username, password, true);
                    LoginAccountScreen.nickName = username;
                    LoginAccountScreen.password = password;
                    GameController.screenManager.loginAccountScreen.loginToServer(serverAddress);
                }
            } else if (AccountType.facebook.toString().equals(loginType)) {
                Log2.logInfo("doAutoLogin", "tai khoan Facebook");
                game = GameController.gameManager;
                serverAddress = IWinGame.getSettings().getAuthToken();
                if (serverAddress != null) {
                    FacebookHelper.loadProfile(serverAddress);
                } else {
                    FacebookHelper.loadCurrentProfile();
                }
            } else if (AccountType.google.toString().equals(loginType)) {
                Log2.logInfo("doAutoLogin", "tai khoan google");
                game = GameController.gameManager;
                serverAddress = IWinGame.getSettings().getAuthToken();
                if (serverAddress != null) {
                    Dialogs.showPersistentNotice(LocalizedStrings.getText(742) + " Google", true);
                    GoogleSocialHelper.login(serverAddress);
                }
            } else {
                Log2.logInfo("doAutoLogin", "khong co luu thong tin");
            }
        }
    }

    /**
     * Runs every frame. The first true from resources.update() only triggers loadAtlases; login
     * waits for a later true, so the atlases have finished too. The progress bar is refreshed from
     * the AssetManager progress on every frame, whatever stage is reached.
     */
    @Override
    public final void updateInput(float delta) {
        super.updateInput(delta);
        if (((IWinGame) this.game).resources.update()) {
            if (!this.dataRequested) {
                ((IWinGame) this.game).resources.loadAtlases();
                this.dataRequested = true;
            } else if (!this.loginStarted) {
                this.loginStarted = true;
                BaseScreen.createPopup();
                if (GameController.fallbackScreen != null) {
                    AbstractBase fallback = GameController.fallbackScreen;
                } else {
                    // The login screen is shown before autoLogin, so any autoLogin branch that
                    // does nothing leaves the user on it.
                    GameController.screenManager.showLoginScreen(ScreenTransition.none);
                    autoLogin();
                }
            }
        }
        float progress = ((IWinGame) this.game).resources.assetManager.getProgress();
        this.progressBar.setProgress(progress);
        if ((progress >= 1.0F) && (!this.progressComplete)) {
            this.progressComplete = true;
        }
    }

    @Override
    public final void onLanguageChanged(Language language) {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_LOADING";
    }

    /**
     * Loading assets and fonts are loaded first because every widget built below reads GameAssets
     * regions and fonts. queueAssets runs last, starting the loading that updateInput polls.
     */
    @Override
    public final void show() {
        Gdx.app.log("LoadingScreen", "initializeUIElements");
        ((IWinGame) this.game).resources.loadLoadingAssets();
        ((IWinGame) this.game).resources.loadFonts();

        this.progressBar = new ProgressBar2();
        String modelInfo = Platform.instance.getDeviceInfo().getModel();
        Label deviceLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(382) + " " + modelInfo);
        Image logoImage = new Image(GameAssets.logo);
        String serverName = ((IWinGame) this.game).config.getHotline();
        // Without a hotline, the label shows only text 692; otherwise it reads "692 - 157:
        // hotline".
        String serverText = StringUtils.isEmpty(serverName) ? LocalizedStrings.getText(692) : (LocalizedStrings.getText(692) + " - " + LocalizedStrings.getText(157) + ": " + serverName);
        Label serverLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.smallFont, ScreenLayout.mutedRed, serverText);
        Image mascotImage = new Image(GameAssets.mascot);

        addActor(logoImage);
        addActor(this.progressBar);
        addActor(deviceLabel);
        addActor(serverLabel);
        addActor(mascotImage);

        // Widgets stack upward from the bottom edge. The server label sits at padding, then the
        // logo, progress bar and device label each sit padding above the top of the one before,
        // all centred horizontally. The mascot sits at two thirds of the width, padding below the
        // top edge.
        int padding = ScreenLayout.padding;
        serverLabel.setPosition((getWidth() - serverLabel.getWidth()) / 2.0F, padding);
        logoImage.setPosition((getWidth() - logoImage.getWidth()) / 2.0F, serverLabel.getTop() + padding);
        this.progressBar.setPosition((getWidth() - this.progressBar.getWidth()) / 2.0F, logoImage.getTop() + padding);
        deviceLabel.setPosition((getWidth() - deviceLabel.getWidth()) / 2.0F, this.progressBar.getTop() + padding);
        mascotImage.setPosition(getWidth() * 2.0F / 3.0F, getHeight() - padding - mascotImage.getHeight());

        setBackground2(GameAssets.background);
        Platform.instance.showLoading(false, null);
        ((IWinGame) this.game).resources.queueAssets();
    }

    // Segmented progress bar: filled frames up to the progress, empty frames after it
    private static final class ProgressBar2 extends Actor {
        /**
         * The constructor replaces this initial 6 with 8, so every bar has 8 segments.
         */
        private int segments = 6;
        private int progress = 0;

        /**
         * The width of 8 frames plus 28 covers seven 4-pixel gaps: the last frame starts at 7w+28
         * and ends at 8w+28.
         */
        public ProgressBar2() {
            this.segments = 8;
            setSize(GameAssets.loadFrames[0].getRegionWidth() * 8 + 28, GameAssets.loadFrames[0].getRegionHeight());
        }

        /**
         * Rounds to the nearest segment with 8 segments; for example, 0.45 gives round(3.6) = 4
         * filled and 1.0 gives 8.
         */
        public final void setProgress(float fraction) {
            this.progress = Math.round(this.segments * fraction);
        }

        @Override
        public final void draw(Batch batch, float parentAlpha) {
            // Filled frames (index 1) come first, then empty frames (index 0) complete the row.
            // Each step is the frame width plus 4 pixels.
            for (int i = 0; i < this.progress; i++) {
                batch.draw(GameAssets.loadFrames[1], getX() + (GameAssets.loadFrames[1].getRegionWidth() + 4) * i, getY());
            }
            if (this.progress >= 0) {
                for (int i = this.progress; i < this.segments; i++) {
                    batch.draw(GameAssets.loadFrames[0], getX() + (GameAssets.loadFrames[0].getRegionWidth() + 4) * i, getY());
                }
            }
        }
    }
}
