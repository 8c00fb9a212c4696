/*
 * Provides a closable dialog whose body is a scrollable table of rows. Callers add labels and
 * SettingRow items, then call initStyle to size the scroll area to the content.
 * refreshScrollWidget reattaches the inner table after it changes. The static helpers build rows
 * from parallel arrays of icons, texts, listeners and checked flags.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.SettingRow;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

public final class ScrollListDialog extends ClosableDialog {
	private Table innerTable;

	public ScrollPane scrollPane;

	public ScrollListDialog() {
		this(LocalizedStrings.getText(246));
	}

	private ScrollListDialog(final String titleText) {
		super(titleText);

		getButtonTable().reset();
		getButtonTable().sizeBy(0);

		getContentTable().reset();

		innerTable = new Table();

		padLeft(0);
		padRight(0);
		innerTable.top().defaults().fillX().expandX().minHeight(ScreenLayout.cellWidth);

		scrollPane = new ScrollPane(innerTable);
		getContentTable().add(scrollPane);

		initStyle();
	}

	public static Array<SettingRow> createButtons(
		final TextureRegion[] icons,
		final String[] texts,
		final ValueCallback[] listeners
	) {
		Array<SettingRow> items = new Array();
		// Exactly seven rows are built, so each array needs at least seven entries or indexing
		// throws.
		for (int i = 0; i < 7; i++) {
			items.add(new SettingRow(new TextureRegionDrawable(icons[i]), texts[i], listeners[i]));
		}
		return items;
	}

	public static Array<SettingRow> createToggleButtons(
		final TextureRegion[] icons,
		final String[] texts,
		final ValueCallback[] listeners,
		final boolean[] checked
	) {
		Array<SettingRow> items = new Array();
		// Only the first two entries of each array are used, so each needs at least two.
		for (int i = 0; i < 2; i++) {
			items.add(new SettingRow(new TextureRegionDrawable(icons[i]), texts[i], checked[i], listeners[i]));
		}
		return items;
	}

	public final void addLabel(final Label label) {
		label.setAlignment(Align.left, Align.center);
		// The row height is the larger of the font's cap height and line height, plus 12; a line
		// height of 24 gives 36.
		innerTable.add(label).height(Math.max(
			label.getStyle().font.getCapHeight(),
			label.getStyle().font.getLineHeight()
		) + 12).left();
		// Every label after the first row is pulled up 2 units toward the row above.
		if (innerTable.getCell(label).getRow() > 0) {
			innerTable.getCell(label).padTop(-2);
		}
		innerTable.row();
	}

	public final void addItem(final SettingRow row) {
		innerTable.add(row);
		innerTable.row();
	}

	public final void initStyle() {
		innerTable.invalidate();
		innerTable.layout();
		scrollPane.invalidate();
		scrollPane.layout();
		// The width is fixed at two thirds of the design width. The height follows the content, up
		// to the design height minus the header and the background's top inset.
		int w = AbstractScreen.designWidth * 2 / 3;
		int h = (int) Math.min(
			scrollPane.getPrefHeight(),
			AbstractScreen.designHeight - GameAssets.dialogHeaderRegion.getRegionHeight() - getStyle().background.getTopHeight()
		);
		getContentTable().getCell(scrollPane).size(w, h);
		layout();
	}

	public final Table getInnerTable() {
		return innerTable;
	}

	public final void refreshScrollWidget() {
		scrollPane.setWidget(innerTable);
		invalidate();
	}

	@Override
	public final void setHeight(float h) {
		super.setHeight(h);
		// If the superclass constructor calls this, scrollPane is still null, because fields are
		// assigned only after super returns.
		if (scrollPane != null) {
			getContentTable().getCell(scrollPane).height(h - getPadTop() - getPadBottom());
		}
	}

	@Override
	public final void setWidth(float w) {
		super.setWidth(w);
		if (scrollPane != null) {
			getContentTable().getCell(scrollPane).width(w - getPadLeft() - getPadRight());
		}
	}
}
