/* Stand-in for the gdx-sqlite extension's Database interface (no registry serves gdx-sqlite). */
package com.badlogic.gdx.sql;

/** An SQLite database; setupDatabase prepares it, openOrCreateDatabase opens it. */
public interface Database {
	void setupDatabase();

	void openOrCreateDatabase() throws SQLiteGdxException;

	void closeDatabase() throws SQLiteGdxException;

	void execSQL(String sql) throws SQLiteGdxException;

	DatabaseCursor rawQuery(String sql) throws SQLiteGdxException;
}
