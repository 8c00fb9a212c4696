/*
 * Builds and lays out the sign-in screen: version and language controls at the top left, status
 * and help at the bottom, and settings and profile buttons. Below an avatar sits a stack of
 * social, login and register buttons. Each button gets one of the small callback classes, and the
 * Google and Facebook chains call checkNetworkConnected before starting a login. The handlers for
 * token-login replies either show the rejection, move to the main menu, or offer registration. Any
 * text or size change must be followed by layoutActors, because it reads the current sizes of all
 * actors.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.login.InvalidLoginToken;
import iwin.vn.json.message.login.LoginWithTokenSuccess;
import iwin.vn.json.message.login.MustRegisterWithToken;

import vn.quaratra.game.board.BoardController;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.AccountType;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.NetworkType;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class LoginScreen extends BaseScreen {
    private com.badlogic.gdx.scenes.scene2d.ui.Label nameLabelCaption;

    private com.badlogic.gdx.scenes.scene2d.ui.Label userInfoLabel;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton profileButton;

    private Image avatarImage;

    private com.badlogic.gdx.scenes.scene2d.ui.TextButton helpButton;

    private com.badlogic.gdx.scenes.scene2d.ui.Label statusLabel;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton settingsButton2;

    private TextButton loginButton;

    private TextButton registerButton;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton facebookButton;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton googleButton;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton guestButton;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton languageButton;

    /** Sent (36) once a login succeeds when set; nothing in the code sets it. */
    public String url;

    /**
     * Creates every actor before the single layoutActors call at the end, because the layout reads
     * widths and heights across all of them.
     */
    public LoginScreen(IWinGame iWinGame) {
        super(iWinGame);


        // The inherited back and settings buttons are removed; this screen places its own
        // settingsButton2 instead.
        backButton.remove();
        settingsButton.remove();
        background = GameAssets.backgroundRegion;

        TextureRegionDrawable socialIcon;
        TextureRegionDrawable flagIcon;

        nameLabelCaption = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.labelFont, Color.WHITE,
                LocalizedStrings.getText(1023) + " :");
        userInfoLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.labelFont, Color.WHITE,
                LocalizedStrings.getText(382) + " " + Platform.instance.getDeviceInfo().getVersion());
        profileButton = WidgetFactory.createToggleImageButton(
                GameAssets.profileIcon, new ProfileCallback(this));
        // The avatar starts with the fallback region, and its origin is set to its centre.
        avatarImage = new Image(GameAssets.fallbackRegion);
        avatarImage.setOrigin(
                avatarImage.getWidth() / 2, avatarImage.getHeight() / 2);
        helpButton = WidgetFactory.createColoredTextButton(
                LocalizedStrings.getText(121), GameAssets.labelFont,
                Color.WHITE, Color.YELLOW, new HelpCallback(this));
        // The status text gets " - ", text 157 and the hotline appended only when the configured
        // hotline is non-null and non-empty; onLanguageChanged rebuilds the same text using
        // StringUtils.isEmpty.
        String serverName = GameController.gameManager.config.getHotline();
        statusLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, ScreenLayout.mutedRed,
                (!"".equals(serverName)) && (serverName != null) ?
                        LocalizedStrings.getText(692) + " - " + LocalizedStrings.getText(157) +
                                ": " + serverName :
                        LocalizedStrings.getText(692));
        settingsButton2 = WidgetFactory.createToggleImageButton(
                GameAssets.settingsIcon, GameController.defaultScreen);
        loginButton = WidgetFactory.createTextButtonWithStyle(
                GameAssets.loginButtonBackground, GameAssets.regularFont,
                Color.WHITE, LocalizedStrings.getText(192).toUpperCase(),
                new AutoLoginCallback(this), true);
        registerButton = WidgetFactory.createTextButtonWithStyle(
                GameAssets.registerButtonBackground, GameAssets.regularFont,
                Color.WHITE, LocalizedStrings.getText(276),
                new IwinLoginCallback(this), true);

        // The same socialIcon local serves as both the up and down image for each social button in
        // turn.
        socialIcon = GameAssets.facebookIcon;
        facebookButton = WidgetFactory.createImageButtonFull(
                new SocialLoginClickCallback(this), socialIcon, socialIcon, true);
        socialIcon = GameAssets.googleIcon;
        googleButton = WidgetFactory.createImageButtonFull(
                new GoogleLoginClickCallback(this), socialIcon, socialIcon, true);
        socialIcon = GameAssets.guestIcon;
        guestButton = WidgetFactory.createImageButtonFull(new NoOpCallback(this), socialIcon, socialIcon, true);
        // Only Language.vi picks the Vietnamese flag; every other language shows the English flag,
        // matching onLanguageChanged.
        if (getDefaultLanguage() == Language.vi) {
            flagIcon = GameAssets.flagVietnamese;
        } else {
            flagIcon = GameAssets.flagEnglish;
        }
        languageButton = WidgetFactory.createImageButtonFull(
                languageListener, flagIcon, flagIcon, true);
        bringToFront(userInfoLabel);
        bringToFront(languageButton);
        bringToFront(statusLabel);
        bringToFront(helpButton);
        bringToFront(profileButton);
        bringToFront(settingsButton2);
        bringToFront(nameLabelCaption);
        bringToFront(loginButton);
        // Register and Google buttons are brought forward only on platforms other than desktop and
        // WebGL. Google is further left out when the app's package name equals one fixed name or
        // the configured vendor matches another, ignoring case.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop &&
                Gdx.app.getType() != Application.ApplicationType.WebGL) {
            bringToFront(registerButton);
            if ((!"vn.me.iwinonline".equals(Platform.instance.getDeviceInfo().getPackageName())) &&
                    (!"nokia".equalsIgnoreCase(Platform.instance.getConfig().vendor))) {
                bringToFront(googleButton);
            }
        }
        bringToFront(facebookButton);

        bringToFront(avatarImage);
        layoutActors();
    }

    /**
     * Clears the current notice before showing the rejection reason in a one-button message with
     * no follow-up action.
     */
    public static void onInvalidLoginToken(InvalidLoginToken invalidlogintoken) {
        Dialogs.clearNotice();
        GoogleSocialHelper.addLoginCallback((ValueCallback) null);
        Dialogs.showMessageWithButton(invalidlogintoken.reason, null);
    }

    /**
     * Acts only on a non-null message whose id equals the current user's rank field; any other
     * message is dropped with just the notice cleared.
     */
    public static void onLoginSuccess(LoginWithTokenSuccess loginwithtokensuccess) {
        Dialogs.clearNotice();
        if ((loginwithtokensuccess != null) && (GameController.currentUser.rank == loginwithtokensuccess.id.intValue()))
        {
            // The order after a match is: set the nickname, log the login type, reset the account,
            // do the Google extras, save login info, then show and resume the main menu.
            GameController.currentUser.setNickname(loginwithtokensuccess.username);
            AnalyticsLogger.logLoginWithName(loginwithtokensuccess.type);
            GameController.resetToNewAccount();
            // For type "google", the account type is set and the profile picture is requested
            // through ItemImageLoader with its discardCallback.
            if ("google".equals(loginwithtokensuccess.type)) {
                GameController.setAccountType(AccountType.google);
                ItemImageLoader.loadRegion(GoogleSocialHelper.getPictureUrl(),
                        ItemImageLoader.discardCallback);
            }
            LoginAccountScreen.saveLoginInfo();
            GameController.screenManager.showMainMenuScreen(ScreenTransition.fromRight);
            GameController.screenManager.mainMenuScreen.onResume();
        }
    }

    /**
     * Returns true for any network type other than none. With none, it shows option dialog 674,
     * whose callback is LoginFailedCallback, and returns false, so callers only need to skip their
     * login step.
     */
    final boolean checkNetworkConnected() {
        boolean networkConnected = false;
        if (Platform.instance.getNetworkType() != NetworkType.none) {
            networkConnected = true;
        } else {
            Dialogs.showOptionDialog(
                    LocalizedStrings.getText(674), new LoginFailedCallback(this),
                    null, true);
        }
        return networkConnected;
    }

    /**
     * Positions every actor from the current screen size in y-up coordinates, so the top-left
     * items are placed down from getHeight(). Each text actor is invalidated, laid out and packed
     * first so its size reflects its current text.
     */
    private void layoutActors() {
        int p = ScreenLayout.padding;
        int i = ScreenLayout.itemSize;

        userInfoLabel.invalidate();
        userInfoLabel.layout();
        userInfoLabel.pack();
        userInfoLabel.setPosition(p, getHeight() - p - userInfoLabel.getHeight());
        languageButton.invalidate();
        languageButton.layout();
        languageButton.pack();
        languageButton.setPosition(p, userInfoLabel.getY() - p - languageButton.getHeight());
        statusLabel.invalidate();
        statusLabel.layout();
        statusLabel.pack();
        helpButton.invalidate();
        helpButton.layout();
        helpButton.pack();
        // When status and help don't fit side by side, status sits at the bottom left with help
        // stacked above it. Otherwise the pair is centred on one row: width 800, padding 10,
        // status 300 and help 100 give help x 505 and status x 195.
        if (statusLabel.getWidth() + p + helpButton.getWidth() > getWidth()) {
            statusLabel.setPosition(p, p);
            helpButton.setPosition(p, statusLabel.getTop() + p);
        } else {
            helpButton.setPosition(
                    getWidth() / 2f - (statusLabel.getWidth() + p +
                            helpButton.getWidth()) / 2f +
                            statusLabel.getWidth() + p, p);
            // Status is centred vertically on the help button, clamped so its y never drops below
            // 0.
            statusLabel.setPosition(helpButton.getX() - p - statusLabel.getWidth(),
                    Math.max(0f, helpButton.getY() + helpButton.getHeight() / 2
                            - statusLabel.getHeight() / 2));
        }
        // Profile's right edge lands one item size in from the screen's right edge, with settings
        // one padding to its left, both one padding above the status label's top.
        settingsButton2.setPosition(
                getWidth() - i - profileButton.getWidth() - p - settingsButton2.getWidth(),
                statusLabel.getTop() + p);
        profileButton.setPosition(settingsButton2.getRight() + p, settingsButton2.getY());
        nameLabelCaption.invalidate();
        nameLabelCaption.layout();
        nameLabelCaption.pack();
        // Login and register take the full width of the three-button social row: three 80-wide
        // icons with padding 10 give 260.
        int authWidth = (int) (facebookButton.getWidth() + p + googleButton.getWidth() + p + guestButton.getWidth());
        loginButton.setSize(authWidth, i);
        loginButton.invalidate();
        loginButton.layout();
        registerButton.setSize(authWidth, i);
        registerButton.invalidate();
        registerButton.layout();
        // The avatar's left edge is at two thirds of the screen width and its top is one padding
        // below the screen top.
        avatarImage.setPosition(getWidth() * 2f / 3, getHeight() - avatarImage.getHeight() - p);
        // Sums the social row, caption, login and register heights with two paddings; the int
        // casts and the integer halving below drop fractions.
        int authHeight = (int) (registerButton.getHeight() + p + loginButton.getHeight() +
                p + nameLabelCaption.getHeight() + facebookButton.getHeight());
        // Stack the social buttons, caption, login and register buttons centred below the avatar
        float y = (avatarImage.getY() + settingsButton2.getTop()) / 2f - authHeight / 2;
        float x = avatarImage.getX() + avatarImage.getWidth() / 2 - authWidth / 2;
        // Rows go upward from y: the social buttons side by side with padding gaps, then the
        // caption, login, and register on top, each one padding above the last.
        facebookButton.setPosition(x, y);
        googleButton.setPosition(facebookButton.getRight() + p, y);
        guestButton.setPosition(googleButton.getRight() + p, y);
        y += facebookButton.getHeight() + p;
        nameLabelCaption.setPosition(x, y);

        y += nameLabelCaption.getHeight() + p;
        loginButton.setPosition(x, y);

        y += loginButton.getHeight() + p;
        registerButton.setPosition(x, y);
    }

    /**
     * Shows the message text with one button; its RegisterCallback keeps the message so the
     * register screen can open for the matching account type.
     */
    public final void onMustRegister(MustRegisterWithToken mustregisterwithtoken) {
        Dialogs.clearNotice();
        Dialogs.showMessageWithButton(mustregisterwithtoken.message, new RegisterCallback(this, mustregisterwithtoken));
    }

    /**
     * Swaps the flag for the new language into the button style's up and down images, then resets
     * every localized text and relayouts, since new texts change widths.
     */
    @Override
    public final void onLanguageChanged(Language language1) {
        ImageButton.ImageButtonStyle s = languageButton.getStyle();
        ImageButton.ImageButtonStyle s1 = languageButton.getStyle();

        TextureRegionDrawable flag;
        if (language1 == Language.vi) {
            flag = GameAssets.flagVietnamese;
        } else {
            flag = GameAssets.flagEnglish;
        }

        s1.down = flag;
        s.up = flag;
        nameLabelCaption.setText(LocalizedStrings.getText(1023) + " :");
        userInfoLabel.setText(LocalizedStrings.getText(382) + " " + Platform.instance.getDeviceInfo().getVersion());
        helpButton.setText(LocalizedStrings.getText(121));
        // Same hotline rule as the constructor: the suffix appears only for a non-empty hotline.
        String serverName = GameController.gameManager.config.getHotline();
        statusLabel.setText((StringUtils.isEmpty(serverName)) ?
                LocalizedStrings.getText(692) :
                LocalizedStrings.getText(692) + " - " +
                        LocalizedStrings.getText(157) + ": " + serverName);
        loginButton.setText(LocalizedStrings.getText(192).toUpperCase());
        registerButton.setText(LocalizedStrings.getText(276));
        nameLabelCaption.setText(LocalizedStrings.getText(1023) + " :");
        layoutActors();
    }

    /**
     * The app exits only when the base class reports nothing closed; either way the method returns
     * true.
     */
    @Override
    protected final boolean closeTopWindow() {
        if (!super.closeTopWindow()) {
            Gdx.app.exit();
        }
        return true;
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_LOGIN";
    }

    /**
     * Empty, so an onBack call does nothing on this screen.
     */
    @Override
    public final void onBack() {
    }

    /**
     * Each time the screen shows, the board's dialogOpen flag is cleared and music stops.
     */
    @Override
    public final void show() {
        super.show();
        BoardController.dialogOpen = false;
        GameController.stopMusic();
    }
}
