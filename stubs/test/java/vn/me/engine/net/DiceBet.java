// Game server stand-in (test scope): the dice star bet (dice.DiceGameScreen), JSON under command 2800.
// Each account holds stars, STARTING_STARS at first. GET_MY_STARS answers the count; BET_STARS
// {numStars} spends that many stars on one roll of three dice and answers {myStars, dices, isError,
// message, win, numStars}: a roll of 11 or more wins COINS_PER_STAR coins a star, which the account
// gets. A bet of more stars than the account holds is refused (isError).
package vn.me.engine.net;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DiceBet {
    static final long STARTING_STARS = 10;
    static final long COINS_PER_STAR = 100;
    /** Stars by account id. */
    static final Map<Integer, Long> stars = new ConcurrentHashMap<Integer, Long>();

    private DiceBet() {
    }

    /** Handles GET_MY_STARS and BET_STARS; false for any other command. */
    static boolean json(StandInServer.Session session, String command, JsonValue data) {
        if (session.account == null) return false;
        long mine = stars.computeIfAbsent(session.account.id, id -> STARTING_STARS);
        switch (command) {
            case "GET_MY_STARS":
                session.sendJson(command, Long.toString(mine));
                return true;
            case "BET_STARS": {
                long bet = data == null ? 0 : data.getLong("numStars", 0);
                if (bet <= 0 || bet > mine) {
                    session.sendJson(command, "{\"myStars\":" + mine + ",\"isError\":true,\"message\":\"Not enough stars.\",\"win\":0,\"numStars\":" + bet + "}");
                    return true;
                }
                int[] dice = {MathUtils.random(1, 6), MathUtils.random(1, 6), MathUtils.random(1, 6)};
                long win = dice[0] + dice[1] + dice[2] >= 11 ? bet * COINS_PER_STAR : 0;
                stars.put(session.account.id, mine - bet);
                session.account.money += win;
                session.sendJson(command, "{\"myStars\":" + (mine - bet) + ",\"dices\":[" + dice[0] + "," + dice[1] + "," + dice[2]
                        + "],\"isError\":false,\"message\":" + StandInServer.quote(win > 0 ? "You win " + win + " coins." : "No luck this time.")
                        + ",\"win\":" + win + ",\"numStars\":" + bet + "}");
                return true;
            }
            default:
                return false;
        }
    }
}
