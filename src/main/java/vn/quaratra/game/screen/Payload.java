/*
 * Holds a byte array and a separate length; nothing here keeps length in step with data.length.
 */
package vn.quaratra.game.screen;

public final class Payload {
    public byte[] data;
    public int length;
}
