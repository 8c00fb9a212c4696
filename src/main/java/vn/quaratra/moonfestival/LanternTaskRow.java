/*
 * Binds a lantern task into the shared row layout and serves as the base for the cake row.
 */
package vn.quaratra.moonfestival;

import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.quaratra.screen.GameAssets;

public class LanternTaskRow extends MoonTaskRow {

    /**
     * The task currently shown; also copied into the reward box so its tap callback receives it.
     */
    protected Object boundTask;

    public void bindTask(Object task) {
        setUserObject(task);
        
        rewardBox.task = boundTask = task;

        // Precondition: task must be a MoonLanternTask, otherwise this cast throws
        // ClassCastException.
        MoonLanternTask lanternTask = (MoonLanternTask) boundTask;
        setIcon(GameAssets.lanternIcon);
        background = GameAssets.lanternBackground;
        background2.background = GameAssets.lanternBackground2;

        // A done task shows its reward as claimable until isReceivedWin, then as received; an
        // unfinished one shows the server message.
        if (lanternTask.isDone) {
            if (!lanternTask.isReceivedWin) {
                rewardBox.setState(RewardBox.RewardState.available);
            } else {
                rewardBox.setState(RewardBox.RewardState.received);
            }

            rewardBox.setValue(lanternTask.win.longValue());
            rewardBox.setVisible(true);
            descLabel.setVisible(false);
        } else {
            rewardBox.setVisible(false);
            descLabel.getStyle().background = null;
            descLabel.setText(lanternTask.message);
            descLabel.setVisible(true);
        }

        if (MoonFestivalScreen.pendingTask instanceof MoonLanternTask) {
            rewardBox.setState(RewardBox.RewardState.pending);
        }

        layoutRow();
    }
}
