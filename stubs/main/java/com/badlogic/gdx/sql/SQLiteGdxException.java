/* Stand-in for the gdx-sqlite extension's SQLiteGdxException (no registry serves gdx-sqlite). */
package com.badlogic.gdx.sql;

/** Checked failure of a database call. */
public class SQLiteGdxException extends Exception {
	public SQLiteGdxException(String message, Throwable cause) {
		super(message, cause);
	}
}
