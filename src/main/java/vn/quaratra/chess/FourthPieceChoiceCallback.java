/*
 * Sends piece choice 3 to the screen and removes the promotion panel, so the panel closes after
 * one pick.
 */
package vn.quaratra.chess;

import vn.me.engine.ui.ValueCallback;

final class FourthPieceChoiceCallback implements ValueCallback {
    final ChessScreen screen;

    FourthPieceChoiceCallback(ChessScreen chessScreen) {
        this.screen = chessScreen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.sendPieceChoice((byte)3);
        this.screen.promotionPanel.remove();
    }
}
