package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Scrolls the message list to its maximum scroll position. */
final class ScrollToEndAction extends Action {
    final ChatHistoryCallback owner;

    ScrollToEndAction(ChatHistoryCallback owner) {
        this.owner = owner;
    }

    /**
     * getMaxY is the end of the content; completes after one run.
     */
    @Override
    public final boolean act(float f) {
        owner.owner.messageScroll.setScrollY(owner.owner.messageScroll.getMaxY());
        return true;
    }
}
