package vn.lanbevan.iwin;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.util.StringUtils;

/**
 * Runnable that opens or closes the native text-entry dialog for a game InputTextField. When
 * showing, it binds the field to activity.panel, which InputTextSetter later writes back to. It
 * then sets the Android input type from the field's filter and password modes, copies the hint and
 * text with the cursor at the end, and shows keyboardDialog. A null field or a show flag of false
 * hides the keyboard and dismisses the dialog instead.
 */
final class ShowInputDialog implements Runnable {
   final MainActivity activity;
   final boolean show;
   final InputTextField input;

   ShowInputDialog(MainActivity activity, InputTextField input, boolean show) {
      this.activity = activity;
      this.input = input;
      this.show = show;
   }

   @Override
   public final void run() {
      if(this.input != null && this.show) {
         if(this.activity.emotionButton != null) {
            // Filter mode 4 is the only one that shows the emotion button; 0 and 8 are
            // View.VISIBLE and View.GONE.
            if(this.input.getFilterMode() == 4) {
               this.activity.emotionButton.setVisibility(0);
            } else {
               this.activity.emotionButton.setVisibility(8);
            }
         }

         try {
            this.activity.emotionGrid.setVisibility(8);
            MainActivity target = this.activity;
            InputTextField field = this.input;
            target.panel = field;
            target = this.activity;
            // The values are Android InputType constants: 2 is TYPE_CLASS_NUMBER, 129 is text with
            // the password variation, and 1 is plain text. Filter mode 1 always gets the number
            // keyboard, even in password mode.
            switch(target.panel.getFilterMode()) {
            case 1:
               target.messageInput.setInputType(2);
               break;
            default:
               if(target.panel.isPasswordMode()) {
                  target.messageInput.setInputType(129);
               } else {
                  target.messageInput.setInputType(1);
               }
            }

            if(!StringUtils.isEmpty(this.input.getMessageText())) {
               this.activity.messageInput.setHint(this.input.getMessageText());
            } else {
               this.activity.messageInput.setHint("");
            }

            // setText fires InputTextWatcher, which posts the same text back to the field that was
            // just bound.
            this.activity.messageInput.setText(this.input.getText());
            this.activity.messageInput.setSelection(this.input.getText().length());
            this.activity.keyboardDialog.show();
         } catch (Exception e) {
            return;
         }
      } else {
         this.activity.hideKeyboard();
         this.activity.keyboardDialog.dismiss();
      }

   }
}
