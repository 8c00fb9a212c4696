/*
 * Stand-in for the gdx-sqlite extension's DatabaseFactory (no registry serves gdx-sqlite): it hands
 * out databases backed by Android's SQLite in the application's context.
 */
package com.badlogic.gdx.sql;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;

public final class DatabaseFactory {
	private DatabaseFactory() {
	}

	/**
	 * dbName is the file name under the app's databases folder; createQuery and upgradeQuery (either
	 * may be null) run on creation and on a version change.
	 */
	public static Database getNewDatabase(String dbName, int dbVersion, String createQuery, String upgradeQuery) {
		return new AndroidDatabase(((AndroidApplicationBase) Gdx.app).getContext(), dbName, dbVersion, createQuery,
				upgradeQuery);
	}
}
