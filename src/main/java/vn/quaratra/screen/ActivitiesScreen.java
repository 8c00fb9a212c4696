/*
 * Builds the activities dialog around one shared ScrollList. show() rebuilds it with
 * friend-request rows and admin-message rows. showRequests adds up to three grouped Facebook
 * request rows and replaces them on each call. Each row is an ExpandableGroup given a map from its
 * child actors to ValueCallback objects. The listener classes in this package receive the screen
 * plus the row or neighbour actors they lay out against. Facebook rows are tracked in items so
 * that the next showRequests call can remove them before adding new ones.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.friend.FacebookRequest;

import java.util.List;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.quaratra.friends.list.ScrollList;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.StringFormatter;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class ActivitiesScreen extends AbstractTopDialog {
	/**
	 * Fixed height of the friend-request and admin-message rows.
	 */
	private final static float rowHeight = ScreenLayout.cellWidth;
	/**
	 * Height of each grouped Facebook row: the type icon's height plus one padding above and one
	 * below. createRow also bounds avatar size with it.
	 */
	private final static float headerHeight = GameAssets.acceptTypeIcon.getRegionHeight() + ScreenLayout.padding * 2;
	
	/**
	 * Facebook rows currently in requestList, kept only so showRequests can remove them on its
	 * next call.
	 */
	private Array<ExpandableGroup> items = new Array<ExpandableGroup>(0);
	/**
	 * Tap listener of the header close button built in the constructor.
	 */
	private final ValueCallback rowListener = new OpenActivitiesGuideListener(this);
	
	private NinePatchDrawable backgroundDrawable = new NinePatchDrawable(GameAssets.panelPatch);
	/**
	 * Shared row backgrounds: up is the normal panel patch, while down and checked are set in the
	 * constructor to one pressed patch.
	 */
	private Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
	
	/**
	 * Each assignment replaces the previous value. After several rows are built, these fields hold
	 * only the last row's callbacks, while each row keeps its own callbacks in its action map.
	 */
	private ValueCallback labelItem, showGiftItem, imageItem, cancelItem, acceptItem, messageItem;
	
	/**
	 * Facebook and chats
	 */
	ScrollList requestList;
	private ImageButton closeButton3;	
	public MyGiftScreen friendsPanel;
	
	@Override
	public final String getScreenName() { return "SCREEN_ACTIVITIES"; }
	
	@Override
	public void show() {
		super.show();
		requestList.reset();
		// Cleared together with the list reset, so a later showRequests does not try to remove
		// rows from an earlier showing.
		items.clear();
		
		/**
		 * Friend requests
		 */
		ExpandableGroup row;
		DateFormatModel friendRequest;
		TextureWidget avatar;
		ImageTextButton acceptButton, cancelButton;
		Label title;
		Label description;
		
		for (int i = 0; i < FriendScreen.friendRequests.size; i++) {
			// Null entries are skipped without stopping the loop, so later requests still get
			// rows.
			if (FriendScreen.friendRequests.get(i) == null) continue;
			row = new ExpandableGroup(requestList);
			row.setBackground(buttonStyle.up);
			row.setSize(contentGroup.getWidth(), rowHeight);
			row.setTapListener(new NoOpHandlerD(this));
			
			friendRequest = FriendScreen.friendRequests.get(i);
			
			// Each child actor is mapped to the callback that receives it. The callbacks shown in
			// this package cast that argument to Actor and set its position.
			ArrayMap<Actor, ValueCallback> actions = new ArrayMap<Actor, ValueCallback>();
			
			avatar = new TextureWidget((byte)0, friendRequest.fromName, friendRequest.fromId, friendRequest.fromAvatar);
			avatar.setListener(new ClosePanelHandler(this, row));
				
			title = WidgetFactory.createLabel(GameAssets.labelFont, Color.BLACK, friendRequest.fromName, Align.left);
			title.setName("title");

			description = WidgetFactory.createLabel(GameAssets.labelFont, ScreenLayout.textDark, LocalizedStrings.getText(440), Align.left);
			description.setName("des");
			
			acceptButton = WidgetFactory.createSimpleImageTextButton(GameAssets.acceptButtonIcon, LocalizedStrings.getText(865), GameAssets.labelFont, new ModelActionHandler(this, friendRequest, row));
			acceptButton.setName("BUTTON ACCEPT FRIEND REQUEST");
				
			cancelButton = WidgetFactory.createSimpleImageTextButton(GameAssets.declineButtonIcon, LocalizedStrings.getText(883), GameAssets.labelFont, new DeleteModelHandler(this, friendRequest, row));
			cancelButton.setName("BUTTON CANCEL FRIEND REQUEST");
			
			// Both buttons get the same size: at least the top bar height minus two paddings, or
			// wider if the accept button needs it. For example, topBarHeight 60 and padding 5 give
			// 50, and an accept button 70 wide makes both 70.
			float width = Math.max(ScreenLayout.topBarHeight - ScreenLayout.padding * 2, acceptButton.getWidth());
			float height = ScreenLayout.innerSize;
			
			acceptButton.setSize(width, height);
			cancelButton.setSize(width, height);
			
			actions.put(avatar, new AlignLeftCenterHandler(this, row));
			actions.put(title, new AlignTopRightHandler(this, avatar));
			messageItem = new PositionRightHandler(this, avatar);
			actions.put(description, messageItem);
			// ArrayMap keeps insertion order, and AnchorListener places the accept button from the
			// cancel button's X, so the cancel entry goes in first.
			actions.put(cancelButton, new AlignRightMarginHandler(this, row));
			actions.put(acceptButton, new AnchorListener(this, cancelButton, row));
			
			row.setActions(actions);
			// Unlike the admin and Facebook rows, these rows get no setTextValues call before
			// updateTexts.
			row.updateTexts();
			
			requestList.addItem(row);
		}
		
		/**
		 * Admin messages
		 */
		Image icon;
		Label tag;
		Label chatMessageLabel;
		
		for (int i = 0; i < FriendScreen.recentMessages.size; i++) {
			if (FriendScreen.recentMessages.get(i) == null) continue;
			row = new ExpandableGroup(requestList);
			row.setBackground(buttonStyle.up);
			row.setPressedDrawable(buttonStyle.down);
			row.setSize(contentGroup.getWidth(), rowHeight);
			// The tap listener gets the index i into FriendScreen.recentMessages, which skipped
			// null entries do not shift.
			row.setTapListener(new RemoveItemHandler(this, row, i));
			
			// Message entries reuse the DateFormatModel variable; only their content field is
			// read.
			friendRequest = FriendScreen.recentMessages.get(i);
			
			ArrayMap<Actor, ValueCallback> actions = new ArrayMap<Actor, ValueCallback>();
			
			icon = new Image(GameAssets.adminIcon);
			// Scaling.none keeps the texture at its own size, so enlarging the actor below only
			// adds space around it.
			icon.setScaling(Scaling.none);
			
			float width = icon.getWidth();
			float height = icon.getHeight();
			
			// The icon becomes a square whose side is the larger of its width and height, but not
			// below ScreenLayout.minSize. A 32 by 24 icon with minSize 40 becomes 40 by 40.
			float size = Math.max(ScreenLayout.minSize, Math.max(width, height));
			icon.setSize(size, size);
			
			tag = WidgetFactory.createLabel(GameAssets.labelFont, ScreenLayout.deepRed, "Admin", Align.left);
			tag.setName("title");

			chatMessageLabel = WidgetFactory.createLabel(GameAssets.labelFont, ScreenLayout.textDark, friendRequest.content, Align.left);
			chatMessageLabel.setName("message");
			
			actions.put(icon, new CenterActorListener(this, row));
			actions.put(tag, new PositionActorCallback(this, icon));
			actions.put(chatMessageLabel, new AlignRightCallback(this, icon));
			
			row.setActions(actions);
			
			ArrayMap<String, Object> context = new ArrayMap<String, Object>();
			// The "message" key matches the name given to chatMessageLabel.
			context.put("message", FriendScreen.recentMessages.get(i).content);
			row.setTextValues(context);
			row.updateTexts();
			
			requestList.addItem(row);
		}
		
		// Laid out once, after both loops have added their rows.
		requestList.relayout();
		
		GlobalService.requestFacebookDefault();
	}
	
	/**
	 * Builds the actors of a Facebook request row: type icon, title, buttons and up to six avatars.
	 */
	private ArrayMap<Actor, ValueCallback> createRow(final ExpandableGroup expandableGroup, final Array<FacebookRequest> request, final String requestIds, final boolean isAccepted) {
		ArrayMap<Actor, ValueCallback> actions = new ArrayMap<Actor, ValueCallback>();
		
		// Accepted groups get the accept-type icon and a deepRed title; declined groups get the
		// decline icon and a fixed hex colour.
		Image typeRequest = new Image(isAccepted ? GameAssets.acceptTypeIcon : GameAssets.declineTypeIcon);
		Label title = WidgetFactory.createLabel(GameAssets.labelFont, isAccepted ? ScreenLayout.deepRed : Color.valueOf("489f18"), "", Align.left);
		title.setName("title");
		// This button accepts or declines the joined ids through AcceptRequestListener, depending
		// on isAccepted, and the row is passed along so it can be detached.
		ImageTextButton acceptButton = WidgetFactory.createSimpleImageTextButton(GameAssets.acceptButtonIcon, LocalizedStrings.getText(865), GameAssets.labelFont, 
				new AcceptRequestListener(this, isAccepted, requestIds, expandableGroup));
		acceptButton.setName("BUTTON ACCEPT FACEBOOK REQUEST");
		
		// The cancel button receives only isAccepted, not the ids or the row.
		ImageTextButton cancelButton = WidgetFactory.createSimpleImageTextButton(GameAssets.declineButtonIcon, LocalizedStrings.getText(883), GameAssets.labelFont, new FacebookFriendCallback(this, isAccepted));
		cancelButton.setName("BUTTON CANCEL FACEBOOK REQUEST");
		
		// There are at most six avatar slots: 3 requests give 3 slots, and 9 requests give 6.
		int avatarSize = request.size >= 6 ? 6 : request.size;
		Actor[] avatars = new Actor[avatarSize];
		
		float width = Math.max(ScreenLayout.topBarHeight - ScreenLayout.padding * 2, acceptButton.getWidth());
		float height = ScreenLayout.innerSize;
		
		acceptButton.setSize(width, height);
		cancelButton.setSize(width, height);
		
		actions.put(typeRequest, getImageCallback(expandableGroup));
		labelItem = new AlignRightOfListener(this, typeRequest);
		actions.put(title, labelItem);
		cancelItem = new RightAlignCallback(this, expandableGroup);
		actions.put(cancelButton, cancelItem);
		// As in show(), the cancel button goes into the ordered map before the accept button that
		// is laid out against it.
		acceptItem = new LeftOfButtonCallback(this, cancelButton, expandableGroup);
		actions.put(acceptButton, acceptItem);
		
		// Space per avatar is the width left after both buttons with their padding, four more
		// paddings and a minSize icon slot, split six ways. For example, width 800, buttons 70,
		// padding 5 and minSize 40 give (800 - 150 - 20 - 40) / 6 ≈ 98.3, so rightPadding is about
		// 93.3.
		float grantedSpace = (getWidth() 
							- (width + ScreenLayout.padding) * 2
							- ScreenLayout.padding * 4
							- ScreenLayout.minSize) / 6;
		float rightPadding = grantedSpace - ScreenLayout.padding;

		// Avatar side is also bounded by the row height left under the title line. With
		// headerHeight 74, line height 20 and padding 5, it is min(74 - 20 - 10, 93.3) = 44.
		float avatarSize2 = Math.min(headerHeight - GameAssets.labelFont.getLineHeight() - ScreenLayout.padding * 2, rightPadding);
		
		for (int i = 0; i < avatars.length; i++) {
			// The first five slots show a sender's avatar. A sixth slot, present only with six or
			// more requests, is a placeholder button, so senders beyond the fifth get no avatar.
			if (i < 5) avatars[i] = new TextureWidget(request.get(i).getFromFbId());
			else avatars[i] = WidgetFactory.createImageButtonFromRegion(GameAssets.placeholderRegion, null);
			avatars[i].setSize(avatarSize2, avatarSize2);
			
			// Each avatar's callback gets its slot index plus the icon and title actors.
			actions.put(avatars[i], new StackBelowHandler(this, i, typeRequest, title));
		}
		
        return actions;
	}

	private ValueCallback getImageCallback(final ExpandableGroup expandableGroup) {
		// A new callback is made on every call and also kept in imageItem, so that field refers to
		// the latest row's icon callback.
		imageItem = new CenterActorListener2(this, expandableGroup);
		return imageItem;
	}
	
	public ActivitiesScreen(IWinGame gameManager) {
		// The title is taken from the current language here and set again in onLanguageChanged.
		super(gameManager, LocalizedStrings.getText(72), false);
		
		{
			buttonStyle.up = new NinePatchDrawable(GameAssets.panelUpPatch);
			// checked and down share one drawable instance.
			buttonStyle.checked = buttonStyle.down = new NinePatchDrawable(GameAssets.panelDownPatch);
		}
		
		{
			background = new TextureRegionDrawable(GameAssets.backgroundRegion);

			friendsPanel = new MyGiftScreen(GameController.gameManager, LocalizedStrings.getText(884));
		}
		
		{
			requestList = new ScrollList();			
			// Close button for the header, drawn on the panel background with the close icon; taps
			// go to rowListener.
			closeButton3 = WidgetFactory.createIconImageButton(backgroundDrawable, new TextureRegionDrawable(GameAssets.closeButtonRegion), rowListener);
		
			requestList.setSize(contentGroup.getWidth(), contentGroup.getHeight());
			
			// Square, matching the inherited close button's height, placed one padding in from the
			// header's right edge and centred vertically. For example, a header 800 by 60, padding
			// 5 and height 40 give x 755 and y 10.
			closeButton3.setSize(closeButton.getHeight(), closeButton.getHeight());
			closeButton3.setPosition(header.getWidth() - padding - closeButton3.getWidth(), (header.getHeight() - closeButton3.getHeight()) / 2);
			
			contentGroup.addActor(requestList);
			header.addActor(closeButton3);
		}
	}
	
	@Override	
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		
		setTitle(LocalizedStrings.getText(72));
		
		/**
		 * Facebook request
		 */
		requestList.setEmptyText(LocalizedStrings.getText(98));

		// The change is passed on to friendsPanel only when it exists.
		if (friendsPanel != null) friendsPanel.onLanguageChanged(language);
	}
	
	public MyGiftScreen getFriendsPanel() {
		return friendsPanel;
	}
	
	/**
	 * Facebook request
	 */
	public void showRequests(List<FacebookRequest> requests, String title) {
		// The panel title changes only for a non-null, non-empty title; otherwise the previous one
		// stays.
		if (friendsPanel != null && title != null && title.length() > 0) friendsPanel.setTitle2(title);
		// Only the Facebook rows added by the previous call are removed; friend-request and admin
		// rows from show() remain.
		for (ExpandableGroup item : items) {
			if (item != null) requestList.removeItem(item); 
		}
		items.clear();
		
		// With null or no requests, the list is still laid out again after the removal before
		// returning.
		if (requests == null || requests.size() <= 0) {
			requestList.relayout();
			return;
		}
		
		Array<ExpandableGroup> facebookArrays = new Array<ExpandableGroup>();
		Array<FacebookRequest> acceptRequest = new Array<FacebookRequest>();
		Array<FacebookRequest> cancelRequest = new Array<FacebookRequest>();
		Array<FacebookRequest> giftRequest = new Array<FacebookRequest>();
		
		float contentHeight = headerHeight;
		ExpandableGroup row;
		
		/**
		 * Starts by grouping all if any
		 */
		for (FacebookRequest request : requests) {
			// Types 1 and 2 form the accept and decline groups, and types 3 and 4 share the gift
			// group. Any other type is dropped but still logged.
			switch (request.getType()) {
				case 1: 
					acceptRequest.add(request);
					break;
				case 2: 
					cancelRequest.add(request);
					break;
				case 3: 
				case 4: 
					giftRequest.add(request);
					break;
			}
			Gdx.app.log("FACEBOOK REQUEST", "type : " + request.getType() + ", from :" + request.getFromFbId());
		}

		/*
		 * Accept facebook requests
		 */
		if (acceptRequest.size > 0) {
			// Rows are added in the order accept, decline, gift, and each only if its group is
			// non-empty.
			row = new ExpandableGroup(requestList);
			row.setSize(contentGroup.getWidth(), contentHeight);
			row.setBackground(buttonStyle.up);
			row.setTapListener(new NoOpHandlerA(this));
			
			boolean isAccepted = true;
			String rowTitle;
			String ids = "";
			
			ArrayMap<String, Object> context = new ArrayMap<String, Object>();
			FacebookRequest message;
			// Joins sender ids with commas and no trailing comma, so ids 11, 22 and 33 give
			// "11,22,33".
			for (int i = 0; i < acceptRequest.size; i++) {
				message = acceptRequest.get(i);
				ids += message.getFromFbId();
				if (i < acceptRequest.size - 1) ids += ",";
			}

			// The count in the title is the number of comma-separated pieces: 3 for "11,22,33".
			rowTitle = StringFormatter.format(LocalizedStrings.getText(887), ids.split(",").length);
			context.put("ids", ids);
			context.put("title", rowTitle);
			
			row.setTextValues(context);
			// createRow's title label is created empty and named "title", the key set in the text
			// values just before.
			row.setActions(createRow(row, acceptRequest, ids, isAccepted));
			row.updateTexts();
			
			facebookArrays.add(row);
		}

		/*
		 * Declined facebook requests
		 */
		if (cancelRequest.size > 0) {
			row = new ExpandableGroup(requestList);
			row.setSize(contentGroup.getWidth(), contentHeight);
			row.setBackground(buttonStyle.up);
			row.setTapListener(new NoOpHandlerB(this));
			
			boolean isAccepted = false;
			String rowTitle;
			String ids = "";
			
			ArrayMap<String, Object> context = new ArrayMap<String, Object>();
			FacebookRequest message;
			for (int i = 0; i < cancelRequest.size; i++) {
				message = cancelRequest.get(i);
				ids += message.getFromFbId();
				if (i < cancelRequest.size - 1) ids += ",";
			}

			rowTitle = StringFormatter.format(LocalizedStrings.getText(888), ids.split(",").length);
			context.put("ids", ids);
			context.put("title", rowTitle);
			
			row.setTextValues(context);
			row.setActions(createRow(row, cancelRequest, ids, isAccepted));
			row.updateTexts();
			
			facebookArrays.add(row);
		}
		
		if (giftRequest.size > 0) {
			row = new ExpandableGroup(requestList);
			row.setSize(contentGroup.getWidth(), contentHeight);
			row.setBackground(buttonStyle.up);
			row.setTapListener(new NoOpHandlerC(this));
			
			String rowTitle;
			String ids = "";
			
			ArrayMap<String, Object> context = new ArrayMap<String, Object>();
			FacebookRequest message;
			for (int i = 0; i < giftRequest.size; i++) {
				message = giftRequest.get(i);
				ids += message.getFromFbId();
				if (i < giftRequest.size - 1) ids += ",";
			}

			rowTitle = StringFormatter.format(LocalizedStrings.getText(901), ids.split(",").length);
			context.put("ids", ids);
			context.put("title", rowTitle);	
			row.setTextValues(context);
			
			ArrayMap<Actor, ValueCallback> actions = new ArrayMap<Actor, ValueCallback>();

			// The gift row has its own layout: an item icon, a title and a single show-gifts
			// button, with no avatars and no accept or decline buttons.
			Image typeRequest = new Image(GameAssets.itemIconRegion);
			Label giftTitle = WidgetFactory.createLabel(GameAssets.labelFont, ScreenLayout.textDark, "", Align.left);
			giftTitle.setName("title");

			// The show-gifts callback receives the whole gift group, not the joined id string.
			ImageTextButton showGiftButton = WidgetFactory.createSimpleImageTextButton(GameAssets.showGiftButtonIcon, LocalizedStrings.getText(911), GameAssets.labelFont, 
				new ShowPageCallback(this, giftRequest));
			showGiftButton.setName("BUTTON SHOW GIFT BOXES");
			// Only the height is set to innerSize; the width stays as created.
			showGiftButton.setHeight(ScreenLayout.innerSize);
			
			actions.put(typeRequest, getImageCallback(row));
			actions.put(giftTitle, new AlignRightListener(this, typeRequest, row));
			showGiftItem = new AlignRightCenterHandler(this, row);
			actions.put(showGiftButton, showGiftItem);
			
			row.setActions(actions);

			row.updateTexts();
			
			facebookArrays.add(row);
		}
		
		if (facebookArrays.size > 0) {
			// Recorded in items before being handed to the list, so the next call can remove
			// exactly these rows.
			items.addAll(facebookArrays.toArray(ExpandableGroup.class));
			requestList.addItems(facebookArrays);
		}
		
		requestList.relayout();
	}
}
