/*
 * Receives asynchronous icon loads for a QuestCell, swaps in the loaded or placeholder region and
 * lays the cell out again.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

final class CellIconCallback implements DualCallback {
  final QuestCell cell;

  CellIconCallback(QuestCell cell) {
    this.cell = cell;
  }

  @Override
  public final void onAccept(Object data) {
    // Compares against iconKey so that a load started for an earlier binding of a recycled cell
    // cannot overwrite the icon of the quest now shown.
    if (data instanceof TextureRegion && cell.item.quest.getUrlImage().equals(cell.iconKey)) {
      cell.iconDrawable.setRegion((TextureRegion) data);
      cell.layoutCell();
    }
  }

  @Override
  public final void onReject(Object data) {
    if (data instanceof TextureRegion && cell.item.quest.getUrlImage().equals(cell.iconKey)) {
      cell.iconDrawable.setRegion(ItemImageLoader.getPlaceholderRegion());
      cell.layoutCell();
    }
  }
}
