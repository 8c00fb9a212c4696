/*
 * Builds a top-left chat overlay with a toggle button and a buzz button, a recycler list of
 * messages, an input bar holding a text field and an emoticon button, and a scrolling grid of
 * emoticons. setChatOpen drives the open or closed state and delegates the fades to
 * setChatListVisible and setEmoticonPanelVisible. Incoming messages go through addChatMessage,
 * which shows the list even while the chat is closed and starts fadeTimer. draw advances that
 * timer and fades the list out when it completes. A touch on the list area while closed opens the
 * chat, whether it arrives through touchDown or ChatTouchListener; sendMessage writes the typed
 * text to the server with the current room and table.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pools;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.TweenTimer;
import vn.quaratra.recycler.ScrollBase;
import vn.quaratra.recycler.VerticalRecycler;
import vn.me.engine.net.Packet;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.BaseLayer;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

public final class ChatLayer
extends BaseLayer
implements InputProcessor {
    private static final int avatarSize = (int)ChatRow.avatarSize;
    public static final int buttonSize = ScreenLayout.itemSize * 3 / 4;
    /**
     * Panel width is three sevenths of the design width; the list, input bar and emoticon grid are
     * all sized from it.
     */
    private static final float panelWidth = AbstractScreen.designWidth * 3 / 7;
    private BackgroundGroup panel = new BackgroundGroup();
    VerticalRecycler chatList;
    private ChatListAdapter chatAdapter;
    private BackgroundGroup inputBar;
    public InputTextField inputField;
    ImageButton emoticonButton;
    private ImageButton buzzButton;
    ImageButton chatToggleButton;
    /**
     * Full-size actor behind the panel carrying ConfirmTapListener; setChatOpen keeps it visible
     * only while the chat is open.
     */
    private Actor toggleArea;
    private ScrollPane emoticonPane;
    /**
     * Full-size actor just below the emoticon pane carrying CloseTapListener;
     * setEmoticonPanelVisible keeps it visible only while the pane is shown.
     */
    private Actor dismissArea;
    /**
     * Counts five seconds while the chat is closed with messages on screen; draw advances it and
     * hides the list when it completes.
     */
    private TweenTimer fadeTimer;
    /**
     * Copy of the list's bounds in this layer's coordinates, taken once at the end of the
     * constructor; moving the list later does not update it.
     */
    private Rectangle chatBounds;

    /**
     * Creates every widget, then lays them out against the layer's width and height at
     * construction time, and ends in the closed state with no animation.
     */
    public ChatLayer() {
        this.panel.background = GameAssets.panelBackground;
        VerticalRecycler.DividerStyle dividerStyle = new VerticalRecycler.DividerStyle();
        dividerStyle.dividerSize = ScreenLayout.padding / 2;
        this.chatList = new VerticalRecycler(dividerStyle, 7, avatarSize);
        this.chatList.enableBounce();
        this.chatList.showDividers(false);
        this.chatList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_NONE);
        this.chatList.addListener(new ChatTouchListener(this));
        this.chatAdapter = new ChatListAdapter();
        this.chatList.setAdapter(this.chatAdapter);
        this.inputBar = new BackgroundGroup();
        this.inputBar.background = GameAssets.inputBackground;
        this.inputField = WidgetFactory.createTextField(4, LocalizedStrings.getText(481), "");
        // The style is copied before its background is cleared, so only this field loses its
        // background and the shared style from WidgetFactory keeps it.
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(this.inputField.getStyle());
        this.inputField.setStyle(textFieldStyle);
        this.inputField.getStyle().background = null;
        // Submitting the field, for example with the enter key, calls sendMessage through
        // SendCallback.
        this.inputField.submitListener = new SendCallback(this);
        this.emoticonButton = WidgetFactory.createImageButtonFromRegion(GameAssets.emoticonIcon, new EmoticonButtonCallback(this));
        this.emoticonButton.setName("btnEmoticon");
        this.buzzButton = BoardScreen.createIconButton(GameAssets.buzzIcon, new BuzzButtonCallback(this));
        this.buzzButton.setName("btnBuzz");
        this.chatToggleButton = BoardScreen.createIconButton(GameAssets.chatIcon.getRegion(), new ToggleCallback(this));
        // The toggle button's checked state tracks whether the chat is open, so the checked icon
        // marks the open state.
        this.chatToggleButton.getStyle().imageChecked = GameAssets.chatCheckedIcon;
        this.chatToggleButton.setName("btnShowChat");
        this.toggleArea = new Actor();
        this.toggleArea.addListener(new ConfirmTapListener(this));
        this.toggleArea.setSize(this.getWidth(), this.getHeight());
        Table table = new Table();
        // Gap between emoticon cells: a quarter of the padding, never below 2 pixels.
        int n2 = Math.max(2, ScreenLayout.padding / 4);
        // Cell size is the smaller of three quarters of a button and the first emotion frame's
        // width; emotionFrames must not be empty here.
        int n3 = Math.min(buttonSize * 3 / 4, GameAssets.emotionFrames[0].getRegionWidth());
        table.defaults().size(n3).padBottom(n2);
        // Cells per row, e.g. a 360 wide panel with 30 pixel cells and 4 pixel gaps gives
        // floor(360 / 34) = 10.
        int n4 = (int)Math.floor(panelWidth / (float)(n3 + n2));
        // Lay the emoticons out in rows of as many as fit the panel width.
        int n5 = 0;
        while (n5 < GameAssets.emotionFrames.length) {
            int n6 = 0;
            while (n6 < n4) {
                // Each button carries its frame index through KeyInsertListener; only the last
                // cell of a full row gets no right gap.
                table.add(WidgetFactory.createDrawableImageButton(new TextureRegionDrawable(GameAssets.emotionFrames[n5]), new KeyInsertListener(this, n5))).size(n3).padRight(n6 < n4 - 1 ? (float)n2 : 0.0f).padBottom(n2);
                // Stops when the frames run out, so the last row may be short: 23 frames at 10 per
                // row give rows of 10, 10 and 3.
                if (++n5 == GameAssets.emotionFrames.length) {
                    break;
                }
                ++n6;
            }
            table.row();
        }
        table.pack();
        this.emoticonPane = new ScrollPane(table);
        this.emoticonPane.getStyle().background = GameAssets.panelBackground;
        // Height is capped at four rows, e.g. 4 × 34 = 136; any further rows scroll.
        this.emoticonPane.setSize(panelWidth, Math.min(table.getPrefHeight(), (n3 + n2) * 4));
        this.emoticonPane.layout();
        this.dismissArea = new Actor();
        this.dismissArea.addListener(new CloseTapListener(this));
        this.dismissArea.setSize(this.getWidth(), this.getHeight());
        // n7 is the outer margin (half the padding); n8, at least 2 and half of n7, is the inset
        // of the input bar inside the panel.
        int n7 = ScreenLayout.padding / 2;
        int n8 = Math.max(2, n7 / 2);
        // Children added later are drawn on top and receive hits first, so dismissArea and the
        // emoticon pane, added last, sit above the panel, the buttons and the list.
        this.addActor(this.toggleArea);
        this.addActor(this.panel);
        this.buzzButton.setSize(buttonSize, buttonSize);
        this.buzzButton.invalidate();
        this.buzzButton.layout();
        this.chatToggleButton.setSize(buttonSize, buttonSize);
        this.chatToggleButton.invalidate();
        this.chatToggleButton.layout();
        this.addActor(this.buzzButton);
        this.addActor(this.chatToggleButton);
        // The toggle button sits in the top-left corner, and the buzz button sits directly below
        // it, one margin apart.
        this.chatToggleButton.setPosition((float)n7, this.getHeight() - (float)n7 - this.chatToggleButton.getHeight());
        this.buzzButton.setPosition(this.chatToggleButton.getX(), this.chatToggleButton.getY() - (float)n7 - this.buzzButton.getHeight());
        VerticalRecycler verticalRecycler = this.chatList;
        // The list takes the panel width left over after the button column and three margins.
        float f2 = panelWidth - this.buzzButton.getWidth() - (float)(n7 * 3);
        int n9 = avatarSize * 3;
        int n10 = ((VerticalRecycler.DividerStyle)this.chatList.getDividerStyle()).dividerSize;
        // List height fits three avatar rows plus four divider gaps.
        verticalRecycler.setSize(f2, n9 + n10 * 4);
        // The list starts one margin to the right of the buttons and is aligned to the top of the
        // layer.
        this.chatList.setPosition(this.buzzButton.getRight() + (float)n7, this.getHeight() - this.chatList.getHeight());
        this.addActor(this.chatList);
        this.inputBar.setSize(panelWidth - (float)(n8 * 2), ScreenLayout.innerSize);
        this.inputBar.setPosition(n8, n8);
        this.panel.addActor(this.inputBar);
        // Panel height is the taller of the button column and the list, plus the input bar and its
        // inset; the panel is then aligned to the top.
        this.panel.setSize(panelWidth, Math.max(this.chatToggleButton.getHeight() + this.buzzButton.getHeight() + (float)(n7 * 3), this.chatList.getHeight()) + this.inputBar.getHeight() + (float)n8);
        this.panel.setPosition(0.0f, this.getHeight() - this.panel.getHeight());
        // The emoticon button is right-aligned and vertically centred in the bar; the text field
        // fills the space to its left.
        this.emoticonButton.setPosition(this.inputBar.getWidth() - (float)n7 - this.emoticonButton.getWidth(), this.inputBar.getHeight() / 2.0f - this.emoticonButton.getHeight() / 2.0f);
        this.inputField.setBounds(n8, 0.0f, this.emoticonButton.getX() - (float)n7 - (float)n8, this.inputBar.getHeight());
        this.inputBar.addActor(this.inputField);
        this.inputBar.addActor(this.emoticonButton);
        // Rows read these static sizes in bind. The adapter is still empty at this point, so every
        // row built later uses the list's final width.
        ChatRow.setLayoutSizes(this.chatList.getWidth(), avatarSize);
        this.addActor(this.dismissArea);
        this.addActor(this.emoticonPane);
        this.fadeTimer = new TweenTimer();
        this.fadeTimer.duration = 5.0f;
        this.chatBounds = new Rectangle(this.chatList.getX(), this.chatList.getY(), this.chatList.getWidth(), this.chatList.getHeight());
        // Starts closed with no animation: panel hidden, emoticon pane hidden, and the list hidden
        // because there are no messages.
        this.setChatOpen(false, false);
    }

    // A touch on the chat list area opens the chat only while it is closed.
    boolean isTouchInside(float f2, float f3) {
        // Both coordinates must be in this layer's space, since chatBounds holds the list's
        // position inside this layer.
        return this.chatBounds.contains(f2, f3) && !this.chatToggleButton.isChecked();
    }

    /**
     * The first flag chooses a 0.2 second fade over an instant change; the second shows or hides
     * the pane. The emoticon button and dismissArea follow the second flag.
     */
    final void setEmoticonPanelVisible(boolean bl2, boolean bl3) {
        this.emoticonButton.setChecked(bl3);
        // Clears any running fade so that an earlier hide's visible(false) step cannot fire after
        // a new show.
        this.emoticonPane.clearActions();
        // The pane is re-placed on every call so that its top edge meets the bottom of the input
        // bar wherever the panel is.
        this.emoticonPane.setPosition(this.panel.getX(), this.panel.getY() + this.inputBar.getY() - this.emoticonPane.getHeight());
        this.dismissArea.setVisible(bl3);
        if (bl2) {
            if (bl3) {
                this.emoticonPane.setVisible(true);
                // An animated show starts from alpha 0; otherwise fadeIn would begin at whatever
                // alpha the last hide left.
                this.emoticonPane.getColor().a = 0.0f;
                this.emoticonPane.addAction(Actions.fadeIn(0.2f, Interpolation.exp5In));
            } else {
                this.emoticonPane.addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.exp5Out), Actions.visible(false)));
            }
        } else {
            this.emoticonPane.setVisible(bl3);
            if (bl3) {
                this.emoticonPane.getColor().a = 1.0f;
            } else {
                this.emoticonPane.getColor().a = 0.0f;
            }
        }
    }

    /**
     * The first flag chooses a 0.3 second fade; the second shows or hides the list. While fading,
     * the list takes no touches: touch is enabled only after a fade-in and disabled after a
     * fade-out.
     */
    private void setChatListVisible(boolean bl2, boolean bl3) {
        this.chatList.clearActions();
        if (bl2) {
            if (bl3) {
                this.chatList.setVisible(true);
                this.chatList.getColor().a = 0.0f;
                this.chatList.addAction(Actions.sequence(Actions.fadeIn(0.3f, Interpolation.exp5In), Actions.touchable(Touchable.enabled)));
            } else {
                this.chatList.getColor().a = 1.0f;
                this.chatList.addAction(Actions.sequence(Actions.fadeOut(0.3f, Interpolation.exp5Out), Actions.visible(false), Actions.touchable(Touchable.disabled)));
            }
        } else if (bl3) {
            this.chatList.setVisible(true);
            this.chatList.getColor().a = 1.0f;
            this.chatList.setTouchable(Touchable.enabled);
        } else {
            this.chatList.getColor().a = 0.0f;
            this.chatList.setVisible(false);
            this.chatList.setTouchable(Touchable.disabled);
        }
        // Hiding the list also puts the panel into its closed state, using the same animation
        // flag.
        if (!bl3) {
            this.setChatOpen(bl2, false);
        }
    }

    public final Rectangle getChatBounds() {
        return this.chatBounds;
    }

    /**
     * New messages appear even while the chat is closed: the list fades in above the closed panel
     * and stays until fadeTimer runs out.
     */
    public final void addChatMessage(ChatData chatData) {
        Log2.logInfo("ChatLayer", "onChat: " + chatData);
        this.chatAdapter.addMessage(chatData);
        // The recycler learns about the new row only through this notification.
        this.chatAdapter.notifyListeners();
        if (!this.chatList.isVisible()) {
            this.setChatListVisible(true, true);
        }
        // While closed, each message restarts the five-second fadeTimer.
        if (!this.chatToggleButton.isChecked()) {
            this.fadeTimer.start();
        }
    }

    /**
     * The first flag chooses animated fades; the second opens or closes the chat. Every call hides
     * the emoticon pane. toggleArea and the toggle button's checked state follow the open flag.
     */
    public final void setChatOpen(boolean bl2, boolean bl3) {
        this.toggleArea.setVisible(bl3);
        this.chatToggleButton.setChecked(bl3);
        if (bl2) {
            this.setEmoticonPanelVisible(true, false);
            if (bl3) {
                this.panel.setVisible(true);
                this.panel.addAction(Actions.fadeIn(0.2f, Interpolation.exp5In));
            } else {
                this.panel.addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.exp5Out), Actions.visible(false)));
            }
        } else {
            this.setEmoticonPanelVisible(false, false);
            this.panel.setVisible(bl3);
            if (bl3) {
                this.panel.getColor().a = 1.0f;
            } else {
                this.panel.getColor().a = 0.0f;
            }
        }
        // While open, the list is shown and the timer is stopped, so messages stay until the chat
        // is closed again.
        if (bl3) {
            this.setChatListVisible(bl2, true);
            this.fadeTimer.stop();
        } else if (this.chatList.isVisible() && this.chatAdapter.getCount() > 0) {
            // Keep the messages on screen for a while before fading them out.
            if (!this.fadeTimer.tryStart()) {
                this.fadeTimer.start();
            }
        } else {
            // With no messages or no visible list, the timer is ended and the list is hidden at
            // once.
            this.fadeTimer.finish();
            this.chatList.getColor().a = 0.0f;
            this.chatList.setVisible(false);
            this.chatList.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Clears the messages and the typed text; visibility and the timer are left as they are.
     */
    public final void resetChat() {
        this.chatAdapter.clearMessages();
        this.chatAdapter.notifyListeners();
        this.inputField.setText("");
    }

    /**
     * Does nothing when the field is empty. Otherwise it sends a packet holding the room id byte,
     * the table id byte and the text, records the line in the screen's chat history under the
     * current user's rank, clears the field, and closes the emoticon pane and the chat with
     * animation.
     */
    public final void sendMessage() {
        if (!StringUtils.isEmpty(this.inputField.getText())) {
            byte by2 = GameController.currentScreen.roomId;
            byte by3 = GameController.currentScreen.tableId;
            String string = this.inputField.getText();
            Packet packet = new Packet(9);
            packet.writeByte2(by2);
            packet.writeByte2(by3);
            packet.writeString(string);
            GlobalService.sendPacket(packet);
            GameController.currentScreen.addChatHistory(GameController.currentUser.rank, this.inputField.getText());
            // On iOS the keyboard is hidden explicitly after sending.
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                Platform.instance.setKeyboardVisible(false, this.inputField);
            }
            this.inputField.setText("");
            this.setEmoticonPanelVisible(true, false);
            this.setChatOpen(true, false);
        }
    }

    public final void showInputHint() {
        this.inputField.setMessageText(LocalizedStrings.getText(481));
    }

    /**
     * The timer only advances while this layer is drawn, by the frame's delta time. When it
     * completes, the list fades out and the chat is set to closed.
     */
    @Override
    public final void draw(Batch batch, float f2) {
        super.draw(batch, f2);
        if (this.fadeTimer.isRunning()) {
            this.fadeTimer.update(Gdx.graphics.getDeltaTime());
            if (this.fadeTimer.isComplete()) {
                this.setChatListVisible(true, false);
            }
        }
    }

    /**
     * All of these InputProcessor methods return false, so every key, mouse and touch event also
     * reaches the next processor.
     */
    @Override
    public final boolean keyDown(int n2) {
        return false;
    }

    @Override
    public final boolean keyTyped(char c2) {
        return false;
    }

    @Override
    public final boolean keyUp(int n2) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int n2, int n3) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Converts the screen point into layer coordinates and opens the chat, animated, if the point
     * falls on the closed list. It still returns false so other processors see the touch.
     */
    @Override
    public final boolean touchDown(int n2, int n3, int n4, int n5) {
        Vector2 vector2 = Pools.obtain(Vector2.class);
        vector2.set(n2, n3);
        vector2 = this.screenToLocalCoordinates(vector2);
        if (this.isTouchInside(vector2.x, vector2.y)) {
            this.setChatOpen(true, true);
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int n2, int n3, int n4) {
        return false;
    }

    @Override
    public final boolean touchUp(int n2, int n3, int n4, int n5) {
        return false;
    }
}
