/*
 * Wraps one writable SQLiteDatabase, opened through the private MyDbOpenHelper, behind thin
 * insert, update, delete, query and transaction calls. Each of those calls runs checkDb first,
 * which reopens the database through the helper if it has been closed, so a DBCache keeps working
 * after close(). Where clauses are taken as raw SQL strings with no bound arguments, so callers
 * must quote any literal themselves. The helper creates the tweets, users and lists tables. On a
 * version bump it re-creates any table that is missing and adds the video_url column to an older
 * tweets table.
 */
package com.cydevia.tweetcaster.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Manager for sqlite database which can store, remove and query data
 */
public class DBCache {

    public static String TAG = "DBCache";

    public static final String KEY_ID = "_id";
    public static final String KEY_TWEET_ID = "tweet_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_USER = "user";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_SCREEN_NAME = "screen_name";
    public static final String KEY_PROFILE_IMAGE_URL = "profile_image_url";
    public static final String KEY_TEXT = "text";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CREATED_AT = "created_at";
    public static final String KEY_FAVORITED = "favorited";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_URL = "url";
    public static final String KEY_NAME = "name";
    public static final String KEY_PROTECTED = "protected_";
    public static final String KEY_GEO_ENABLED = "geo_enabled";
    public static final String KEY_IN_REPLY_TO_STATUS = "in_reply_to_status";
    public static final String KEY_IN_REPLY_TO_USER = "in_reply_to_user";
    public static final String KEY_IN_REPLY_TO_SCREEN_NAME = "in_reply_to_screen_name";
    public static final String KEY_DATE = "date";
    public static final String KEY_LEAGUE = "league";
    public static final String KEY_MODE = "mode";
    public static final String KEY_FULL_NAME = "full_name";
    public static final String KEY_SLUG = "slug";
    public static final String KEY_MEMBERS = "members";
    public static final String KEY_GEO = "geo";
    public static final String KEY_HOME_TEAM = "home_team";
    public static final String KEY_AWAY_TEAM = "away_team";
    public static final String KEY_AWAY_TEAM_SCORE = "away_team_score";
    public static final String KEY_HOME_TEAM_SCORE = "home_team_score";
    public static final String KEY_TIME_LEFT = "timeleft";
    public static final String KEY_CONFERENCE = "conference";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_TEAM_HASHTAG = "team_hashtag";
    public static final String KEY_TEAM_NAME = "team_name";
    public static final String KEY_TEAM_COLOR = "team_color";
    public static final String KEY_ABB = "abb";
    public static final String KEY_CBS_ABB = "cbs_abb";
    public static final String KEY_CBS_ID = "cbs_id";
    public static final String KEY_CURRENT_PERIOD = "current_period";
    public static final String KEY_LOCAL_DATE = "local_date";
    public static final String KEY_PLAYERS_TWITTER_LIST = "players_list";
    public static final String KEY_GAME_DAY_TWITTER_LIST = "gameday_list";
    public static final String KEY_RETWEETED_STATUS = "retweeted_status";
    public static final String KEY_VIDEO_URL = "video_url";

    /**
     * If this is higher than the version stored in an installed database, SQLiteOpenHelper calls
     * onUpgrade the next time the database is opened.
     */
    private static final int DATABASE_VERSION = 9;
    /**
     * The helper constructor reads this value, so whatever it holds when a DBCache is built
     * decides which database file is opened.
     */
    public static String DATABASE_NAME = "cache.db";

    private SQLiteDatabase db;

    private MyDbOpenHelper openHelper;


    public static final String TABLE_NAME_TWEETS = "tweets";
    public static final String TABLE_NAME_USERS = "users";
    public static final String TABLE_NAME_LISTS = "lists";
    public static final String TABLE_NAME_TEAM_LIST = "teamlist";


    /**
     * getWritableDatabase opens or creates the file at once, so onCreate or onUpgrade runs inside
     * this constructor.
     */
    public DBCache(Context ctx) {
        openHelper = new MyDbOpenHelper(ctx);
        db = openHelper.getWritableDatabase();
    }

    /**
     * Transaction calls must come in pairs: each beginTransaction needs an endTransaction. The
     * work is committed only if setTransactionSuccessful was called in between; otherwise
     * endTransaction rolls it back.
     */
    public void beginTransaction() {
        checkDb();
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        checkDb();
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        checkDb();
        db.endTransaction();
    }

    /**
     * Returns the new row id narrowed to int, or -1 when SQLiteDatabase.insert fails, for example
     * on a primary key conflict.
     */
    public int insert(String tablename, ContentValues values) {
        checkDb();
        return (int) db.insert(tablename, null, values);
    }

    /**
     * Builds the where clause from the row id, e.g. index 42 gives _id=42, and returns the number
     * of rows changed.
     */
    public int update(String tablename, ContentValues values, long index) {
        return update(tablename, values, "_id=" + index);

    }

    /**
     * A null where updates every row of the table; the return value is the count of rows changed.
     */
    public int update(String tablename, ContentValues values, String where) {
        checkDb();
        return db.update(tablename, values, where, null);

    }

    public int delete(String tablename, int index) {
        return delete(tablename, "_id=" + index);
    }

    /**
     * As with update, a null where deletes every row; returns the number of rows removed.
     */
    public int delete(String tablename, String where) {
        checkDb();
        return db.delete(tablename, where, null);
    }

    /**
     * Null columns selects all columns. The caller owns the returned cursor and must close it.
     */
    public Cursor getCursor(String tablename, String where, String orderby) {
        checkDb();
        return db.query(tablename, null, where, null, null, null, orderby);
    }

    /**
     * Runs the full query only to read its row count, then closes the cursor itself; orderby has
     * no effect on the result.
     */
    public int getCount(String tablename, String where, String orderby) {
        checkDb();
        Cursor c = db.query(tablename, null, where, null, null, null, orderby);
        int cnt = c.getCount();
        c.close();
        return cnt;
    }

    /**
     * Only closes the handle and keeps the reference, so the next data call reopens the database
     * through checkDb.
     */
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Called at the start of each data call. getInsertHelper does not call it and binds to
     * whatever handle db holds, so use that method only while the database is open.
     */
    private void checkDb() {
        if (!db.isOpen()) {
            db = openHelper.getWritableDatabase();
        }
    }

    /**
     * Queries the table with no filter only to get its column names. The names are present even
     * when the table has no rows, and getColumnIndex returns -1 for a column that is absent.
     */
    public static boolean isColumnExist(SQLiteDatabase db, String tablename, String currColumn) {
        Cursor c = db.query(tablename, null, null, null, null, null, null);

        boolean haveColumn = false;
        if (c.getColumnIndex(currColumn) != -1)
            haveColumn = true;

        c.close();
        return haveColumn;
    }

    public DatabaseUtils.InsertHelper getInsertHelper(String tablename) {
        return new DatabaseUtils.InsertHelper(db, tablename);
    }

    /**
     * Open helper whose onCreate builds the schema and whose onUpgrade only adds to it, so cached
     * rows are not dropped on a version change.
     */
    private static class MyDbOpenHelper extends SQLiteOpenHelper {

        MyDbOpenHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS lets onUpgrade call this method on a database that already holds these
            // tables. In tweets, the type column stays NULL for real tweets; DBCacheManager writes
            // 1 for load-more placeholders and 2 for gap placeholders.
            String cmdCreateTweets =
                    "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TWEETS + " ("
                            + KEY_ID + " integer primary key autoincrement, "
                            + KEY_TWEET_ID + " integer, "
                            + KEY_TYPE + " integer, "
                            + KEY_USER + " integer, " // user id
                            + KEY_SCREEN_NAME + " text, "
                            + KEY_PROFILE_IMAGE_URL + " text, "
                            + KEY_TEXT + " text, "
                            + KEY_IN_REPLY_TO_STATUS + " integer, " // tweet id
                            + KEY_IN_REPLY_TO_USER + " integer, " // user id
                            + KEY_IN_REPLY_TO_SCREEN_NAME + " text, "
                            + KEY_CREATED_AT + " integer, "
                            + KEY_SOURCE + " text, "
                            + KEY_FAVORITED + " integer, "
                            + KEY_GEO + " text, "
                            + KEY_VIDEO_URL + " text, "
                            + KEY_RETWEETED_STATUS + " integer);"; // tweet id

            // The users _id has no autoincrement because putUser stores the user id itself as _id,
            // so each user has one row keyed by that id.
            String cmdCreateUsers =
                    "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_USERS + " ("
                            + KEY_ID + " integer primary key, "
                            + KEY_NAME + " text, "
                            + KEY_SCREEN_NAME + " text, "
                            + KEY_LOCATION + " text, "
                            + KEY_DESCRIPTION + " text, "
                            + KEY_PROFILE_IMAGE_URL + " text, "
                            + KEY_URL + " text, "
                            + KEY_PROTECTED + " int, "
                            + KEY_CREATED_AT + " integer, "
                            + KEY_GEO_ENABLED + " integer);";

            String cmdCreateLists =
                    "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_LISTS + " ("
                            + KEY_ID + " integer primary key autoincrement, "
                            + KEY_NAME + " text, "
                            + KEY_FULL_NAME + " text, "
                            + KEY_SLUG + " text, "
                            + KEY_DESCRIPTION + " text, "
                            + KEY_MEMBERS + " text, " // each user_id separated by single space
                            + KEY_MODE + " text, "
                            + KEY_USER_NAME + " text, " // screen name
                            + KEY_USER + " integer);"; // user_id

            db.execSQL(cmdCreateTweets);
            db.execSQL(cmdCreateUsers);
            db.execSQL(cmdCreateLists);
        }

        /**
         * Re-runs onCreate so that tables absent in older versions are created, then adds
         * video_url to a tweets table built before that column existed. oldVersion and newVersion
         * are not read, so the same steps run for any bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
            // This check is needed because onCreate skips a tweets table that already exists,
            // which leaves that table with its old columns.
            if (!isColumnExist(db, TABLE_NAME_TWEETS, KEY_VIDEO_URL))
                db.execSQL("ALTER TABLE " + TABLE_NAME_TWEETS + " ADD COLUMN " + KEY_VIDEO_URL + " text");
        }

    }

}
