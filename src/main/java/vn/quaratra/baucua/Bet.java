/*
 * Per-player betting record for the table: counts keeps six entries, one per bet item, which the
 * message handler fills by index.
 */
package vn.quaratra.baucua;

import vn.quaratra.models.UserLevelItem;

public class Bet extends UserLevelItem {
    public int rate;
    public String name;
    public int[] counts;
    public int slot;

    public Bet() {
        this.name = "";
        this.reset();
    }

    /**
     * Zeroes counts in place once it exists, so anything holding the same array sees the reset.
     */
    public final void reset() {
        if (this.counts == null) {
            this.counts = new int[]{0, 0, 0, 0, 0, 0};
        } else {
            for (int i = 0; i < 6; ++i) {
                this.counts[i] = 0;
            }
        }

    }
}
