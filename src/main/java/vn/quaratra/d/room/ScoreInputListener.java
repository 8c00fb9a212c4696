package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

/**
 * Listener for the stake input field in PickRoomScreen.
 * Parses the text input and passes the stake value to the screen.
 */
final class ScoreInputListener implements ValueCallback {
    final PickRoomScreen owner;

    ScoreInputListener(PickRoomScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object data) {
        try {
            if (owner.stakeLabel2.getText().length() == 0) {
                // Empty input means no stake
                owner.currentStake = 0;
            } else {
                // Non-numeric or out-of-range text throws and is swallowed below. currentStake
                // then keeps its old value and onLayoutChanged is skipped.
                owner.currentStake = Integer.parseInt(owner.stakeLabel2.getText());
            }
            // Any exception from the request is also swallowed by the catch below.
            PickRoomScreen.requestBoards(owner, owner.currentStake);
        } catch (Exception e) {
            // Ignore invalid input
        }
    }
}
