/*
 * Shows one die as a scene2d image backed by a Box2D dynamic body and animates a roll. roll drops
 * the die in at double scale and moves it to its target, then queues DiceRollAction to start the
 * tweens and push the body. Each draw advances the face and spin tweens, copies the body position
 * onto the image while it moves, and clears the rolling flag once everything stops. The position
 * setters push the image center back into the body.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.ui.widget.TweenTimer;
import vn.lanbevan.iwin.GameController;

public final class Dice extends Image {

	private NinePatchDrawable shadow;
	private Drawable[] faces;
	TweenTimer frameTween, spinTween;
	private int frameOffset;
	private boolean soundPlayed;
	private boolean rolling;
	/**
	 * Converts pixels to Box2D meters; pixelsPerMeter converts back.
	 */
	private float scale;
	private float pixelsPerMeter;
	Vector2 scratch = new Vector2();
	private World world;
	public Body body;

	public Dice(NinePatchDrawable shadow, Drawable[] faces, final World world, Body body) {
		super(faces[0]);

		this.shadow = shadow;
		this.faces = faces;
		setFace(0);

		frameTween = new TweenTimer();
		frameTween.interpolation = Interpolation.exp5Out;
		spinTween = new TweenTimer();
		spinTween.interpolation = Interpolation.exp5Out;

		this.world = world;
		scale = 0.01f;
		pixelsPerMeter = 100f;
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so a 64 pixel wide face gives 0.32 here and a 0.64 meter
		// box.
		shape.setAsBox(getWidth() * scale * 0.5f, getHeight() * scale * 0.5f);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		this.body = this.world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 2.14f;
		fixtureDef.friction = 1f;
		fixtureDef.restitution = 0.9f;
		this.body.createFixture(fixtureDef);

		// now we add the friction
		float inertia = this.body.getInertia();
		float mass = this.body.getMass();

		// effective radius derived from the body's inertia and mass
		float radius = (float) Math.sqrt((2 * inertia / mass));

		FrictionJointDef jointDef = new FrictionJointDef();
		jointDef.localAnchorA.set(0, 0);
		jointDef.localAnchorB.set(0, 0);
		jointDef.bodyA = body;
		jointDef.bodyB = this.body;
		jointDef.collideConnected = true;
		// The friction joint brakes sliding and spinning up to these limits, ten times the mass,
		// which brings a pushed die to rest.
		jointDef.maxForce = 10 * mass;
		jointDef.maxTorque = radius * mass * 10;
		world.createJoint(jointDef);

		// The fixture keeps its own copy of the shape, so it can be freed here.
		shape.dispose();
	}

	private void setFace(int result) {
		setDrawable(faces[result]);
		layout();
		// pack resizes the image to the new face; re-centering the origin keeps scale and rotation
		// about the middle.
		pack();
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * type must run from 1 to faces.length, since type - 1 becomes the final face index used in
	 * draw.
	 */
	public final void roll(int type, float fromX, float fromY, float x, float y) {
		final Dice dice = this;
		soundPlayed = false;
		rolling = true;
		frameTween.duration = 0.8f;
		frameOffset = type - 1;
		// A random 1 to 10 gives a spin of 0.88 to 1.6 seconds.
		spinTween.duration = frameTween.duration * (MathUtils.random(1f, 10f) / 10f + 1);
		setScale(2);
		clearActions();
		setPosition(fromX, fromY);
		GameController.logEvent(SoundEffect.DICE, soundId);
		soundId = GameController.getEventValue(SoundEffect.DICE);
		// The die shrinks from scale 2 to 1 while moving to x, y over 0.2 seconds, then
		// DiceRollAction kicks it.
		addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.2F), Actions.moveTo(x, y, 0.2F)),
				new DiceRollAction(dice)));
	}

	public final boolean isRolling() {
		return rolling;
	}

	public final void stop() {
		body.setAwake(false);
		frameTween.reset();
		spinTween.reset();
	}

	long soundId;

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (frameTween.isRunning()) {
			frameTween.update(Gdx.graphics.getDeltaTime());
			if (frameTween.isComplete()) {
				setFace(frameOffset);
			} else {
				// Cycles through the faces over the tween: with six faces, offset 2 and progress
				// 0.5 this gives (3 + 2) % 6 = 5.
				setFace((Math.round(frameTween.getProgress() * faces.length) + frameOffset) % faces.length);
			}
		}
		if (spinTween.isRunning()) {
			spinTween.update(Gdx.graphics.getDeltaTime());
			if (spinTween.isComplete()) {
				setRotation(0);
			} else {
				// With duration 1.0 and progress 0.25 this gives 900 % 360 = 180 degrees.
				setRotation(Math.round(360f * spinTween.getProgress() * spinTween.duration * 10f) % 360);

			}
			// play sound
			if(spinTween.getProgress() >= 0.9425f){
				if(!soundPlayed){
					soundPlayed = true;
					GameController.logEvent(SoundEffect.DICE, soundId);
					GameController.recordEvent(SoundEffect.DICE_END);
				}
			}
		}
		// The body sits at the image center, so its position times 100, less half the size, places
		// the image.
		if (body.getLinearVelocity().x != 0 || body.getLinearVelocity().y != 0) {
			setPosition(body.getTransform().getPosition().x * pixelsPerMeter - getWidth() / 2,
					body.getTransform().getPosition().y * pixelsPerMeter - getHeight() / 2);
		}
		// A roll ends only when both tweens have finished and the body is fully at rest.
		if (rolling && spinTween.isComplete() && frameTween.isComplete() && body.getLinearVelocity().x == 0
				&& body.getLinearVelocity().y == 0) {
			rolling = false;
		}

		if (shadow != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// The shadow is drawn first, centered under the die and lowered by its bottom patch
			// height.
			shadow.draw(batch, getX() + getWidth() / 2 - shadow.getMinWidth() / 2, getY() - shadow.getBottomHeight(),
					shadow.getMinWidth(), shadow.getMinHeight());
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public final void moveBy(float x, float y) {
		super.moveBy(x, y);
		setPosition(getX(), getY());
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Going through setX and setY pushes the new position into the body.
		setX(x);
		setY(y);
	}

	@Override
	public final void setX(float x) {
		super.setX(x);
		// The body gets the image center in meters with zero angle, so physics rotation is never
		// kept.
		body.setTransform((getX() + getWidth() / 2) * scale, (getY() + getHeight() / 2) * scale, 0);
	}

	@Override
	public final void setY(float y) {
		super.setY(y);
		body.setTransform((getX() + getWidth() / 2) * scale, (getY() + getHeight() / 2) * scale, 0);
	}

}
