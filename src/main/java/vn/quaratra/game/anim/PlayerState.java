package vn.quaratra.game.anim;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.models.UserLevelItem;

/**
 * A player entry built on UserLevelItem that adds an active flag, true when created, and a card
 * list with room for six cards.
 */
public final class PlayerState extends UserLevelItem {
   public boolean active = true;
   public Array<Card> cards = new Array<>(6);
}
