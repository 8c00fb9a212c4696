/*
 * Sends piece choice 2 to the screen and removes the promotion panel, so the panel closes after
 * one pick.
 */
package vn.quaratra.chess;

import vn.me.engine.ui.ValueCallback;

final class ThirdPieceChoiceCallback implements ValueCallback {
    final ChessScreen screen;

    ThirdPieceChoiceCallback(ChessScreen chessScreen) {
        this.screen = chessScreen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.sendPieceChoice((byte)2);
        this.screen.promotionPanel.remove();
    }
}
