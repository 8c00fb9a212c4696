/*
 * Holds a password, money amount and maximum player count.
 */
package iwin.vn.json.message.objects.game;

public class CreateBoard {

    String password;
    Integer money;
    Integer maxPlayer;
}
