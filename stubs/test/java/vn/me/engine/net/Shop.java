// Game server stand-in (test scope): the shop, top-up, the profile and the events, answered
// from the accounts the server keeps (see StandInServer).
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;

final class Shop {
    private Shop() {
    }

    /** Handles a command of these jobs; false when it is none of theirs. */
    static boolean handle(StandInServer.Session session, Packet in) throws IOException {
        switch (in.type) {
            default:
                return false;
        }
    }

    /** Handles a JSON command of these jobs; false when it is none of theirs. */
    static boolean json(StandInServer.Session session, String command, JsonValue data) {
        switch (command) {
            default:
                return DiceBet.json(session, command, data);
        }
    }
}
