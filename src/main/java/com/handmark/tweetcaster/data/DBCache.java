/*
 * Wraps one writable SQLite database, cache.db, which a nested SQLiteOpenHelper creates with
 * tweets, users, lists and teamlist tables, and passes insert, update, delete, query and
 * transaction calls straight through to it. Most wrappers first call checkDb, which reopens the
 * database through the helper if it has been closed, so a call made after close works again.
 * Selections are raw SQL strings with no bind arguments. Upgrades rerun table creation and then
 * add missing columns, keeping rows that already exist.
 */
package com.handmark.tweetcaster.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.handmark.app.SportcasterApp;
import com.handmark.utils.Preferences;

public class DBCache {
	
	public final static String KEY_ID = "_id";
	public final static String KEY_NAME = "name";
	public final static String KEY_FULL_NAME = "full_name";
	public final static String KEY_SCREEN_NAME = "screen_name";
	public final static String KEY_DESCRIPTION = "description";
	public final static String KEY_PROFILE_IMAGE_URL = "profile_image_url";
	public final static String KEY_URL = "url";
	public final static String KEY_PROTECTED = "protected_";
	public final static String KEY_CREATED_AT = "created_at";
	public final static String KEY_FAVORITED = "favorited";
	public final static String KEY_FAVORITED_AT = "favorited_at";
	public final static String KEY_LOCATION = "location";
	public final static String KEY_TEXT = "text";
	public final static String KEY_SOURCE = "source";
	public final static String KEY_DATE = "date";
	public final static String KEY_DATE_DESC = "date_desc";
	public final static String KEY_USER_NAME = "user_name";
	public final static String KEY_PREVIOUS_RANK = "previous_rank";
	public final static String KEY_RANK = "rank"; // team rank
	public final static String KEY_TEAM_NAME = "team_name";
	public final static String KEY_CITY_NAME = "city_name";
	public final static String KEY_CONFERENCE = "conference";
	public final static String KEY_ABB = "abb";
	public final static String KEY_CBS_ABB = "cbs_abb";
	public final static String KEY_POINTS = "points";
	public final static String KEY_GAME_DAY_TWITTER_LIST = "gameday_list";
	public final static String KEY_PLAYERS_TWITTER_LIST = "players_list";
	public final static String KEY_GAME_DAY_CONVERSATION = "gameday_conversation";
	public final static String KEY_PLAYERS_CONVERSATION = "players_conversation";
	public final static String KEY_FANS_CONVERSATION = "fans_conversation";
	public final static String KEY_GEO_ENABLED = "geo_enabled";
	public final static String KEY_WINS = "wins";
	public final static String KEY_LOSSES = "losses";
	public final static String KEY_TIES = "ties";
	public final static String KEY_OT_LOSSES = "ot_losses";
	public final static String KEY_WINNING_PERCENTAGE = "winning_percentage";
	public final static String KEY_STANDING_POINTS = "standing_points";
	public final static String KEY_CONFERENCE_WINS = "conference_wins";
	public final static String KEY_CONFERENCE_LOSSES = "conference_losses";   
	public final static String KEY_TEAM_TWITTER = "team_twitter";
	public final static String KEY_TEAM_HASHTAG = "team_hashtag";
	public final static String KEY_TEAM_COLOR = "team_color";
    public final static String KEY_RETWEETED_STATUS = "retweeted_status";
    public final static String KEY_GEO = "geo";
    public final static String KEY_BCS_AVERAGE = "bcs_average";
    public final static String KEY_TIME_LEFT = "timeleft";
    public final static String KEY_NOTE = "note";
    public final static String KEY_WIN = "win";
    public final static String KEY_SLUG = "slug";
    public final static String KEY_CBS_ID = "cbs_id";

	
	
	
	////////////// tweets /////////////////////////////
	public final static String KEY_TWEET_ID = "tweet_id";
	public final static String KEY_TYPE = "type";
	public final static String KEY_USER = "user";
    public final static String KEY_IN_REPLY_TO_STATUS = "in_reply_to_status";
    public final static String KEY_IN_REPLY_TO_USER = "in_reply_to_user";
    public final static String KEY_IN_REPLY_TO_SCREEN_NAME = "in_reply_to_screen_name";
    public final static String KEY_VIDEO_URL = "video_url";
    
    
    ///////////// users ///////////////////
	public final static String KEY_STATUS = "status";
	
	
	////////////// lists /////////////////////////////
	public final static String KEY_LIST = "list";
	public final static String KEY_MEMBERS = "members";
	public final static String KEY_MODE = "mode";
	public final static String KEY_SHOW = "show";

	////////////// teams /////////////////////////////
	public final static String KEY_LEAGUE = "league";
	public final static String KEY_HOME_TEAM = "home_team";
	public final static String KEY_AWAY_TEAM = "away_team";
    public final static String KEY_HOME_TEAM_SCORE = "home_team_score";
    public final static String KEY_AWAY_TEAM_SCORE = "away_team_score";
	public final static String KEY_OPPONENT = "opponent";
	public final static String KEY_CURRENT_PERIOD = "current_period";
	public final static String KEY_TEAM = "team";
	public final static String KEY_LOCAL_DATE = "local_date";
	public final static String KEY_OPPONENT_TYPE = "opponent_type";
	public final static String KEY_DIVISION = "division";
	public final static String KEY_RECORD = "record";
	
	
	public final static String TABLE_NAME_TWEETS = "tweets";
	public final static String TABLE_NAME_USERS = "users";
	public final static String TABLE_NAME_LISTS = "lists";
	public final static String TABLE_NAME_TEAM_LIST = "teamlist";
	
	public static String TAG = "DBCache";

	public static String DATABASE_NAME = "cache.db";
	/**
	 * Raising this makes the helper call onUpgrade with the old version on the next open.
	 */
	private static final int DATABASE_VERSION = 9;
	/**
	 * Kept after construction so that checkDb can get a fresh connection from it; db always holds
	 * the current connection and checkDb may replace it.
	 */
	private MyDbOpenHelper openHelper;
	private SQLiteDatabase db;

	/**
	 * Opening here runs onCreate or onUpgrade at once if needed, so construction does disk work
	 * and db is never null afterwards.
	 */
	public DBCache(Context context) {
		openHelper = new MyDbOpenHelper(context);
		db = openHelper.getWritableDatabase();
	}
	
	/**
	 * Standard Android transaction rules apply: each beginTransaction needs a matching
	 * endTransaction, and changes are kept only if setTransactionSuccessful was called between
	 * them.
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
	 * Skips checkDb and uses db as it stands, so call it only while the database is open.
	 */
	public SQLiteStatement compileStatement(String sql) {
		return db.compileStatement(sql);
	}
	
	/**
	 * SQLiteDatabase.insert returns the new row id, or -1 on failure; the cast to int keeps -1 as
	 * the error value.
	 */
	public int insert(String tablename, ContentValues values) {
		checkDb();
		return (int) db.insert(tablename, null, values);
	}
	
	/**
	 * Builds a selection such as "_id=42" for index 42. In teamlist, _id is only part of the key,
	 * so this can match one row per league.
	 */
	public int update(String tablename, ContentValues values, long index) {
		return update(tablename, values, KEY_ID + "=" + index);
	}
	
	/**
	 * A null selection updates every row in the table; the result is the number of rows changed.
	 */
	public int update(String tablename, ContentValues values, String selection) {
		checkDb();
		return db.update(tablename, values, selection, null);
	}
	
	/**
	 * Same pattern as update: index 7 becomes the selection "_id=7".
	 */
	public int delete(String tablename, int index) {
		return delete(tablename, KEY_ID + "=" + index);
	}
	
	/**
	 * A null selection deletes every row; the result is the number of rows removed.
	 */
	public int delete(String tablename, String selection) {
		checkDb();
		return db.delete(tablename, selection, null);
	}
	
	/**
	 * Grouping, having and limit are always null, so the only shaping options are distinct, the
	 * column list and orderby.
	 */
	public Cursor getCursor(boolean distinct, String tablename, String[] colums, String selection, String orderby) {
		checkDb();
		return db.query(distinct, tablename, colums, selection, null, null, null, orderby, null);
	}
	
	/**
	 * A null column array returns all columns.
	 */
	public Cursor getCursor(String tablename, String selection, String orderby) {
		checkDb();
		return db.query(tablename, null, selection, null, null, null, orderby);
	}
	
	/**
	 * The query string runs as given, with no bind arguments.
	 */
	public Cursor getCursor(String query) {
		checkDb();
		return db.rawQuery(query, null);
	}
	
	/**
	 * Counts by running the whole query and reading the cursor size, then closes the cursor;
	 * orderby does not change the count.
	 */
	public int getCount(String tablename, String selection, String orderby) {
		checkDb();
		Cursor c = db.query(tablename, null, selection, null, null, null, orderby);
		int count = c.getCount();
		c.close();
		return count;
	}
	
	/**
	 * Closing does not disable the object: the next call that goes through checkDb reopens it.
	 */
	public void close() {
		if (db != null)
			db.close();
	}
	
	/**
	 * Relies on db being non-null, which the constructor ensures; close leaves the reference in
	 * place, so isOpen can still be checked.
	 */
	private void checkDb() {
		if (!db.isOpen())
			db = openHelper.getWritableDatabase();
	}
	
    /**
     * Static and given its own database so onUpgrade can use it on the helper's connection. It
     * queries every row, checks the cursor's column names, and returns false when getColumnIndex
     * gives -1. It closes the cursor before returning.
     */
    public static boolean isColumnExist(SQLiteDatabase db, String table, String column)
    {
        Cursor ti = db.query(table, null, null, null, null, null, null);
        boolean ret = false;
        if (ti.getColumnIndex(column) != -1)
        {
            ret = true;
        }
        ti.close();
        return ret;
    }
	
    /**
     * Bound to the current db without checkDb, so the database must be open when this is called.
     */
    public DatabaseUtils.InsertHelper getInsertHelper(String table) {
    	return new DatabaseUtils.InsertHelper(db, table);
    }

	private static class MyDbOpenHelper extends SQLiteOpenHelper {
		MyDbOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Every statement uses CREATE TABLE IF NOT EXISTS, so onUpgrade can rerun this on an
		 * existing database; tables already present keep their rows and their old columns.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			
			createTeamListTable(db);
			
			// _id autoincrements on its own, separate from tweet_id, so the schema does not stop
			// one tweet_id from being stored more than once, for example under different type
			// values.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TWEETS
					+ " ("
					+ KEY_ID + " integer primary key autoincrement, "
					+ KEY_TWEET_ID + " integer, "
					+ KEY_TYPE + " integer, "
					+ KEY_USER + " integer, "
					+ KEY_SCREEN_NAME + " text, "
					+ KEY_PROFILE_IMAGE_URL + " text, "
					+ KEY_TEXT + " text, "
					+ KEY_IN_REPLY_TO_STATUS + " integer, "
					+ KEY_IN_REPLY_TO_USER + " integer, "
					+ KEY_IN_REPLY_TO_SCREEN_NAME + " text, "
					+ KEY_CREATED_AT + " integer, "
					+ KEY_SOURCE + " text, "
					+ KEY_FAVORITED + " integer, "
                    + KEY_GEO + " text, "
					+ KEY_VIDEO_URL + " text, "
                    + KEY_RETWEETED_STATUS + " integer);");
			
			// _id is a plain integer primary key, so it is the SQLite row id and callers can set
			// it directly.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_USERS
					+ " ("
					+ KEY_ID + " integer primary key, "
					+ KEY_NAME + " text, "
					+ KEY_SCREEN_NAME + " text, "
					+ KEY_LOCATION + " text, "
					+ KEY_DESCRIPTION + " text, "
					+ KEY_PROFILE_IMAGE_URL + " text, "
					+ KEY_URL + " text, "
					+ KEY_PROTECTED + " int, "
					+ KEY_CREATED_AT + " integer, "
					+ KEY_GEO_ENABLED + " integer"
					+ ");");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_LISTS
					+ " ("
					+ KEY_ID + " integer primary key autoincrement, "
					+ KEY_NAME + " text, "
					+ KEY_FULL_NAME + " text, "
					+ KEY_SLUG + " text, "
					+ KEY_DESCRIPTION + " text, "
					+ KEY_MEMBERS + " text, "
					+ KEY_MODE + " text, "
					+ KEY_USER_NAME + " text, "
					+ KEY_USER + " integer"
					+ ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Resets the stored last team update date to 0 only for databases from versions 5
            // through 7. For example, oldVersion 6 resets it, while 4 or 8 does not.
            if (oldVersion >= 5 && oldVersion < 8) {
                Preferences.setLastTeamUpdateDate(SportcasterApp.getAppContext(), 0L);
            }

			// Creates any tables that are missing. Existing tables keep their old shape, which is
			// why the column checks below are needed.
			onCreate(db);

           // add column if missing
            if (!isColumnExist(db, TABLE_NAME_TEAM_LIST, KEY_FULL_NAME)) {
                // ALTER TABLE ADD COLUMN fails if the column already exists, so each column is
                // checked first; an upgrade from any version then adds only what is missing.
                db.execSQL("ALTER TABLE " + TABLE_NAME_TEAM_LIST + " ADD COLUMN " + KEY_FULL_NAME + " text");
            }          

            if (!isColumnExist(db, TABLE_NAME_TEAM_LIST, KEY_CBS_ID)) {
                db.execSQL("ALTER TABLE " + TABLE_NAME_TEAM_LIST + " ADD COLUMN " + KEY_CBS_ID + " text");
            }

            if (!isColumnExist(db, TABLE_NAME_TEAM_LIST, KEY_CBS_ABB)) {
                db.execSQL("ALTER TABLE " + TABLE_NAME_TEAM_LIST + " ADD COLUMN " + KEY_CBS_ABB + " text");
            }
            
            // The tweets table can also predate video_url, so the same check applies there.
            if (!isColumnExist(db, TABLE_NAME_TWEETS, KEY_VIDEO_URL)) {
                db.execSQL("ALTER TABLE " + TABLE_NAME_TWEETS + " ADD COLUMN " + KEY_VIDEO_URL + " text");
            }
		}
		
		/**
		 * The primary key is (_id, league), so the same _id can appear once in each league but
		 * never twice in one league.
		 */
		private void createTeamListTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TEAM_LIST
					+ " ("
					+ KEY_ID + " integer, "
					+ KEY_LEAGUE + " integer, "
					+ KEY_CBS_ID + " text, "
					+ KEY_CITY_NAME + " text, "
					+ KEY_TEAM_NAME + " text, "
					+ KEY_FULL_NAME + " text, "
					+ KEY_ABB + " text, "
					+ KEY_CBS_ABB + " text, "
					+ KEY_CONFERENCE + " text, "
					+ KEY_GAME_DAY_TWITTER_LIST + " text, "
					+ KEY_PLAYERS_TWITTER_LIST + " text, "
					+ KEY_TEAM_HASHTAG + " text, "
					+ KEY_TEAM_COLOR + " text, "
					+ "PRIMARY KEY (" + KEY_ID + "," + KEY_LEAGUE + ")"
					+ ");");
		}
	}
	

	
}
