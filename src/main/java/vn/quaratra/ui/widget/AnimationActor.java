/*
 * Draws a TextureRegion animation as a scene2d actor, advancing its own clock in draw by the frame
 * delta. play starts a single run from the first frame; when that run ends, the actor stops and
 * hides itself and then notifies the listener. stop resets the clock and hides the actor, and
 * state 2 draws the animation looping without end.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.ValueCallback;

/**
 * The Class AnimationActor.
 */
public final class AnimationActor extends Actor {

	private ValueCallback listener;
	
	/** Animation. */
	private Animation<TextureRegion> animation;

	/** The state. */
	private int state = 0;

	/** The frame time. */
	private float frameTime;

	/**
	 * Instantiates a new animation actor with the default frame duration.
	 * 
	 * @param frames
	 *            the frames
	 */
	public AnimationActor(Array<TextureRegion> frames) {
		// The default is 0.04 seconds per frame with no listener, so for example 10 frames run for
		// 0.4 seconds.
		this(frames, 0.04F, null);
	}

	/**
	 * Instantiates a new animation actor.
	 * 
	 * @param frames
	 *            the frames
	 * @param duration
	 *            the duration of each frame
	 * @param listener
	 *            notified when a single play finishes
	 */
	public AnimationActor(Array<TextureRegion> frames, float duration, ValueCallback listener) {
		this.listener = listener;
		animation = new Animation<TextureRegion>(duration, frames);
		// The size is taken from the first frame, and Array.first throws on an empty array.
		setSize(frames.first().getRegionWidth(), frames.first().getRegionHeight());
		// switch off
		stop();
	}

	/**
	 * Play.
	 */
	public final void play() {
		// Resetting the clock makes every run start from the first frame, even if play is called
		// mid-run.
		this.state = 1;
		frameTime = 0.0F;
		this.setVisible(true);
	}

	public final void setListener(ValueCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Stop animation.
	 */
	public final void stop() {
		this.state = 0;
		frameTime = 0.0F;
		this.setVisible(false);
	}

	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		Color col;
		switch (state) {
		case 1:
			// Time advances only when the actor is drawn, so an actor that is not drawn pauses.
			frameTime += Gdx.graphics.getDeltaTime();
			col = spriteBatch.getColor();
			float alpha = col.a;
			// The parent alpha is applied for this frame only, and the original alpha is restored
			// right after the draw.
			spriteBatch.setColor(col.r, col.g, col.b, alpha * parentAlpha);
			spriteBatch.draw(animation.getKeyFrame(frameTime), this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
					this.getRotation());
			spriteBatch.setColor(col.r, col.g, col.b, alpha);
			if (animation.isAnimationFinished(frameTime)) {
				// stop runs before the listener, so the listener may call play to restart the
				// animation.
				this.stop();
				if (listener != null) {
					listener.accept(this);
				}
			}
			break;
		case 2:
			frameTime += Gdx.graphics.getDeltaTime();
			col = spriteBatch.getColor();
			float loopAlpha = col.a;
			spriteBatch.setColor(col.r, col.g, col.b, loopAlpha * parentAlpha);
			// The clock wraps to stay within one cycle, for example a duration of 0.4 and a clock
			// of 0.45 gives 0.05.
			frameTime = frameTime % animation.getAnimationDuration();
			spriteBatch.draw(animation.getKeyFrame(frameTime, true), this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
					this.getRotation());
			spriteBatch.setColor(col.r, col.g, col.b, loopAlpha);
			break;
		default:
			break;
		}
	}
}
