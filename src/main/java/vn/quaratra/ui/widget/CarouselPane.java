/*
 * A horizontal scroll pane whose items are meant to stop with one of them at the pane's center.
 * Each scroll change runs updateFocus. It marks the child under the view center as focused, stores
 * its index in the group, and scales and dims every child by its distance from that center. The
 * inner group reads that index to draw the focused child last, and drawChildren draws arrows
 * beside it when there are items on that side. layout pads the group so the first and last items
 * can both reach the center.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;

public final class CarouselPane extends ScrollPane {
	private CarouselGroup group;
	private Actor focused;
	
	public CarouselPane() {
		super(new CarouselGroup());
		// The widget passed to super is kept with its concrete type so focusIndex can be read and
		// written.
		this.group = (CarouselGroup) this.getWidget();
	}
	
	public CarouselPane(Drawable background) {
		this();
		this.getStyle().background = background;
	}
	
	/**
	 * x is the scroll amount, clamped to [0, maxX], so centerX is the view center in group
	 * coordinates. Example: pane width 400 and x 100 give centerX 300. A 100-wide child at x 250
	 * has its center at 300, distance 0, so it is focused at scale 1. A 100-wide child at x 370
	 * has its center at 420 and distance 120, so scale is 1 - (120/50)/10 = 0.76, drawn with gray
	 * 0.76 and alpha about 0.42.
	 */
	private void updateFocus(float x) {
		if (x < 0) x = 0;
		if (x > getMaxX()) x = getMaxX();
		final float centerX = getWidth() / 2 + x;
		focused = null;
		final Array<Actor> children = group.getChildren();
		group.focusIndex = 0;
		focused = null;
		final int N = 0, M = children.size;
		for (int i = N; i < M; i++) {
			final Actor child = children.get(i);
			if (child != null) {
				final float center = child.getX() + child.getWidth() / 2;
				final float distance = Math.abs(centerX - center);
				// Focus this actor
				if (distance <= child.getWidth() / 2) {
					if (focused == null) {
						group.focusIndex = i;
						focused = child;
					}
				}
				// Scale drops by 0.1 for each half-width of distance and reaches 0 at ten
				// half-widths.
				final float scale = MathUtils.clamp(1 - (distance / (child.getWidth() / 2)) / 10f, 0f, 1f);
				// The origin is centered so scaling shrinks each item around its middle rather
				// than its bottom-left corner.
				child.setOrigin(child.getWidth() / 2, child.getHeight() / 2);
				if (child == focused) {
					child.setScale(scale);
					child.getColor().set(1f, 1f, 1f, 1f);
				} else {
					child.setScale(scale);
					child.getColor().set(scale, scale, scale, scale / 1.8f);
				}
			}
		}
		final Actor f = focused;
	}
	
	public final void clearItems() {
		group.clearChildren();
	}
	
	public final void setSpacing(float spacing) {
		group.space(spacing);
		// Relayout is needed so the new spacing is applied and the group is repacked.
		layout();
	}
	
	/**
	 * Adds an item into scroll pane.
	 * @param actor Item
	 */
	public final void addItem(Actor actor) {
		group.addActor(actor);
	}
	
	@Override
	protected final void drawChildren(Batch batch, float parentAlpha) {
		super.drawChildren(batch, parentAlpha);
		final Actor f = focused;
		if (f != null) {
			// The arrows are placed from the pane's center, not from the focused actor's x, so
			// they line up only when the focused item sits centered. The right arrow is the same
			// drawable rotated 180 degrees.
			final float w = GameAssets.arrowDrawable.getMinWidth(), h = GameAssets.arrowDrawable.getMinHeight();
			final float itemSize = ScreenLayout.itemSize;
			// Draw arrow on the left of the focused item
			if (group.focusIndex > 0) {
				GameAssets.arrowDrawable.draw(batch, getWidth() / 2 - f.getWidth() / 2 - itemSize - w, getHeight() / 2 - h / 2,
				w / 2, h / 2, w, h, 1f, 1f, 0f);
			}
			// Draw arrow on the right of the focused item
			if (group.focusIndex < group.getChildren().size - 1) {
				GameAssets.arrowDrawable.draw(batch, getWidth() / 2 + f.getWidth() / 2 + itemSize, getHeight() / 2 - h / 2,
				w / 2, h / 2, w, h, 1f, 1f, 180f);
			}
		}
	}

	@Override
	public final void layout() {
		// Set pad
		float pad = 0;
		float pad2 = 0;
		// The left pad centers the first item and the right pad centers the last item when
		// scrolled to either end. Example: pane 400 wide with a 100-wide first item gives padLeft
		// 150, so the item spans 150 to 250, centered at 200.
		if (group.getChildren().size > 0) {
			pad2 = group.getChildren().get(group.getChildren().size - 1).getWidth();
			pad = group.getChildren().get(0).getWidth();
		}
		group.padLeft(getWidth() / 2 - pad / 2);
		group.padRight(getWidth() / 2 - pad2 / 2);
		// Do layout
		group.invalidate();
		group.layout();
		group.pack();
		super.layout();
	}
	
	@Override
	protected final void scrollX(float pixelsX) {
		super.scrollX(pixelsX);
		// Both the target scroll and the animated visual scroll update focus, so scaling follows
		// the motion frame by frame.
		updateFocus(pixelsX);
	}
	
	@Override
	protected final void visualScrollX(float pixelsX) {
		super.visualScrollX(pixelsX);
		updateFocus(pixelsX);
	}
	
	/** A horizontal group which draws its focused child last, on top of the others. */
	private static final class CarouselGroup extends HorizontalGroup {
		
		/**
		 * Written by updateFocus and clamped into range before each draw.
		 */
		public int focusIndex = 0;
		/**
		 * A copy kept by setCullingArea for use in drawChildren.
		 */
		private Rectangle cullingArea;
		
		public CarouselGroup() {
			center();
		}
		@Override
		/* Javadoc: Should not be invoked directly. */
		protected final void drawChildren(Batch batch, float parentAlpha) {
			SnapshotArray<Actor> children = getChildren();
			// Returning here keeps M from being -1 and skips an unmatched begin/end.
			if (children.size == 0) return;
			parentAlpha *= getColor().a;
			// begin and end take a snapshot, so children can be changed while drawing.
			Actor[] actors = children.begin();
			Rectangle cullingArea = this.cullingArea;
			final int N = 0, M = children.size - 1;
			focusIndex = (int) Math.max(Math.min(M, focusIndex), N);
			if (cullingArea != null) {
				// Draw only visible actors
				float cullLeft = cullingArea.x;
				float cullRight = cullLeft + cullingArea.getWidth();
				float cullBottom = cullingArea.y;
				float cullTop = cullBottom + cullingArea.getHeight();
				if (isTransform()) {
					// Children right of focus are drawn from the last inward, then those from the
					// first up to the focused one. The focused child ends on top and nearer
					// neighbours overlap farther ones. Example: five children with focusIndex 2
					// draw in the order 4, 3, 0, 1, 2.
					for (int i = M; i > focusIndex; i--) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						// Children whose bounds, in group coordinates, miss the culling rectangle
						// are skipped.
						if (cx0 > cullRight || cy0 > cullTop || cx0 + child.getWidth() < cullLeft
						|| cy0 + child.getHeight() < cullBottom) continue;
						child.draw(batch, parentAlpha);
					}
					for (int i = N; i <= focusIndex; i++) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						if (cx0 > cullRight || cy0 > cullTop || cx0 + child.getWidth() < cullLeft
						|| cy0 + child.getHeight() < cullBottom) continue;
						child.draw(batch, parentAlpha);
					}
					// Flushing renders the batched children while this group's transform is still
					// applied.
					batch.flush();
				} else {
					// Without a transform, each child is shifted by the group's position while it
					// draws and then restored. The group's own position is zeroed meanwhile and
					// reset afterwards.
					float offsetX = getX();
					float offsetY = getY();
					setX(0);
					setY(0);
					for (int i = M; i > focusIndex; i--) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						if (cx0 > cullRight || cy0 > cullTop || cx0 + child.getWidth() < cullLeft
						|| cy0 + child.getHeight() < cullBottom) continue;
						child.setX(cx0 + offsetX);
						child.setY(cy0 + offsetY);
						child.draw(batch, parentAlpha);
						child.setX(cx0);
						child.setY(cy0);
					}
					for (int i = N; i <= focusIndex; i++) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						if (cx0 > cullRight || cy0 > cullTop || cx0 + child.getWidth() < cullLeft
						|| cy0 + child.getHeight() < cullBottom) continue;
						child.setX(cx0 + offsetX);
						child.setY(cy0 + offsetY);
						child.draw(batch, parentAlpha);
						child.setX(cx0);
						child.setY(cy0);
					}
					setX(offsetX);
					setY(offsetY);
				}
			} else {
				// Draw all actors
				if (isTransform()) {
					for (int i = M; i > focusIndex; i--) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						child.draw(batch, parentAlpha);
					}
					for (int i = N; i <= focusIndex; i++) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						child.draw(batch, parentAlpha);
					}
					batch.flush();
				} else {
					float offsetX = getX();
					float offsetY = getY();
					setX(0);
					setY(0);
					for (int i = M; i > focusIndex; i--) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						child.setX(cx0 + offsetX);
						child.setY(cy0 + offsetY);
						child.draw(batch, parentAlpha);
						child.setX(cx0);
						child.setY(cy0);
					}
					for (int i = N; i <= focusIndex; i++) {
						final Actor child = actors[i];
						if (!child.isVisible()) continue;
						float cx0 = child.getX(), cy0 = child.getY();
						child.setX(cx0 + offsetX);
						child.setY(cy0 + offsetY);
						child.draw(batch, parentAlpha);
						child.setX(cx0);
						child.setY(cy0);
					}
					setX(offsetX);
					setY(offsetY);
				}
			}
			children.end();
		}
		@Override
		public final void setCullingArea(Rectangle cullingArea) {
			super.setCullingArea(cullingArea);
			this.cullingArea = cullingArea;
		}
	}
}
