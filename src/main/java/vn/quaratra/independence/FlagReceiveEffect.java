/*
 * A queued, one-shot animation for a received flag. A halo, a shine and the flag icon pop up, the
 * group flies to a target point, a particle burst plays, and the group removes itself. onShow
 * starts the timeline, and the helper actions read the package-visible fields (itemIcon, glow,
 * halo, targetX and targetY) to drive each stage. setTarget must be called before the flight
 * begins, about 1.3 s after onShow, because the target is read only then. At showDelay the queue
 * is released so the next effect can start while this one is still flying.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.independence.IndependenceReceivedFlag;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.ParticleActor;
import vn.quaratra.ui.widget.QueuedGroup;

public final class FlagReceiveEffect extends QueuedGroup {

	Image itemIcon;
	ParticleActor glow;
	Image halo;
	private Image shine;
	/**
	 * Point where the group's center should land, in the parent's coordinates.
	 */
	float targetX, targetY;

	public FlagReceiveEffect(IndependenceReceivedFlag flag) {
		super();
		// Seconds after onShow before PendingItemsAction releases the queue.
		this.showDelay = 1.4f;
		// Hidden and untouchable so that it neither draws nor takes input while waiting in the
		// queue or while flying.
		this.setVisible(false);
		this.setTouchable(Touchable.disabled);
		this.glow = new ParticleActor(GameAssets.explosionStarEffect);
		this.halo = new Image(GameAssets.haloRegion);
		this.halo.setOrigin(halo.getWidth() / 2,
				halo.getHeight() / 2);
		this.addActor(halo);

		TextureRegionDrawable iconRegion = null;
		// Ids 1 to 3 get their own icon; any other id, including 0 or negatives, gets the default
		// one.
		switch (flag.id) {
		case 1:
			iconRegion = GameAssets.flagIcon1;
			break;
		case 2:
			iconRegion = GameAssets.flagIcon2;
			break;
		case 3:
			iconRegion = GameAssets.flagIcon3;
			break;
		default:
			iconRegion = GameAssets.flagIconDefault;
			break;
		}
		this.itemIcon = new Image(iconRegion);
		this.addActor(itemIcon);
		this.shine = new Image(GameAssets.shineRegion);
		this.addActor(shine);
		// layout
		this.itemIcon.setSize(this.halo.getWidth() / 2,
				this.halo.getHeight() / 2);
		// The icon is half the halo's size and the group takes the icon's size, so the halo
		// extends past the group's bounds on every side.
		itemIcon.invalidate();
		itemIcon.layout();
		itemIcon.setOrigin(this.itemIcon.getWidth() / 2,
				this.itemIcon.getHeight() / 2);
		this.shine.setSize(itemIcon.getWidth(), itemIcon.getHeight());
		shine.invalidate();
		shine.layout();
		shine.setOrigin(shine.getWidth() / 2, shine.getHeight() / 2);

		this.setWidth(itemIcon.getWidth());
		this.setHeight(itemIcon.getHeight());

		this.glow.setPosition(itemIcon.getX() + itemIcon.getWidth()/2, itemIcon.getY()+itemIcon.getHeight()/2);
		// The origin is the icon's center, so the halo and shine below are centered on it and
		// group scaling pivots there.
		this.setOrigin(this.itemIcon.getX() + this.itemIcon.getWidth() / 2,
				this.itemIcon.getY() + this.itemIcon.getHeight() / 2);
		
		//reposition actors relative to origin
		this.halo.setPosition(this.getOriginX() - this.halo.getWidth()/2, this.getOriginY() - this.halo.getHeight()/2);
		this.shine.setPosition(this.getOriginX() - this.shine.getWidth()/2, this.getOriginY() - this.shine.getHeight()/2);
	}

	@Override
	protected void onShow() {
		// Timeline from onShow: the glow starts at 0.1 s. The halo grows and fades in by 0.3 s,
		// then fades out by 0.6 s. The shine flashes from 0.3 to 0.7 s and is removed. The icon
		// fades in and bounces from 0.3 to 0.8 s, waits until 1.3 s, then flies.
		this.setVisible(true);
		addAction(Actions.delay(0.1f, new ShowItemAction(this)));
		halo.setScale(0f);
		halo.getColor().a = 0f;
		// Spins the halo on every frame for as long as the halo exists.
		halo.addAction(Actions.forever(new SpinHaloAction(this)));
		halo.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(1f, 1f, 0.3f),
						Actions.fadeIn(0.3f)), Actions.fadeOut(0.3f)));
		shine.getColor().a = 0f;
		shine.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.fadeIn(0.2f), Actions.fadeOut(0.2f),
				Actions.removeActor()));

		// setup item actions
		this.itemIcon.getColor().a = 0f;
		itemIcon.setScale(0.5f);
		itemIcon.addAction(
				Actions.sequence(
						Actions.delay(0.3f),
						Actions.parallel(
								Actions.fadeIn(0.2f),
								Actions.sequence(
										Actions.scaleTo(1.2f, 1.2f, 0.2f),
										Actions.scaleTo(1f, 1f, 0.3f))),
						Actions.delay(0.5f), new FlyToTargetAction(this)));
		// after delay time
		this.addAction(Actions.delay(showDelay, new PendingItemsAction(this)));
	}
	
	/**
	 * Only stores the point; it takes effect when FlyToTargetAction runs.
	 */
	public void setTarget(float x, float y){
		this.targetX = x;
		this.targetY = y;
	}
}
