/*
 * Turns touch gestures on the board's touch area into queued moves for BrickScreen. touchDown
 * places two translucent handles at the finger. drag compares the finger with screen.dragOrigin
 * and appends move codes to screen.keyQueue, which the screen drains in its render loop. touchUp
 * treats a touch that never became a drag as a tap that rotates, then removes the handles. The
 * listener shares dragOrigin, dragging, hardDropped, keyQueue and both handle images with the
 * screen.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

final class BrickDragListener extends DragListener {
	final BrickScreen screen;

	/**
	 * Horizontal gap used to place the right handle beside the left one to show the drag
	 * direction; BrickScreen passes half the left handle's width minus half the right handle's
	 * width.
	 */
	final float dragOffset;

	BrickDragListener(BrickScreen screen, float dragOffset) {
		super();
		this.screen = screen;
		this.dragOffset = dragOffset;
	}

	@Override
	public final void drag(InputEvent event, float x, float y, int pointer) {
		// After x is negated below, dx is positive for a rightward move; dy is positive when the
		// finger moved down, since stage y grows upward.
		Vector2 dragDelta = new Vector2(screen.dragOrigin.x - x, screen.dragOrigin.y - y);
		// The event is skipped only when both deltas are zero, meaning the finger is exactly back
		// on the origin.
		if (dragDelta.x != dragDelta.y || dragDelta.x != 0) {
			dragDelta.x = -dragDelta.x;
			Gdx.app.log("DRAG", dragDelta.x + "    " + dragDelta.y);
			// The larger axis wins, so a slightly diagonal drag counts as one direction only.
			if (Math.abs(dragDelta.x) > Math.abs(dragDelta.y)) {
				dragDelta.y = 0;
				// dragOrigin is reset after each queued step, so a continuous drag queues one more
				// step each time the finger covers another block width.
				if (Math.abs(dragDelta.x) >= BrickScreen.unitSize) {
					if (dragDelta.x < 0) {
						if (screen.keyQueueSize < 10) {
							// Code 0 is turned into a left move by the render loop; code 1 in the
							// other branch is the right move.
							screen.dragHandleRight.setX(screen.dragHandleLeft.getX() + screen.dragHandleLeft.getWidth() / 2 - dragOffset - screen.dragHandleRight.getWidth() / 2);
							screen.keyQueue[screen.keyQueueSize] = 0;
							screen.keyQueueSize++;
							screen.dragOrigin.set(x, y);
						}
					} else {
						if (screen.keyQueueSize < 10) {
							screen.dragHandleRight.setX(screen.dragHandleLeft.getX() + screen.dragHandleLeft.getWidth() / 2 + dragOffset - screen.dragHandleRight.getWidth() / 2);
							screen.keyQueue[screen.keyQueueSize] = 1;
							screen.keyQueueSize++;
							screen.dragOrigin.set(x, y);
						}
					}
				}
			} else if (!(Math.abs(dragDelta.x) > screen.scorePanel.stepSize)) {
				dragDelta.x = 0;
				if (dragDelta.y > 0) {
					// A drag of at least dragThreshold (2.5 blocks) queues a hard drop, code 5,
					// once per touch, because hardDropped stays set until touchUp.
					if (dragDelta.y >= BrickScreen.dragThreshold && !screen.hardDropped) {
						screen.dragHandleRight.setY(screen.dragHandleLeft.getY() + screen.dragHandleLeft.getHeight() / 2 - dragOffset - screen.dragHandleRight.getHeight() / 2);
						screen.hardDropped = true;
						screen.keyQueue[screen.keyQueueSize] = 5;
						screen.keyQueueSize++;
						screen.dragOrigin.set(x, y);
						screen.touchArea.removeListener(this);
						screen.touchArea.addListener(this);
					} else if (dragDelta.y >= BrickScreen.unitSize && !screen.hardDropped) {
						if (screen.keyQueueSize < 10) {
							screen.dragHandleRight.setY(screen.dragHandleLeft.getY() + screen.dragHandleLeft.getHeight() / 2 - dragOffset / 2 - screen.dragHandleRight.getHeight() / 2);
							screen.keyQueue[screen.keyQueueSize] = 2;
							screen.keyQueueSize++;
							screen.dragOrigin.set(x, y);
						}

					}
				}
			}
		}
	}

	@Override
	public final void dragStart(InputEvent event, float x, float y, int pointer) {
		// Later drag events measure from this point until a step is queued and the origin moves
		// on.
		screen.dragOrigin.set(x, y);
		screen.dragging = true;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Both handles are centred on the touch point and stay on the stage until touchUp.
		screen.dragHandleLeft.setPosition(x - screen.dragHandleLeft.getWidth() / 2, y - screen.dragHandleLeft.getHeight() / 2);
		screen.dragHandleRight.setPosition(x - screen.dragHandleRight.getWidth() / 2, y - screen.dragHandleRight.getHeight() / 2);
		screen.boardStage.addActor(screen.dragHandleLeft);
		screen.boardStage.addActor(screen.dragHandleRight);

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// No drag started, so this is a tap: the left half of the touch area applies action 1 and
		// the right half applies action 2.
		if (!screen.dragging) {
			if (x < screen.touchArea.getWidth() / 2) {
				screen.applyAction(1);
			} else {
				screen.applyAction(2);
			}
		}

		screen.dragging = false;
		if (screen.hardDropped) {
			screen.hardDropped = false;
		}
		screen.boardStage.removeActor(screen.dragHandleLeft);
		screen.boardStage.removeActor(screen.dragHandleRight);

		// The DragListener superclass is still called so its own drag tracking ends.
		super.touchUp(event, x, y, pointer, button);
	}
}
