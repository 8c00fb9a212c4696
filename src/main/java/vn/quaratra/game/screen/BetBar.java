/*
 * Draws a countdown bar that empties from full to zero over a given number of milliseconds. start
 * or startWithRemaining sets the duration and a start time, and every later draw call measures the
 * time elapsed since then, turns it into percent and fades the fill from green through yellow to
 * red. When the time is used up, draw calls stop, which hides the bar. If warnings are enabled, a
 * countdown sound event is recorded once when three whole seconds remain.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

public final class BetBar
  extends Actor
{
  private boolean running = false;
  private StatusBarStyle style;
  private long duration;
  /**
   * Milliseconds still to run. stop sets it back to duration, so a later begin without
   * startWithRemaining starts from a full bar.
   */
  private long remaining;
  private long elapsed;
  /**
   * Clock time treated as the start of the run. It is moved back when the run resumes part way
   * through, so elapsed time stays measured from a single point.
   */
  private long startMillis;
  private Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
  /**
   * Fill level from 100 down toward 0. draw recomputes it from elapsed time and uses it for both
   * the fill width and the colour.
   */
  private int percent;
  private int fillOffset = 0;
  private boolean warningEnabled;
  /**
   * Ensures the countdown sound is recorded at most once per run, until resetState clears it.
   */
  private boolean warningPlayed;
  
  public BetBar(StatusBarStyle style)
  {
    this.style = style;
    setTouchable(Touchable.disabled);
  }
  
  private void setDuration(long ms)
  {
    this.duration = ms;
    this.remaining = this.duration;
    resetState();
  }
  
  private void resetState()
  {
    this.color.r = 0.0F;
    this.color.g = 1.0F;
    this.color.b = 0.0F;
    this.percent = 0;
    this.elapsed = 0L;
    this.warningPlayed = false;
  }
  
  private void begin()
  {
    resetState();
    this.running = true;
    // Resuming: with duration 15000 and remaining 10000, elapsed becomes 5000 and the start time
    // is moved 5000 ms into the past, so the first frame shows the bar at about 66%.
    if (this.remaining < this.duration)
    {
      this.elapsed = (this.duration - this.remaining);
      this.startMillis = (TimeUtils.millis() - this.elapsed);
    }
    else
    {
      this.startMillis = TimeUtils.millis();
    }
    setVisible(true);
  }
  
  public final void enableWarning()
  {
    this.warningEnabled = true;
  }
  
  public final void start(long ms)
  {
    setDuration(ms);
    begin();
  }
  
  public final void startWithRemaining(long ms, long remainingTime)
  {
    setDuration(ms);
    this.remaining = remainingTime;
    begin();
  }
  
  public final StatusBarStyle getStyle()
  {
    return this.style;
  }
  
  public final void stop()
  {
    setVisible(false);
    this.running = false;
    this.remaining = this.duration;
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    Color c = new Color(getColor());
    if (this.running)
    {
      this.elapsed = (TimeUtils.millis() - this.startMillis);
      this.remaining = (this.duration - this.elapsed);
      if (this.remaining <= 0L) {
        stop();
      }
      // With duration 10000 and elapsed 2500, percent = 100 - 2500*100/10000 = 75.
      this.percent = ((int)(100L - this.elapsed * 100L / this.duration));
    }
    // The red channel rises from 0 at 100% to 1 at 50%. After that the green channel falls from 1
    // at 50% to 0 at 0%, so the colour goes green, then yellow, then red.
    if (this.color.r < 1.0F)
    {
      this.color.r = ((100 - this.percent) / 50.0F);
    }
    else
    {
      this.color.r = 1.0F;
      if (this.color.g > 0.0F) {
        this.color.g = (this.percent / 50.0F);
      }
    }
    this.color.a = (c.a * parentAlpha);
    // Integer division makes this true for any remaining time from 3000 to 3999 ms.
    if ((this.warningEnabled) && ((int)(this.remaining / 1000L) == 3) && (!this.warningPlayed))
    {
      this.warningPlayed = true;
      GameController.recordEvent(SoundManager.SoundEffect.DONG_HO_DEM_NGUOC);
    }
    int x = (int)getX();
    int y = (int)getY();
    int width = (int)getWidth();
    int height = (int)getHeight();
    if (this.style.background != null)
    {
      // The background uses the actor's own colour, while the fill uses the computed fade colour.
      batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
      this.style.background.draw(batch, x, y, width, height);
    }
    batch.setColor(this.color);
    if (this.percent != 0)
    {
      int o = this.fillOffset;
      if ((this.style.left != null) && (this.style.right != null))
      {
        int lw = (int)this.style.left.getMinWidth();
        int rw = (int)this.style.right.getMinWidth();
        // Only the middle part scales with percent. With width 200, caps 10 wide each and percent
        // 50, it is (200-10-10)*50/100 = 90, and the right cap starts at x+10+90.
        int cfw = (width - lw - rw) * this.percent / 100;
        this.style.left.draw(batch, this.style.padding + x, this.style.padding + y, lw, height - this.style.padding * 2);
        this.style.fill.draw(batch, this.style.padding + x + lw, this.style.padding + y, cfw, height - this.style.padding * 2);
        if (this.percent > lw / width)
        {
          int rx = x + lw + cfw;
          this.style.right.draw(batch, this.style.padding + rx, this.style.padding + y, rw, height - this.style.padding * 2);
        }
      }
      else
      {
        int fw = (int)Math.max(this.style.fill.getMinWidth(), this.percent * width / 100);
        this.style.fill.draw(batch, this.style.padding + x, this.style.padding + y, fw - this.style.padding * 2, height - this.style.padding * 2);
      }
    }
    // Leaves the batch tinted with a copy of the actor's colour, not with the fade colour.
    batch.setColor(c);
  }
  
  public static final class StatusBarStyle
  {
    public Drawable background;
    public Drawable fill;
    public Drawable left;
    public Drawable right;
    /**
     * Inset, in pixels, applied to the left, bottom and height of every fill piece.
     */
    public int padding = 1;
  }
}
