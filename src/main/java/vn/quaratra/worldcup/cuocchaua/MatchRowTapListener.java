/*
 * Tap handler shared by both TeamInfoPanels of a MatchRow. It reads the Match stored as the tapped
 * panel's user object. It then opens the screen's bet dialog for the owner team when that panel is
 * the row's ownerTeam, and for the visitor otherwise.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.worldcup.cuocchaua.Match;

import vn.lanbevan.iwin.GameController;

final class MatchRowTapListener extends ActorGestureListener {
   final MatchRow row;

   MatchRowTapListener(MatchRow row) {
      this.row = row;
   }

   @Override
   public final void tap(InputEvent event, float x, float y, int count, int button) {
      // The listener actor is the panel the listener was added to, which is always a TeamInfoPanel
      // here.
      TeamInfoPanel sender = (TeamInfoPanel)event.getListenerActor();
      Match match = (Match)sender.getUserObject();
      GameController.screenManager.cuocChapChauScreen.openBetDialog(match, sender == this.row.ownerTeam ? match.getOwner() : match.getVisitor());
   }
}
