/*
 * Wraps a SQLiteOpenHelper that builds its tables from the two EntrySchema objects; open stores
 * the writable handle in database, and close releases the helper and clears that field, so open
 * must run before the database is used.
 */
package vn.lanbevan.iwin.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: open creates the chat and player tables described by DatabaseTables on
 * first use (a new version drops and creates them again); close releases it.
 */
public final class DatabaseConnection {
    private static final String DATABASE_NAME = "iwin.db";
    /**
     * Raising this number makes the helper call onUpgrade, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    private final OpenHelper helper;
    private SQLiteDatabase database;

    public DatabaseConnection(Context context) {
        helper = new OpenHelper(context);
    }

    public final void open() {
        database = helper.getWritableDatabase();
    }

    public final void close() {
        helper.close();
        // Clearing the field leaves database null until open is called again.
        database = null;
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final EntrySchema chatSchema = new EntrySchema(DatabaseTables.ChatColumns.class);
        private final EntrySchema playerSchema = new EntrySchema(DatabaseTables.PlayerColumns.class);

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            chatSchema.createTable(db);
            playerSchema.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            chatSchema.dropTable(db);
            playerSchema.dropTable(db);
            // Rebuilding through onCreate keeps new and upgraded databases on the same schema.
            onCreate(db);
        }
    }
}
