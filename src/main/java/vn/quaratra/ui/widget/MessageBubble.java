/*
 * Builds one chat row: a nine-patch bubble holding a wrapping EmotionLabel, a time label and, for
 * other users' messages, an avatar. The constructor creates the widgets once; bind fills them,
 * sizes the bubble around the text and rebuilds the table cells, so one instance can be rebound to
 * another message. The two background drawables are static and are created on first construction.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.ChatScreen;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.AbstractScreen;
import vn.lanbevan.iwin.GameController;

public final class MessageBubble extends Table {
	private static final Label.LabelStyle	nameStyle=new Label.LabelStyle(GameAssets.messageFont, Color.WHITE);
	private static NinePatchDrawable otherBackground;
	private static NinePatchDrawable selfBackground;

	TextureWidget			avatar;
	private Group			content;
	private Image			background;
	private EmotionLabel	message;
	private Label			timeLabel;
	private boolean			self;

	public MessageBubble() {
		if(otherBackground==null)
			otherBackground=new NinePatchDrawable(GameAssets.chatBubblePatch);
		
		if(selfBackground==null)
			selfBackground=new NinePatchDrawable(GameAssets.selfBubblePatch);
		
		avatar = new TextureWidget();
		avatar.setScaling(Scaling.fit);
		avatar.setSize(ScreenLayout.minSize, ScreenLayout.minSize);
		avatar.setListener(new AvatarCallback(this));
		
		message = new EmotionLabel("", nameStyle);
		message.setWrap(true);
		
		content = new Group();

		background = new Image();

		timeLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.GRAY, "");
		// left, vertically centered
		timeLabel.setAlignment(8, 1);
		timeLabel.getColor().a=0.8f;
		timeLabel.setVisible(false);
	}
	
	public final void bind(int id, int index, String urlAvatar, String text, long time) {
		// A message counts as the current user's own when that user's rank equals id; own messages
		// skip the avatar load and use the self background and right alignment.
		self=GameController.currentUser.rank==id;
		
		if(!self)
			avatar.load(urlAvatar, id, index);
		
		message.setText(text);

		background.setDrawable((self) ? selfBackground:otherBackground);
		
		timeLabel.setText(ChatScreen.formatClock(time));
		
		clearChildren();
		
		if (self)
			right();
		else
			left();
		
		// Bubble text is capped at two thirds of the design width left after the avatar, in
		// integer math: 480 and 48 give 432*2/3 = 288. The label takes its measured single-line
		// width when that is narrower.
		int	maxWidth=(AbstractScreen.designWidth-ScreenLayout.minSize)*2/3;
		
		GlyphLayout	bounds=new GlyphLayout(message.getStyle().font, message.getText());
		
		message.setWidth(Math.min(bounds.width, maxWidth));
		
		int selfRightPadding = (int) GameAssets.selfBubblePatch.getRightWidth();
		int selfLeftPadding = (int) GameAssets.selfBubblePatch.getLeftWidth();
		int selfTopPadding = (int) GameAssets.selfBubblePatch.getTopHeight();
		int selfBottomPadding = (int) GameAssets.selfBubblePatch.getBottomHeight();
		int otherRightPadding = (int) GameAssets.chatBubblePatch.getRightWidth();
		int otherLeftPadding = (int) GameAssets.chatBubblePatch.getLeftWidth();
		int otherTopPadding = (int) GameAssets.chatBubblePatch.getTopHeight();
		int otherBottomPadding = (int) GameAssets.chatBubblePatch.getBottomHeight();

		if (self) {
			// The height is the taller of the wrapped text and the patch's total height, plus half
			// of the top and bottom insets: text 20, patch 30 and insets 8 and 8 give 38. The
			// message is inset by the left patch width and centered vertically, 1 pixel lower.
			background.setSize(selfRightPadding + (message.getWidth() + selfLeftPadding), Math.max(message.getPrefHeight(), GameAssets.selfBubblePatch.getTotalHeight()) + selfBottomPadding/2 + selfTopPadding/2);
			message.setPosition(selfLeftPadding + background.getX(), background.getY() + (background.getHeight() - message.getHeight()) / 2.0f - 1);
		} else {
			background.setSize(message.getWidth() + otherLeftPadding + otherRightPadding, Math.max(message.getPrefHeight(), GameAssets.chatBubblePatch.getTotalHeight()) + otherBottomPadding/2 + otherTopPadding / 2);
			message.setPosition(background.getX() + otherLeftPadding, background.getY() + (background.getHeight() - message.getHeight()) / 2.0f - 1);
		}

		// Adding actors already in content moves them to the end instead of duplicating them;
		// adding the background first keeps the text drawn above it.
		content.addActor(background);
		content.addActor(message);

		if (self) {
			// Own rows put the time before the bubble; other rows put the avatar, then the bubble,
			// then the time.
			add(timeLabel).left().spaceRight(5);
			add(content).size(background.getWidth(), background.getHeight()).left().padRight(ScreenLayout.padding);
		} else {
			add(avatar).size(ScreenLayout.minSize).left().top().padLeft(ScreenLayout.padding);
			add(content).size(background.getWidth(), background.getHeight()).right();
			add(timeLabel).left().spaceLeft(5);
		}
		
		layout();
	}
}
