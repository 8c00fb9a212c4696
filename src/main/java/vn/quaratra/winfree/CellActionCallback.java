/*
 * Click handler for a cell's action button; it runs the action of whatever item the cell is bound
 * to when the click happens.
 */
package vn.quaratra.winfree;

import vn.me.engine.ui.ValueCallback;

final class CellActionCallback implements ValueCallback {
  final QuestCell cell;

  CellActionCallback(QuestCell cell) {
    this.cell = cell;
  }

  @Override
  public final void accept(Object data) {
    cell.item.performAction();
  }
}
