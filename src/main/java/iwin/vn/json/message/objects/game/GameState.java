/*
 * Wraps one state code; the constants give 0 for pause and 1 for resume.
 */
package iwin.vn.json.message.objects.game;

public class GameState {

    public Integer state;

    public static final int STATE_PAUSE = 0;
    public static final int STATE_RESUME = 1;

    public GameState() {
    }

    public GameState(Integer state) {
        this.state = state;
    }
}
