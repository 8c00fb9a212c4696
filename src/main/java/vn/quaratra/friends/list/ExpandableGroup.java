/*
 * A row in a tree of rows inside a ScrollList. Its owner is either another ExpandableGroup or the
 * ScrollList itself, and its subRows are shown only while it is expanded. Expanding shifts this
 * row, and the rows before it at every level, upward by the sub rows' total height, then places
 * the sub rows in the freed space inside the scroll list's widget; collapse reverses this.
 * setActions supplies the child actors and their callbacks. fireActions runs those callbacks each
 * time the row is shown as a sub row, and updateTexts sets text on actors by name.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;

import vn.me.engine.ui.ValueCallback;

public class ExpandableGroup extends Group {

	/**
	 * Owner; expand, collapse and detach need each chain of owners to be ExpandableGroups ending
	 * in a ScrollList, or a cast fails.
	 */
	private Actor parent;
	private Array<ExpandableGroup> subRows;
	Image pressedImage;
	private Image backgroundImage;
	private ArrayMap<Actor, ValueCallback> actionMap;
	private ArrayMap<String, Object> textValues;
	ValueCallback tapListener;
	boolean expanded;

	public ExpandableGroup(final Actor parent) {
		this.parent = parent;
		actionMap = new ArrayMap<Actor, ValueCallback>();
		textValues = new ArrayMap<String, Object>();
		subRows = new Array<ExpandableGroup>();
		backgroundImage = new Image();
		pressedImage = new Image();
		pressedImage.setVisible(false);
		expanded = false;

		addListener(new ExpandTapListener(this));
	}

	/**
	 * The owner's sub row list when the owner is an ExpandableGroup; null when it is the
	 * ScrollList.
	 */
	private Array<ExpandableGroup> getParentRows() {
		Array<ExpandableGroup> list = null;
		if (parent instanceof ExpandableGroup) {
			list = ((ExpandableGroup) parent).subRows;
		}
		return list;
	}

	/**
	 * For each non-null value, finds the first actor in actionMap whose name equals the key and
	 * sets its text if it is a Label, ImageTextButton or TextButton. Other named actors are left
	 * unchanged. The search stops at the first matching name or at a null key.
	 */
	public final void updateTexts() {

		for (ObjectMap.Entry<String, Object> entry : textValues.entries()) {

			if (entry.value != null) {
				Actor[] list = actionMap.keys().toArray().toArray(Actor.class);

				for (int i = 0; i < list.length; i++) {
					final Actor child = list[i];

					if (child == null) {
						break;
					}

					if (child.getName() != null && child.getName().equals(entry.key)) {

						if (child instanceof Label) {
							((Label) child).setText(entry.value.toString());
							break;
						} else if (child instanceof ImageTextButton) {
							((ImageTextButton) child).setText(entry.value.toString());
							break;
						} else if (child instanceof TextButton) {
							((TextButton) child).setText(entry.value.toString());
							break;
						}
						break;
					}
				}
			}
		}
	}

	public final void setBackground(Drawable background) {
		backgroundImage.setDrawable(background);
	}

	public final void setTextValues(ArrayMap<String, Object> values) {
		textValues = values;
	}

	public final void setTapListener(ValueCallback value) {
		tapListener = value;
	}

	public final void expand() {

		if (hasSubRows()) {
			expanded = true;
			Actor parent = this;

			// move this row and the rows before it up on every level until the scroll list is reached
			do {

				parent.setY(parent.getY() + subRowsHeight());

				// Only rows listed before this one in the owner's list move; later rows keep their
				// place. Every level shifts by this row's sub row height.
				Array<ExpandableGroup> adjacentRows = ((ExpandableGroup) parent).getParentRows();

				if (adjacentRows != null) {
					for (int i = 0; i < adjacentRows.size; ++i) {
						if (adjacentRows.get(i) == parent) {
							break;
						}
						adjacentRows.get(i).setY(adjacentRows.get(i).getY() + subRowsHeight());
					}
				}

				parent = ((ExpandableGroup) parent).parent;
			} while (!(parent instanceof ScrollList));

			// Example: a row at y 500 with sub rows 40 and 60 high has moved to 600, and its sub
			// rows land at 560 and 500, filling the row's old slot.
			float offset = 0;

			// stack the sub rows below this row inside the scroll list's widget
			for (final ExpandableGroup subrow : subRows) {
				offset += subrow.getHeight();
				subrow.setY(getY() - offset);
				// Callbacks run before the sub row joins the widget.
				subrow.fireActions();
				((Group) (((ScrollList) parent).getWidget())).addActor(subrow);
			}

			((ScrollList) parent).onItemExpanded(this);

		}
	}

	public final void setPressedDrawable(Drawable pressedDrawable) {
		pressedImage.setDrawable(pressedDrawable);
	}

	/**
	 * Uses the given map itself and inserts the background and pressed images at indices 0 and 1
	 * with null callbacks. They are therefore added first and drawn beneath the other actors, and
	 * fireActions skips them. Every key becomes a child only here, so nothing is drawn until this
	 * is called.
	 */
	public final void setActions(ArrayMap<Actor, ValueCallback> actions) {
		actionMap = actions;

		actionMap.put(backgroundImage, null, 0);
		actionMap.put(pressedImage, null, 1);

		for (final Actor actor : actionMap.keys()) {
			addActor(actor);
		}
	}

	public final void collapse() {

		if (hasSubRows()) {
			expanded = false;

			// Expanded sub rows collapse first, undoing their own shifts, before the sub rows are
			// removed and this row's chain moves down.
			for (final ExpandableGroup subrow : subRows) {
				final boolean recursive = subrow.hasSubRows() && subrow.expanded;

				if (recursive) {
					subrow.collapse();
				}

				subrow.remove();
			}

			Actor parent = this;

			// move this row and the rows before it back down on every level
			do {

				parent.setY(parent.getY() - subRowsHeight());

				Array<ExpandableGroup> adjacentRows = ((ExpandableGroup) parent).getParentRows();

				if (adjacentRows != null) {
					for (int i = 0; i < adjacentRows.size; ++i) {
						if (adjacentRows.get(i) == parent) {
							break;
						}

						adjacentRows.get(i).setY(
								adjacentRows.get(i).getY() - subRowsHeight());
					}
				}

				parent = ((ExpandableGroup) parent).parent;
			} while (!(parent instanceof ScrollList));
			((ScrollList) parent).onItemCollapsed(this);
		}
	}

	@Override
	public void clearChildren() {
		subRows.clear();
	}

	public final void fireActions() {

		for (ObjectMap.Entry<Actor, ValueCallback> entry : actionMap.entries()) {

			if (entry.value != null) {
				entry.value.accept(entry.key);
			}
		}
	}

	public final boolean hasSubRows() {
		return subRows.size > 0;
	}

	public final float subRowsHeight() {
		float height = 0;

		for (final ExpandableGroup subrow : subRows) {
			height += subrow.getHeight();
		}

		return height;
	}

	public final Actor getOwnerActor() {
		return parent;
	}

	@Override
	public float getHeight() {
		if (!expanded) {
			return super.getHeight();
		} else {
			return super.getHeight() + subRowsHeight();
		}
	}

	public final Array<ExpandableGroup> getSubRows() {
		return subRows;
	}

	/**
	 * Leaves the stage, then the owner: the ScrollList's items, or the parent's sub rows matched
	 * by identity.
	 */
	public final void detach() {
		remove();

		if (parent instanceof ScrollList) {
			((ScrollList) parent).removeItem(this);
		} else {
			((ExpandableGroup) parent).subRows.removeValue(this, true);
		}
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		backgroundImage.setHeight(height);
		pressedImage.setHeight(height);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		backgroundImage.setSize(width, height);
		pressedImage.setSize(width, height);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		backgroundImage.setWidth(width);
		pressedImage.setWidth(width);
	}

}
