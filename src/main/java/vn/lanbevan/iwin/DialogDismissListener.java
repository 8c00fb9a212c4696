/*
 * Click handler that acts only for the one button it was built with, hiding the soft keyboard and
 * then dismissing the activity's keyboard dialog; clicks from any other view are ignored.
 */
package vn.lanbevan.iwin;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final MainActivity activity;
   final View button;

   DialogDismissListener(MainActivity activity, View button) {
      this.activity = activity;
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      if(view == this.button) {
         this.activity.hideKeyboard();
         this.activity.keyboardDialog.dismiss();
      }

   }
}
