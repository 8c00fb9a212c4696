/*
 * Shows a centred panel over a dimmed background with a title, an item icon, a highlighted
 * subtitle and a single close button. configure sets the texts, requests the icon through
 * ItemImageLoader and lays everything out. If the loader returns its placeholder, boundItemId is
 * tied to itemId so that ItemDialogListener can install the real image later and relayout again.
 * relayout reads the dialog's own width and height, so the layout follows whatever size the dialog
 * has when configure or the listener runs it; the constructor only builds and adds the widgets.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.DualCallback;

/**
 * Popup dialog for displaying item details with icon, name, and titles.
 *
 * <p>The close button uses {@link LocalizedStrings#getText(int)} id#50.
 */
public final class ItemDialog extends BackgroundGroup {

    /** Current item ID for async image tracking */
    int itemId;
    /** Item ID bound to current icon */
    int boundItemId;
    /** Icon drawable */
    private final TextureRegionDrawable iconDrawable = new TextureRegionDrawable();
    /** Region listener callback */
    private final DualCallback regionListener = new ItemDialogListener(this);
    /** Panel group */
    private vn.quaratra.ui.widget.BackgroundGroup panel;
    /** Item name label */
    private Label titleLabel;
    /** Item title/subtitle label */
    private Label subtitleLabel;
    /** Icon image */
    private Image iconImage;
    /** Close button */
    private Button closeButton;

    public ItemDialog() {
        this.enableDismiss();
        // The dim background belongs to the dialog itself; all content sits on the nested panel,
        // which relayout centres.
        this.setBackgroundRegion(GameAssets.dimBackground);
        this.panel = new vn.quaratra.ui.widget.BackgroundGroup();
        this.panel.background = new NinePatchDrawable(GameAssets.panelPatch);

        this.titleLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "");
        this.subtitleLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, ScreenLayout.highlightColor, "");

        // The image starts with the loader's placeholder region directly; iconDrawable is only
        // attached once setIcon runs.
        this.iconImage = new Image(ItemImageLoader.getPlaceholderRegion());
        this.iconImage.setScaling(Scaling.fit);

        // The button text comes from localized id 50, and its listener removes this dialog.
        this.closeButton = WidgetFactory.createDefaultTextButton(
                GameAssets.skin, LocalizedStrings.getText(50), new ItemCloseListener(this));

        this.panel.addActor(this.titleLabel);
        this.panel.addActor(this.subtitleLabel);
        this.panel.addActor(this.iconImage);
        this.panel.addActor(this.closeButton);
        this.addActor(this.panel);
    }

    /**
     * Relayout all components.
     */
    final void relayout() {
        // Sizes come first. Then the button and subtitle are placed up from the panel bottom, the
        // title down from the panel top, and the icon is centred between them.
        int padding = ScreenLayout.padding;
        int padding2 = padding * 2;

        titleLabel.pack();
        subtitleLabel.pack();

        // Laying out first makes getPrefWidth measure the current text; the width is at least
        // topBarHeight, and the height is fixed at itemSize.
        closeButton.layout();
        closeButton.setWidth(Math.max(closeButton.getPrefWidth(), ScreenLayout.topBarHeight));
        closeButton.setHeight(ScreenLayout.itemSize);
        closeButton.invalidate();
        closeButton.layout();

        // Two thirds of the dialog width, unless the title plus double padding on each side is
        // wider. Example: dialog 900 wide with a short title gives 600.
        panel.setWidth(Math.max(this.getWidth() * 2f / 3f, titleLabel.getWidth() + padding2 * 2));

        // The icon box is one third of the panel width and two thirds of that in height: a 600
        // panel gives 200 by about 133.3, and Scaling.fit keeps the image's aspect ratio inside
        // that box.
        float iconSize = panel.getWidth() / 3f;
        float iconHeight = iconSize * 2f / 3f;
        iconImage.setWidth(iconSize);
        iconImage.setHeight(iconHeight);
        iconImage.invalidate();
        iconImage.layout();

        // Stacks title, icon, subtitle and button with one padding between each, plus double
        // padding at the top and bottom.
        panel.setHeight(titleLabel.getHeight() + padding + iconImage.getHeight() + padding + subtitleLabel.getHeight() + padding + closeButton.getHeight() + padding2 * 2);
        panel.setPosition(this.getWidth() / 2f - panel.getWidth() / 2f, this.getHeight() / 2f - panel.getHeight() / 2f);

        // Everything is centred horizontally: the button sits double padding above the bottom, and
        // the subtitle sits one padding above the button.
        closeButton.setPosition(panel.getWidth() / 2f - closeButton.getWidth() / 2f, padding2);
        subtitleLabel.setPosition(panel.getWidth() / 2f - subtitleLabel.getWidth() / 2f, padding + closeButton.getTop());
        titleLabel.setPosition(panel.getWidth() / 2f - titleLabel.getWidth() / 2f, panel.getHeight() - padding2 - titleLabel.getHeight());

        // By the height formula, the gap between the subtitle top and the title bottom is the icon
        // height plus two paddings, so centring the icon there leaves one padding on each side.
        iconImage.setPosition(panel.getWidth() / 2f - iconImage.getWidth() / 2f,
                (subtitleLabel.getTop() + titleLabel.getY()) / 2f - iconHeight / 2f);
    }

    /**
     * Sets the icon for the dialog.
     *
     * @param region the texture region for the icon
     */
    final void setIcon(TextureRegion region) {
        // The region is passed on as given into the shared drawable, which is then set on the
        // image.
        iconDrawable.setRegion(region);
        iconImage.setDrawable(iconDrawable);
    }

    /**
     * Configures the dialog with data.
     *
     * @param dataId   the data/resource ID
     * @param subtitle subtitle text
     * @param iconKey  icon resource key
     * @param title    title/name text
     */
    public final void configure(int dataId, String subtitle, String iconKey, String title) {
        // itemId is recorded before the load so that ItemDialogListener compares against the item
        // now shown.
        this.itemId = dataId;
        titleLabel.setText(title);
        subtitleLabel.setText(subtitle);
        TextureRegion region = ItemImageLoader.loadRegion(iconKey, regionListener);
        // A returned placeholder binds boundItemId to this item so a later callback is applied;
        // any other region sets -1, which stops the listener's equality check from matching any
        // other item id.
        if (region == ItemImageLoader.getPlaceholderRegion()) {
            this.boundItemId = dataId;
        } else {
            this.boundItemId = -1;
        }
        this.setIcon(region);
        relayout();
    }
}
