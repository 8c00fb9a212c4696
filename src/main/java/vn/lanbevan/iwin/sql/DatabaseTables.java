/*
 * Declares runtime annotations that tag a class with a table name and its public static String
 * fields with a column name and SQL type text. It also declares column-holder classes for chat
 * message rows and player rows. EntrySchema reads these annotations by reflection to build its
 * CREATE TABLE statement and query projection. Each constant's value equals its annotation's name,
 * so callers can use the constant as a key in ContentValues or in a selection.
 */
package vn.lanbevan.iwin.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class DatabaseTables {
    /**
     * Runtime retention is required because EntrySchema reads this with getAnnotation; a class
     * without it gets a null table name, and createTable and dropTable then do nothing.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Table {
        /**
         * 该表的表明
         */
        public String name();
    }

    /**
     * The type text is pasted after the column name in CREATE TABLE, so constraints written here
     * go straight into the SQL.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Column {
        /**
         * 该表列的类型([NOT NULL|NULL][UNIQUE] [ON CONFLICT REPLACE|ROLLBACK...])
         */
        public String type() default "TEXT";

        /**
         * 该表列的名称
         */
        public String name();
    }

    /**
     * Subclasses inherit _ID as a public field, so every schema built from them lists _id;
     * createTable skips it and writes its own primary-key definition instead.
     */
    public abstract class BaseColumns {
        @Column(type = "INTEGER", name = "_id")
        public static final String _ID = "_id";
    }
    
    @Table(name = "chatdata")
    public class ChatColumns extends BaseColumns {
        @Column(type = "INTEGER", name = "fromuser")
        public static final String USER_ID = "fromuser";
        @Column(type = "TEXT", name = "username")
        public static final String USER_NAME = "username";
        @Column(type = "INTEGER", name = "touser")
        public static final String TO_USER_ID = "touser";
        @Column(type = "TEXT", name = "tousername")
        public static final String TO_USER_NAME = "tousername";
        @Column(type = "TEXT", name = "message")
        public static final String MESSAGE = "message";
        /**
         * SQLite gives a declared type of LONG numeric affinity, so integer values written here
         * are stored as integers.
         */
        @Column(type = "LONG", name = "time")
        public static final String TIME = "time";
        @Column(type = "INTEGER", name = "isread")
        public static final String IS_READ = "isread";
        @Column(type = "INTEGER", name = "type")
        public static final String TYPE = "type";
        @Column(type = "INTEGER", name = "avatar")
        public static final String AVATAR = "avatar";
        @Column(type = "INTEGER", name = "toavatar")
        public static final String TO_AVATAR = "toavatar";
    }
    
    /**
     * Shares the fromuser, username, time and avatar column names with ChatColumns, but adds myid
     * and lastmsg.
     */
    @Table(name = "playerdata")
    public class PlayerColumns extends BaseColumns {
        @Column(type = "INTEGER", name = "myid")
        public static final String MY_ID = "myid";
        @Column(type = "INTEGER", name = "fromuser")
        public static final String USER_ID = "fromuser";
        @Column(type = "TEXT", name = "username")
        public static final String USER_NAME = "username";
        @Column(type = "TEXT", name = "lastmsg")
        public static final String LAST_MESSAGE = "lastmsg";
        @Column(type = "LONG", name = "time")
        public static final String TIME = "time";
        @Column(type = "INTEGER", name = "avatar")
        public static final String AVATAR = "avatar";
    }
}
