/*
 * Modal scene2d dialog base that restyles the skin's window, paints a backdrop over the whole
 * stage and replaces the stock fade with a short slide-and-fade on both show and hide. show places
 * the dialog at the end of AbstractScreen.windowStack and starts animateIn. hide plays the reverse
 * animation, which ends in removeActor. The remove override then takes the dialog off that stack
 * and clears showing. Subclasses fill the content and button tables, and a result call also
 * records a click through GameController.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

public class BaseDialog
        extends Dialog {
    /**
     * Cleared to false by remove.
     */
    public boolean showing = false;
    /**
     * Called with this dialog by animateIn when transitionTime is zero or less, instead of
     * starting the animation.
     */
    public ValueCallback closeListener;
    /**
     * Painted over the full stage size by drawBackground; null skips the backdrop.
     */
    public Drawable backgroundDrawable;
    boolean hidden = false;
    boolean movable = true;
    Vector2 dragOffset = new Vector2();
    /**
     * Holds the dialog colour's alpha as of the last drawBackground call.
     */
    protected float backgroundAlpha = 1;
    /**
     * Seconds for the slide; the fade in animateIn and hide takes twice as long. Zero or less
     * turns both animations off.
     */
    protected float transitionTime;
    /**
     * Negative, so the dialog slides down into place; a design height of 480 gives -12.
     */
    protected float slideOffset;

    public BaseDialog(final String title, final Skin skin) {
        super(title, skin, "hight-title");
        this.initStyle();
    }

    public BaseDialog(final String title, final Skin skin, final String windowStyleName) {
        super(title, skin, windowStyleName);
        this.initStyle();
    }

    private void initStyle() {
        // The style is copied so the changes below do not alter the skin's shared style used by
        // other windows.
        final Window.WindowStyle ws = new Window.WindowStyle(this.getStyle());
        ws.titleFont = GameAssets.titleFont;
        // Without a stage background Dialog does not dim the stage itself; drawBackground paints
        // backgroundDrawable instead.
        ws.stageBackground = null;
        this.setStyle(ws);

        this.backgroundDrawable = new TextureRegionDrawable(GameAssets.popupBackground);
        this.slideOffset = -AbstractScreen.designHeight * .025f;
        this.transitionTime = 0.1f;
        this.addListener(new PanDragListener(this));
        this.getButtonTable().defaults().minWidth(ScreenLayout.fifthWidth);
        this.getButtonTable().defaults().height(ScreenLayout.itemSize);
        this.getButtonTable().pad(ScreenLayout.padding);
        this.getButtonTable().padTop(0);
        this.getContentTable().pad(ScreenLayout.padding);
        this.padBottom(0);
        this.invalidate();
    }

    public void onShow() {
    }

    /**
     * Empties both inner tables and the dialog, then puts the content table, which takes the free
     * space, above the button table with 6-unit spacing. Content and buttons must be added again
     * after this call.
     */
    public void rebuildLayout() {
        this.getContentTable().clearChildren();
        this.getButtonTable().clearChildren();
        this.clearChildren();
        this.setModal(true);
        this.defaults().space(6.0f);
        this.add(this.getContentTable()).expand().fill();
        this.row();
        this.add(this.getButtonTable());
        this.getContentTable().defaults().space(6.0f);
        this.getButtonTable().defaults().space(6.0f);
    }

    public void animateIn() {
        this.clearActions();
        if (this.transitionTime > 0) {
            this.setTransform(true);
            this.setOrigin(this.getPrefWidth() / 2, this.getPrefHeight() / 2);
            // The dialog first jumps up by the slide distance so the action below can slide it
            // back to where show placed it: with slideOffset -12 it moves up 12, then down 12 over
            // transitionTime.
            this.moveBy(0, -this.slideOffset);
            this.addAction(
                    Actions.sequence(
                            Actions.alpha(0),
                            Actions.parallel(
                                    Actions.moveBy(0, this.slideOffset, this.transitionTime),
                                    Actions.fadeIn(this.transitionTime * 2)),
                            new ForwardNotifyAction(this)
                    )
            );
        } else if (this.closeListener != null) {
            this.closeListener.accept(this);
        }
    }

    @Override
    protected void drawBackground(final Batch batch, final float parentAlpha, final float x, final float y) {
        if (this.backgroundDrawable != null) {
            final Color color = this.getColor();
            this.backgroundAlpha = color.a;
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            // Drawn at the negated dialog position with the stage's width and height, so the
            // drawable spans the stage rather than the window. The batch colour carries the
            // dialog's tint and combined alpha.
            this.backgroundDrawable.draw(batch, -this.getX(), -this.getY(), this.getStage().getWidth(), this.getStage().getHeight());
        }
        super.drawBackground(batch, parentAlpha, x, y);
    }

    /**
     * Clamps the position to the stage: for a stage 800 wide and a dialog 300 wide, x 600 becomes
     * 500 and x -20 becomes 0. A dialog wider than the stage ends at 0.
     */
    protected void keepInsideStage() {
        if (this.getStage() != null) {
            this.setX(Math.max(0, Math.min(this.getX(), this.getStage().getWidth() - this.getWidth())));
            this.setY(Math.max(0, Math.min(this.getY(), this.getStage().getHeight() - this.getHeight())));
        }
    }

    @Override
    public void hide() {
        // The stage is read before super.hide and, when animating, the dialog is added back to it afterwards.
        // clearActions drops any action super.hide queued, so only the slide and fade below run.
        final Stage stage = this.getStage();
        super.hide();
        this.clearActions();
        // Slides down by slideOffset while fading from full alpha, then removeActor detaches the
        // dialog through the remove override below.
        if (this.transitionTime > 0) {
            this.setTransform(true);
            this.setOrigin(this.getPrefWidth() / 2, this.getPrefHeight() / 2);
            this.addAction(
                    Actions.sequence(
                            Actions.alpha(1),
                            Actions.parallel(
                                    Actions.moveBy(0, this.slideOffset, this.transitionTime),
                                    Actions.fadeOut(this.transitionTime * 2)),
                            Actions.removeActor()
                    )
            );
        } else {
            // With no transition the dialog leaves at once; remove also drops it from windowStack.
            this.remove();
            return;
        }
        if (stage != null) {
            stage.addActor(this);
        }
    }

    @Override
    public boolean remove() {
        // Whatever path detaches the dialog, this keeps showing and windowStack in step; the stack
        // entry is matched by identity.
        final boolean superRemove = super.remove();
        this.showing = false;
        AbstractScreen.windowStack.removeValue(this, true);
        return superRemove;
    }

    @Override
    protected void result(final Object object) {
        super.result(object);
        // Runs after super.result, so each button or key result of this class, and of subclasses
        // that call super, records a click.
        GameController.recordEvent(SoundEffect.CLICK);
    }

    @Override
    public void setMovable(final boolean isMovable) {
        // Only this class's field is set; Window.setMovable is not called, so the superclass keeps
        // its own setting.
        this.movable = isMovable;
    }

    @Override
    public Dialog show(final Stage stage) {
        super.show(stage);
        // Clearing drops the fade that super.show queued, and full alpha is restored before
        // animateIn takes over.
        this.clearActions();
        this.getColor().a = 1;
        this.animateIn();
        // Removing before adding keeps one entry per dialog and moves it to the end even when it
        // was already shown.
        AbstractScreen.windowStack.removeValue(this, true);
        AbstractScreen.windowStack.add(this);
        return this;
    }
}
