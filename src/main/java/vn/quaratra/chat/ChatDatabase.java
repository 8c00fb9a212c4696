/*
 * Stores chat history in a local SQLite database through gdx-sql. The Chats table holds messages,
 * and the Players table holds one row per conversation partner with the last message and time. A
 * single static instance is built by open(path) and returned by getInstance, and open replaces it
 * when the path changes or the old instance is closed. SQL is assembled as text by formatSql, and
 * string values pass through escape first. On failure, methods print the exception and then return
 * -1, call onReject, or just return.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.ChatMessage;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.RecordData;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class ChatDatabase {
	/**
	 * Null until open is called, so getInstance returns null before then.
	 */
	private static ChatDatabase instance = null;

	private Database database;
	/**
	 * Set to 1 only after a successful open and back to 0 when the database is closed. open treats
	 * 0 as a reason to rebuild the instance.
	 */
	private int openCount;
	private String dbName;

	private ChatDatabase(String path) {
		if (database != null) {
			close();
		}
		Log2.logInfo("IwinDatabase",
				"Creating database with name: " + path);
		dbName = path;
		// Preference "36" is read with a default of 1 and then written as 1. The old tables are
		// dropped only when the stored value was 0 or less.
		int version = IWinGame.settings.getPreferences().getInteger("36", 1);
		IWinGame.settings.getPreferences().putInteger("36", 1);
		IWinGame.settings.getPreferences().flush();
		database = DatabaseFactory.getNewDatabase(dbName, 1, null, null);
		database.setupDatabase();
		try {
			database.openOrCreateDatabase();
			// If opening throws, openCount stays 0, so the next open call builds a new instance.
			openCount = 1;
			if (version <= 0) {
				database.execSQL("DROP TABLE IF EXISTS Chats");
				database.execSQL("DROP TABLE IF EXISTS Players");
			}
			// loadMessages reads this table by column position, with id at 0 through createdTime
			// at 11, so the column order must not change.
			database.execSQL("CREATE TABLE IF NOT EXISTS Chats"
					+ "(id INTEGER PRIMARY KEY AUTOINCREMENT "
					+ ", fromUid INTEGER, fromName TEXT, fromAvatar INTEGER"
					+ ", toUid INTEGER, toName TEXT, toAvatar INTEGER"
					+ ", isReply INTEGER"
					+ ", isRead INTEGER"
					+ ", message TEXT, messageType INTEGER, createdTime LONG)");

			// loadPlayers reads these columns by position 1 to 5, so their order matters as well.
			database.execSQL("CREATE TABLE IF NOT EXISTS Players"
					+ "(id INTEGER PRIMARY KEY AUTOINCREMENT"
					+ ", uid INTEGER NOT NULL "
					+ ", name TEXT, avatarID INTEGER, time LONG, lastMessage TEXT)");

			Log2.logInfo("IwinDatabase",
					"Created database with name: " + path);
		} catch (SQLiteGdxException e) {
			Log2.logException("IwinDatabase", e);
		}
	}

	private static String formatSql(String format, Object... args) {
		// On iOS, placeholders are filled by hand. %s and %f become %d, then each %d is replaced
		// by the next argument in turn. For example, "a=%s AND b=%s" with 5 and 7 gives "a=5 AND
		// b=7".
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			// On iOS the placeholders are substituted manually instead of
			// using String.format
			String sql = format.replaceAll("%s", "%d");
			sql = sql.replaceAll("%f", "%d");
			String dest = "";
			int i = 0;
			int j = 0;
			int argIndex = 0;
			int m = sql.length();
			while (i < m) {
				j = sql.indexOf("%d");
				// Each found %d is overwritten with two spaces of equal length, so indexOf finds
				// the next one and earlier positions, as well as m, stay valid.
				sql = sql.replaceFirst("%d", "  ");
				if (j < 0) {
					dest += sql.substring(i, m);
					break;
				} else {
					dest += sql.substring(i, j);
					dest += args[argIndex];
					argIndex++;
				}
				i = j + 2;
			}
			return dest;
		} else {
			return String.format(format, args);
		}
	}

	/**
	 * Escapes single quotes for use inside an SQL string literal.
	 */
	private static String escape(String value) {
		// Doubles each quote, so it's becomes it''s. Null stays null, and formatting then turns it
		// into the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	public static ChatDatabase getInstance() {
		return instance;
	}

	public static void open(String path) {
		// An open instance for the same path is reused. A different path, or an instance whose
		// openCount is 0, causes the old one to be closed and a new one built.
		if (ChatDatabase.instance == null
				|| !ChatDatabase.instance.dbName.equals(path) || ChatDatabase.instance.openCount == 0) {
			if (ChatDatabase.instance != null) {
				ChatDatabase.instance.close();
			}
			ChatDatabase.instance = new ChatDatabase(path);
		}
	}

	/**
	 * Get unread message count
	 * 
	 * @param uid
	 *            My UID
	 * @return Unread message count
	 */
	public final int getUnreadCount(int uid) {
		DatabaseCursor cursor = null;
		try {
			// Returns -1 when there is no row or on error, which is distinct from a real count of
			// 0. The cursor is closed in finally on every path.
			cursor = database.rawQuery(formatSql(
					"SELECT COUNT(*) FROM Chats WHERE toUid=%s AND isRead=0",
					uid));
			if (cursor.next()) {
				return cursor.getInt(0);
			} else {
				return -1;
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public final int getUnreadCountFrom(int uid, int id) {
		DatabaseCursor cursor = null;
		try {
			cursor = database
					.rawQuery(formatSql(
							"SELECT COUNT(*) FROM Chats WHERE toUid=%s AND fromUid=%s AND isRead=0",
							uid, id));
			if (cursor.next()) {
				return cursor.getInt(0);
			} else {
				return -1;
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Mark as read
	 * 
	 * @param myId
	 *            My UID
	 * @param friendId
	 *            Friend UID
	 */
	public final void markRead(int friendId, int myId) {
		// friendId comes first here, the reverse of the order in loadMessages.
		try {
			database.execSQL(formatSql("UPDATE Chats SET isRead=1 "
					+ "WHERE isRead = 0 AND fromUid=%s AND toUid=%s", friendId,
					myId));
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Load old message
	 * 
	 * @param myId
	 *            My ID
	 * @param friendId
	 *            Friend ID
	 * @param callback
	 *            The method will return an Array
	 */
	public final void loadMessages(int myId, int friendId,
			DualCallback callback) {
		if (callback == null) {
			return;
		}
		Array<ChatMessage> messages = new Array<ChatMessage>();
		DatabaseCursor cursor = null;
		try {
			// Messages in both directions are returned in ascending id order, which is insertion
			// order.
			cursor = database.rawQuery(formatSql(
					"SELECT * FROM Chats WHERE (fromUid=%s AND toUid=%s) "
							+ "OR (fromUid=%s AND toUID=%s) ORDER BY id",
					friendId, myId, myId, friendId));
			while (cursor.next()) {
				ChatMessage message = new ChatMessage();
				message.fromId = cursor.getInt(1);
				message.fromName = cursor.getString(2);
				message.fromAvatar = cursor.getInt(3);
				message.toId = cursor.getInt(4);
				message.toName = cursor.getString(5);
				message.toAvatar = cursor.getInt(6);
				// The isReply column is read into the delivered flag, matching how addMessage
				// writes it.
				message.delivered = cursor.getInt(7) == 1;
				message.read = cursor.getInt(8) == 1;
				message.content = cursor.getString(9);
				message.type = cursor.getInt(10);
				message.time = cursor.getLong(11);
				Log2.logInfo("IwinDatabase", message.fromName + " to "
						+ message.toName + ":" + message.content);
				messages.add(message);
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onReject(null);
			}
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Log2.logInfo("IwinDatabase", "Get message between success."
				+ messages);
		callback.onAccept(messages);
	}

	public final void loadPlayers(int myId, DualCallback callback) {
		DatabaseCursor cursor = null;
		// Opening with myId as the path may replace the static instance, so the query below uses
		// instance.database rather than this object's database.
		open(String.valueOf(myId));
		if (callback == null) {
			return;
		}
		Array<vn.me.engine.ui.RecordData> data = new Array<vn.me.engine.ui.RecordData>();
		try {
			cursor = ChatDatabase.instance.database
					.rawQuery(formatSql(
							"SELECT * FROM Players WHERE uid "
									+ "in (SELECT fromUid FROM Chats WHERE toUid = %s)"
									+ " or " + "uid "
									+ "in(SELECT toUid FROM Chats WHERE fromUid = %s)",
							myId, myId));
			while (cursor.next()) {
				RecordData record = new RecordData();
				// uid is stored in id, avatarID in type, time in timestamp and lastMessage in
				// note.
				record.id = cursor.getInt(1);
				record.name = cursor.getString(2);
				record.type = cursor.getInt(3);
				record.timestamp = cursor.getLong(4);
				record.note = cursor.getString(5);
				data.add(record);
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			callback.onReject(null);
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		callback.onAccept(data);
	}

	public final void addMessage(ChatMessage m) {
		try {
			String sql = formatSql("INSERT INTO Chats"
					+ "(fromUid, fromName, fromAvatar"
					+ ", toUid, toName, toAvatar"
					+ ", isReply, isRead"
					+ ", message, messageType, createdTime) VALUES"
					+ "(%s, '%s', %s"
					+ ", %s, '%s', %s"
					+ ", %s, %s"
					+ ", '%s', %s, %s) ", m.fromId, escape(m.fromName), m.fromAvatar,
					m.toId, escape(m.toName), m.toAvatar, m.delivered ? 1 : 0,
					m.read ? 1 : 0, escape(m.content), m.type, m.time);
			Log2.logInfo("IwinDatabase", sql);
			database.execSQL(sql);
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			return;
		}

		Log2.logInfo("IwinDatabase", "Add chat message success");
		// When fromId differs from GameController.currentUser.rank, the sender is used as the
		// partner. Otherwise the recipient is used.
		boolean me = m.fromId != GameController.currentUser.rank;
		DatabaseCursor cursor = null;
		try {
			String sql = formatSql(
					"SELECT * FROM Players WHERE uid = %s",
					me ? m.fromId : m.toId);
			cursor = database.rawQuery(sql);
			// An existing partner row gets only its time and last message updated, and its name
			// and avatar stay as first stored.
			if (cursor.next()) {
				sql = formatSql(
						"UPDATE Players SET time=%s, lastMessage='%s' WHERE uid=%s",
						m.time, escape(m.content), me ? m.fromId : m.toId);
				database.execSQL(sql);
			} else {
				sql = formatSql(
						"INSERT INTO "
								+ "Players(uid, name, avatarID, time, lastMessage) VALUES"
								+ "(%s, '%s', %s, %s, '%s')", me ? m.fromId
								: m.toId, escape(me ? m.fromName : m.toName), me ? m.fromAvatar
								: m.toAvatar, m.time, m.content == null ? ""
								: escape(m.content));
				database.execSQL(sql);
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Log2.logInfo("IwinDatabase", "Add or update player success");
	}

	public final void deleteChats(int myId, int friendId) {
		try {
			// Removes messages in both directions, but the partner's Players row is kept.
			database.execSQL(formatSql("DELETE FROM Chats "
					+ "WHERE (fromUid=%s AND toUid=%s) "
					+ "OR (fromUid=%s AND toUID=%s)", myId, friendId, friendId,
					myId));
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
	}

	public final boolean close() {
		boolean success = true;
		// A closed database returns true with nothing done, and a count above 1 is only
		// decremented. A count of exactly 1 closes the database, and if closing fails, openCount
		// stays 1 and the method returns false.
		if (openCount == 0) {
			return success;
		}
		if (openCount > 1) {
			openCount--;
			return success;
		}
		try {
			database.closeDatabase();
			openCount = 0;
			Log2.logInfo("IwinDatabase", "Close database");
		} catch (SQLiteGdxException e) {
			Log2.logError("IwinDatabase", "Cannot close database.");
			e.printStackTrace();
			success = false;
		}
		return success;
	}
}
