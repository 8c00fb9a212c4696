/*
 * A settings-list row made of an icon and a label, optionally followed by a checkbox, a slider or
 * a drop-down select box, depending on the constructor. Each variant constructor first builds the
 * plain label row through the three-argument constructor, then appends its control on the right.
 * Public setters act only on the control the row has and do nothing otherwise. Callbacks are wired
 * through the small listener classes in this package.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.ValueCallback;

public final class SettingRow extends Table {

    /**
     * Backgrounds swapped by RowGestureListener on press and release; setRowStyle replaces both.
     */
    Drawable normalBackground = new NinePatchDrawable(GameAssets.rowNormalPatch);
    Drawable highlightBackground = new NinePatchDrawable(GameAssets.rowPressedPatch);
    Image icon;
    Label label;
    /**
     * Null unless a checkbox constructor created it.
     */
    CheckBox checkBox;
    /**
     * Null unless a slider constructor created it.
     */
    Slider slider;
    private String[] items;
    private SelectBoxEx selectBox;

    // label setting
    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, String name,
                      ValueCallback onClickLabel) {
        super(GameAssets.skin);

        setBackground(normalBackground);
        // Table.setBackground sets padding from the drawable's insets, so the horizontal padding
        // must be applied after it.
        padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
        // Every cell fills and expands vertically, keeping the icon, label and control at full row
        // height.
        defaults().fillY().expandY();

        this.icon = new Image(icon);
        // Scaling.none draws the icon at its own size, and the icon cell's minimum width reserves
        // that width.
        this.icon.setScaling(Scaling.none);

        this.label = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, (Color) null, name);
        // left aligned, lines centred vertically
        label.setAlignment(8, 1);

        add(this.icon).left().minWidth(this.icon.getWidth());
        add(label).fillX().expandX().left().padLeft(ScreenLayout.padding);

        // Only rows given a label callback react to presses and taps.
        if (onClickLabel != null) {
            addListener(new RowGestureListener(this, onClickLabel));
        }

    }


    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, String name,
                      boolean on, ValueSlider.ValueSliderStyle s, ValueCallback onCheck, ValueCallback onSliderChanged) {
        this(icon, name, null);
        checkBox = new CheckBox("", GameAssets.skin.get(CheckBox.CheckBoxStyle.class));
        checkBox.addListener(new ClickSoundListener(this));
        checkBox.addListener(new CheckboxToggleListener(this, onCheck));


        // The slider covers 0 to 1 in steps of 0.01.
        slider = new ValueSlider(0, 1, 0.01f, s, 2);
        slider.addListener(new SliderTouchBlocker(this));
        // As a capture listener it sees the slider's touch events before the slider itself handles
        // them.
        slider.addCaptureListener(new SliderReleaseListener(this,
                onSliderChanged));

        add(checkBox).right();
        checkBox.setChecked(on);
    }

    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, String name, String[] items,
                      final int iSelected, final ValueCallback onChange) {
        this(icon, name, null);
        final SelectBoxEx.SelectBoxExStyle s = new SelectBoxEx.SelectBoxExStyle(
                GameAssets.skin);

        // Drop-down rows are at least innerSize tall.
        s.minItemHeight = ScreenLayout.innerSize;

        selectBox = new SelectBoxEx(items, s, onChange);
        // Out-of-range indexes are only logged by SelectBoxEx, which leaves item 0 selected.
        selectBox.setSelectedIndex(iSelected);

        // The cell fills horizontally but does not expand, so the box keeps at least the width of
        // its widest item plus borders.
        add(selectBox).right().fill(true, false).expand(false, false)
                .minWidth(computeSelectWidth()).minHeight(ScreenLayout.innerSize);
    }

    /**
     * Same as the previous select row, but with a caller-supplied style and no minimum height.
     */
    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, SelectBoxEx.SelectBoxExStyle s,
                      String name, String[] items, final int iSelected, final ValueCallback onChange) {
        this(icon, name, null);

        selectBox = new SelectBoxEx(items, s, onChange);
        selectBox.setSelectedIndex(iSelected);

        add(selectBox).right().fill(true, false).expand(false, false)
                .minWidth(computeSelectWidth());
    }

    /**
     * Example: text width 120 and borders 10 and 30 give 160; with a minimum width of 100 the
     * result is 160 plus padding. Without an up drawable only the text width is returned.
     */
    private float computeSelectWidth() {
        float width = selectBox.getListWidth();

        if (selectBox.getStyle().up != null) {
            width += selectBox.getStyle().up.getLeftWidth() + selectBox.getStyle().up.getRightWidth();
            width = Math.max(selectBox.getStyle().up.getMinWidth(), width) + ScreenLayout.padding;
        }

        return width;
    }

    // row setting
    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, String name,
                      boolean on, ValueCallback onCheck) {
        this(icon, name, null);
        checkBox = new CheckBox("", GameAssets.skin.get(CheckBox.CheckBoxStyle.class));
        // The state is set before the listeners are added, so CheckBoxChangeListener does not
        // report this initial value.
        checkBox.setChecked(on);
        checkBox.addListener(new CheckBoxTapListener(this));
        checkBox.addListener(new CheckBoxChangeListener(this, onCheck));
        add(checkBox).right();
    }

    // row setting
    public SettingRow(com.badlogic.gdx.scenes.scene2d.utils.Drawable icon, String name,
                      boolean on, ValueCallback onCheck, ValueCallback onSliderChanged) {
        this(icon, name, null);
        checkBox = new CheckBox("", GameAssets.skin.get(CheckBox.CheckBoxStyle.class));
        checkBox.addListener(new RowTapListener(this));
        checkBox.addListener(new CheckboxExpandListener(this, onCheck));
        slider = new Slider(0, 1, 0.01f, false, GameAssets.skin.get(Slider.SliderStyle.class));
        slider.addListener(new ConsumeTouchListener(this));
        slider.addCaptureListener(new TouchUpValueListener(this, onSliderChanged));


        add(checkBox).right();
        checkBox.setChecked(on);
    }

    public final String getSelectedText() {
        // Null when the row has no select box.
        return (selectBox != null) ? selectBox.getSelectedItem() : null;
    }

    public final void setSliderValue(float value) {
        if (slider != null) {
            slider.setValue(value);
        }
    }

    public final void setSelectedIndex(int index) {
        if (selectBox != null) {
            selectBox.setSelectedIndex(index);
        }
    }

    public final void setRowStyle(Drawable normalBackground, Drawable highlightBackground, Color labelColor) {
        this.normalBackground = normalBackground;
        this.highlightBackground = highlightBackground;
        setBackground(this.normalBackground);
        label.getStyle().fontColor = labelColor;
        padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    }

    public final void setLabelText(String text) {
        label.setText(text);
        // The alignment (left, vertically centred) is reapplied after the text changes.
        label.setAlignment(8, 1);
    }

    public final void setChecked(boolean on) {
        if (checkBox != null) {
            checkBox.setChecked(on);
        }
    }

    public final void setItems(Object[] items, int i) {
        if (selectBox != null) {
            // items must really be a String[]; any other array type fails this cast.
            this.items = (String[]) items;
            selectBox.setItems(this.items);

            // setItems leaves the selection at 0 without updating the label, so the index is set
            // next; an invalid index is only logged.
            selectBox.setSelectedIndex(i);

            // The cell width is recomputed because the widest item may have changed.
            getCell(selectBox).width(computeSelectWidth());
        }
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }

    public final void setSelectedItem(String item) {
        if (selectBox != null) {
            // An unknown item selects the first entry instead.
            selectBox.selectItem(item);
        }
    }

}
