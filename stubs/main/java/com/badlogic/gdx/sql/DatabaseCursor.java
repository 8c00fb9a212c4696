/* Stand-in for the gdx-sqlite extension's DatabaseCursor interface (no registry serves gdx-sqlite). */
package com.badlogic.gdx.sql;

/** Rows of a query; next moves to the following row, columns are read by index. */
public interface DatabaseCursor {
	boolean next();

	int getInt(int columnIndex);

	long getLong(int columnIndex);

	String getString(int columnIndex);

	void close();
}
