/*
 * Moves a flying gift image onto a player widget. The widget's giftImage takes the source's
 * drawable and size, the source leaves the stage and the screen's references, and giftImage is
 * registered in its place.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ApplyDrawableAction extends TemporalAction {
    final BoardScreen screen;
    final PlayerWidget item;
    final Image source;

    ApplyDrawableAction(BoardScreen boardScreen, PlayerWidget widget, Image image) {
        super();
        screen = boardScreen;
        item = widget;
        source = image;
    }

    @Override
    protected final void update(float percent) {
        item.giftImage.setDrawable(source.getDrawable());
        item.giftImage.setSize(source.getWidth(), source.getHeight());
        source.remove();
        BoardScreen.removeActorRefs(screen, source);
        // The gift image is wrapped in a SeatActorRef and handed to addActorRef.
        BoardScreen.SeatActorRef seatActorRef = new BoardScreen.SeatActorRef();
        seatActorRef.actor = item.giftImage;
        BoardScreen.addActorRef(screen, seatActorRef);
    }
}
