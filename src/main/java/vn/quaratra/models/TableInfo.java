package vn.quaratra.models;

/**
 * One table of the binary table list (packet 2700).
 */
public final class TableInfo {
	public byte id;
	public byte type;
	public boolean locked;
	public int minBet;
	public int maxBet;
	public boolean full;
	public byte playerCount;
	public byte maxPlayers;
	public byte status;
}
