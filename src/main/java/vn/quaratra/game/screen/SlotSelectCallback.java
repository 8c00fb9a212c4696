/*
 * Toggles one player in the invitation dialog's selection when its slot is tapped, and shows or
 * hides the slot's check to match. The sender argument is ignored; the player bound at
 * construction is used.
 */
package vn.quaratra.game.screen;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class SlotSelectCallback implements ValueCallback {
   final InvitationDialog dialog;
   final UserLevelItem player;
   final InvitationDialog.PlayerSlot slot;

   SlotSelectCallback(InvitationDialog dialog, UserLevelItem player, InvitationDialog.PlayerSlot slot) {
      this.dialog = dialog;
      this.player = player;
      this.slot = slot;
   }

   @Override
   public void accept(Object sender) {
      if(this.dialog.selectedPlayers.contains(this.player, true)) {
         this.slot.setCheckVisible(false);
         this.dialog.removePlayer(this.player);
      } else if(this.dialog.selectedPlayers.size < 4) {
         // Reached only with fewer than four players selected. For example, with four already
         // picked, tapping a fifth shows localized text 130 and leaves the selection unchanged.
         this.slot.setCheckVisible(true);
         this.dialog.selectedPlayers.add(this.player);
      } else {
         Dialogs.showMessage(LocalizedStrings.getText(130), false);
      }

   }
}
