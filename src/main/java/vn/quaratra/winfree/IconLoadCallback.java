/*
 * Stores an icon loaded for QuestItem.getNormalIcon and forwards it to the item's iconListener, if
 * one is set; null results and rejections leave the icon unchanged.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class IconLoadCallback implements DualCallback {
  final QuestItem item;

  IconLoadCallback(QuestItem item) {
    this.item = item;
  }

  @Override
  public final void onAccept(Object data) {
    if (data == null) return;
    item.icon = (TextureRegion) data;
    if (item.iconListener != null) item.iconListener.accept(item.icon);
  }

  @Override
  public final void onReject(Object data) {
  }
}
