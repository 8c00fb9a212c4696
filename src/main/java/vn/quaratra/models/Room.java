package vn.quaratra.models;

/**
 * One room of the room list (packet 6).
 */
public final class Room {
	public byte id;
	public String name;
	public byte level;
	public byte playerCount;
	public byte maxPlayers;
}
