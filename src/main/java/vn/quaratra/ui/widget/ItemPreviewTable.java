/*
 * Builds one row of an item list. A fixed-size column holds the item icon with its shortened name
 * below it. Next to it is a horizontal strip of cards built from a byte array, and an optional
 * flying money label animates toward or away from the icon column. populate clears the table and
 * rebuilds it from scratch, so it can be called again for a new item.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.dialog.ItemListDialog;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.HorizontalLayout;
import vn.me.engine.ui.ActorUtils;

public final class ItemPreviewTable extends Table {
    /**
     * The icon side is ScreenLayout.minSize on designs 320 high or smaller. Otherwise it is the
     * larger card-region side, but at least minSize, plus 10.
     */
    private static final int iconSize = AbstractScreen.designHeight <= 320 ? ScreenLayout.minSize
            : Math.max(Math.max(GameAssets.cardRegion.getRegionWidth(), GameAssets.cardRegion.getRegionHeight()),
                    ScreenLayout.minSize) + 10;

    private TextureWidget icon;

    private Array<Card> cards;

    private Label nameLabel;

    public ItemPreviewTable() {
        icon = new TextureWidget();
        icon.setSize(iconSize, iconSize);
        this.left().padLeft(10f);
        cards = new Array<Card>();

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = GameAssets.labelFont;
        ls.fontColor = Color.WHITE;
        nameLabel = new Label(" ", ls);
    }

    public final void populate(UserLevelItem item, int moneyAdd, byte[] bai) {
        this.clear();
        String name = item.getTitle();
        int nameLengh = name.length();
        // The width left for the name after reserving room for the ".." suffix.
        int maxWidth = (int) (iconSize - new GlyphLayout(nameLabel.getStyle().font, "..").width);
        int visibleGlyphs = ActorUtils.visibleGlyphs(nameLabel.getStyle().font, item.getTitle(), 0, nameLengh, maxWidth);

        // Math.min keeps the cut inside the title, and ".." is appended only when glyphs were
        // dropped.
        String subName = item.getTitle().subSequence(0, Math.min(visibleGlyphs, nameLengh)).toString();
        if (visibleGlyphs < nameLengh)
            subName = subName + "..";

        nameLabel.setText(subName);
        icon.load(item.nickname, item.rank, item.coinsValue);
        icon.setScaling(Scaling.fit);

        final int h = iconSize;
        // Keeps the card aspect ratio at the icon height using integer division. For example, with
        // a cardWidth of 60, a cardHeight of 80 and h of 70, w = 4200 / 80 = 52.
        final int w = (Card.cardWidth * h) / Card.cardHeight;

        cards.clear();
        for (int i = 0; i < bai.length; i++) {
            // New Card actors are created on every populate, and their actions are cleared so they
            // keep the size set here.
            cards.add(new Card(bai[i], 0));
            cards.get(i).clearActions();
            cards.get(i).setSize(w, h);
        }

        Table t = new Table();
        t.add(icon).size(iconSize);
        t.row();
        t.add(nameLabel).width(iconSize);
        this.add(t).width(iconSize);

        // An empty byte array adds no card strip, leaving only the icon column.
        if (cards != null && cards.size > 0) {
            CardLogic.arrangeCards((int) (getWidth() / 2f), iconSize / 2, (int) (getWidth() - 40), cards);
            CardLogic.layoutRow(cards, 0, iconSize / 2, (int) getWidth(), false, Touchable.disabled);

            HorizontalLayout hh = new HorizontalLayout();

            for (int i = 0; i < cards.size; i++) {
                hh.addActor(cards.get(i));
            }

            // When the strip is wider than the list width minus the icon column and 30, a negative
            // spacing overlaps the cards. For example, a prefWidth of 400 against 300 available
            // with 5 cards gives a spacing of -100 / 4 = -25.
            if (hh.getPrefWidth() > (ItemListDialog.LIST_WIDTH - iconSize - 30)) {
                hh.setSpacing(-(hh.getPrefWidth() - (ItemListDialog.LIST_WIDTH - iconSize - 30)) / (cards.size - 1));
            }

            hh.layout();

            this.add(hh).fillX().expandX().space(10f);
        }

        // add money
        if (moneyAdd != 0) {
            // The target is the right edge of the icon column at half its height, and the source
            // is the list's right edge.
            int[] dest = { (int) t.getPrefWidth(), (int) (t.getPrefHeight() / 2f) };
            int[] src = { ItemListDialog.LIST_WIDTH, (int) t.getPrefHeight() / 2 };

            FlyingMoneyLabel flyIcon = new FlyingMoneyLabel(0, moneyAdd);

            // A gain flies from the list edge into the column, and a loss flies out the opposite
            // way. A moneyAdd of 0 shows nothing.
            if (moneyAdd > 0) {
                flyIcon.flyTo(this, src[0], src[1], dest[0], dest[1]);
            } else {
                flyIcon.flyTo(this, dest[0], dest[1], src[0], src[1]);
            }
        }
    }
}
