package vn.quaratra.screen;

import java.util.Comparator;

import vn.me.engine.ui.RecordData;

/**
 * Orders by timestamp descending, newest first. Equal timestamps compare as 0.
 */
final class RecentChatComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((RecordData) second).timestamp, ((RecordData) first).timestamp);
    }
}
