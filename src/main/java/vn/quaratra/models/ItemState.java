/*
 * Plain mutable state record; mode starts at 4 and the other fields at their defaults.
 */
package vn.quaratra.models;

public final class ItemState {
	public boolean active;
	public int count;
	public byte type;
	public int mode = 4;
	public int value;
}
