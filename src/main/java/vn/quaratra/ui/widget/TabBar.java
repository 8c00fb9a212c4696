/*
 * A horizontal bar of equal-width text tabs held in a ButtonGroup, with a highlight image and a
 * small icon that mark the selected tab. addTab creates the buttons and attaches a
 * TabChangeListener to each. layoutTabs, called directly or through setTitles, sizes and places
 * them. The listener keeps selectedIndex up to date and animates the highlight and icon when the
 * checked button changes. Tabs are not positioned until layoutTabs runs.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.me.engine.ui.ValueCallback;

public final class TabBar extends BackgroundGroup {
    public ValueCallback listener;

    /**
     * Holds the tab buttons in index order, and its checked button decides which tab is selected.
     */
    ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * -1 until the first tab is added.
     */
    int selectedIndex = -1;

    Image highlight;

    Image selectedIcon;

    TabBarStyle style;

    public TabBar(TabBarStyle style) {
        buttonGroup = new ButtonGroup();
        highlight = new Image();
        selectedIcon = new Image();

        if (style == null)
            throw new NullPointerException("style phai khac null");

        this.style = style;
        highlight.setDrawable(style.highlightDrawable);
        selectedIcon.setDrawable(style.selectedIconDrawable);
        selectedIcon.pack();

        // The highlight and icon are added before any tab, so the tabs draw on top of them.
        addActor(highlight);
        addActor(selectedIcon);
    }

    public final void layoutTabs() {
        // Math.max keeps this from dividing by zero when there are no tabs.
        float childWidth = getWidth() / Math.max(1, buttonGroup.getButtons().size);

        for (int i = 0; i < buttonGroup.getButtons().size; i++) {
            TextButton child = (TextButton) buttonGroup.getButtons().get(i);

            if (child != null) {
                child.setStyle(style.buttonStyle);
                child.layout();
                // Each tab widens to the largest preferred width. For example, a width of 300 with
                // 3 tabs gives 100 each, but if one tab wants 120 then all get 120.
                childWidth = Math.max(childWidth, child.getPrefWidth());
            }
        }

        // The bar resizes to fit, so with those tabs it grows to 360.
        setWidth(childWidth * buttonGroup.getButtons().size);
        highlight.setSize(childWidth, getHeight());

        for (int i = 0; i < buttonGroup.getButtons().size; i++) {
            TextButton child = (TextButton) buttonGroup.getButtons().get(i);

            if (child != null) {
                child.setStyle(style.buttonStyle);
                child.setSize(childWidth, getHeight());
                child.layout();
                child.setPosition(i * childWidth, 0);

                if (i == selectedIndex) {
                    highlight.setPosition(i * childWidth, 0);
                    // The icon is centred on the selected tab and hung below it, its top sitting
                    // just above the highlight's bottom padding.
                    selectedIcon.setPosition(highlight.getX()
                            + ((childWidth - selectedIcon.getWidth()) / 2), -selectedIcon.getHeight()
                            + highlight.getDrawable().getBottomHeight() + 1);
                }
            }
        }
    }

    /**
     * Checking the button fires its change event, and TabChangeListener then updates
     * selectedIndex. An index outside the range is ignored.
     */
    public final void selectTab(int tabIndex) {
        if (tabIndex >= 0 && tabIndex < buttonGroup.getButtons().size && buttonGroup.getButtons().get(tabIndex) != null)
            ((Button) buttonGroup.getButtons().get(tabIndex)).setChecked(true);
    }

    public final void addTab(String tabName) {
        TextButton tab = new TextButton(tabName, style.buttonStyle);
        buttonGroup.add(tab);
        tab.addListener(new TabChangeListener(this));
        addActor(tab);
        // selectedIndex is set before checking, so the listener sees no change for the first tab
        // and fires no callback.
        if (selectedIndex == -1) {
            selectedIndex = 0;
            tab.setChecked(true);
        }
    }

    public final void setTitles(String[] title) {
        if (title != null) {
            for (int i = 0; i < buttonGroup.getButtons().size && i < title.length; i++) {
                TextButton child = (TextButton) buttonGroup.getButtons().get(i);
                if (child != null) {
                    child.setText(title[i]);
                    child.layout();
                }
            }

            // Layout is redone because new titles change the preferred widths. Only as many tabs
            // as there are titles are renamed.
            layoutTabs();
        }
    }

    /**
     * @return the selectedIndex
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final TextButton getButton(int i) {
        // Returns null for an index outside the range.
        return i >= 0 && i < getTabCount() ? (TextButton) buttonGroup.getButtons().get(i) : null;
    }

    public final int getTabCount() {
        return buttonGroup.getButtons().size;
    }

    public static final class TabBarStyle {
        public Drawable highlightDrawable;

        public Drawable selectedIconDrawable;

        /**
         * Defaults to an empty button style, so the tabs exist even if no style fields are set.
         */
        public TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
    }
}
