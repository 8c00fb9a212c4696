/*
 * Pull-to-refresh handler for the quest list: each refresh asks GlobalService for the quest list
 * again.
 */
package vn.quaratra.winfree;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase;

final class PullRefreshListener implements ScrollBase.ActionListener {
  final WinFreeScreen screen;

  PullRefreshListener(WinFreeScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void onRefresh() {
    GlobalService.requestQuestList();
  }
}
