/*
 * Applies the select-all box state to the gift rows. Each row view that is a Group with bound gift
 * data and a visible cbSelected check box has its item selected or deselected to match the box.
 * Rows whose check box onGiftsOpened hid keep their state, and the list is laid out again
 * afterwards.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import vn.quaratra.models.FacebookRequestItem;
import vn.quaratra.ui.widget.ItemPanel;
import vn.me.engine.ui.ValueCallback;

final class SelectAllClickListener implements ValueCallback {
	final MyGiftScreen screen;
	
	SelectAllClickListener(MyGiftScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object data) {
		for (int i=0; i<screen.giftList.getContentChildren().size; i++) {
			Actor view = (screen.giftList.getContentChildren().get(i));
			Group g;
			if(view instanceof Group) {
				g = ((Group)view);
			}else {
				continue;
			}
			// A Group that is not an ItemPanel would throw ClassCastException here.
			ItemPanel itemPanel = (ItemPanel)view;
			FacebookRequestItem item = (FacebookRequestItem)itemPanel.getData();
			if (item == null) {
				continue;
			}
			CheckBox cbSelected = (CheckBox) g.findActor("cbSelected");
			if (cbSelected != null && cbSelected.isVisible()) {
				item.setSelected(screen.selectAllBox.isChecked());
			}
		}
		screen.giftList.layout();
	}
}
