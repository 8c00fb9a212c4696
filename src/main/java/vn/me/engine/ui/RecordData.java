/*
 * Plain mutable record; id defaults to -1 and the strings to empty.
 */
package vn.me.engine.ui;

public final class RecordData {
	public int id = -1;
	public String name = "";
	public String note = "";
	public int type;
	public long timestamp;
}
