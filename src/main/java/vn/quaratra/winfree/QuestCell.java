/*
 * Builds a list row for one quest, with an icon, a title, a wrapped description and an optional
 * action button. The constructor creates the widgets once, and bind fills them from a QuestItem,
 * so QuestListAdapter can reuse a cell for another item. CellIconCallback applies late icon loads
 * and then calls layoutCell again. All sizing relies on the static cellWidth and cellSize.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.util.StringUtils;

public final class QuestCell extends BackgroundGroup {

  /**
   * These are shared by every cell; WinFreeScreen sets them before the list creates any cell.
   */
  public static float cellWidth, cellSize;

  final private DualCallback iconCallback = new CellIconCallback(this);

  QuestItem item;
  /**
   * Holds the image URL of the current binding, so CellIconCallback can drop results that belong
   * to an earlier item.
   */
  String iconKey;

  TextureRegionDrawable iconDrawable;
  private Image iconImage;
  private Label titleLabel, descLabel;
  private TextButton actionButton;

  public QuestCell(QuestItem item) {
    super();
    background = new NinePatchDrawable(GameAssets.cellPatch);
    iconDrawable = new TextureRegionDrawable();
    iconImage = new Image();
    iconImage.setScaling(Scaling.fit);
    titleLabel =
        WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, "",
            Align.left);
    titleLabel.setWrap(true);
    descLabel =
        WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textLight, "",
            Align.left);
    descLabel.setWrap(true);
    actionButton =
        WidgetFactory.createTextButtonWithStyle(GameAssets.buttonBackground, GameAssets.regularFont,
            Color.WHITE, "", new CellActionCallback(this), true);
    addActor(iconImage);
    addActor(titleLabel);
    addActor(descLabel);
    addActor(actionButton);
    bind(item);
  }

  final void layoutCell() {
    setWidth(cellWidth);
    final int padding = ScreenLayout.padding;
    // icon
    iconImage.setDrawable(iconDrawable);
    // The icon is square, the row height minus top and bottom padding, but never below minSize;
    // for example, cellSize 100 and padding 10 give 80.
    final float size = Math.max(cellSize - padding * 2, ScreenLayout.minSize);
    iconImage.setSize(size, size);
    iconImage.setX(padding);
    iconImage.layout();
    float right = iconImage.getRight() + padding;
    actionButton.invalidate();
    actionButton.layout();
    actionButton.pack();
    actionButton.setWidth(Math.max(ScreenLayout.topBarHeight, actionButton.getWidth()));
    actionButton.setHeight(Math.max(ScreenLayout.itemSize, actionButton.getHeight()));
    actionButton.invalidate();
    actionButton.layout();
    actionButton.setX(getWidth() - padding - actionButton.getWidth());
    // When the button is hidden, the text column runs to the cell's right edge instead of stopping
    // at the button.
    float width = actionButton.isVisible() ? actionButton.getX() : getWidth();
    titleLabel.setWidth(width - padding - right);
    titleLabel.invalidate();
    titleLabel.layout();
    titleLabel.setHeight(titleLabel.getPrefHeight());
    titleLabel.setX(right);
    descLabel.setWidth(titleLabel.getWidth());
    descLabel.invalidate();
    descLabel.layout();
    descLabel.setHeight(descLabel.getPrefHeight());
    descLabel.setX(right);
    // The height is the tallest of the button, the icon, and the title plus description, plus both
    // paddings, with cellSize as the minimum. For example, a title of 30 and a description of 40
    // with padding 10 give 90, so a cellSize of 100 wins.
    setHeight(Math.max(cellSize, Math.max(actionButton.getHeight(), Math.max(iconImage.getHeight(),
        titleLabel.getHeight() + descLabel.getHeight())) + padding * 2));
    iconImage.setY(getHeight() - padding - iconImage.getHeight());
    titleLabel.setY(getHeight() - padding - titleLabel.getHeight());
    descLabel.setY(titleLabel.getY() - descLabel.getHeight());
    actionButton.setY(getHeight() * 0.5f - actionButton.getHeight() * 0.5f);
  }

  public final void bind(QuestItem item) {
    this.item = item;
    // iconKey is assigned before loadRegion runs, so even a callback fired during this call
    // already matches the new quest.
    iconDrawable.setRegion(ItemImageLoader.loadRegion(iconKey = item.quest.getUrlImage(), iconCallback));
    titleLabel.setText(item.quest.getTitle());
    descLabel.setText(item.quest.getDescription());
    // An empty button title hides the button, which also widens the labels in layoutCell.
    if (!StringUtils.isEmpty(item.quest.getButtonTitle())) {
      actionButton.setText(item.quest.getButtonTitle());
      actionButton.setVisible(true);
    } else {
      actionButton.setVisible(false);
    }
    layoutCell();
  }

}
