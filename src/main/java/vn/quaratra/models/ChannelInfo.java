package vn.quaratra.models;

/**
 * One channel of the channel list (packet 7).
 */
public final class ChannelInfo {
	public byte id;
	public byte type;
	public boolean available;
	public int userCount;
}
