/* Stand-in for the gdx-sqlite extension's Android cursor (no registry serves gdx-sqlite): wraps Android's Cursor. */
package com.badlogic.gdx.sql;

import android.database.Cursor;

final class AndroidCursor implements DatabaseCursor {
	private final Cursor cursor;

	AndroidCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	@Override
	public boolean next() {
		return cursor.moveToNext();
	}

	@Override
	public int getInt(int columnIndex) {
		return cursor.getInt(columnIndex);
	}

	@Override
	public long getLong(int columnIndex) {
		return cursor.getLong(columnIndex);
	}

	@Override
	public String getString(int columnIndex) {
		return cursor.getString(columnIndex);
	}

	@Override
	public void close() {
		cursor.close();
	}
}
