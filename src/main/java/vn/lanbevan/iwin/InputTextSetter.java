package vn.lanbevan.iwin;

/**
 * Runnable posted to the libGDX thread that copies text from the native edit box into the
 * activity's currently bound InputTextField, and skips the copy when no field is bound.
 */
final class InputTextSetter implements Runnable {
   final InputTextWatcher owner;
   final CharSequence text;

   InputTextSetter(InputTextWatcher owner, CharSequence text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public final void run() {
      if(this.owner.activity.panel != null) {
         this.owner.activity.panel.setText(this.text.toString());
      }

   }
}
