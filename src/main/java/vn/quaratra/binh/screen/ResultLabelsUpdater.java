/*
 * Fills the result panel for one compared hand and shows it. mode picks the slice of each hand's
 * cards: 0 is cards 0 to 2, 1 is cards 3 to 7 and any other value is cards 8 to 12. For every
 * RoundInfo it adds a label with that slice's delta above the slice's middle card, plus the
 * slice's cards, then a total label and the player's own slice. From mode 1 on, the previous
 * slice's cards go back to boardStage.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.ValueCallback;

final class ResultLabelsUpdater implements ValueCallback {
    final BinhScreen screen;
    final int mode;
    final Array results;

    ResultLabelsUpdater(BinhScreen binhScreen, int mode, Array results) {
        this.screen = binhScreen;
        this.mode = mode;
        this.results = results;
    }

    public final void accept(Object paramObject) {
        // Clearing first drops the previous mode's labels and detaches its cards, which the block
        // near the end puts back on the stage.
        this.screen.boardGroup.clear();
        int start;
        if (this.mode == 0) {
            start = 0;
        } else if (this.mode == 1) {
            start = 3;
        } else {
            start = 8;
        }

        int end;
        if (this.mode == 0) {
            // Mode 0 spans 3 cards and the others 5, so the middle index (end - start) / 2 + start
            // is 1, 5 or 10.
            end = start + 3;
        } else {
            end = start + 5;
        }

        int index = this.results.size;
        int total = 0;
        // Walks results from the last entry to the first, e.g. size 3 gives indexes 2, 1, 0; total
        // sums every entry's delta.
        while (index-- > 0) {
            int delta;
            if (this.mode == 0) {
                delta = ((RoundInfo) this.results.get(index)).delta0;
            } else if (this.mode == 1) {
                delta = ((RoundInfo) this.results.get(index)).delta1;
            } else {
                delta = ((RoundInfo) this.results.get(index)).delta2;
            }
            total += delta;

            // A positive delta shows in red with text 193 and a negative one in green with text
            // 94, the reverse of the total label below, where a negative total is red with text
            // 193.
            Label label = WidgetFactory.createBackgroundLabel(
                    (Drawable) null,
                    GameAssets.smallFont,
                    delta > 0 ? Color.RED : (delta == 0 ? Color.WHITE : Color.GREEN),
                    (delta > 0 ? LocalizedStrings.getText(193) : (delta == 0 ? LocalizedStrings.getText(680) : LocalizedStrings.getText(94))) + " " + Math.abs(delta) + " " + LocalizedStrings.getText(604)
            );
            // The label sits above the middle card of the compared hand.
            float cardX = ((RoundInfo) this.results.get(index)).cards.get((end - start) / 2 + start).getX();
            int labelX = (int) (((RoundInfo) this.results.get(index)).cards.get((end - start) / 2 + start).getWidth() / 2.0F + cardX);
            float cardY = ((RoundInfo) this.results.get(index)).cards.get((end - start) / 2 + start).getY();
            int labelY = (int) (((RoundInfo) this.results.get(index)).cards.get((end - start) / 2 + start).getHeight() + cardY + 3.0F);
            // Each coordinate is capped at the group size minus the label size and then raised to
            // at least 0, e.g. x 780 with group width 800 and a 60-wide label becomes 740.
            label.setPosition(
                    (float) ((int) Math.max(Math.min((float) labelX, this.screen.boardGroup.getWidth() - label.getWidth()), 0.0F)),
                    (float) ((int) Math.max(Math.min((float) labelY, this.screen.boardGroup.getHeight() - label.getHeight()), 0.0F))
            );
            this.screen.boardGroup.addActor(label);

            // addActor moves each card out of its current parent into the panel.
            for (int i = start; i < end; ++i) {
                this.screen.boardGroup.addActor(((RoundInfo) this.results.get(index)).cards.get(i));
            }
        }

        Label totalLabel = WidgetFactory.createBackgroundLabel(
                (Drawable) null,
                GameAssets.smallFont,
                total < 0 ? Color.RED : (total == 0 ? Color.WHITE : Color.GREEN),
                (total < 0 ? LocalizedStrings.getText(193) : (total == 0 ? LocalizedStrings.getText(680) : LocalizedStrings.getText(94))) + " " + Math.abs(total) + " " + LocalizedStrings.getText(604)
        );
        // The total label is placed over the middle of the player's own slice, without the 3-pixel
        // lift used for the other labels.
        float cardX = this.screen.getPlayerHand().cards.get((end - start) / 2 + start).getX();
        int labelX = (int) (this.screen.getPlayerHand().cards.get((end - start) / 2 + start).getWidth() / 2.0F + cardX);
        float cardY = this.screen.getPlayerHand().cards.get((end - start) / 2 + start).getY();
        int labelY = (int) (this.screen.getPlayerHand().cards.get((end - start) / 2 + start).getHeight() + cardY);
        totalLabel.setPosition(
                (float) ((int) Math.max(Math.min((float) labelX, this.screen.boardGroup.getWidth() - totalLabel.getWidth()), 0.0F)),
                (float) ((int) Math.max(Math.min((float) labelY, this.screen.boardGroup.getHeight() - totalLabel.getHeight()), 0.0F))
        );
        this.screen.boardGroup.addActor(totalLabel);

        for (; start < end; ++start) {
            this.screen.boardGroup.addActor(this.screen.getPlayerHand().cards.get(start));
        }

        // Mode 1 returns cards 0 to 2, and any higher mode returns cards 3 to 7, of every result
        // and of the player's hand.
        if (this.mode > 0) {
            // Cards of the previously compared hand go back to the stage.
            int previousStart;
            if (this.mode == 1) {
                previousStart = 0;
            } else {
                previousStart = 3;
            }

            int previousEnd;
            if (this.mode == 1) {
                previousEnd = previousStart + 3;
            } else {
                previousEnd = previousStart + 5;
            }

            int resultIndex = this.results.size;

            while (resultIndex-- > 0) {
                for (int i = previousStart; i < previousEnd; ++i) {
                    this.screen.boardStage.addActor(((RoundInfo) this.results.get(resultIndex)).cards.get(i));
                }
            }

            for (; previousStart < previousEnd; ++previousStart) {
                this.screen.boardStage.addActor(this.screen.getPlayerHand().cards.get(previousStart));
            }
        }

        // addPanel runs last, after every label and card is in the group.
        this.screen.addPanel(this.screen.boardGroup);
    }
}
