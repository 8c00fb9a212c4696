/*
 * Switches HistoryDetailPanel back to the info tab, but only when a player is loaded and the info
 * tab is not already selected. It swaps the disabled states and text colours of the two tabs and
 * puts infoTable in the scroll pane; no request is sent, since showRecord already filled that
 * view.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** Info tab button listener. */
final class InfoTabListener extends ActorGestureListener {
    final HistoryDetailPanel owner;

    InfoTabListener(HistoryDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (owner.player != null) {
            if (!owner.infoTab.isDisabled()) {
                owner.infoTab.setDisabled(true);
                owner.infoTab.getStyle().fontColor = Color.ORANGE;
                owner.listTab.setDisabled(false);
                owner.listTab.getStyle().fontColor = Color.WHITE;
                owner.currentView = owner.infoTable;
                owner.scroll.setWidget(owner.currentView);
            }
        }
    }
}
