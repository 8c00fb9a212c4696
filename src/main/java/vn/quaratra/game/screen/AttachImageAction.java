/*
 * Performs the same hand-off as ApplyDrawableAction, but for the screen's avatarImage. It copies
 * the drawable and size, adds avatarImage to the board stage, then drops the source image and
 * registers avatarImage through a SeatActorRef.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class AttachImageAction extends TemporalAction {
    final BoardScreen screen;
    final Image image;

    AttachImageAction(BoardScreen boardScreen, Image sourceImage) {
        super();
        screen = boardScreen;
        image = sourceImage;
    }

    @Override
    protected final void update(float percent) {
        screen.avatarImage.setDrawable(image.getDrawable());
        screen.avatarImage.setSize(image.getWidth(), image.getHeight());
        // If avatarImage already has a parent, addActor first removes it there and then re-adds
        // it, so it ends up on top.
        screen.boardStage.addActor(screen.avatarImage);
        image.remove();
        BoardScreen.removeActorRefs(screen, image);
        BoardScreen.SeatActorRef ref = new BoardScreen.SeatActorRef();
        ref.actor = screen.avatarImage;
        BoardScreen.addActorRef(screen, ref);
    }
}
