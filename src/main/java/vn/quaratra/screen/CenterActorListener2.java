/*
 * Lays out an actor passed as the callback value: it sits at the left padding and is centred
 * vertically inside the expandable group's current height.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class CenterActorListener2 implements ValueCallback {

	final ActivitiesScreen screen;
	final ExpandableGroup group;

	CenterActorListener2(final ActivitiesScreen activitiesScreen, final ExpandableGroup expandableGroup) {
		this.screen = activitiesScreen;
		this.group = expandableGroup;
	}

	/**
	 * Example: a group 100 high and an actor 40 high give y = (100 - 40) / 2 = 30.
	 */
	@Override
	public final void accept(final Object obj) {
		((Actor) obj).setX(ScreenLayout.padding);
		((Actor) obj).setY((this.group.getHeight() - ((Actor) obj).getHeight()) / 2);
	}
}
