/*
 * A single payment cell that the adapter reuses. setPayment stores the payment as the actor's user
 * object, which the tap listener reads later. It then picks background, icon, fonts and texts from
 * the payment's type and charge type, and places its six child actors by hand. Folder entries
 * ("list") show only a title and a folder icon; item entries show either an SMS price with a win
 * amount, a card title styled by charge_by_subid, or a dollar price with a win amount.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.payment.Payment;

import java.text.DecimalFormat;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.Language;

public final class PaymentItemView extends BackgroundGroup {
	/**
	 * The title font's width of a fixed sample title, plus the card folder background's left and
	 * right borders, plus 2 px, rounded. It is computed when the class loads, so the assets must
	 * be ready before this class is first used.
	 */
	public static final int CELL_WIDTH = Math.round(new GlyphLayout(GameAssets.titleFont, "Nạp thẻ vinaphone").width
			+ GameAssets.cardFolderBackground.getLeftWidth()
			+ GameAssets.cardFolderBackground.getRightWidth() + 2);
	/**
	 * The cell width minus the same two borders, so the icon box is roughly the sample title width
	 * plus 2 px.
	 */
	private static final int ICON_SIZE = Math.round(CELL_WIDTH
			- GameAssets.cardFolderBackground.getLeftWidth()
			- GameAssets.cardFolderBackground.getRightWidth());
	
	/**
	 * Nominal height: two default-font lines, the title background's top and bottom borders, the
	 * icon size and 4 px. setPayment replaces this height later.
	 */
	private static final int CELL_HEIGHT = Math.round(GameAssets.defaultFont.getLineHeight() * 2
			+ GameAssets.cardFolderTitleBackground.getBottomHeight()
			+ GameAssets.cardFolderTitleBackground.getTopHeight() 
			+ ICON_SIZE + 4);

	/**
	 * setPayment reads data.win_promotion unconditionally, so both the payment and its data must
	 * be non-null when binding.
	 */
	private Payment payment;
	private Label titleLabel;
	private Label amountLabel;
	private Label bonusLabel;
	private Label subLabel;
	private Image icon;
	private Image promoBadge;

	public PaymentItemView() {
		background = GameAssets.smsItemBackground;

		amountLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.titleFont,
				Color.WHITE, "");
		bonusLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont,
				Color.WHITE, "");

		titleLabel = WidgetFactory.createBackgroundLabel(GameAssets.smsItemTitleBackground,
				GameAssets.defaultFont, Color.WHITE, "");
		
		subLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, Color.WHITE, "");
		icon = new Image();
		
		// The badge drawable depends on the current language here and again in setPayment, so a
		// rebound cell picks up a language change.
		promoBadge = new Image(LocalizedStrings.getLanguage() == Language.vi ? 
				GameAssets.promoBadgeVi : GameAssets.promoBadgeDefault);
		// With Scaling.none the badge is drawn at its drawable's own size, whatever the image
		// bounds are.
		promoBadge.setScaling(Scaling.none);

		// Children draw in the order they are added: the icon at the back, then the badge, amount,
		// bonus, title and sub label on top.
		addActor(icon);
		addActor(promoBadge);
		addActor(amountLabel);
		addActor(bonusLabel);
		addActor(titleLabel);
		addActor(subLabel);

		ViewUtils.touchOnlyGroup(this);

		// This listener only gives press feedback; taps are resolved by the recycler's
		// PaymentTapListener.
		addListener(new PaymentItemTouchListener(this));
	}

	/**
	 * Every branch sets the visibility of all four labels, so a recycled cell shows none of its
	 * previous payment's labels by mistake.
	 */
	public void setPayment(Payment payment) {
		this.payment = payment;
		setUserObject(this.payment);
		
		// A missing promotion counts as 0 and hides the badge.
		long winPromo = this.payment.data.win_promotion != null
				? this.payment.data.win_promotion.intValue() : 0;
		promoBadge.setVisible(winPromo > 0);
		promoBadge.setDrawable(LocalizedStrings.getLanguage() == Language.vi ? 
				GameAssets.promoBadgeVi : GameAssets.promoBadgeDefault);

		// A "list" payment is a folder. Its charge type only chooses the artwork, and both
		// app-store types share the default artwork with any unknown type.
		if ("list".equals(this.payment.type)) {
			amountLabel.setVisible(false);
			bonusLabel.setVisible(false);
			subLabel.setVisible(false);

			// setStyle is called again after the shared style object is changed, so the label
			// applies the new font.
			titleLabel.getStyle().font = GameAssets.defaultFont;
			titleLabel.setStyle(titleLabel.getStyle());
			titleLabel.setVisible(true);
			titleLabel.setText(this.payment.title);

			if ("sms".equals(this.payment.charge_type)) {
				background = GameAssets.smsFolderBackground;
				titleLabel.getStyle().background = GameAssets.smsFolderTitleBackground;
				icon.setDrawable(GameAssets.smsFolderIcon);
			} else if ("input_2_field".equals(this.payment.charge_type)) {
				background = GameAssets.cardFolderBackground;
				titleLabel.getStyle().background = GameAssets.cardFolderTitleBackground;
				icon.setDrawable(GameAssets.cardFolderIcon);
			} else if ("apple_app_store".equals(this.payment.charge_type) 
					|| "apple_macos_app_store".equals(this.payment.charge_type)) {
				background = GameAssets.defaultFolderBackground;
				titleLabel.getStyle().background = GameAssets.defaultFolderTitleBackground;
				icon.setDrawable(GameAssets.defaultFolderIcon);
			} else {
				background = GameAssets.defaultFolderBackground;
				titleLabel.getStyle().background = GameAssets.defaultFolderTitleBackground;
				icon.setDrawable(GameAssets.defaultFolderIcon);
			}
		} else {
			// SMS item: the title shows the grouped money value followed by " Đ"; a null money
			// value shows 0.
			if ("sms".equals(this.payment.charge_type)) {
				background = GameAssets.smsItemBackground;

				long amount = this.payment.data.money != null ? this.payment.data.money.intValue() : 0;

				titleLabel.getStyle().background = GameAssets.smsItemTitleBackground;
				titleLabel.getStyle().font = GameAssets.defaultFont;
				titleLabel.setStyle(titleLabel.getStyle());
				titleLabel.setText("" + ViewUtils.formatGrouped(amount) + " Đ");
				titleLabel.setVisible(true);

				subLabel.setText("SMS");
				subLabel.setVisible(true);

				long winAmount = this.payment.data.win != null
						? this.payment.data.win.intValue() : 0;

				amountLabel.setVisible(true);
				// With a positive win amount the cell shows that amount, the bonus text and the
				// coin icon; otherwise the amount label shows the payment title next to the SMS
				// icon.
				if (winAmount > 0) {
					amountLabel.setText(ViewUtils.formatGrouped(winAmount));
					
					bonusLabel.setText(LocalizedStrings.getText(395));
					bonusLabel.setVisible(true);
					icon.setDrawable(GameAssets.coinIcon);
				} else {
					amountLabel.setText(this.payment.title);
					bonusLabel.setVisible(false);
					icon.setDrawable(GameAssets.smsItemIcon);
				}
			} else if ("input_2_field".equals(this.payment.charge_type)) {
				// Card item: only the title is shown, in the larger title font. charge_by_subid
				// values 4, 5 and 8 have their own title background and icon, and any other id
				// gets the default pair.
				background = GameAssets.cardItemBackground;
				amountLabel.setVisible(false);
				bonusLabel.setVisible(false);
				subLabel.setVisible(false);

				titleLabel.getStyle().font = GameAssets.titleFont;
				titleLabel.setStyle(titleLabel.getStyle());
				titleLabel.setVisible(true);
				titleLabel.setText(this.payment.title);
				
				if (this.payment.data != null && this.payment.data.charge_by_subid != null) {
					switch (this.payment.data.charge_by_subid) {
					case 4:
						titleLabel.getStyle().background = GameAssets.cardTitleBackground4;
						icon.setDrawable(GameAssets.cardIcon4);
						break;
					case 5:
						titleLabel.getStyle().background = GameAssets.cardTitleBackground5;
						icon.setDrawable(GameAssets.cardIcon5);
						break;
					case 8:
						titleLabel.getStyle().background = GameAssets.cardTitleBackground8;
						icon.setDrawable(GameAssets.cardIcon8);
						break;
					default:
						titleLabel.getStyle().background = GameAssets.cardTitleBackgroundDefault;
						icon.setDrawable(GameAssets.cardIconDefault);
						break;
					}
				}
				
			} else {
				// Any other charge type is treated as a store purchase, and money is read as a
				// float dollar price.
				background = GameAssets.storeItemBackground;

				float dollars = this.payment.data.money != null ? this.payment.data.money.floatValue() : 0;

				titleLabel.getStyle().background = GameAssets.storeItemTitleBackground;
				titleLabel.getStyle().font = GameAssets.defaultFont;
				titleLabel.setStyle(titleLabel.getStyle());
				
				// The pattern has no grouping and allows up to three decimals, dropping trailing
				// zeros: 5.0 becomes "5 $" and 1.99 keeps both decimals, written with the locale's
				// decimal separator.
				DecimalFormat df = new DecimalFormat("###.###");
				titleLabel.setText("" + df.format(dollars) + " $");
				titleLabel.setVisible(true);

				subLabel.setText(LocalizedStrings.getText(981));
				subLabel.setVisible(true);

				long winAmount = this.payment.data.win != null ? this.payment.data.win.intValue() : 0;
				amountLabel.setText(ViewUtils.formatGrouped(winAmount));

				amountLabel.setVisible(true);
				
				bonusLabel.setText(LocalizedStrings.getText(395));
				bonusLabel.setVisible(true);
				
				icon.setDrawable(GameAssets.coinIcon);
			}
		}

		// The cell takes its nominal size first so the labels below can be sized to the full
		// width; the height is replaced once the icon has been laid out.
		setSize(CELL_WIDTH, CELL_HEIGHT);

		// tính toán layout
		int padding = ScreenLayout.padding;
		int popSize = ICON_SIZE;

		ViewUtils.refreshLayout(promoBadge);
		ViewUtils.refreshLayout(bonusLabel);
		ViewUtils.refreshLayout(subLabel);
		
		// The labels get the full cell width, and then their preferred height after a layout pass,
		// so the centring below works across the whole cell.
		amountLabel.setWidth(CELL_WIDTH);
		amountLabel.invalidate();
		amountLabel.layout();
		amountLabel.setHeight(amountLabel.getPrefHeight());

		titleLabel.setWidth(CELL_WIDTH);
		titleLabel.invalidate();
		titleLabel.layout();
		titleLabel.setHeight(titleLabel.getPrefHeight());

		icon.setSize(popSize, popSize);
		
		// A drawable smaller than the box on both axes is drawn at its natural size; one as large
		// or larger on either axis is fitted into the box, keeping its aspect ratio.
		if (icon.getDrawable() != null && icon.getDrawable().getMinWidth() < ICON_SIZE 
				&& icon.getDrawable().getMinHeight() < ICON_SIZE) {
			icon.setScaling(Scaling.none);
		} else {
			icon.setScaling(Scaling.fit);
		}
		icon.invalidate();
		icon.layout();
		
		// Final height is two default-font lines plus the icon height plus 2, rounded; for
		// example, a 20 px line and an 80 px icon give 122.
		setHeight(Math.round(GameAssets.defaultFont.getLineHeight() * 2 + icon.getHeight() + 2));

		// tính toán layout lần nữa
		titleLabel.setPosition(getWidth() * .5f - titleLabel.getWidth() * .5f, 2);
		
		// The sub label sits at the left padding, directly on top of the title.
		subLabel.setPosition(padding, titleLabel.getTop());
		
		// The label is centred horizontally, one default-font line below the background's top
		// border. When its font is not the default font, it moves by half the difference of the
		// two line heights; for example, lines of 20 and 30 move it down by 5.
		amountLabel.setPosition(getWidth() * .5f - amountLabel.getWidth() * .5f, 
				getHeight() - background.getTopHeight() - GameAssets.defaultFont.getLineHeight()
				+ (amountLabel.getStyle().font != GameAssets.defaultFont ? (GameAssets.defaultFont.getLineHeight() 
						- GameAssets.titleFont.getLineHeight()) * .5f : 0));

		// Right-aligned inside the padding, directly under the amount label.
		bonusLabel.setPosition(getWidth() - padding - bonusLabel.getWidth(), amountLabel.getY() - bonusLabel.getHeight());
		
		// Centred horizontally, and vertically midway between the title's top and the amount
		// label's bottom. For example, a title top of 30, an amount y of 110 and a 60 px icon give
		// y = 15 + 55 − 30 = 40.
		icon.setPosition(getWidth() * .5f - icon.getWidth() * .5f, 
				titleLabel.getTop() * .5f + amountLabel.getY() * .5f - icon.getHeight() * .5f);
		
		// The badge's centre lands on the cell's top-right corner, so half of it hangs outside the
		// cell.
		promoBadge.setPosition(getWidth() - promoBadge.getWidth() / 2, getHeight() - promoBadge.getHeight() / 2);
	}
}
