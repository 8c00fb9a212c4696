/* Stand-in for the gdx-sqlite extension's Android database (no registry serves gdx-sqlite): Android's SQLite. */
package com.badlogic.gdx.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AndroidDatabase implements Database {
	private final Context context;
	private final String dbName;
	private final int dbVersion;
	private final String createQuery;
	private final String upgradeQuery;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	AndroidDatabase(Context context, String dbName, int dbVersion, String createQuery, String upgradeQuery) {
		this.context = context;
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.createQuery = createQuery;
		this.upgradeQuery = upgradeQuery;
	}

	@Override
	public void setupDatabase() {
		helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				if (createQuery != null) db.execSQL(createQuery);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (upgradeQuery != null) {
					db.execSQL(upgradeQuery);
					onCreate(db);
				}
			}
		};
	}

	@Override
	public void openOrCreateDatabase() throws SQLiteGdxException {
		try {
			database = helper.getWritableDatabase();
		} catch (RuntimeException e) {
			throw new SQLiteGdxException("cannot open " + dbName, e);
		}
	}

	@Override
	public void closeDatabase() throws SQLiteGdxException {
		try {
			helper.close();
			database = null;
		} catch (RuntimeException e) {
			throw new SQLiteGdxException("cannot close " + dbName, e);
		}
	}

	@Override
	public void execSQL(String sql) throws SQLiteGdxException {
		try {
			database.execSQL(sql);
		} catch (RuntimeException e) {
			throw new SQLiteGdxException(sql, e);
		}
	}

	@Override
	public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
		try {
			return new AndroidCursor(database.rawQuery(sql, null));
		} catch (RuntimeException e) {
			throw new SQLiteGdxException(sql, e);
		}
	}
}
