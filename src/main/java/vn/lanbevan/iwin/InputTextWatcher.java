package vn.lanbevan.iwin;

import android.text.Editable;
import android.text.TextWatcher;

import com.badlogic.gdx.Gdx;

/**
 * Mirrors typing in the Android edit box into the game: each text change posts an InputTextSetter
 * through Gdx.app.postRunnable, so the game field is updated on the render thread instead of
 * Android's UI thread. The before and after callbacks do nothing.
 */
final class InputTextWatcher implements TextWatcher {
   final MainActivity activity;

   InputTextWatcher(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      Gdx.app.postRunnable(new InputTextSetter(this, text));
   }
}
