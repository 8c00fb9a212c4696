/*
 * Shows one phone contact as a collapsible header whose sub rows are FriendRow entries for the
 * contact's friends. setContact sets the title and chooses the header button state. Friend rows
 * are built lazily, at most five per addFriendRows call. While the item is expanded and some
 * friends still lack rows, an expand button framed by two divider lines follows the rows. The
 * small callback classes call back in: a header click runs toggleOrLoad, the platform request's
 * outcome changes the button state, and the expand button builds the next batch.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.objects.friend.Friend;
import iwin.vn.json.message.objects.friend.FriendContact;

import java.util.ArrayList;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.FilterableList.ExpandableItem;
import vn.me.engine.platform.Platform;

/**
 * Expandable list item showing a phone contact, with its registered friends
 * as sub rows.
 */
public final class ContactItem extends ExpandableItem {

	protected static final Drawable disabledDrawable = GameAssets.secondaryButton;
	protected static final Drawable enabledDrawable = GameAssets.primaryButton,
			checkedIconDrawable = GameAssets.checkedIcon,
			uncheckedIconDrawable = GameAssets.uncheckedIcon,
			avatarDrawable = new TextureRegionDrawable(GameAssets.placeholderRegion),
			backgroundDrawable = new NinePatchDrawable(GameAssets.contactBackground);

	/**
	 * Header height is the larger of itemSize and minSize plus a padding on each side; the last
	 * argument is innerSize plus one padding.
	 */
	protected static final ExpandableItem.Style headerStyle = new ExpandableItem.Style(
			backgroundDrawable, avatarDrawable, GameAssets.regularFont, ScreenLayout.textDark,
			Math.max(ScreenLayout.itemSize, ScreenLayout.minSize) + ScreenLayout.padding
					* 2, ScreenLayout.innerSize + ScreenLayout.padding);

	private ImageTextButton toggleButton;

	private TextButton expandButton;

	private FriendContact contact;

	/**
	 * Friends backing the sub rows; after setContact with friends it is the contact's own list
	 * object, not a copy.
	 */
	private ArrayList<Friend> friends = new ArrayList<Friend>();

	public ContactItem() {
		super("", false, headerStyle);

		style.indent = ScreenLayout.padding * 2;

		toggleButton = WidgetFactory.createSimpleImageTextButton(enabledDrawable, "", GameAssets.regularFont,
				new ContactItemClick(this));

		int offset = ScreenLayout.padding / 2;
		headerTable.add(toggleButton).padRight(offset).padBottom(offset)
				.padTop(offset).minWidth(ScreenLayout.topBarHeight).expandY().fillY();
		// Starts collapsed whatever the base constructor set.
		expanded = false;

		expandButton = WidgetFactory.createColoredTextButton(LocalizedStrings.getText(751), GameAssets.regularFont,
				ScreenLayout.textDark, Color.GRAY, new ContactItemExpander(this));

		int padding = ScreenLayout.padding;
		// The expand button is rebuilt as divider, label, divider, with the label padded on both
		// sides and the button made two paddings taller.
		expandButton.setHeight(expandButton.getHeight() + padding * 2);
		expandButton.clearChildren();
		expandButton.add(new Image(GameAssets.dividerLine)).fillX().expandX();
		expandButton.add(expandButton.getLabel())
				.padLeft(padding).padRight(padding);
		expandButton.add(new Image(GameAssets.dividerLine)).fillX().expandX();
	}

	/**
	 * Picks one of three looks for the header button. 0 shows unchecked and checked icons with no
	 * background and ignores touches. 1 shows the enabled background with a localized text and
	 * accepts touches. 2 shows the disabled background with another text and ignores touches.
	 * Other values change nothing. The style must be reapplied afterwards for the new drawables to
	 * show, as setContact does.
	 */
	void setToggleState(int i) {

		switch (i) {
		case 0:
			toggleButton.getStyle().down = toggleButton.getStyle().up = null;
			toggleButton.getStyle().imageUp = uncheckedIconDrawable;
			toggleButton.getStyle().imageChecked = checkedIconDrawable;
			toggleButton.setText("");
			toggleButton.setTouchable(Touchable.disabled);
			break;
		case 1:
			toggleButton.getStyle().down = toggleButton.getStyle().up = enabledDrawable;
			toggleButton.getStyle().imageUp = null;
			toggleButton.getStyle().imageChecked = null;
			toggleButton.setText(LocalizedStrings.getText(757));
			toggleButton.setTouchable(Touchable.enabled);
			break;
		case 2:
			toggleButton.getStyle().down = toggleButton.getStyle().up = disabledDrawable;
			toggleButton.getStyle().imageUp = null;
			toggleButton.getStyle().imageChecked = null;
			toggleButton.setText(LocalizedStrings.getText(872));
			toggleButton.setTouchable(Touchable.disabled);
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the next batch of at most five FriendRow children, continuing from the current child
	 * count. With 12 friends and none shown, successive calls add rows 0–4, then 5–9, then 10–11;
	 * after that nothing happens. refreshChildren must follow for them to appear.
	 */
	final void addFriendRows() {
		if (children.size < friends.size()) {
			int numFriendRow = Math.min(5, friends.size() - children.size);
			Gdx.app.log("ContactItem", "add " + numFriendRow
					+ " ContactUserItem");
			int firstIndex = children.size;
			int indexFriendUser = firstIndex;
			while (indexFriendUser < firstIndex + numFriendRow) {
				FriendRow row = new FriendRow();
				row.setFriend(friends.get(indexFriendUser));
				addChild(row);
				indexFriendUser++;
			}
		}
	}

	/**
	 * With friends, the item expands or collapses to match the button's checked state. Without
	 * friends, it posts a request carrying the contact's phone number, and the result arrives in
	 * ContactItemActions.
	 */
	protected final void toggleOrLoad() {
		if (contact.getFriends() != null && contact.getFriends().size() > 0) {
			setExpanded(toggleButton.isChecked());
		} else {
			Platform.instance.postRequest(contact.getPhoneNumber(),
					LocalizedStrings.getText(949), new ContactItemActions(this));
		}
	}

	@Override
	public final void addChild(Table rowTable) {
		// Compares by identity, so adding the same row twice keeps one entry; nothing is laid out
		// here.
		if (!children.contains(rowTable, true)) {
			children.add(rowTable);
		}

	}

	public final void setContact(FriendContact contact) {
		this.contact = contact;

		// A null contact is stored but leaves title, button and rows unchanged.
		if (contact != null) {

			String text = "";
			// Title is "name - phone", with either part left out when null or empty; with no name
			// it starts with " - ".
			if (contact.getName() != null && !contact.getName().equals("")) {
				text = contact.getName();
			} else {
				text = "";
			}
			if (contact.getPhoneNumber() != null
					&& !contact.getPhoneNumber().equals("")) {
				text = text + " - " + contact.getPhoneNumber();
			}

			setTitle(text);
			if (contact.getFriends() != null && contact.getFriends().size() > 0) {
				setToggleState(0);
				// Throws ClassCastException if getFriends returns a List that is not an ArrayList.
				friends = (ArrayList<Friend>) contact.getFriends();
				// Up to five friends open expanded with every row built; more start collapsed and
				// build rows on first expansion.
				if (contact.getFriends().size() <= 5) {
					expanded = true;
					addFriendRows();
				} else {
					expanded = false;
				}
				refreshChildren();
			} else {
				friends.clear();
				setToggleState(1);
			}
			// Reapplies the style mutated by setToggleState so the button shows the new drawables.
			toggleButton.setStyle(toggleButton.getStyle());
		}

	}

	@Override
	public final void setExpanded(boolean expanded) {
		// Rows are built here only on the first expansion, when none exist yet; later batches come
		// from the expand button.
		if (expanded && children.size == 0
				&& children.size < friends.size()) {
			addFriendRows();
		}
		super.setExpanded(expanded);
		toggleButton.setChecked(expanded);
	}

	@Override
	public final void refreshChildren() {
		super.refreshChildren();

		// The expand button is appended only while expanded and some friends still have no row.
		if (children.size < friends.size() && expanded) {
			childTable.add(expandButton)
					.padLeft(style.indent).fillX().expandX()
					.height(expandButton.getHeight());
		}
	}

	@Override
	protected final void updateCount() {
		// Counts all friends, not just built rows; hidden when zero or when counting is off.
		int value = friends.size();
		countLabel.setText("(" + value + ")");
		countLabel.setVisible(countVisible && value > 0);
	}
}
