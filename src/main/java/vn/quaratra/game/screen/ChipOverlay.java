/*
 * Draws a table background region beneath the group's children; super.draw comes last so the
 * children paint on top. The region is centered in the group and raised by half the top table's
 * height.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;

import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.BackgroundGroup;
import vn.lanbevan.iwin.GameController;

final class ChipOverlay extends BackgroundGroup {
    final BoardScreen screen;

    ChipOverlay(BoardScreen boardScreen) {
        super();
        screen = boardScreen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Four seats use overlayFour, and six seats use boardRegion18 unless gameType is 18. Any
        // other seat count draws no region. A 600-wide region in an 800-wide group sits 100 from
        // its left edge.
        if (screen.maxPlayers == 4)
            batch.draw(GameAssets.overlayFour, getX() + (getWidth() - GameAssets.overlayFour.getRegionWidth()) / 2.0F, getY() + (getHeight() - GameAssets.overlayFour.getRegionHeight()) / 2.0F + screen.topTable.getHeight() / 2.0F);
        else if (screen.maxPlayers == 6 && GameController.gameType != 18)
            batch.draw(GameAssets.boardRegion18, getX() + (getWidth() - GameAssets.boardRegion18.getRegionWidth()) / 2.0F, getY() + (getHeight() - GameAssets.boardRegion18.getRegionHeight()) / 2.0F + screen.topTable.getHeight() / 2.0F);
        super.draw(batch, parentAlpha);
    }
}
