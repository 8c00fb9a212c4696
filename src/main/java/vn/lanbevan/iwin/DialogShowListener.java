/*
 * Shows the soft keyboard through the activity as soon as the dialog it is attached to appears on
 * screen.
 */
package vn.lanbevan.iwin;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {
   final MainActivity activity;

   DialogShowListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      this.activity.showKeyboard();
   }
}
