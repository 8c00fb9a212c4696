/*
 * Plain record with an id, a label, an amount, two extra counts and a kind byte; it has no
 * behaviour.
 */
package vn.quaratra.game.screen;

public final class Record {
    public int id;
    public String label;
    public int amount;
    public int extraCount;
    public int extra;
    public byte kind;
}
