/*
 * Timed, non-touchable bubble with a wrapped, length-capped message. It sits next to a seat widget
 * of the current screen, or starts at mid-screen when it has no anchor. setMessage sizes the label
 * and bubble and works out the position. showMessage adds the bubble to the screen or its board
 * stage and schedules a fade and removal. When the bubble is already up with text, it instead
 * animates the old text out, swaps in the new text through HideTextAction and pushes removal back.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.AbstractScreen;
import vn.lanbevan.iwin.GameController;

public final class Tooltip
        extends Callout {
    /**
     * Space added around the label on each axis: 12 for design heights up to 320, 14 otherwise.
     */
    private static final int padding = AbstractScreen.designHeight <= 320 ? 12 : 14;
    /**
     * Width of five capitals in the default font; the label is never narrower.
     */
    private static final int sampleTextWidth = Math.round(new GlyphLayout(GameAssets.defaultFont, "AAAAA").width);
    /**
     * Longer messages are cut to this many characters and end in "...".
     */
    private static final int maxTextLength = AbstractScreen.designHeight <= 320 ? 35 : 50;
    /**
     * Shared by every Tooltip and created by the first constructor call.
     */
    private static NinePatchDrawable background;
    private static TextureRegion backgroundRegion;
    TextWidget messageLabel;
    /**
     * Seat index passed to getSeat; a negative value means no anchor.
     */
    public int anchorIndex = -1;

    public Tooltip(final int anchor, final int dir) {
        super(1.0f, 1.0f, dir);
        this.setTouchable(Touchable.disabled);
        this.anchorIndex = anchor;
        this.setDefaultArrowSize();
        if (background == null) {
            background = new NinePatchDrawable(GameAssets.tooltipPatch);
        }
        if (backgroundRegion == null) {
            backgroundRegion = new TextureRegion(GameAssets.arrowTexture);
        }
        this.setSkin(background, backgroundRegion);
        this.messageLabel = new TextWidget("");
        this.messageLabel.enableWrap();
        addActor(this.messageLabel);
    }

    public final void setMessage(final String msg) {
        // Messages that are empty or only whitespace change nothing.
        if (!msg.trim().equals("")) {
            float x = 0;
            // Measured on the full message, before truncation, in customFont.
            final int textWidth = (int) GameAssets.customFont.getBounds(msg).width;
            // The text width is rounded up to a power of two, capped at a third of the design
            // width and kept at least sampleTextWidth: text 90 wide, design width 800 and sample
            // width 60 give max(60, min(266, 128)) = 128.
            final int labelWidth = Math.max(Tooltip.sampleTextWidth, Math.min(AbstractScreen.designWidth / 3, MathUtils.nextPowerOfTwo(textWidth)));
            final int len = msg.length();
            // Text is centred only when narrower than the label; text exactly a power of two wide
            // fills the label and is left-aligned.
            messageLabel.setAlignment((textWidth) < labelWidth ? Align.center : Align.left);
            this.messageLabel.setWidth(labelWidth);
            String text = "";
            // game type 22 allows longer tooltip texts
            if (GameController.gameType == 22) {
                text = msg.substring(0, Math.min(65, len));
                if (len > 65) {
                    text = text + "...";
                }
            } else {
                text = msg.substring(0, Math.min(Tooltip.maxTextLength, len));
                if (len > Tooltip.maxTextLength) {
                    text = text + "...";
                }
            }

            this.messageLabel.setText(text);
            // The bubble is the label's size plus padding, truncated to whole units.
            this.setSize((int) (this.messageLabel.getWidth() + padding), (int) (this.messageLabel.getHeight() + padding));
            this.validate();
            this.layout();
            // Integer division centres the label, so a 13-unit gap gives an offset of 6.
            this.messageLabel.setPosition((int) (this.getWidth() - this.messageLabel.getWidth()) / 2, (int) (this.getHeight() - this.messageLabel.getHeight()) / 2);
            float y = 0;

            if (GameController.currentScreen != null) {
                if (this.anchorIndex >= 0) {
                    final PlayerWidget anchor = GameController.currentScreen.getSeat(this.anchorIndex);
                    if (anchor != null) {
                        // Cases 0 and 5 put the bubble's left edge at the anchor's centre, 2 and 7
                        // its right edge, and 6 centres it; these all sit two thirds up the
                        // anchor. Case 1 hangs the bubble below a point one third up. Any other
                        // value leaves it at (0, 0) before clamping.
                        switch (this.position) {
                            case 1:
                                y = anchor.getY();
                                y += anchor.getHeight() / 3;
                                y -= this.getHeight();

                                x = anchor.getX();
                                x += (anchor.getWidth() - this.getWidth()) / 2;
                                break;

                            case 6:
                                y = anchor.getY() + anchor.getHeight() * 2 / 3;
                                x = anchor.getX() + (anchor.getWidth() - this.getWidth()) / 2;
                                break;
                            case 0:
                            case 5:
                                y = anchor.getY() + anchor.getHeight() * 2 / 3;
                                x = anchor.getX() + anchor.getWidth() / 2;
                                break;
                            case 2:
                            case 7:
                                y = anchor.getY() + anchor.getHeight() * 2 / 3;
                                x = anchor.getX() + anchor.getWidth() / 2 - this.getWidth();
                                break;
                        }
                        // Only the upper bounds are clamped, so the bubble can still extend past
                        // the left or bottom edge.
                        x = Math.min(x, GameController.currentScreen.getWidth() - this.getWidth());
                        y = Math.min(y, GameController.currentScreen.getHeight() - this.getHeight());
                    }
                } else {
                    // Without an anchor the bubble's left edge is at mid-screen and y stays 0.
                    x = GameController.currentScreen.getWidth() / 2;
                }

                this.setPosition((int) x, (int) y);
            }
        }
    }

    public final void showMessage(final String msg, final boolean front) {
        // A fresh show happens when the bubble is not on a stage or has no text; otherwise the
        // visible bubble changes its message in place.
        if (!this.hasParent() || this.messageLabel.getText().equals("")) {
            this.messageLabel.clearActions();
            this.messageLabel.getColor().a = 1;
            this.setMessage(msg);
            if (GameController.currentScreen != null) {
                this.clearActions();
                this.getColor().a = 1;
                if (front) {
                    GameController.currentScreen.addActor(this);
                    this.toFront();
                } else {
                    GameController.currentScreen.boardStage.addActor(this);
                }
                // Fades out after three seconds, then detaches; showing it again before that
                // restarts from the clearActions above.
                this.addAction(
                        Actions.delay(3f,
                                Actions.sequence(
                                        Actions.fadeOut(.14f),
                                        Actions.removeActor()
                                )
                        )
                );
            }
        } else {
            float delay = 0;
            // Takes the largest getTime of the pending DelayActions before clearActions discards
            // them, and waits that long before switching the text.
            for (Action a : this.getActions()) {
                delay = (a != null && a instanceof DelayAction ? Math.max(delay, ((DelayAction) a).getTime()) : delay);
            }
            this.clearActions();
            this.messageLabel.clearActions();
            this.getColor().a = 1;
            if (front) {
                GameController.currentScreen.addActor(this);
                this.toFront();
            } else {
                GameController.currentScreen.boardStage.addActor(this);
            }
            // The label fades while sliding up to the bubble's top, and HideTextAction swaps the
            // text and drops the label below. It then fades in while sliding to the centre, a
            // target computed from the sizes before the swap.
            this.messageLabel.addAction(
                    Actions.sequence(
                            Actions.delay(delay),
                            Actions.parallel(
                                    Actions.fadeOut(.14f),
                                    Actions.moveTo(
                                            this.messageLabel.getX(),
                                            this.getHeight(),
                                            .14f)
                            ),
                            new HideTextAction(this, msg),
                            Actions.parallel(
                                    Actions.alpha(1, .14f),
                                    Actions.moveTo(
                                            (this.getWidth() - this.messageLabel.getWidth()) / 2,
                                            (this.getHeight() - this.messageLabel.getHeight()) / 2,
                                            .14f)
                            )
                    ));
            // Removal is pushed back by the same delay: with a delay of 1.2 the bubble starts
            // fading after 4.62 seconds.
            this.addAction(
                    Actions.delay(3.42f + delay,
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.fadeOut(.14f)
                                    ),
                                    Actions.removeActor()
                            )
                    )
            );
        }
    }
}
