/*
 * Mutable status record of an id, a text and a code, defaulting to 0, empty and 0.
 */
package vn.quaratra.models;

public final class StatusInfo {
	public int id = 0;
	public String text = "";
	public int code = 0;
}
