/*
 * Sends piece choice 0 to the screen and removes the promotion panel, so the panel closes after
 * one pick.
 */
package vn.quaratra.chess;

import vn.me.engine.ui.ValueCallback;

final class FirstPieceChoiceCallback implements ValueCallback {
    final ChessScreen screen;

    FirstPieceChoiceCallback(ChessScreen chessScreen) {
        this.screen = chessScreen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.sendPieceChoice((byte)0);
        this.screen.promotionPanel.remove();
    }
}
