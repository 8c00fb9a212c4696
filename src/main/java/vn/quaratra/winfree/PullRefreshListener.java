package vn.quaratra.winfree;

import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.recycler.RefreshableList;

final class PullRefreshListener implements RefreshableList.ActionListener {
  final WinFreeScreen screen;

  PullRefreshListener(WinFreeScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void onRefresh() {
    // Only sends the request. Nothing on screen changes here.
    GlobalService.requestQuestList();
  }
}
