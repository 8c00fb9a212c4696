/*
 * Row view for every entry of the task list. Lantern tasks are bound by the parent class with the
 * count labels hidden. Cake tasks get an icon chosen by id, cake backgrounds, a reward box or
 * message, and two three-part counters for boxes and cakes against their targets, placed on the
 * background2 strip by layoutRow.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import iwin.vn.json.message.moonfestival.MoonCakeTask;
import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;

public final class CakeTaskRow extends LanternTaskRow {
    /**
     * Set by MoonFestivalScreen.setTaskList from the list's numMyCakes, so every cake row shows
     * the same owned count.
     */
    public static int cakesOwned;
    /**
     * Caption, highlighted current count and "/target", drawn side by side in that order;
     * cakeLabels follows the same pattern.
     */
    private Label[] boxLabels;
    private Label[] cakeLabels;
    
    public CakeTaskRow() {
        boxLabels = new Label[3];
        boxLabels[0] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");
        boxLabels[1] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.highlightColor, "");
        boxLabels[2] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");

        for (int index = 0; index < boxLabels.length; ++index) {
            background2.addActor(boxLabels[index]);
        }

        cakeLabels = new Label[3];
        cakeLabels[0] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");
        cakeLabels[1] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.highlightColor, "");
        cakeLabels[2] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");

        for (int index = 0; index < cakeLabels.length; ++index) {
            background2.addActor(cakeLabels[index]);
        }
    }

    @Override
    protected final void layoutRow() {
        // The parent sets the row width and the strip height first; the placement below depends on
        // both.
        super.layoutRow();
        
        for (int index = 0; index < boxLabels.length; ++index) {
            WidgetFactory.revalidateLayout(boxLabels[index]);
        }

        float boxX = icon.getRight() + ScreenLayout.padding;
        // All six labels share this y, which centres the first box label vertically in the strip.
        float labelY = background2.getHeight() / 2.0F - boxLabels[0].getHeight() / 2.0F;
        boxLabels[0].setPosition(boxX, labelY);
        boxLabels[1].setPosition(boxLabels[0].getRight(), labelY);
        boxLabels[2].setPosition(boxLabels[1].getRight(), labelY);
        float cakeLabelsWidth = 0.0F;

        for (int index = 0; index < cakeLabels.length; ++index) {
            WidgetFactory.revalidateLayout(cakeLabels[index]);
            cakeLabelsWidth += cakeLabels[index].getWidth();
        }

        // Centres the cake counter between the box counter's right edge and the row's right edge;
        // e.g. row width 400, box end 150 and counter width 100 give a midpoint of 275 and x 225.
        float cakeX = (this.getWidth() + boxLabels[2].getRight()) / 2.0F - cakeLabelsWidth / 2.0F;
        cakeLabels[0].setPosition(cakeX, labelY);
        cakeLabels[1].setPosition(cakeLabels[0].getRight(), labelY);
        cakeLabels[2].setPosition(cakeLabels[1].getRight(), labelY);
    }

    @Override
    public final void bindTask(Object task) {
        if (task instanceof MoonLanternTask) {
            // A reused row may have shown a cake task before, so the counters are hidden
            // explicitly.
            super.bindTask(task);
            
            for (int index = 0; index < boxLabels.length; ++index) {
                boxLabels[index].setVisible(false);
                cakeLabels[index].setVisible(false);
            }

        } else if (task instanceof MoonCakeTask) {
            setUserObject(task);
            
            // Keeps the reward box's task equal to the row's task, so a tap on the box claims this
            // task.
            rewardBox.task = boundTask = task;

            MoonCakeTask cakeTask = (MoonCakeTask) boundTask;
            
            // Ids 1, 2, 4 and 5 have their own icon; any other id, such as 3, falls back to the
            // default cake icon.
            switch (cakeTask.id) {
                case 1:
                    setIcon(GameAssets.cakeIconOne);
                    break;
                case 2:
                    setIcon(GameAssets.cakeIconTwo);
                    break;
                case 4:
                    setIcon(GameAssets.cakeIconFour);
                    break;
                case 5:
                    setIcon(GameAssets.cakeIconFive);
                    break;
                default:
                    setIcon(GameAssets.defaultCakeIcon);
                    break;
            }

            background = GameAssets.cakeBackground;
            background2.background = GameAssets.cakeBackground2;

            // canGetWin alone chooses between the claimable box and the server message; cake rows
            // have no received state.
            if (cakeTask.canGetWin) {
                rewardBox.setState(RewardBox.RewardState.available);
                rewardBox.setValue(cakeTask.win.longValue());
                rewardBox.setVisible(true);
                descLabel.setVisible(false);
            } else {
                rewardBox.setVisible(false);
                descLabel.setVisible(true);
                descLabel.setText(cakeTask.message);
            }

            boxLabels[0].setText(LocalizedStrings.getText(1026) + ": ");
            boxLabels[1].setText(cakeTask.numMyBox + "");
            boxLabels[2].setText("/" + cakeTask.numBox);
            cakeLabels[0].setText(LocalizedStrings.getText(1027) + ": ");
            cakeLabels[1].setText(CakeTaskRow.cakesOwned + "");
            cakeLabels[2].setText("/" + cakeTask.numCake);

            for (int index = 0; index < boxLabels.length; ++index) {
                boxLabels[index].setVisible(true);
                cakeLabels[index].setVisible(true);
            }

            // Comes after the state set above, so a pending cake claim overrides available.
            if (MoonFestivalScreen.pendingTask instanceof MoonCakeTask) {
                rewardBox.setState(RewardBox.RewardState.pending);
            }

            // Needed because texts, icon and visibility all changed.
            layoutRow();
        }
    }
}
