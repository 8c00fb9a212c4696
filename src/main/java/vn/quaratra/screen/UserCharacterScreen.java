/*
 * Presents a top dialog that lists the characters for a user id. With no characters, it shows a
 * message and a button back to registration instead. A tapped item goes to
 * UserCharacterItemCallback, which sets nickname and either registers at once or calls connect.
 * connect stores two callbacks in GlobalService before asking for server info. Those callbacks
 * read userId when registering, so userId needs a value before any item is tapped.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ListView;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

/** Screen for character selection for registered users. */
public final class UserCharacterScreen extends AbstractTopDialog {
    /**
     * Account id sent with each registration, and copied into the register screen when going back.
     */
    public String userId;

    /**
     * Nickname of the last tapped item, written by UserCharacterItemCallback and read by
     * UserCharacterSaveCallback.
     */
    public String nickname;

    /**
     * Both are created once in the constructor; backCallback serves both the action button and the
     * header button.
     */
    private final ValueCallback itemCallback;
    private final ValueCallback backCallback;

    /**
     * Server used by connect. It is package-visible so that UserCharacterItemCallback can reuse it
     * or fill it in.
     */
    ServerAddress server;

    private ListView list;
    private Label titleLabel;
    private TextButton actionButton;
    private TextButton backButton;

    public UserCharacterScreen(IWinGame game) {
        super(game, LocalizedStrings.getText(960));

        itemCallback = new UserCharacterItemCallback(this);
        backCallback = new UserCharacterBackCallback(this);

        background = new TextureRegionDrawable(GameAssets.backgroundRegion);

        list = new ListView(11, contentGroup.getWidth(), ScreenLayout.cellWidth);
        list.setHeight(contentGroup.getHeight());
        // Even rows and the selected row share one patch; odd rows use the highlight patch.
        list.setEvenBackground(GameAssets.listItemBackground.getPatch());
        list.setSelectionBackground(GameAssets.listItemBackground.getPatch());
        list.setOddBackground(GameAssets.listItemHighlight.getPatch());
        list.setSelectListener(itemCallback);
        contentGroup.addActor(list);

        int i = ScreenLayout.padding * 2;
        titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, ScreenLayout.textDark, LocalizedStrings.getText(961));
        titleLabel.setPosition((contentGroup.getWidth() - titleLabel.getWidth()) / 2.0F, contentGroup.getHeight() - titleLabel.getHeight() - i);
        // The title and action button start hidden, and appear only when setCharacters gets no
        // items.
        titleLabel.setVisible(false);
        contentGroup.addActor(titleLabel);

        actionButton = WidgetFactory.createTextButton(GameAssets.actionButtonImage,
                GameAssets.defaultFont, Color.WHITE, LocalizedStrings.getText(962), backCallback);
        actionButton.setHeight(ScreenLayout.itemSize);
        actionButton.layout();
        // Centered one gap below the title, so the title has to be positioned first.
        actionButton.setPosition((contentGroup.getWidth() - actionButton.getWidth()) / 2.0F, titleLabel.getY() - actionButton.getHeight() - i);
        actionButton.setVisible(false);
        contentGroup.addActor(actionButton);

        backButton = WidgetFactory.createTextButton(new NinePatchDrawable(GameAssets.headerButtonPatch),
                GameAssets.defaultFont, Color.WHITE, LocalizedStrings.getText(962), backCallback);
        // Matches the close button's height. It sits right-aligned in the header, one padding from
        // the edge and vertically centered.
        backButton.setHeight(closeButton.getHeight());
        backButton.layout();
        backButton.setPosition(header.getWidth() - padding - backButton.getWidth(),
                (header.getHeight() - backButton.getHeight()) / 2.0F);
        header.addActor(backButton);

        super.updateLayout();
    }

    /** Shows the given characters, or the "not registered" message and button when there are none. */
    public final void setCharacters(Array<UserLevelItem> array) {
        // A null or empty array counts as no characters.
        if (array != null && array.size > 0) {
            list.setItems((UserLevelItem[]) array.toArray(UserLevelItem.class));
            // With characters, the header button shows and the empty-state widgets hide; the else
            // branch does the reverse.
            backButton.setVisible(true);
            titleLabel.setVisible(false);
            actionButton.setVisible(false);
        } else {
            list.clearItems();
            backButton.setVisible(false);
            titleLabel.setVisible(true);
            actionButton.setVisible(true);
        }
        // Both branches refresh the list and scroll back to the top.
        list.refreshItems();
        list.setScrollY(0.0F);
    }

    /** Connects to the given server; registration is sent once the connection succeeds. */
    public final void connect(ServerAddress server) {
        // The persistent notice stays up while connecting; UserCharacterCloseCallback is what
        // clears it.
        Dialogs.showPersistentNotice(LocalizedStrings.getText(191), true);
        this.server = server;
        // Both callbacks are stored before the request, so they are in place when the reply
        // arrives.
        GlobalService.pendingScreen = new UserCharacterSaveCallback(this);
        GlobalService.currentScreen = new UserCharacterCloseCallback(this);
        GlobalService.requestServerInfo(server);
    }

    /**
     * Reapplies every translated text, then repeats the constructor's positioning, since new text
     * changes widget sizes.
     */
    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        setTitle(LocalizedStrings.getText(960));

        titleLabel.setText(LocalizedStrings.getText(961));
        // pack sizes each widget to its new text. The action button's height is then reset to
        // itemSize, as in the constructor.
        titleLabel.pack();
        actionButton.setText(LocalizedStrings.getText(962));
        actionButton.pack();
        actionButton.setHeight(ScreenLayout.itemSize);
        actionButton.layout();

        int spacing = ScreenLayout.padding * 2;
        titleLabel.setPosition((contentGroup.getWidth() - titleLabel.getWidth()) / 2.0F, contentGroup.getHeight() - titleLabel.getHeight() - spacing);
        actionButton.setPosition((contentGroup.getWidth() - actionButton.getWidth()) / 2.0F, titleLabel.getY() - actionButton.getHeight() - spacing);

        backButton.setText(LocalizedStrings.getText(962));
        backButton.pack();
        backButton.setHeight(closeButton.getHeight());
        backButton.layout();
        backButton.setPosition(header.getWidth() - padding - backButton.getWidth(),
                (header.getHeight() - backButton.getHeight()) / 2.0F);
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
    }

    @Override
    public final String getScreenName() {
        return "UserCharacterScreen";
    }

    /**
     * Goes back to the previous screen with a transition from the left.
     */
    @Override
    public final void onBack() {
        GameController.screenManager.goBack(ScreenTransition.fromLeft);
    }
}
