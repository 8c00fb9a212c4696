/*
 * A group with two panels that slide in from outside its bounds and two handle images on its side
 * edges. Panel 0 parks just below the group and panel 1 just above; layoutPanels sizes both to the
 * group's width and parks them, so it must run after the group is sized and after content changes.
 * While shown, a click on the group or stage hides both again; the shown flag is shared with
 * TapToHideListener.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.FlowLayout;
import vn.me.engine.ui.ActorUtils;

public final class SlidePanel extends Group {
    private FlowLayout[] panels;
    Image[] buttons;
    private Stage stage;
    boolean shown;
    /**
     * One instance, so the same listener can be added to and removed from both the group and the
     * stage.
     */
    private final ClickListener hideListener = new TapToHideListener(this);

    public SlidePanel(Stage stage, Drawable panelBackground) {
        this.shown = false;
        // While hidden the group itself ignores touches and only its children, such as the
        // handles, receive them.
        this.setTouchable(Touchable.childrenOnly);
        this.stage = stage;
        this.panels = new FlowLayout[2];
        this.panels[0] = new FlowLayout(panelBackground);
        this.panels[0].disableAutoSize();
        this.panels[0].alignLeft();
        this.panels[1] = new FlowLayout(panelBackground);
        this.panels[1].disableAutoSize();
        this.panels[1].alignLeft();
        this.addActor(this.panels[0]);
        this.addActor(this.panels[1]);
        this.buttons = new Image[2];

        for(int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i] = new Image(GameAssets.handleDrawable);
            // Both dimensions use the drawable's minimum width, giving square handles.
            this.buttons[i].setSize(GameAssets.handleDrawable.getMinWidth(), GameAssets.handleDrawable.getMinWidth());
            this.buttons[i].setOrigin(this.buttons[i].getWidth() / 2.0F, this.buttons[i].getHeight() / 2.0F);
            this.buttons[i].addListener(new CellGestureListener(this, i));
            this.addActor(this.buttons[i]);
        }

    }

    private void detachListeners() {
        this.setTouchable(Touchable.childrenOnly);
        this.removeListener(this.hideListener);
        this.stage.removeListener(this.hideListener);
    }

    public final void clearPanels() {
        this.panels[0].clearChildren();
        this.panels[1].clearChildren();
        // Relayout so the emptied panels are parked out of view again.
        this.layoutPanels();
    }

    public final void setButtonsVisible(boolean visible) {
        for(int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i].setVisible(visible);
        }

    }

    public final void addToPanel(boolean leftSide, Actor cell) {
        // A null cell is ignored; leftSide true goes to panel 0, the bottom one.
        if(cell != null) {
            int panelIndex = leftSide ? 0 : 1;
            this.panels[panelIndex].addActor(cell);
        }

    }

    public final void layoutPanels() {
        this.panels[0].clearActions();
        this.panels[1].clearActions();
        this.shown = false;
        this.detachListeners();
        this.panels[0].setWidth(this.getWidth());
        this.panels[1].setWidth(this.getWidth());
        this.panels[0].layoutChildren();
        this.panels[1].layoutChildren();
        // Parks panel 0 with its top on the group's bottom edge, so height 80 gives y = -80; panel
        // 1 sits with its bottom on the top edge.
        this.panels[0].setY(-this.panels[0].getHeight());
        this.panels[1].setY(this.getHeight());
        ActorUtils.centerActor(this.buttons[0], 0.0F, this.getHeight() / 2.0F);
        ActorUtils.centerActor(this.buttons[1], this.getWidth(), this.getHeight() / 2.0F);
    }

    public final void show() {
        // With both panels empty there is nothing to reveal, so it hides instead.
        if(this.panels[0].getChildren().size == 0 && this.panels[1].getChildren().size == 0) {
            this.hide();
        } else {
            this.shown = true;
            this.panels[0].clearActions();
            this.panels[1].clearActions();
            // Each panel's background padding hangs outside the group: with group height 400,
            // panel 1 height 100 and top padding 10, panel 1 stops at y = 310, its top 10 above
            // the group.
            float[] targetY = new float[]{-this.panels[0].background.getBottomHeight(), this.getHeight() - this.panels[1].getHeight() + this.panels[1].background.getTopHeight()};
            float[] sourceY = new float[]{this.panels[0].getY(), this.panels[1].getY()};
            Interpolation easing = Interpolation.exp5Out;
            if(sourceY[0] != targetY[0]) {
                this.panels[0].addAction(Actions.moveTo(0.0F, targetY[0], 0.4F, easing));
            }

            if(sourceY[1] != targetY[1]) {
                this.panels[1].addAction(Actions.moveTo(0.0F, targetY[1], 0.4F, easing));
            }

            // Enabled so clicks on the group's own area reach hideListener as well as the stage's.
            this.setTouchable(Touchable.enabled);
            this.stage.addListener(this.hideListener);
            this.addListener(this.hideListener);
        }
    }

    public final void hide() {
        this.shown = false;
        this.panels[0].clearActions();
        this.panels[1].clearActions();
        float[] targetY = new float[]{-this.panels[0].getHeight(), this.getHeight()};
        float[] sourceY = new float[]{this.panels[0].getY(), this.panels[1].getY()};
        Interpolation easing = Interpolation.exp5In;
        if(sourceY[0] != targetY[0]) {
            this.panels[0].addAction(Actions.moveTo(0.0F, targetY[0], 0.4F, easing));
        }

        if(sourceY[1] != targetY[1]) {
            this.panels[1].addAction(Actions.moveTo(0.0F, targetY[1], 0.4F, easing));
        }

        // Listeners come off as the slide-out starts, not when it ends.
        this.detachListeners();
    }
}
