/*
 * Click listener on the avatar view that opens a multi-option dialog for choosing how to get an
 * avatar. It builds a label array and a callback array of matching length and order, then hands
 * both to the dialog under a localized title. hideListener's option is present in both branches,
 * while the dismiss option depends on the platform type.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShowOptionsClickListener extends ClickListener {
   final CreateCharacterScreen owner;

   ShowOptionsClickListener(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      String[] labels;
      ValueCallback[] callbacks;
      // The second option is offered only outside desktop, applet and web builds.
      if (Gdx.app.getType() != Application.ApplicationType.Desktop && Gdx.app.getType() != Application.ApplicationType.Applet
            && Gdx.app.getType() != Application.ApplicationType.WebGL) {
         // hideListener stays at index 0 in both branches, so its label is always the first option
         // and the arrays keep the same order.
         labels = new String[]{LocalizedStrings.getText(511), LocalizedStrings.getText(432)};
         callbacks = new ValueCallback[]{this.owner.hideListener, this.owner.dismissListener};
      } else {
         labels = new String[]{LocalizedStrings.getText(511)};
         callbacks = new ValueCallback[]{this.owner.hideListener};
      }

      // Both arrays hold one element or two elements together, so their lengths always match.
      Dialogs.showMultiFieldDialog(LocalizedStrings.getText(965), labels, callbacks);
   }
}
