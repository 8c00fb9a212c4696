/*
 * Builds a settings dialog as a scroll pane holding a FilterableList with two expandable groups:
 * one of two plain rows, and one of up to five option rows with checkboxes, sliders and a language
 * select box. The constructor creates rows in a fixed index order. show() and onLanguageChanged
 * address primaryItems and optionItems by the same indices, so that order is shared by all three.
 * Checkbox rows are restyled by applyOptionStyle, which also attaches a CheckBoxChangeListener
 * that keeps each checkbox's text in step with its state. show() re-reads checked states and the
 * current language each time the dialog appears.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.SelectBoxEx;
import vn.quaratra.ui.widget.SettingRow;
import vn.quaratra.ui.widget.ValueSlider;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;

public final class SettingsScreen extends AbstractTopDialog {
    private ScrollPane scrollPane;
    private FilterableList settingsWidget;
    /**
     * Group holding the two primaryItems rows; onLanguageChanged refreshes its header title.
     */
    private FilterableList.ExpandableItem soundGroup;
    /**
     * Group holding the optionItems rows; optionItems[0] is added to it only on Android and iOS.
     */
    private FilterableList.ExpandableItem graphicsGroup;
    /**
     * Two rows at fixed indices 0 and 1; onLanguageChanged relabels them by the same index.
     */
    private SettingRow[] primaryItems;
    /**
     * Five rows at fixed indices: 0 and 1 are checkbox rows, 2 and 3 are checkbox rows with a
     * slider, and 4 is the language select box. The constructor, show() and onLanguageChanged all
     * rely on this order.
     */
    private SettingRow[] optionItems;
    /**
     * A single drawable instance serves as the header background of both groups.
     */
    private NinePatchDrawable groupHeaderBackground;
    /**
     * Shared by every row as the first background passed to setRowStyle; inactiveBackground is
     * always passed second.
     */
    private NinePatchDrawable activeBackground;
    private NinePatchDrawable inactiveBackground;

    public SettingsScreen(IWinGame game) {
        super(game, LocalizedStrings.getText(246), false);
        this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
        // The close button drops its icon image and shows localized text instead.
        this.closeButton.getStyle().imageUp = null;
        this.closeButton.setText(LocalizedStrings.getText(19));
        // Invalidating first lets getPrefWidth below reflect the new text; the button is then
        // never narrower than sideWidth, so a pref width of 50 with sideWidth 80 gives 80.
        this.closeButton.invalidate();
        this.closeButton.setWidth(Math.max(this.sideWidth, this.closeButton.getPrefWidth()));
        // Created empty; its widget is set only after the list is fully built, at the end of the
        // constructor.
        this.scrollPane = new ScrollPane((Actor) null);
        this.settingsWidget = new FilterableList();
        this.groupHeaderBackground = new NinePatchDrawable(GameAssets.headerPatch);
        FilterableList.ExpandableItem.Style groupStyle = new FilterableList.ExpandableItem.Style();
        groupStyle.headerBackground = this.groupHeaderBackground;
        groupStyle.fontColor = ScreenLayout.textDark;
        groupStyle.spacing = ScreenLayout.cellWidth;
        this.soundGroup = new FilterableList.ExpandableItem(LocalizedStrings.getText(3), false, groupStyle);
        this.soundGroup.setCountVisible(false);
        FilterableList.ExpandableItem.Style optionGroupStyle = new FilterableList.ExpandableItem.Style();
        optionGroupStyle.headerBackground = this.groupHeaderBackground;
        optionGroupStyle.fontColor = ScreenLayout.textDark;
        // Rows must be tall enough for the slider knob above the checkbox.
        optionGroupStyle.spacing = (int) Math.max((float) GameAssets.sliderKnobRegion.getRegionHeight() + GameAssets.checkboxOn.getTotalHeight() + 5.0F, (float) ScreenLayout.cellWidth);
        // With a knob 30 high, a checkbox patch 40 high and cellWidth 60, the spacing above is
        // max(30 + 40 + 5, 60) = 75.
        this.graphicsGroup = new FilterableList.ExpandableItem(LocalizedStrings.getText(135), false, optionGroupStyle);
        this.graphicsGroup.setCountVisible(false);
        this.settingsWidget.addItem(this.soundGroup);
        this.settingsWidget.addItem(this.graphicsGroup);
        this.activeBackground = new NinePatchDrawable(GameAssets.buttonUp);
        this.inactiveBackground = new NinePatchDrawable(GameAssets.buttonDown);
        // Both cases set label, icon and listener, so no row carries over a value from the
        // previous iteration.
        this.primaryItems = new SettingRow[2];
        String label = "";
        TextureRegionDrawable icon = null;
        ValueCallback listener = null;

        int index;
        for (index = 0; index < this.primaryItems.length; ++index) {
            switch (index) {
                case 0:
                    label = LocalizedStrings.getText(41);
                    icon = new TextureRegionDrawable(GameAssets.friendIcon);
                    listener = friendListener;
                    break;
                case 1:
                    label = LocalizedStrings.getText(334);
                    icon = new TextureRegionDrawable(GameAssets.startIcon);
                    listener = startListener;
            }

            // Plain row with an icon, a text and one callback; each one is added to soundGroup in
            // index order.
            this.primaryItems[index] = new SettingRow(icon, label, listener);
            this.primaryItems[index].setRowStyle(this.activeBackground, this.inactiveBackground, Color.DARK_GRAY);
            this.soundGroup.addChild(this.primaryItems[index]);
        }

        this.optionItems = new SettingRow[5];
        // Copying the skin's style means the drawables set below leave the skin's own
        // CheckBoxStyle unchanged; this one copy is shared by every checkbox row.
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(GameAssets.skin.get(CheckBox.CheckBoxStyle.class));
        checkBoxStyle.checkboxOff = new NinePatchDrawable(GameAssets.checkboxOff);
        checkBoxStyle.checkboxOn = new NinePatchDrawable(GameAssets.checkboxOn);
        checkBoxStyle.font = GameAssets.defaultFont;
        checkBoxStyle.fontColor = Color.WHITE;

        for (index = 0; index < this.optionItems.length; ++index) {
            switch (index) {
                case 0: {
                    String rowTitle = LocalizedStrings.getText(65);
                    TextureRegionDrawable rowIcon = new TextureRegionDrawable(GameAssets.featureIcon);
                    // Initial checked state comes from GameController.isFeatureEnabled(); show()
                    // sets it again each time the dialog opens.
                    this.optionItems[index] = new SettingRow(rowIcon, rowTitle, GameController.isFeatureEnabled(), vibrateListener);
                    this.applyOptionStyle(this.optionItems[index], checkBoxStyle);
                    break;
                }
                case 1: {
                    String rowTitle = LocalizedStrings.getText(63);
                    TextureRegionDrawable rowIcon = new TextureRegionDrawable(GameAssets.notificationIcon);
                    this.optionItems[index] = new SettingRow(rowIcon, rowTitle, IWinGame.settings.isNotificationEnabled(), notificationListener);
                    this.applyOptionStyle(this.optionItems[index], checkBoxStyle);
                    break;
                }
                case 2: {
                    String rowTitle = LocalizedStrings.getText(667);
                    TextureRegionDrawable rowIcon = new TextureRegionDrawable(GameAssets.tabIconA);
                    ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
                    sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackground);
                    sliderStyle.fill = new NinePatchDrawable(GameAssets.progressFillPatch);
                    sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
                    // Checkbox-with-slider row checked from GameController.isMusicEnabled(), wired
                    // to soundListener for the toggle and soundVolumeListener for the slider.
                    this.optionItems[index] = new SettingRow(rowIcon, rowTitle, GameController.isMusicEnabled(), sliderStyle, this.soundListener, this.soundVolumeListener);
                    this.applyOptionStyle(this.optionItems[index], checkBoxStyle);
                    break;
                }
                case 3: {
                    String rowTitle = LocalizedStrings.getText(745);
                    TextureRegionDrawable rowIcon = new TextureRegionDrawable(GameAssets.tabIconB);
                    ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
                    sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackground);
                    sliderStyle.fill = new NinePatchDrawable(GameAssets.progressFillPatch);
                    sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
                    // Same row shape as index 2, checked from GameController.isVibrateEnabled()
                    // and wired to musicListener and musicVolumeListener.
                    this.optionItems[index] = new SettingRow(rowIcon, rowTitle, GameController.isVibrateEnabled(), sliderStyle, this.musicListener, this.musicVolumeListener);
                    this.applyOptionStyle(this.optionItems[index], checkBoxStyle);
                    break;
                }
                case 4: {
                    String rowTitle = LocalizedStrings.getText(178);
                    TextureRegionDrawable rowIcon = new TextureRegionDrawable(GameAssets.menuIcon4);
                    // Style for the language select box, built from the skin and then given its
                    // own backgrounds, font and a minimum item height.
                    SelectBoxEx.SelectBoxExStyle selectStyle = new SelectBoxEx.SelectBoxExStyle(GameAssets.skin);
                    selectStyle.background = new NinePatchDrawable(GameAssets.selectBoxBackground);
                    selectStyle.scrollStyle.background = new NinePatchDrawable(GameAssets.selectListBackground);
                    selectStyle.listStyle.selection = new NinePatchDrawable(GameAssets.buttonDown);
                    selectStyle.backgroundOpen = new NinePatchDrawable(GameAssets.selectBoxExpanded);
                    selectStyle.font = GameAssets.defaultFont;
                    selectStyle.fontColor = Color.DARK_GRAY;
                    selectStyle.minItemHeight = ScreenLayout.innerSize;
                    // The second of the two entries is preselected when the language is
                    // Language.en, and the first otherwise; show() and onLanguageChanged repeat
                    // this same mapping. This row gets no applyOptionStyle call.
                    this.optionItems[index] = new SettingRow(rowIcon, selectStyle, rowTitle, new String[]{LocalizedStrings.getText(384), LocalizedStrings.getText(101)}, IWinGame.settings.getLanguage() == Language.en ? 1 : 0, this.languageListener);
                }
            }

            // All five option rows, the select-box row included, share the row backgrounds.
            this.optionItems[index].setRowStyle(this.activeBackground, this.inactiveBackground, Color.DARK_GRAY);
            // The first option is only offered on mobile platforms.
            if (index == 0) {
                // On other platforms the row is still created and kept at optionItems[0], so
                // show() and onLanguageChanged still update it, but it is never displayed.
                if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
                    this.graphicsGroup.addChild(this.optionItems[index]);
                }
            } else {
                this.graphicsGroup.addChild(this.optionItems[index]);
            }
        }

        // The pane fills the content area, and its widget is set only after both groups are
        // filled.
        this.scrollPane.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight());
        this.contentGroup.addActor(this.scrollPane);
        this.scrollPane.setWidget(this.settingsWidget);
        this.scrollPane.invalidate();
    }

    /**
     * Gives a row's checkbox the shared style, a change listener and state-dependent text. It then
     * rebuilds the checkbox so the label is drawn centered on top of its image, with the width
     * sized to hold the image borders plus the text.
     */
    private void applyOptionStyle(SettingRow row, CheckBox.CheckBoxStyle style) {
        row.getCheckBox().setStyle(style);
        row.getCheckBox().addListener(new CheckBoxChangeListener(this));
        CheckBox box = row.getCheckBox();
        // Checked gives text 546 followed by three spaces, unchecked gives three spaces followed
        // by text 547; CheckBoxChangeListener and onLanguageChanged use the same expression, so
        // all three must change together.
        box.setText(box.isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
        // Width is the wider left border plus the wider right border of the two patches, plus the
        // label width; borders of 12 and 14 on each side with a 50-wide label give 14 + 14 + 50 =
        // 78.
        float width = Math.max(box.getStyle().checkboxOff.getRightWidth(), box.getStyle().checkboxOn.getRightWidth()) + Math.max(box.getStyle().checkboxOff.getLeftWidth(), box.getStyle().checkboxOn.getLeftWidth()) + box.getLabel().getWidth();
        // Rebuild the checkbox so the label is drawn centered over the image.
        box.clearChildren();
        // Only the image goes back into a table cell; the label is added afterwards as a plain
        // child, so it overlays the image instead of sitting beside it.
        box.add(box.getImage());
        // fillParent stretches the label over the whole checkbox, so the centering below is
        // relative to the full box.
        box.getLabel().setFillParent(true);
        // Alignment 1 is the library's center value; the two-argument call sets both the label
        // alignment and the line alignment to center.
        box.getLabel().setAlignment(1);
        box.getLabel().setAlignment(1, 1);
        box.setWidth(width);
        box.invalidate();
        // Added last, so it is drawn after the image and stays on top.
        box.addActor(box.getLabel());
    }

    /**
     * Re-fetches every localized text using the same index cases as the constructor: the title,
     * close button, group titles and row labels. Checkbox texts are rebuilt from each box's
     * current checked state, and the language box gets a fresh items array with its selection
     * recomputed.
     */
    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        this.setTitle(LocalizedStrings.getText(246));
        this.closeButton.setText(LocalizedStrings.getText(19));
        this.closeButton.invalidate();
        // The same rule as in the constructor keeps the relabeled button at least sideWidth wide.
        this.closeButton.setWidth(Math.max(this.sideWidth, this.closeButton.getPrefWidth()));
        this.soundGroup.setTitle(LocalizedStrings.getText(3));
        this.graphicsGroup.setTitle(LocalizedStrings.getText(135));
        String label = "";

        int index;
        for (index = 0; index < this.primaryItems.length; ++index) {
            switch (index) {
                case 0:
                    label = LocalizedStrings.getText(41);
                    break;
                case 1:
                    label = LocalizedStrings.getText(334);
            }

            this.primaryItems[index].setLabelText(label);
        }

        for (index = 0; index < this.optionItems.length; ++index) {
            switch (index) {
                // Rows 0 to 3 rebuild their checkbox text with the same checked and unchecked
                // expression used in applyOptionStyle.
                case 0:
                    this.optionItems[index].setLabelText(LocalizedStrings.getText(65));
                    this.optionItems[index].getCheckBox().setText(this.optionItems[index].getCheckBox().isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
                    break;
                case 1:
                    this.optionItems[index].setLabelText(LocalizedStrings.getText(63));
                    this.optionItems[index].getCheckBox().setText(this.optionItems[index].getCheckBox().isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
                    break;
                case 2:
                    this.optionItems[index].setLabelText(LocalizedStrings.getText(667));
                    this.optionItems[index].getCheckBox().setText(this.optionItems[index].getCheckBox().isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
                    break;
                case 3:
                    this.optionItems[index].setLabelText(LocalizedStrings.getText(745));
                    this.optionItems[index].getCheckBox().setText(this.optionItems[index].getCheckBox().isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
                    break;
                case 4:
                    this.optionItems[index].setLabelText(LocalizedStrings.getText(178));
                    // Row 4 has no checkbox to relabel; its two entries are replaced, and the
                    // selection is 1 for Language.en and 0 otherwise.
                    this.optionItems[index].setItems(new String[]{LocalizedStrings.getText(384), LocalizedStrings.getText(101)}, IWinGame.settings.getLanguage() == Language.en ? 1 : 0);
            }
        }

    }

    @Override
    public final String getScreenName() {
        return "SCREEN_SETTING";
    }

    /**
     * Runs super.show() first, then re-syncs every option row from the current settings, so the
     * rows reflect changes made elsewhere since the dialog was built.
     */
    @Override
    public final void show() {
        super.show();
        this.optionItems[0].setChecked(GameController.isFeatureEnabled());
        this.optionItems[1].setChecked(IWinGame.settings.isNotificationEnabled());
        // Rows 2 and 3 are first checked from the controller and then checked again from server
        // and user data right after, so those later values are the ones that remain.
        this.optionItems[2].setChecked(GameController.isMusicEnabled());
        SettingRow soundRow = this.optionItems[2];
        IWinGame game = GameController.gameManager;
        soundRow.setChecked(IWinGame.getServerData().getSoundSetting());
        this.optionItems[3].setChecked(GameController.isVibrateEnabled());
        SettingRow musicRow = this.optionItems[3];
        IWinGame currentGame = GameController.gameManager;
        musicRow.setChecked(IWinGame.getUserData().getMusicSetting());
        // Selection 1 for Language.en and 0 otherwise, the same mapping the constructor and
        // onLanguageChanged use.
        this.optionItems[4].setSelectedIndex(IWinGame.settings.getLanguage() != Language.en ? 0 : 1);
    }
}
