/*
 * Animated reward item. A rotating halo, the item image and a shine flash pop in, then the group
 * slides to the point given to setTargetPosition, bursts a star particle effect and removes
 * itself. The helper Action classes keep a reference to this actor and use its package-private
 * fields. Acting stays paused while the image is loading, so the whole sequence waits for
 * ImageLoadCallback.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import iwin.vn.json.message.moonfestival.MoonItem;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.ParticleActor;
import vn.quaratra.ui.widget.QueuedGroup;
import vn.me.engine.ui.DualCallback;

public final class MoonItemActor extends QueuedGroup {

	/**
	 * Passed to ItemImageLoader.loadRegion, and it may fire after the constructor has finished.
	 */
	private final DualCallback loadCallback = new ImageLoadCallback(this);

	ParticleActor tray;
	Image halo;
	Image itemImage;
	private Image shineImage;
	float targetX;
	float targetY;

	/**
	 * While true, act skips super.act, so none of the actions queued in onShow advance.
	 */
	boolean loading = true;

	public MoonItemActor(MoonItem item) {
		// LogDelayAction fires this many seconds after onShow, just after the move-out starts at
		// 1.3 s.
		showDelay = 1.4f;
		// Kept hidden until onShow.
		setVisible(false);
		setTouchable(Touchable.disabled);
		// Created here, but only added as a child later, by ShowTrayAction and again by
		// RemoveItemAction.
		tray = new ParticleActor(GameAssets.explosionStarEffect);
		halo = new Image(GameAssets.haloRegion);
		halo.setOrigin(halo.getWidth() / 2.0f, halo.getHeight() / 2.0f);
		addActor(halo);
		// loadRegion returns a region at once, either the image or the placeholder, and may report
		// the real image later through the callback.
		TextureRegion region = ItemImageLoader.loadRegion(item.imgLink, loadCallback);
		itemImage = new Image(region);
		addActor(itemImage);
		shineImage = new Image(GameAssets.shineRegion);
		addActor(shineImage);
		layoutImages();
		// Only wait for the callback while the placeholder is shown
		if (region != ItemImageLoader.getPlaceholderRegion()) {
			loading = false;
		}
	}

	final void layoutImages() {
		// The item is half the halo's size, so a 200x200 halo gives a 100x100 item, and the group
		// takes that size.
		itemImage.setSize(halo.getWidth() / 2.0f, halo.getHeight() / 2.0f);
		itemImage.invalidate();
		itemImage.layout();
		itemImage.setOrigin(itemImage.getWidth() / 2.0f, itemImage.getHeight() / 2.0f);
		shineImage.setSize(itemImage.getWidth(), itemImage.getHeight());
		shineImage.invalidate();
		shineImage.layout();
		shineImage.setOrigin(shineImage.getWidth() / 2.0f, shineImage.getHeight() / 2.0f);
		setWidth(itemImage.getWidth());
		setHeight(itemImage.getHeight());
		// The particle effect and the group origin sit at the item's center.
		tray.setPosition(itemImage.getX() + itemImage.getWidth() / 2.0f, itemImage.getY() + itemImage.getHeight() / 2.0f);
		setOrigin(itemImage.getX() + itemImage.getWidth() / 2.0f, itemImage.getY() + itemImage.getHeight() / 2.0f);
		// The halo and shine are centered on the origin, so the larger halo extends past the
		// group's bounds.
		halo.setPosition(getOriginX() - halo.getWidth() / 2.0f, getOriginY() - halo.getHeight() / 2.0f);
		shineImage.setPosition(getOriginX() - shineImage.getWidth() / 2.0f, getOriginY() - shineImage.getHeight() / 2.0f);
	}

	@Override
	protected final void onShow() {
		setVisible(true);
		// The particle burst starts 0.1 s after the item is shown.
		addAction(Actions.delay(0.1f, new ShowTrayAction(this)));
		halo.setScale(0.0f);
		halo.getColor().a = 0.0f;
		// Turns 4 degrees per frame, so the spin speed depends on the frame rate.
		halo.addAction(Actions.forever(new RotateHaloAction(this)));
		// The halo grows and fades in over 0.3 s, then fades out over 0.3 s while it keeps
		// spinning.
		halo.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(1.0f, 1.0f, 0.3f),
						Actions.fadeIn(0.3f)),
				Actions.fadeOut(0.3f)));
		shineImage.getColor().a = 0.0f;
		// The shine flashes from 0.3 s to 0.7 s and then detaches itself.
		shineImage.addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.fadeIn(0.2f),
				Actions.fadeOut(0.2f),
				Actions.removeActor()));
		itemImage.getColor().a = 0.0f;
		itemImage.setScale(0.5f);
		// The item appears at 0.3 s, overshoots to 1.2x and settles by 0.8 s (the longer 0.2 + 0.3
		// branch). It then holds for 0.5 s, and MoveOutAction runs at 1.3 s.
		itemImage.addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.parallel(
						Actions.fadeIn(0.2f),
						Actions.sequence(
								Actions.scaleTo(1.2f, 1.2f, 0.2f),
								Actions.scaleTo(1.0f, 1.0f, 0.3f))),
				Actions.delay(0.5f),
				new MoveOutAction(this)));
		addAction(Actions.delay(showDelay, new LogDelayAction(this)));
	}

	/**
	 * The target is a center point: MoveOutAction subtracts half the group's size.
	 */
	public final void setTargetPosition(float x, float y) {
		targetX = x;
		targetY = y;
	}

	@Override
	public final void act(float delta) {
		// Skipping super.act freezes every queued animation until the image is ready.
		if (!loading) {
			super.act(delta);
		}
	}
}
