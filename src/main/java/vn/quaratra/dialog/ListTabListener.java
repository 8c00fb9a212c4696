/*
 * Switches HistoryDetailPanel to the list tab when a player is loaded and the list tab is not yet
 * selected. It marks the tab selected, shows the loading indicator, sends sendGetEvent with the
 * player's level and shows listTable in the scroll pane; populateRecords later fills that list and
 * hides the indicator.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.GlobalService;

/** List tab button listener. */
final class ListTabListener extends ActorGestureListener {
    final HistoryDetailPanel owner;

    ListTabListener(HistoryDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (owner.player != null) {
            if (!owner.listTab.isDisabled()) {
                owner.listTab.setDisabled(true);
                owner.listTab.getStyle().fontColor = Color.ORANGE;
                owner.infoTab.setDisabled(false);
                owner.infoTab.getStyle().fontColor = Color.WHITE;
                owner.showLoading();
                GlobalService.sendGetEvent(owner.player.level);
                owner.currentView = owner.listTable;
                owner.scroll.setWidget(owner.currentView);
            }
        }
    }
}
