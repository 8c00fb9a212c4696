/*
 * Turns an annotated column-holder class into a table description once, in the constructor: the
 * table name comes from Table, and the column list and projection come from Column fields. It then
 * creates or drops that table and sends query, insert, replace, update and delete calls to it on
 * whatever SQLiteDatabase the caller passes. The instance holds no database, so the caller opens
 * it and owns any transaction. On a fresh database, createTable must run before the other calls.
 */
package vn.lanbevan.iwin.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class EntrySchema {
    private static final class ColumnInfo {
        public final String mName;
        public final String mType;

        public ColumnInfo(String name, String type) {
            this.mName = name;
            this.mType = type;
        }

        /**
         * createTable uses this to leave out the annotated _id column, because it already writes
         * _id as the primary key.
         */
        public final boolean isId() {
            return this.mName.equals(DatabaseTables.BaseColumns._ID) ? true : false;
        }
    }

    private final ColumnInfo[] mColumnInfo;
    private final String mTableName;
    private final String[] mProjection;

    /**
     * Projection entries are copied in mColumnInfo order, so a name's index in one array is its
     * index in the other. For ChatColumns this gives 11 names: _id plus ten columns.
     */
    public EntrySchema(Class<? extends Object> tableClazz) {
        this.mTableName = parseTableName(tableClazz);
        this.mColumnInfo = parseColumnInfo(tableClazz);
        if (mColumnInfo != null) {
            final int columnSize = mColumnInfo.length;
            this.mProjection = new String[columnSize];
            for (int i = 0; i < columnSize; i++) {
                String columnName = mColumnInfo[i].mName;
                mProjection[i] = columnName;
            }
        } else {
            this.mProjection = new String[0];
        }
    }

    public final String getTableName() {
        return mTableName;
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it change this schema.
     */
    public final ColumnInfo[] getColumnInfo() {
        return mColumnInfo;
    }

    public final String[] getProjection() {
        return mProjection;
    }

    /**
     * Gives the name's position in the projection, or -1 when absent. This matches cursor column
     * indexes only for cursors built with mProjection, not for the distinct query that takes its
     * own projection.
     */
    public final int getColumnIndex(String columnName) {
        int index = -1;
        final int columnSize = mColumnInfo.length;
        for (int i = 0; i < columnSize; i++) {
            if (mColumnInfo[i].mName.equals(columnName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns null when the class has no Table annotation.
     */
    private String parseTableName(Class<? extends Object> tableClazz) {
        String tableName = null;
        DatabaseTables.Table tableAnnotation = tableClazz
                .getAnnotation(DatabaseTables.Table.class);
        if (tableAnnotation != null) {
            tableName = tableAnnotation.name();
        }
        return tableName;
    }

    /**
     * getFields includes inherited public fields, which brings in BaseColumns._ID; fields without
     * Column are skipped. Java does not fix the order of getFields, so column order can vary.
     */
    private ColumnInfo[] parseColumnInfo(Class<? extends Object> tableClazz) {
        final ArrayList<ColumnInfo> columnList = new ArrayList<ColumnInfo>();
        final Field[] fields = tableClazz.getFields();
        for (Field field : fields) {
            DatabaseTables.Column columnAnnotation = field
                    .getAnnotation(DatabaseTables.Column.class);
            if (columnAnnotation != null) {
                String columnName = columnAnnotation.name();
                String columnType = columnAnnotation.type();
                columnList.add(new ColumnInfo(columnName, columnType));
            }
        }
        return columnList.toArray(new ColumnInfo[columnList.size()]);
    }

    private void logExecSql(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }

    /**
     * For PlayerColumns this builds "CREATE TABLE playerdata (_id INTEGER PRIMARY KEY
     * AUTOINCREMENT, myid INTEGER, fromuser INTEGER, ...);". There is no IF NOT EXISTS, so execSQL
     * throws when the table already exists.
     */
    public final void createTable(SQLiteDatabase database) {
        if (mTableName != null) {
            StringBuffer createSql = new StringBuffer(
                    "CREATE TABLE ");
            createSql.append(mTableName);
            createSql.append(" (");
            createSql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
            final int columnSize = mColumnInfo.length;
            for (int i = 0; i < columnSize; i++) {
                ColumnInfo columnInfo = mColumnInfo[i];
                if (!columnInfo.isId()) {
                    createSql.append(", ");
                    createSql.append(columnInfo.mName);
                    createSql.append(" ");
                    createSql.append(columnInfo.mType);
                }
            }
            createSql.append(");");
            logExecSql(database, createSql.toString());
        }
    }

    public final void dropTable(SQLiteDatabase database) {
        if (mTableName != null) {
            // IF EXISTS lets this run without error on a database that never had the table.
            StringBuffer dropSql = new StringBuffer("DROP TABLE IF EXISTS ");
            dropSql.append(mTableName).append(";");
            logExecSql(database, dropSql.toString());
        }
    }

    public final Cursor queryAll(SQLiteDatabase database) {
        return database.query(mTableName, mProjection, null, null, null, null,
                null);
    }

    public final Cursor query(SQLiteDatabase database, String selection,
            String sortOrder) {
        return database.query(mTableName, mProjection, selection, null, null,
                null, sortOrder);
    }

    public final Cursor query(SQLiteDatabase database, String selection,
            String groupBy, String sortOrder) {
        return database.query(mTableName, mProjection, selection, null,
                groupBy, null, sortOrder);
    }

    /**
     * Each ? in the selection is bound, in order, to a value in selectionArgs.
     */
    public final Cursor query(SQLiteDatabase database, String selection,
            String[] selectionArgs, String sortOrder) {
        return database.query(mTableName, mProjection, selection,
                selectionArgs, null, null, sortOrder);
    }

    // Distinct query over the given columns.
    public final Cursor query(SQLiteDatabase database, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        // The first argument true adds DISTINCT, so duplicate rows across the given columns
        // collapse into one.
        return database.query(true, mTableName, projection, selection,
                selectionArgs, null, null, sortOrder, null);
    }

    /**
     * When a row conflicts on a unique or primary key, SQLite deletes it and inserts the new one.
     * The result is the new row id, or -1 on error.
     */
    public final long insertOrUpdate(SQLiteDatabase database, ContentValues values) {
        return database.replace(mTableName, null, values);
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public final long insert(SQLiteDatabase database, ContentValues values) {
        return database.insert(mTableName, null, values);
    }

    public final int update(SQLiteDatabase database, String selection,
            ContentValues values) {
        // A null selection updates every row; the return value is the number of rows changed.
        return database.update(mTableName, values, selection, null);
    }

    public final int update(SQLiteDatabase database, ContentValues values,
            String whereClause, String[] whereArgs) {
        return database.update(mTableName, values, whereClause, whereArgs);
    }

    public final int delete(SQLiteDatabase database, String where) {
        // A null where deletes every row; the return value is the number of rows deleted.
        return database.delete(mTableName, where, null);
    }

    public final int delete(SQLiteDatabase database, String whereClause,
            String[] whereArgs) {
        return database.delete(mTableName, whereClause, whereArgs);
    }

    public final int deleteById(SQLiteDatabase database, long id) {
        // For id 42 this builds _id='42'. SQLite applies the column's INTEGER affinity to the
        // quoted text, so the comparison still matches the numeric key.
        StringBuffer whereClause = new StringBuffer(
                DatabaseTables.BaseColumns._ID).append("='").append(id)
                .append("'");
        return database.delete(mTableName, whereClause.toString(), null);
    }
}
