/*
 * Shows a number that counts from the value currently in its text to a new value, pulsing font
 * scale and colour while it runs. setValue parses the old number from the text, starts a
 * one-second exp5In TweenTimer and installs resetAction, which repeats scale and colour sequences
 * forever. act advances the timer every frame and rewrites the text. When the timer completes, act
 * removes resetAction and restores baseColor and font scale 1.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.quaratra.screen.ViewUtils;

public final class CountingLabel extends Label {
   float duration = 0.08F;
   private Action resetAction;
   private float stepDuration;
   private TweenTimer progress;
   private long startValue;
   private long targetValue;
   /**
    * Set by the overridden setStyle, which Label's constructor already calls; because the field
    * has no initializer, that value survives the rest of construction.
    */
   Color baseColor;
   Color highlightColor;

   public CountingLabel(CharSequence text, LabelStyle style) {
      super(text, style);
      this.stepDuration = 0.11F;
      this.highlightColor = Color.WHITE;
      this.progress = new TweenTimer();
      this.progress.duration = 1.0F;
      this.progress.interpolation = Interpolation.exp5In;
   }

   /**
    * startValue receives the new value and targetValue the number parsed from the current text, so
    * the count runs from targetValue toward startValue. Equal values leave the label, its actions
    * and the timer untouched.
    */
   public final void setValue(long newValue) {
      try {
         this.startValue = newValue;
         this.targetValue = Long.parseLong(ViewUtils.removeDots(this.getText().toString()));
      } catch (Exception ex) {
         // If the text cannot be parsed, the count starts from zero.
         this.targetValue = 0L;
      }

      if (this.startValue != this.targetValue) {
         this.layout();
         this.removeAction(this.resetAction);
         this.setFontScale(1.0F);
         RepeatAction scaleAction = Actions.forever(Actions.sequence(Actions.delay(this.stepDuration, new FontScaleAction(this)), Actions.delay(this.stepDuration, new ResetScaleAction(this))));
         this.getStyle().fontColor = this.baseColor;
         // Kept in a field so that a later setValue, or the finished timer in act, can remove the
         // running pulse before anything else changes.
         this.resetAction = Actions.parallel(Actions.forever(Actions.sequence(Actions.delay(this.stepDuration, new RestoreColorAction(this)), Actions.delay(this.stepDuration, new AltColorAction(this)))), scaleAction);
         this.addAction(this.resetAction);
         this.progress.start();
      }

   }

   public final void setHighlightColor(Color highlightColor) {
      this.highlightColor = highlightColor;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if (this.progress.isRunning()) {
         this.progress.update(delta);
         if (this.progress.isComplete()) {
            this.removeAction(this.resetAction);
            this.getStyle().fontColor = this.baseColor;
            this.setFontScale(1.0F);
            this.setText(ViewUtils.formatGrouped(this.startValue));
         } else {
            // Example: counting from 1000 toward 1500, a progress of 0.5 shows 1000 + round(0.5 ×
            // 500) = 1250.
            this.setText(ViewUtils.formatGrouped(this.targetValue + Math.round(this.progress.getProgress() * (this.startValue - this.targetValue))));
         }
      }

   }

   @Override
   public final void setStyle(LabelStyle style) {
      super.setStyle(style);
      this.baseColor = style.fontColor;
   }
}
