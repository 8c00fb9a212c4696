package vn.quaratra.models;

/**
 * A player's record in one game: the six counted rows shown in the profile, a title and the
 * score, in the order the server sends them.
 */
public final class HistoryEntry {
	public byte gameId;
	public int gamesPlayed, wins, losses, draws, quits, winRate;
	public String title;
	public int score;

	public HistoryEntry(byte gameId, int gamesPlayed, int wins, int losses, int draws, int quits,
			int winRate, String title, int score) {
		this.gameId = gameId;
		this.gamesPlayed = gamesPlayed;
		this.wins = wins;
		this.losses = losses;
		this.draws = draws;
		this.quits = quits;
		this.winRate = winRate;
		this.title = title;
		this.score = score;
	}
}
