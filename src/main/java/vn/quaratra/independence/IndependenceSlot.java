/*
 * One progress row for a single flag id: the flag icon on the left and a bar on the right with a
 * mine/required label. The constructor fixes the layout once; updateFlag changes only the label
 * text, which bar image shows and the fill width. reset passes updateFlag a 0/0 flag, which hides
 * both the fill and the complete bar.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import iwin.vn.json.message.independence.IndependenceFlag;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.AbstractScreen;

public final class IndependenceSlot extends BackgroundGroup {
	private Image barBackground;
	private Image barFill;
	private Image barComplete;
	private Image iconImage;
	private Label countLabel;
	private IndependenceFlag currentFlag;
	private int barWidth;
	private int flagId;

	public IndependenceSlot(int _flagId) {
		final int padding = ScreenLayout.padding;
		this.flagId = _flagId;
		// Widest and tallest of the four flag icons, so every slot reserves the same icon space
		// and the bars line up whatever icon a slot shows.
		int pWidth = Math.max(GameAssets.flagIcon1.getRegion().getRegionWidth(), Math.max(
				GameAssets.flagIcon2.getRegion().getRegionWidth(), Math.max(
						GameAssets.flagIconDefault.getRegion().getRegionWidth(),
						GameAssets.flagIcon3.getRegion().getRegionWidth())));
		int pHeight = Math.max(GameAssets.flagIcon1.getRegion().getRegionHeight(), Math.max(
				GameAssets.flagIcon2.getRegion().getRegionHeight(), Math.max(
						GameAssets.flagIconDefault.getRegion().getRegionHeight(),
						GameAssets.flagIcon3.getRegion().getRegionHeight())));
		// Each slot is half the design width, so two fit side by side in the scene's grid.
		setSize(AbstractScreen.designWidth / 2, pHeight);
		this.barBackground = new Image(GameAssets.barBackgroundDrawable);
		this.barComplete = new Image(GameAssets.barCompleteDrawable);
		this.barFill = new Image(GameAssets.barFillDrawable);

		// The bar takes the width left after the icon and eight paddings, and its right edge is
		// five paddings from the slot edge. Width 400, padding 10 and a 60-wide icon give a
		// 260-wide bar spanning 90 to 350, centered at 220.
		barWidth = (int) (getWidth() - padding * 8 - pWidth);
		barBackground.setWidth(barWidth);
		barBackground.setPosition(
				getWidth() - padding * 5 - barWidth / 2, getHeight() / 2, Align.center);
		// The fill and complete bars share the background's position, so changing only the fill's
		// width makes it grow from the bar's left edge.
		barFill.setWidth(barWidth);
		barFill.setPosition(getWidth() - padding * 5 - barWidth / 2,
				getHeight() / 2, Align.center);
		barComplete.setWidth(barWidth);
		barComplete.setPosition(
				getWidth() - padding * 5 - barWidth / 2, getHeight() / 2, Align.center);
		this.addActor(barBackground);
		this.addActor(barFill);
		this.addActor(barComplete);
		// Only the empty background shows until updateFlag sets progress.
		barFill.setVisible(false);
		barComplete.setVisible(false);

		// Ids 1 to 3 get their own icon; id 4 and any other id use the default one.
		switch (_flagId) {
		case 1:
			this.iconImage = new Image(GameAssets.flagIcon1);
			break;
		case 2:
			this.iconImage = new Image(GameAssets.flagIcon2);
			break;
		case 3:
			this.iconImage = new Image(GameAssets.flagIcon3);
			break;
		default:
			this.iconImage = new Image(GameAssets.flagIconDefault);
			break;
		}
		// The icon is centered in its reserved space: with padding 10 and a maximum width of 60,
		// its center is at x 50.
		this.iconImage.setPosition(padding * 2 + pWidth / 2, getHeight() / 2, Align.center);
		this.addActor(this.iconImage);

		this.countLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.defaultFont, (Color) null, "0/0");
		this.countLabel.setPosition(barBackground.getX(Align.center),
				barBackground.getY(Align.center), Align.center);
		this.addActor(countLabel);

	}

	/**
	 * 0 of 0 gives a NaN fill rate, so updateFlag hides both bars and the label reads 0/0.
	 */
	public void reset() {
		IndependenceFlag emptyFlag = new IndependenceFlag();
		emptyFlag.id = flagId;
		emptyFlag.numMyFlags = 0;
		emptyFlag.numRequired = 0;
		updateFlag(emptyFlag);
	}

	/**
	 * A null flag leaves the slot unchanged.
	 */
	public void updateFlag(IndependenceFlag messageFlag) {
		if (messageFlag != null) {
			this.currentFlag = messageFlag;
			this.countLabel.setText(this.currentFlag.numMyFlags + "/"
					+ this.currentFlag.numRequired);
			// Float division: 3/4 gives 0.75, 0/4 gives 0, 0/0 gives NaN and 5/0 gives positive
			// infinity.
			float fillRate = this.currentFlag.numMyFlags * 1f
					/ this.currentFlag.numRequired;
			// Nothing collected, or 0 of 0 required, shows only the empty background.
			if (fillRate == 0 || Float.isNaN(fillRate)) {
				barFill.setVisible(false);
				barComplete.setVisible(false);
			} else if (fillRate >= 1f) {
				// Reaching or passing the requirement shows the complete bar; so does any positive
				// count against a requirement of 0.
				barFill.setVisible(false);
				barComplete.setVisible(true);
			} else {
				// Partial progress scales the fill to the bar width, e.g. 0.75 of a 260-wide bar
				// gives 195, but never below the drawable's minimum width.
				barComplete.setVisible(false);
				barFill.setVisible(true);
				barFill.setWidth(Math.max(fillRate * barBackground.getWidth(),
						GameAssets.barFillDrawable.getMinWidth()));
			}
		}
	}
}
