/*
 * Sends piece choice 1 to the screen and removes the promotion panel, so the panel closes after
 * one pick.
 */
package vn.quaratra.chess;

import vn.me.engine.ui.ValueCallback;

final class SecondPieceChoiceCallback implements ValueCallback {
    final ChessScreen screen;

    SecondPieceChoiceCallback(ChessScreen chessScreen) {
        this.screen = chessScreen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.sendPieceChoice((byte)1);
        this.screen.promotionPanel.remove();
    }
}
