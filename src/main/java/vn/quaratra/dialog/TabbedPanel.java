/*
 * Lays out a closable dialog as a row of tab buttons above a content area that shows one content
 * actor at a time. addMenuActorBefore pairs each button with its content by index. selectTab
 * highlights the chosen button and swaps its content into bottomGroup. Size lives in the int
 * fields width and height: the getters return them and the size setters write them, then rebuild
 * re-adds both groups. layoutTabs, also run by rebuildLayout, positions the buttons.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.lanbevan.iwin.GameController;

public class TabbedPanel extends ClosableDialog {
    protected int selectedTab;

    protected int width;
    protected int height;
    protected int headerHeight;
    protected float paddingX;
    protected float paddingY;

    protected Array<Actor> buttons;
    protected Array<Actor> contents;

    protected Image loadingIcon;

    protected Group topGroup;
    protected Group bottomGroup;

    public TabbedPanel(String title) {
        super(title);

        // Sizes start from a 727x423 base scaled per axis; a scale of 1.5 on both gives 1090x634.
        width = (int) (727 * GameController.screenScaleX);
        height = (int) (423 * GameController.screenScaleY);
        headerHeight = Math.max(ScreenLayout.itemSize, ScreenLayout.minSize + ScreenLayout.padding);

        paddingX = (int) (11 * GameController.screenScaleX);
        paddingY = (int) (5 * GameController.screenScaleY);

        buttons = new Array<Actor>();
        contents = new Array<Actor>();

        loadingIcon = new Image(GameAssets.loadingRegion);
        loadingIcon.setOrigin(loadingIcon.getWidth() / 2, loadingIcon.getHeight() / 2);
        // The icon rotates 10 degrees each time the repeated action runs, around the centre set
        // just above.
        loadingIcon.addAction(Actions.forever(Actions.rotateBy(10)));

        getStyle().stageBackground = new TextureRegionDrawable(GameAssets.dimBackground);
        reset();

        topGroup = new Group();
        bottomGroup = new Group();
        rebuild();
    }

    public void selectTab(int tabIndex) {
        for (int i = 0; i < buttons.size; i++) {
            // Entries that are not Buttons are left untouched but still count toward the index.
            if (!(buttons.get(i) instanceof Button)) {
                continue;
            }

            // The selected tab's button is disabled and highlighted
            if (i != tabIndex) {
                ((Button) buttons.get(i)).setDisabled(false);
                // The font colour is written into the button's style object, so any other button
                // sharing that style changes colour too.
                if (buttons.get(i) instanceof ImageTextButton) {
                    ((ImageTextButton) buttons.get(i)).getStyle().fontColor = Color.WHITE;
                }
            } else {
                ((Button) buttons.get(i)).setDisabled(true);
                if (buttons.get(i) instanceof ImageTextButton) {
                    ((ImageTextButton) buttons.get(i)).getStyle().fontColor = Color.ORANGE;
                }
            }
        }

        bottomGroup.clearChildren();
        // tabIndex must be a valid index into contents, or get throws.
        bottomGroup.addActor(contents.get(tabIndex));
    }

    public final void addMenuActorBefore(Actor button, Actor widget) {
        buttons.add(button);
        contents.add(widget);
        // Buttons and contents stay parallel by index, which selectTab relies on.
        button.addListener(new ButtonGroupTapListener(this, button, widget));
    }

    @Override
    public void rebuildLayout() {
        super.rebuildLayout();

        reset();
        layoutTabs();
        rebuild();
    }

    /**
     * Called after a language change. The panel's own title and tabs carry no text ids, so only
     * subclasses have texts to set here.
     */
    public void updateTexts() {
    }

    public void layoutTabs() {
        topGroup.clearChildren();
        // The buttons split the width left after padding on both sides. For example, width 1090,
        // paddingX 16 and 4 buttons give round(1058/4) = 265 each.
        int buttonWidth = MathUtils.round((width - paddingX * 2) / buttons.size);
        int buttonHeight = MathUtils.round(headerHeight - paddingY * 2);

        for (int i = 0; i < buttons.size; i++) {
            Actor button = buttons.get(i);
            button.setBounds(buttonWidth * i + paddingX, paddingY, buttonWidth, buttonHeight);
            topGroup.addActor(button);
        }

        layout();
    }

    /**
     * Takes effect only at the next layoutTabs; buttons already placed keep their bounds.
     */
    public final void clearPaddingY() {
        paddingY = 0;
    }

    public final void initStyle() {
        // Removes the horizontal inset; like clearPaddingY, it only affects the next layoutTabs.
        paddingX = 0;
    }

    public final void rebuild() {
        // The header row takes headerHeight, and the content row takes the rest of height, both at
        // the full width.
        clearChildren();

        add(topGroup).width(width).height(headerHeight);
        row();
        add(bottomGroup).width(width).height(height - headerHeight);
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public final void showLoading() {
        // Centred horizontally, and vertically within the part of the height below the header.
        loadingIcon.setPosition(
            (getWidth() - loadingIcon.getWidth()) / 2,
            (getHeight() - loadingIcon.getHeight() - headerHeight) / 2
        );
        addActor(loadingIcon);
    }

    public final void hideLoading() {
        loadingIcon.remove();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        rebuild();
    }

    @Override
    public void setHeight(float height) {
        // The int cast drops fractions, so 400.9 becomes 400.
        this.height = (int) height;
        rebuild();
    }

    @Override
    public void setSize(float width, float height) {
        this.width = (int) width;
        this.height = (int) height;
        rebuild();
    }

    @Override
    public void setWidth(float width) {
        this.width = (int) width;
        rebuild();
    }

}
