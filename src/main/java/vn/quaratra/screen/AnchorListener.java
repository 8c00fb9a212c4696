/*
 * Positions a row's accept button one padding left of the given cancel button and centres it
 * vertically in the row.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class AnchorListener implements ValueCallback {
	final ActivitiesScreen screen;
	final ImageTextButton button;
	final ExpandableGroup row;
	
	AnchorListener(ActivitiesScreen screen, ImageTextButton cancelButton, ExpandableGroup row) {
		this.screen = screen;
		this.button = cancelButton;
		this.row = row;
	}

	@Override
	public void accept(Object actor) {
		Actor acceptButton = (Actor)actor;
		// With the cancel button at X 300, an accept button 70 wide and padding 5, X is 225. In a
		// row 80 tall, a button 40 tall gets Y 20.
		acceptButton.setX(button.getX() - acceptButton.getWidth() - ScreenLayout.padding);
		acceptButton.setY((row.getHeight()- acceptButton.getHeight()) / 2);
	}
}
