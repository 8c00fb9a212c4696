/*
 * Adapter that feeds QuestCells to the recycler from an array of QuestItems.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.recycler.ListenerRegistry;

public final class QuestListAdapter extends ListenerRegistry {
  private Array<QuestItem> items = new Array<QuestItem>();

  private Object getItem(int postion) {
    return items.get(postion);
  }

  @Override
  public final int getCount() {
    return items.size;
  }

  @Override
  public final Actor getView(int position, Actor blank) {
    QuestCell cell = null;
    if (blank == null) {
      cell = new QuestCell((QuestItem) getItem(position));
    } else {
      cell = ((QuestCell) blank);
      cell.bind((QuestItem) getItem(position));
    }
    return cell;
  }

  public final void setItems(Array<? extends Object> newItems) {
    items.clear();
    // The old items are always dropped; only the first element is type-checked, and null or empty
    // input leaves the list empty.
    if (newItems != null && newItems.size > 0 && (newItems.first() instanceof QuestItem)) {
      items.addAll((Array<? extends QuestItem>) newItems);
    }
  }

  public final void clear() {
    items.clear();
  }
}
