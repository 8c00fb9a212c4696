/*
 * Draws a countdown as a trail of square dots that shrinks over a set duration. With the default
 * shape 0, the trail starts at the top centre and runs left, down, right, up and back to the top
 * centre along five segments, losing length from its far end as time passes. start sets the
 * duration and resets state, begin starts the clock, and each draw call recomputes elapsed time,
 * the colour and the trail. When the time runs out, draw calls finish, which hides the actor and
 * notifies onFinish.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

public final class PixelHolder
  extends Actor
{
  /**
   * Shared texture for every dot. It must be set before any instance draws.
   */
  public static TextureRegion dotTexture;
  public long startTime;
  /**
   * Updated only inside draw while running, so getRemaining reflects the last drawn frame.
   */
  public long elapsedTime;
  public ValueCallback onFinish;
  private long duration;
  private float totalLength;
  private float remainingWidth;
  /**
   * Red channel of the trail colour. It rises from 0 to 1 over the first half of the time.
   */
  private float fillRatio;
  /**
   * Green channel of the trail colour. It falls from 1 to 0 over the second half, so the trail
   * goes from green to yellow to red.
   */
  private float alphaRatio;
  private Drawable background;
  private boolean running;
  /**
   * Index of the segment currently being shortened. Earlier segments are drawn whole and later
   * ones not at all.
   */
  private int segmentIndex;
  private float[] segments;
  private int dotSize;
  private boolean warningEnabled;
  private boolean warningPlayed;
  private double angle;
  public Vector2 position;
  private int halfDot;
  private int shape;
  private float baseAlpha;
  private int margin;
  
  public PixelHolder(int size, int width, int height)
  {
    this.angle = 0.0D;
    this.dotSize = size;
    this.shape = 0;
    this.halfDot = (this.dotSize / 2);
    setSize(width, height);
    this.position = new Vector2();
    this.margin = 1;
    switch (this.shape)
    {
    case 0: 
      // Edge lengths for the loop. For a 100x60 actor with 6-pixel dots they are 46, 52, 92, 52
      // and 46, giving a totalLength of 288.
      this.segments = new float[] { MathUtils.roundPositive(getWidth()) / 2 - this.halfDot - 1, MathUtils.roundPositive(getHeight()) - this.dotSize - 2, MathUtils.roundPositive(getWidth()) - this.dotSize - 2, MathUtils.roundPositive(getHeight()) - this.dotSize - 2, MathUtils.roundPositive(getWidth()) / 2 - this.halfDot - 1 };
      for (int i = 0; i < this.segments.length; i++) {
        this.totalLength += this.segments[i];
      }
      break;
    case 1: 
      this.totalLength = (MathUtils.roundPositive(getWidth()) - this.dotSize - 2);
      break;
    case 2: 
      this.totalLength = (MathUtils.roundPositive(getHeight()) - this.dotSize - 2);
    }
  }
  
  private final void setAngle(double newAngle)
  {
    // Converts degrees to radians.
    this.angle = (0.017453292519943295D * newAngle);
  }
  
  private final void placeAt(int gridX, int gridY)
  {
    this.position.x = gridX;
    this.position.y = gridY;
  }
  
  // Draws a line of dots from the current position along the current angle, then moves to its end.
  private final void drawAlongAngle(Batch batch, double distance)
  {
    double targetXf = this.position.x + Math.abs(distance) * Math.cos(this.angle);
    double targetYf = this.position.y + Math.abs(distance) * Math.sin(this.angle);
    // Adding 0.5 before truncating rounds the end point to the nearest pixel for non-negative
    // coordinates.
    int targetX = (int)(targetXf + 0.5D);
    int targetY = (int)(targetYf + 0.5D);
    int startX = MathUtils.roundPositive(this.position.x);
    int startY = MathUtils.roundPositive(this.position.y);
    int stepX = startX < targetX ? 1 : -1;
    int stepY = startY < targetY ? 1 : -1;
    if (startX == targetX)
    {
      // The end pixel itself is skipped, and placeAt then moves to it, so the next segment starts
      // there without a duplicate dot.
      for (int y = startY; y != targetY; y += stepY) {
        drawDot(batch, startX, y);
      }
    }
    else if (startY == targetY)
    {
      for (int x = startX; x != targetX; x += stepX) {
        drawDot(batch, x, startY);
      }
    }
    else
    {
      int dx = Math.abs(targetX - startX);
      int dy = Math.abs(targetY - startY);
      int x;
      int y;
      if (dy <= dx)
      {
        // Line stepping along the longer axis. The error term starts at dx-2*dy and drops by 2*dy
        // each step. Once it is negative, the shorter coordinate advances and 2*dx is added back.
        // For dx=4 and dy=2, the terms go 0, -4, 0, -4, so y advances twice.
        int step = -(dy << 1) + dx;
        int stepA = -(dy << 1);
        int stepB = (dx << 1) - (dy << 1);
        for (x = startX; x != targetX; x += stepX)
        {
          drawDot(batch, x, startY);
          if (step >= 0)
          {
            step += stepA;
          }
          else
          {
            step += stepB;
            startY += stepY;
          }
        }
      }
      else
      {
        int step = -(dx << 1) + dy;
        int stepA = -(dx << 1);
        int stepB = (dy << 1) - (dx << 1);
        for (y = startY; y != targetY; y += stepY)
        {
          drawDot(batch, startX, y);
          if (step >= 0)
          {
            step += stepA;
          }
          else
          {
            step += stepB;
            startX += stepX;
          }
        }
      }
    }
    placeAt(targetX, targetY);
  }
  
  private final void drawDot(Batch batch, int centerX, int centerY)
  {
    batch.draw(dotTexture, centerX - this.halfDot, centerY - this.halfDot, this.dotSize, this.dotSize);
  }
  
  private void resetState()
  {
    this.alphaRatio = 1.0F;
    this.baseAlpha = 0.0F;
    this.fillRatio = 0.0F;
    if ((this.shape == 0) && (this.segments != null)) {
      // The trail shrinks from its last segment backward, so the index starts at the final one.
      this.segmentIndex = (this.segments.length - 1);
    } else {
      this.segmentIndex = 0;
    }
    this.warningPlayed = false;
  }
  
  public final void enableWarning()
  {
    this.warningEnabled = true;
  }
  
  /**
   * Only arms the timer. begin must follow to start the clock.
   */
  public final void start(long ms)
  {
    this.duration = ms;
    resetState();
  }
  
  public final long getDuration()
  {
    return this.duration;
  }
  
  public final long getRemaining()
  {
    long remaining = this.duration - this.elapsedTime;
    // Clamped so that an overrun is reported as 0.
    return remaining < 0L ? 0L : remaining;
  }
  
  public final void begin()
  {
    // A zero or negative duration leaves the actor stopped, which avoids dividing by the duration
    // in draw.
    if (this.duration > 0L)
    {
      this.running = true;
      this.startTime = TimeUtils.millis();
      setVisible(true);
    }
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    if (this.background != null)
    {
      Color c = getColor();
      batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
      this.background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
    if (this.running)
    {
      this.elapsedTime = (TimeUtils.millis() - this.startTime);
      // Example: with totalLength 288 and a quarter of the duration gone, travelled is 72 and
      // remainingWidth is 216.
      float travelled = (float)this.elapsedTime * this.totalLength / (float)this.duration;
      this.remainingWidth = (this.totalLength - travelled);
      float halfLen = this.totalLength / 2.0F;
      if (this.fillRatio < 1.0F)
      {
        this.fillRatio = (travelled / halfLen);
      }
      else
      {
        this.fillRatio = 1.0F;
        if (this.alphaRatio > 0.0F) {
          this.alphaRatio = (this.remainingWidth / halfLen);
        }
      }
      // True for any remaining time from 3000 to 3999 ms, and recorded only once per run.
      if ((this.warningEnabled) && ((int)((this.duration - this.elapsedTime) / 1000L) == 3) && (!this.warningPlayed))
      {
        this.warningPlayed = true;
        GameController.recordEvent(SoundManager.SoundEffect.DONG_HO_DEM_NGUOC);
      }
      Color savedColor = batch.getColor().cpy();
      // The trail colour is set from the fill and alpha values, with blue fixed by baseAlpha and
      // the batch alpha scaled by parentAlpha.
      batch.setColor(this.fillRatio, this.alphaRatio, this.baseAlpha, savedColor.a * parentAlpha);
      int drawn;
      int seg2;
      switch (this.shape)
      {
      case 0: 
        // Length left for the current segment once all segments before it are counted as whole.
        // With 216 left and segment 3 current, this is 216-(46+52+92) = 26, so 26 of its 52 pixels
        // are drawn.
        drawn = MathUtils.roundPositive(this.remainingWidth);
        for (int s = this.segmentIndex - 1; s >= 0; s--) {
          drawn = (int)(drawn - this.segments[s]);
        }
        placeAt(MathUtils.roundPositive(getX() + getWidth() / 2.0F), MathUtils.roundPositive(getY() + getHeight()) - this.halfDot - this.margin);
        setAngle(180.0D);
        for (seg2 = 0; seg2 <= this.segmentIndex; seg2++)
        {
          if (seg2 < this.segmentIndex)
          {
            drawAlongAngle(batch, this.segments[seg2]);
            // Subtracting -90 degrees turns the heading a quarter turn, from 180 to 270 to 360 and
            // so on, giving left, down, right and up in turn.
            this.angle -= -1.5707963267948966D;
          }
          else
          {
            drawAlongAngle(batch, Math.max(drawn, 0));
            if (drawn <= 0) {
              // At most one segment is dropped per frame, so the next frame shortens the segment
              // before it.
              this.segmentIndex -= 1;
            }
          }
        }
        break;
      case 1: 
        placeAt(MathUtils.roundPositive(getX()) + this.margin + this.halfDot, MathUtils.roundPositive(getY() + getHeight() / 2.0F));
        setAngle(0.0D);
        drawAlongAngle(batch, this.remainingWidth);
        break;
      case 2: 
        placeAt(MathUtils.roundPositive(getX() + getWidth() / 2.0F), MathUtils.roundPositive(getY()) + this.halfDot + this.margin);
        setAngle(90.0D);
        drawAlongAngle(batch, this.remainingWidth);
      }
      // Restores the batch colour saved before drawing so later actors are unaffected.
      batch.setColor(savedColor);
      if (this.elapsedTime >= this.duration) {
        finish();
      }
    }
  }
  
  public final void finish()
  {
    // Stopping before the callback means onFinish sees the holder already reset and not running.
    this.running = false;
    resetState();
    if (this.onFinish != null) {
      this.onFinish.accept(0);
    }
    setVisible(false);
  }
  
  public final int getDotSize()
  {
    return this.dotSize;
  }
}
