/*
 * Caches tweets, users, per-account list members and sports team rows in a local database behind
 * one shared instance, so screens can read them through cursors or rebuilt objects. Tweets are
 * written in batches inside a transaction. Each new tweet also stores its author and any retweeted
 * tweet. The tweets table also holds marker rows: type=1 for load more and type=2 for a gap. These
 * sit beside real tweets in the same ordering, and their favorited column doubles as a loading
 * flag. Team rows are reset once per day per league and refilled in batches of 50 rows per commit;
 * getters rebuild Team or Player objects from them.
 */
package com.handmark.tweetcaster.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsTeam;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.twitapi.TwitSearchItem;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds one DBCache for the process; every public read and write goes through it, and cursors
 * returned to callers must be closed by them.
 */
public class DBCacheManager {

    /**
     * Log tag passed to Diagnostics for warnings and errors from the team methods.
     */
    public static final String TAG = "DBCacheManager";
	/**
	 * Guards lazy creation of sSelf so concurrent first calls to instance() build only one
	 * manager.
	 */
	private final static Object csLock = new Object();

	/**
	 * The single manager, created on the first instance() call and never cleared by close().
	 */
	private static DBCacheManager sSelf = null;
	/**
	 * Database wrapper; set to null by close(), after which calls that use it would act on null.
	 */
	private DBCache mDb = null;

	/**
	 * Returns the shared manager; only the context from the first call is used to open the
	 * database, and later contexts are ignored.
	 */
	public static DBCacheManager instance(Context context) {
		synchronized(csLock) {
			if (null == sSelf) {
				sSelf = new DBCacheManager(context);
			}
			return sSelf;
		}
	}

	private DBCacheManager(Context context) {
		mDb = new DBCache(context);
	}

	private void beginTransaction() {
		mDb.beginTransaction();
	}

	private void setTransactionSuccessful() {
		mDb.setTransactionSuccessful();
	}

	private void endTransaction() {
		mDb.endTransaction();
	}

	// Escapes and quotes a text value for a WHERE clause; null becomes the literal 'null'
	private static String sqlQuote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

    /**
     * Closes the database once; the null check makes a second close do nothing.
     */
    public void close() {
        if(mDb != null) {
            mDb.close();
            mDb = null;
        }
    }

    /**
     * Builds a TwitUser from the first row with this id, or returns null when none exists;
     * protected_ is set to "true" only when the column holds 1, and otherwise stays as the new
     * object left it.
     */
    TwitUser getTwitUser(long user_id) {
        TwitUser user = null;
		Cursor cursor = getUser(user_id);
		if(cursor.moveToFirst()) {
			user = new TwitUser();
			user.id = cursor.getString(cursor.getColumnIndex("_id"));
			user.name = cursor.getString(cursor.getColumnIndex("name"));
			user.screen_name = cursor.getString(cursor.getColumnIndex("screen_name"));
			user.location = cursor.getString(cursor.getColumnIndex("location"));
			user.description = cursor.getString(cursor.getColumnIndex("description"));
			user.profile_image_url = cursor.getString(cursor.getColumnIndex("profile_image_url"));
			user.url = cursor.getString(cursor.getColumnIndex("url"));
			if(cursor.getInt(cursor.getColumnIndex("protected_")) == 1) {
				user.protected_ = "true";
			}
		}
		cursor.close();
		return user;
	}

	/**
	 * Same mapping as the id lookup, but the screen name matches without regard to case, so
	 * "Alice" finds a row stored as "alice".
	 */
	public TwitUser getTwitUser(String screenname) {
		TwitUser user = null;
		Cursor cursor = getUser(screenname);
		if(cursor.moveToFirst()) {
			user = new TwitUser();
			user.id = cursor.getString(cursor.getColumnIndex("_id"));
			user.name = cursor.getString(cursor.getColumnIndex("name"));
			user.screen_name = cursor.getString(cursor.getColumnIndex("screen_name"));
			user.location = cursor.getString(cursor.getColumnIndex("location"));
			user.description = cursor.getString(cursor.getColumnIndex("description"));
			user.profile_image_url = cursor.getString(cursor.getColumnIndex("profile_image_url"));
			user.url = cursor.getString(cursor.getColumnIndex("url"));
			if(cursor.getInt(cursor.getColumnIndex("protected_")) == 1) {
				user.protected_ = "true";
			}
		}
		cursor.close();
		return user;
	}

    /**
     * Inserts every user inside one transaction; an exception skips setTransactionSuccessful, so
     * endTransaction rolls back the batch, and the exception is printed rather than thrown.
     */
    void putUsers(ArrayList<TwitUser> users) {
		Kernel.getDBCacheManager().beginTransaction();
		try {
			for(TwitUser user : users) {
				putUser(user);
			}
			Kernel.getDBCacheManager().setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
		}
		Kernel.getDBCacheManager().endTransaction();
	}

	/**
	 * Insert-only: a user whose id is already cached is left as stored, so newer profile data for
	 * that id is not written.
	 */
	void putUser(TwitUser user) {
		if(!isUserExist(user.id)) {
			ContentValues values = new ContentValues();
			values.put("_id", user.id);
			values.put("name", user.name);
			values.put("screen_name", user.screen_name);
			values.put("location", user.location);
			values.put("description", user.description);
			values.put("profile_image_url", user.profile_image_url);
			values.put("url", user.url);
			if(null != user.protected_ && user.protected_.equals("true")) {
				values.put("protected_", 1);
			} else {
				values.put("protected_", 0);
			}

			// If parsing fails, the calendar keeps the current time, so created_at is saved as the
			// moment of caching rather than left empty.
			if(null != user.created_at) {
				Calendar calendar = Calendar.getInstance();
				try {
					calendar.setTime(Kernel.tdf.parse(user.created_at));
				} catch(ParseException e) {
					e.printStackTrace();
				}
				values.put("created_at", calendar.getTimeInMillis());
			}
			if(null != user.geo_enabled && user.geo_enabled.equals("true")) {
				values.put("geo_enabled", 1);
			} else {
				values.put("geo_enabled", 0);
			}

			mDb.insert("users", values);
		}
	}

	/**
	 * Caller must close the returned cursor; the id is placed into the filter as a bare number.
	 */
	public Cursor getUser(long user_id) {
		return mDb.getCursor("users", "_id=" + user_id, null);
	}

	private Cursor getUser(String screenName) {
		return mDb.getCursor("users", "screen_name=" + sqlQuote(screenName) + " COLLATE NOCASE", null);
	}

	/**
	 * Returns the _id of the first row whose screen name matches without regard to case, or null
	 * when none exists.
	 */
	public String getUserId(String screenName) {
		String userId = null;
		Cursor cursor = mDb.getCursor("users", "screen_name=" + sqlQuote(screenName) + " COLLATE NOCASE", null);
		if(cursor.moveToFirst()) {
			userId = cursor.getString(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		return userId;
	}

	/**
	 * Any exception while querying is printed and reported as false, which makes putUser go on to
	 * try an insert.
	 */
	private boolean isUserExist(String id) {
		boolean res = false;
		try {
			Cursor cursor = mDb.getCursor("users", "_id=" + id, null);
			if (cursor.moveToFirst()) {
				res = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Inserts all tweets in one transaction. An exception skips setTransactionSuccessful, so
	 * endTransaction rolls back every insert from this call, and the count is then 0.
	 */
	public int putTweets(ArrayList<TwitStatus> tweets) {
		// A null list returns 0 without opening a transaction.
		if (tweets == null) {
            return 0;
        }
		int count = 0;
		Kernel.dbCacheManager.beginTransaction();
		try {
			// Only newly inserted tweets add to the count; ids already cached are skipped and not
			// counted.
			for(TwitStatus tweet : tweets) {
				if (putTweet(tweet)) {
                    ++count;
                }
			}
			Kernel.dbCacheManager.setTransactionSuccessful();
		} catch(Exception e) {
			count = 0;
			e.printStackTrace();
		}
		Kernel.dbCacheManager.endTransaction();
		return count;
	}

	/**
	 * Returns true only when a new row is inserted; the author row is stored too, through putUser.
	 */
	private boolean putTweet(TwitStatus tweet) {
		boolean res = false;
		if(!isTweetExist(tweet.id)) {
			ContentValues values = new ContentValues();
			values.put("tweet_id", tweet.id);
			values.put("user", tweet.user.id);
			putUser(tweet.user);
			values.put("text", tweet.text);
			values.put("in_reply_to_status", tweet.in_reply_to_status_id);
			values.put("in_reply_to_user", tweet.in_reply_to_user_id);
			values.put("in_reply_to_screen_name", tweet.in_reply_to_screen_name);
			// A created_at that fails to parse leaves the calendar at the current time, and that
			// time is stored.
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(Kernel.tdf.parse(tweet.created_at));
			} catch(ParseException e) {
				e.printStackTrace();
			}
			values.put("created_at", calendar.getTimeInMillis());
			values.put("source", tweet.source);

			if(null != tweet.favorited && tweet.favorited.equals("true")) {
				values.put("favorited", 1);
			} else {
				values.put("favorited", 0);
			}

			// Only the geometry type is kept, not its coordinates.
			if (tweet.geo != null) {
                values.put("geo", tweet.geo.type);
            }

			// The retweeted tweet is stored as its own row by recursion and is linked by id; it is
			// not counted by putTweets, because only the outer result is returned.
			if(tweet.retweeted_status != null) {
				values.put("retweeted_status", tweet.retweeted_status.id);
				putTweet(tweet.retweeted_status);
			}

			// Takes the first media item and, from its video variants, the last one in the list;
			// e.g. with three variants, the url at index 2 is saved.
			if(tweet.extended_entities != null && tweet.extended_entities.media != null && tweet.extended_entities.media.size() > 0) {
				TwitStatus.TwitMedia tm = tweet.extended_entities.media.get(0);
				if(tm.video_info != null && tm.video_info.variants != null && tm.video_info.variants.size() > 0) {
					values.put("video_url", tm.video_info.variants.get(tm.video_info.variants.size() - 1).url);
				}
			}

			mDb.insert("tweets", values);
			res = true;
		}
		return res;
	}
	
	/**
	 * Places a single load-more marker (type=1) after the oldest tweet matching the filter; the
	 * filter must be non-empty, and it is wrapped in parentheses before type=1 is added.
	 */
	void updateLoadMore(String where, String text) {
		if(where == null || where.length() == 0) {
            return;
        }
		// Rows come ordered by tweet_id DESC, so moveToLast lands on the oldest tweet, the one
		// with the smallest id.
		Cursor cursor1 = Kernel.dbCacheManager.getTweetsCursor(where);
		// No row matches the filter, so the same filter is used for a delete and nothing is
		// marked.
		if (!cursor1.moveToLast()) {
            Kernel.dbCacheManager.removeTweets(where);
            cursor1.close();
			return;
		}
		
		Cursor cursor = Kernel.dbCacheManager.getTweetsCursor("(" + where + ") and type=1");
		
		ContentValues values = new ContentValues();
		// The marker takes the oldest tweet's id; ordering by type ascending then places it right
		// after any row with that id whose type is lower or NULL.
		values.put("tweet_id", cursor1.getLong(cursor1.getColumnIndex("tweet_id")));
		values.put("text", text);
		// Filters that start with "text LIKE" leave user unset, so such markers carry no user id.
		if(!where.startsWith("text LIKE")) {
			values.put("user", cursor1.getLong(cursor1.getColumnIndex("user")));
		}
		values.put("type", 1);
		// favorited on marker rows is the loading flag; writing 0 here clears any loading state.
		values.put("favorited", 0);
		// The first existing marker is reused so its _id stays the same; when none exists a new
		// row is inserted, and the cursor is empty, so the delete loop below does nothing.
		if(cursor.moveToFirst()) {
			mDb.update("tweets", values, cursor.getInt(cursor.getColumnIndex("_id")));
		} else {
			mDb.insert("tweets", values);
		}

		// Any further type=1 rows for this filter are deleted, so at most one load-more marker
		// remains.
		while(cursor.moveToNext()) {
			mDb.delete("tweets", cursor.getInt(cursor.getColumnIndex("_id")));
		}
		cursor.close();
		cursor1.close();
	}
	
	/**
	 * Deletes every type=1 marker row for the filter; real tweets are left alone.
	 */
	void removeLoadMore(String where) {
		Kernel.dbCacheManager.removeTweets("(" + where + ") and type=1");
	}
	
	/**
	 * Sets favorited to 1 while loading and 0 when done, on the first load-more marker only; if no
	 * marker exists, nothing happens.
	 */
	public void setLoadMoreToLoad(String where, boolean loading) {
		Cursor cursor = Kernel.dbCacheManager.getTweetsCursor("(" + where + ") and type=1");
		if (cursor.moveToFirst()) {
			ContentValues values = new ContentValues();
			if(loading) {
				values.put("favorited", 1);
			} else {
				values.put("favorited", 0);
				System.out.println("setLoadMoreToLoad 0");
			}
			mDb.update("tweets", values, cursor.getInt(cursor.getColumnIndex("_id")));
		}
		cursor.close();
	}
	
	
	/**
	 * Stores a single gap marker (type=2) for the filter. It records the missing range as
	 * tweet_id=maxId and in_reply_to_status=sinceId. E.g. sinceId 100 and maxId 250 give a marker
	 * that sorts with the tweets near id 250.
	 */
	void updateGap(String where, String text, long sinceId, long maxId) {
		if(where == null || where.length() == 0) {
            return;
        }
		// As in updateLoadMore: an empty result triggers a delete with the same filter and nothing
		// more; otherwise the user comes from the oldest row.
		Cursor cursor1 = Kernel.dbCacheManager.getTweetsCursor(where);
		if (!cursor1.moveToLast()) {
            Kernel.dbCacheManager.removeTweets(where);
            cursor1.close();
			return;
		}
		
		Cursor cursor = Kernel.dbCacheManager.getTweetsCursor("(" + where + ") and type=2");
		
		ContentValues values = new ContentValues();
		values.put("tweet_id", maxId);
		values.put("in_reply_to_status", sinceId);
		values.put("text", text);
		if(!where.startsWith("text LIKE")) {
			values.put("user", cursor1.getLong(cursor1.getColumnIndex("user")));
		}
		values.put("type", 2);
		values.put("favorited", 0);
		// The first existing gap marker is rewritten in place; any extra type=2 rows after it are
		// deleted below.
		if(cursor.moveToFirst()) {
			mDb.update("tweets", values, cursor.getInt(cursor.getColumnIndex("_id")));
		} else {
			mDb.insert("tweets", values);
		}

		while(cursor.moveToNext()) {
			mDb.delete("tweets", cursor.getInt(cursor.getColumnIndex("_id")));
		}
		cursor.close();
		cursor1.close();
	}
	
	/**
	 * Deletes every type=2 gap marker row for the filter; real tweets are left alone.
	 */
	void removeGap(String where) {
		Kernel.dbCacheManager.removeTweets("(" + where + ") and type=2");
	}
	
	/**
	 * Same loading-flag handling as setLoadMoreToLoad, but it acts on the first gap marker only.
	 */
	public void setGapToLoad(String where, boolean loading) {
		Cursor cursor = Kernel.dbCacheManager.getTweetsCursor("(" + where + ") and type=2");
		if (cursor.moveToFirst()) {
			ContentValues values = new ContentValues();
			if(loading) {
				values.put("favorited", 1);
			} else {
				values.put("favorited", 0);
				System.out.println("setLoadMoreToLoad 0");
			}
			mDb.update("tweets", values, cursor.getInt(cursor.getColumnIndex("_id")));
		}
		cursor.close();
	}
	
	/**
	 * Updates every row with this tweet_id, which can include a load-more marker that copied the
	 * id of the oldest tweet.
	 */
	public void updateTweet(long id, ContentValues values) {
		mDb.update("tweets", values, "tweet_id=" + id);
	}

	/**
	 * Search results carry the author's screen name and image in the tweet row itself; no users
	 * row is written, and dates use the search date format.
	 */
	private boolean putTweet(TwitSearchItem tweet) {
		boolean res = false;
		if(!isTweetExist(tweet.id)) {
			ContentValues values = new ContentValues();
			values.put("tweet_id", tweet.id);
			values.put("screen_name", tweet.from_user);
			values.put("profile_image_url", tweet.profile_image_url);
			values.put("text", tweet.text);
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(Kernel.sdfSearch.parse(tweet.created_at));
			} catch(ParseException e) {
				e.printStackTrace();
			}
			values.put("created_at", calendar.getTimeInMillis());
			values.put("source", tweet.source);

			if (tweet.geo != null) {
                values.put("geo", tweet.geo.type);
            }

            mDb.insert("tweets", values);
			res = true;
		}
		return res;
	}

	/**
	 * Same transaction and counting rules as putTweets: only new rows are counted, and on an
	 * exception the whole batch is rolled back and 0 is returned.
	 */
	public int putTweetsSearch(ArrayList<TwitSearchItem> tweets) {
		if (tweets == null) {
            return 0;
        }
        int res = 0;
		Kernel.dbCacheManager.beginTransaction();
		try {
			for(TwitSearchItem tweet : tweets) {
                if (putTweet(tweet)) {
                    ++res;
                }
            }
			Kernel.dbCacheManager.setTransactionSuccessful();
		} catch(Exception e) {
			res = 0;
			e.printStackTrace();
		}
		Kernel.dbCacheManager.endTransaction();
		return res;
	}

	/**
	 * An exception while querying is printed and reported as false, so the caller goes on to try
	 * an insert.
	 */
	private boolean isTweetExist(String tweet_id) {
		boolean res = false;
		try {
			Cursor cursor = mDb.getCursor("tweets", "tweet_id=" + tweet_id, null);
			if (cursor.moveToFirst()) {
				res = true;
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Newest first; rows with equal tweet_id, such as a tweet and its markers, are ordered by type
	 * ascending.
	 */
	public Cursor getTweetsCursor(String where) {
		return mDb.getCursor("tweets", where, "tweet_id DESC, type");
	}

	public void removeTweets(String where) {
		mDb.delete("tweets", where);
	}

	/**
	 * All rows sharing this tweet_id, ordered by type, so a real tweet whose type is lower or NULL
	 * comes before any marker using the same id.
	 */
	public Cursor getTweet(long id) {
		return mDb.getCursor("tweets", "tweet_id=" + id, "type");
	}

    /**
     * Stores the members as one space-joined string, e.g. {"ann","bob"} becomes "ann bob". A null
     * or empty set returns early and leaves any stored row unchanged. The row is keyed by list
     * name plus account name: it is updated when it exists and inserted otherwise.
     */
    public void putMembersToList(String loginScreenName, String listSlag, Set<String> members) {
        if(members == null || members.size() == 0) {
            return;
        }
        String membData = "";
        for (String member : members) {
            if (membData.length() != 0) {
                membData += " ";
            }
            membData += member;
        }

        if (isListExist(loginScreenName, listSlag)) {
            ContentValues values = new ContentValues();
            values.put("members", membData);
            mDb.update(
                    "lists",
                    values,
                    "name=" + sqlQuote(listSlag)
                            + " and user_name="
                            + sqlQuote(loginScreenName));
        } else {
            ContentValues values = new ContentValues();
            values.put("name", listSlag);
            values.put("members", membData);
            values.put("user_name", loginScreenName);
            mDb.insert("lists", values);
        }
    }

	/**
	 * Splits the stored string on single spaces back into an ordered set; the LinkedHashSet keeps
	 * the stored order and drops repeats, and when no row exists an empty set is returned.
	 */
	public Set<String> getListMembers(String loginScreenName, String listSlag) {
		Set<String> members = new LinkedHashSet<String>();
		Cursor cursor = getList(loginScreenName, listSlag);
		if(!cursor.moveToFirst()) {
            cursor.close();
            return members;
        }
		String[] temp = cursor.getString(cursor.getColumnIndex("members")).split(" ");
		Collections.addAll(members, temp);
		cursor.close();
		return members;
	}

	private Cursor getList(String loginScreenName, String listSlag) {
		return mDb.getCursor("lists", "name=" + sqlQuote(listSlag)
								+ " and user_name=" + sqlQuote(loginScreenName), null);
	}

	private boolean isListExist(String loginScreenName, String listSlag) {
		boolean res = false;
		Cursor cursor = mDb.getCursor("lists", "name=" + sqlQuote(listSlag)
				+ " and user_name=" + sqlQuote(loginScreenName), null);
		if (cursor.moveToFirst()) {
			res = true;
		}
		cursor.close();
		return res;
	}

    /**
     * Deletes the row matching both id and league; when no row was removed, a warning is logged
     * and nothing is thrown.
     */
    public void removeTeam(String id, int league) {
        final String where = "_id=" + id + " AND " + "league=" + league;
        final int delCount = mDb.delete("teamlist", where);
        if (delCount == 0) {
            Diagnostics.w(TAG, "Nothing removed for " + id);
        }
    }

    /**
     * Only league 33 is written here. The team's nickname property goes into abb and its state
     * property into conference, which the getters read back as state for league 33. Exceptions are
     * logged, not thrown.
     */
    public void putTeam(SportsTeam team, int league) {
        if(league != 33 || team == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("league", league);
            values.put("team_name", team.getTeamName());
            values.put("abb", team.getPropertyValue("nickname"));
            values.put("_id", team.getID());
            values.put("city_name", team.getCityName());
            values.put("conference", team.getPropertyValue("state"));
            mDb.insert("teamlist", values);
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }

    public void putTeam(String teams[], int league) {
        try {
            // The array must hold exactly six entries for league 33; otherwise the call returns
            // without writing.
            if(league != 33 || null == teams || teams.length != 6) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("league", league);
            values.put("team_name", teams[0]);
            values.put("abb", teams[1]);
            values.put("_id", teams[2]);
            values.put("city_name", teams[4]);
            values.put("conference", teams[5]);
            mDb.insert("teamlist", values);
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }

    /**
     * Bulk load for one league. The first call on a new day deletes that league's rows and records
     * the time, so later calls the same day add to or replace the fresh set. Rows are written with
     * replace semantics and committed every 50 rows.
     */
    public void putTeams(ArrayList<HashMap<String, String>> teams, int league) {
        if(!Utils.isToday(Preferences.getLastTeamDBUpdateDate(Integer.toString(league)))) {
			mDb.delete("teamlist", "league=" + league);
            Preferences.setLastTeamDBUpdateDate(Integer.toString(league), System.currentTimeMillis());
        }

        // Column indexes are looked up once and reused for every bound row.
        DatabaseUtils.InsertHelper ih = mDb.getInsertHelper("teamlist");
        final int ID_COL = ih.getColumnIndex("_id");
        final int CBS_ID_COL = ih.getColumnIndex("cbs_id");
        final int LEAGUE_COL = ih.getColumnIndex("league");
        final int CITY_COL = ih.getColumnIndex("city_name");
        final int NAME_COL = ih.getColumnIndex("team_name");
        final int FULL_NAME_COL = ih.getColumnIndex("full_name");
        final int ABB_COL = ih.getColumnIndex("abb");
        final int CBS_ABB_COL = ih.getColumnIndex("cbs_abb");
        final int CONF_COL = ih.getColumnIndex("conference");
        final int GDL_COL = ih.getColumnIndex("gameday_list");
        final int PL_COL = ih.getColumnIndex("players_list");
        final int HT_COL = ih.getColumnIndex("team_hashtag");
        final int TC_COL = ih.getColumnIndex("team_color");

        int count = 0;
        mDb.beginTransaction();
        try {
            for(HashMap<String, String> team : teams) {
                // Starts a fresh replace row, so values bound for the previous team are not
                // carried over.
                ih.prepareForReplace();
                ih.bind(ID_COL, team.get("id"));
                String cbsId = team.get("cbs-id");
                // A cbs-id that is null, empty, "null" or "0" is not bound, so the column gets no
                // usable value for that team.
                if(cbsId != null && cbsId.length() > 0 && !"null".equals(cbsId) && !"0".equals(cbsId))
                    ih.bind(CBS_ID_COL, cbsId);
                ih.bind(LEAGUE_COL, league);
                ih.bind(CITY_COL, team.get("city"));
                // Motor racing and league 29 entries are individuals, stored as "last, first"
                if(Constants.isMotorRacing(league) || league == 29) {
					// A row with no last name is skipped before execute, and it does not count
					// toward the batch; e.g. last "Smith" and first "John" are stored as "Smith,
					// John".
					String team_name = team.get("last");
					if(team_name == null || team_name.length() == 0) {
                        continue;
                    }
                    team_name += ", " + team.get("first");
                    ih.bind(NAME_COL, team_name);
                } else {
                    ih.bind(NAME_COL, team.get("nickname"));
                }
                ih.bind(FULL_NAME_COL, team.get("full"));
                ih.bind(ABB_COL, team.get("abbreviation"));
                ih.bind(CBS_ABB_COL, team.get("cbs-abbreviation"));
                ih.bind(CONF_COL, team.get("conference-name"));

                ih.bind(HT_COL, team.get("sc:tht"));
                ih.bind(TC_COL, team.get("sc:tco"));
                ih.bind(GDL_COL, team.get("sc:tgl"));
                ih.bind(PL_COL, team.get("sc:tpl"));

                ih.execute();
                // Commit in batches of 50 rows
                if(++count >= 50) {
                    // Commits the rows so far and opens a new transaction; e.g. 120 teams commit
                    // at 50 and 100, and the last 20 at the end. An exception keeps earlier
                    // batches and rolls back only the open one.
                    mDb.setTransactionSuccessful();
                    mDb.endTransaction();
                    mDb.beginTransaction();
                    count = 0;
                }
            }
            mDb.setTransactionSuccessful();
        } catch(Exception e) {
            Diagnostics.w(TAG, e);
        } finally {
            mDb.endTransaction();
            ih.close();
        }
    }

    public Cursor getTeamListCursor(String where, String order) {
        return mDb.getCursor("teamlist", where, order);
    }

    /**
     * Every team row, ordered by city name without regard to case.
     */
    public Cursor getTeamListCursor() {
        return mDb.getCursor("teamlist", null, "city_name COLLATE NOCASE");
    }

    /**
     * The text id is converted with Utils.ParseInteger and then matched as a number together with
     * the league.
     */
    public Cursor getTeamListCursor(String id, int league) {
        return getTeamListCursor(Utils.ParseInteger(id), league);
    }

    /**
     * An exception during the query is logged and null is returned, so callers get either a cursor
     * or null.
     */
    public Cursor getTeamListCursor(int id, int league) {
        Cursor cursor = null;
        try {
            String where = "_id=" + id + " and league=" + league;
            cursor = mDb.getCursor("teamlist", where, null);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        return cursor;
    }

    /**
     * Matches on cbs_id alone, across all leagues; returns null when the query throws.
     */
    public Cursor getTeamListCursorByCbsId(int id) {
        Cursor cursor = null;
        try {
            String where = "cbs_id=" + id;
            cursor = mDb.getCursor("teamlist", where, null);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        return cursor;
    }

    /**
     * Returns the stored cbs_id, or null when no row exists or the value is "null" or "0".
     */
    public String getCbsIdForTeam(String id, int league) {
        Cursor cursor = getTeamListCursor(Utils.ParseInteger(id), league);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String cbsid = cursor.getString(cursor.getColumnIndex("cbs_id"));
        cursor.close();
        if("null".equals(cbsid) || "0".equals(cbsid)) {
            cbsid = null;
        }
        return cbsid;
    }

    public Team getTeam(String id, int league) {
        return getTeam(Utils.ParseInteger(id), league);
    }

    /**
     * Rebuilds a Team from an exact full_name match in the league. For league 33 the conference
     * column is read back as state, matching how putTeam stores it.
     */
    public Team getTeamByFullName(String name, int league) {
        Team team = null;
        Cursor cursor = getTeamListCursor("full_name=" + sqlQuote(name) + " and league='" + league + "'", null);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        team = SportsFactory.createTeam(league, null);
        team.setProperty("id", cursor.getString(cursor.getColumnIndex("_id")));
        team.setProperty("nickname",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("city",  cursor.getString(cursor.getColumnIndex("city_name")));
        team.setProperty("abbreviation", cursor.getString(cursor.getColumnIndex("abb")));

        if (league == 33) {
            team.setProperty("state",  cursor.getString(cursor.getColumnIndex("conference")));
        } else {
            team.setProperty("conference",  cursor.getString(cursor.getColumnIndex("conference")));
        }
        team.setProperty("sc:tgl", cursor.getString(cursor.getColumnIndex("gameday_list")));
        team.setProperty("sc:tpl", cursor.getString(cursor.getColumnIndex("players_list")));
        team.setProperty("sc:tht", cursor.getString(cursor.getColumnIndex("team_hashtag")));
        team.setProperty("sc:tco", cursor.getString(cursor.getColumnIndex("team_color")));
        team.setProperty("cbs-id",  cursor.getString(cursor.getColumnIndex("cbs_id")));
        team.setProperty("cbs-abbreviation", cursor.getString(cursor.getColumnIndex("cbs_abb")));
        cursor.close();
        return team;
    }

    /**
     * Same rebuild as getTeamByFullName, but the match is on city_name, and the first matching row
     * is used.
     */
    public Team getTeamByName(String name, int league) {
        Team team = null;
        Cursor cursor = getTeamListCursor("city_name=" + sqlQuote(name) + " and league='" + league + "'", null);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        team = SportsFactory.createTeam(league, null);
        team.setProperty("id", cursor.getString(cursor.getColumnIndex("_id")));
        team.setProperty("nickname",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("city",  cursor.getString(cursor.getColumnIndex("city_name")));
        team.setProperty("abbreviation", cursor.getString(cursor.getColumnIndex("abb")));

        if (league == 33) {
            team.setProperty("state",  cursor.getString(cursor.getColumnIndex("conference")));
        } else {
            team.setProperty("conference",  cursor.getString(cursor.getColumnIndex("conference")));
        }

        team.setProperty("sc:tgl", cursor.getString(cursor.getColumnIndex("gameday_list")));
        team.setProperty("sc:tpl", cursor.getString(cursor.getColumnIndex("players_list")));
        team.setProperty("sc:tht", cursor.getString(cursor.getColumnIndex("team_hashtag")));
        team.setProperty("sc:tco", cursor.getString(cursor.getColumnIndex("team_color")));
        team.setProperty("cbs-id",  cursor.getString(cursor.getColumnIndex("cbs_id")));
        team.setProperty("cbs-abbreviation", cursor.getString(cursor.getColumnIndex("cbs_abb")));
        cursor.close();
        return team;
    }

    /**
     * The league only chooses the factory and the state/conference mapping, because the row is
     * found by cbs_id alone. team_name fills both sc:fnm and nickname.
     */
    public Team getTeamByCbsId(int id, int league) {
        Team team = null;
        Cursor cursor = getTeamListCursorByCbsId(id);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        team = SportsFactory.createTeam(league, null);
        team.setProperty("id", cursor.getString(cursor.getColumnIndex("_id")));
        team.setProperty("sc:fnm",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("nickname",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("city",  cursor.getString(cursor.getColumnIndex("city_name")));
        team.setProperty("abbreviation", cursor.getString(cursor.getColumnIndex("abb")));
        if (league == 33) {
            team.setProperty("state",  cursor.getString(cursor.getColumnIndex("conference")));
        } else {
            team.setProperty("conference",  cursor.getString(cursor.getColumnIndex("conference")));
        }
        team.setProperty("sc:tgl", cursor.getString(cursor.getColumnIndex("gameday_list")));
        team.setProperty("sc:tpl", cursor.getString(cursor.getColumnIndex("players_list")));
        team.setProperty("sc:tht", cursor.getString(cursor.getColumnIndex("team_hashtag")));
        team.setProperty("sc:tco", cursor.getString(cursor.getColumnIndex("team_color")));
        team.setProperty("cbs-id",  cursor.getString(cursor.getColumnIndex("cbs_id")));
        team.setProperty("cbs-abbreviation", cursor.getString(cursor.getColumnIndex("cbs_abb")));
        cursor.close();
        return team;
    }

    /**
     * The fullest rebuild. The id is set both through setId and as a property, and full_name is
     * copied as well, which the other team getters leave out.
     */
    public Team getTeam(int id, int league) {
        Team team = null;
        Cursor cursor = getTeamListCursor(id, league);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        team = SportsFactory.createTeam(league, null);
        String _id = cursor.getString(cursor.getColumnIndex("_id"));
        team.setId(_id);
        team.setProperty("id", _id);
        team.setProperty("sc:fnm",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("nickname",  cursor.getString(cursor.getColumnIndex("team_name")));
        team.setProperty("city",  cursor.getString(cursor.getColumnIndex("city_name")));
        team.setProperty("abbreviation", cursor.getString(cursor.getColumnIndex("abb")));
        if (league == 33) {
            team.setProperty("state",  cursor.getString(cursor.getColumnIndex("conference")));
        } else {
            team.setProperty("conference",  cursor.getString(cursor.getColumnIndex("conference")));
        }
        team.setProperty("sc:tgl", cursor.getString(cursor.getColumnIndex("gameday_list")));
        team.setProperty("sc:tpl", cursor.getString(cursor.getColumnIndex("players_list")));
        team.setProperty("sc:tht", cursor.getString(cursor.getColumnIndex("team_hashtag")));
        team.setProperty("sc:tco", cursor.getString(cursor.getColumnIndex("team_color")));
        team.setProperty("cbs-id",  cursor.getString(cursor.getColumnIndex("cbs_id")));
        team.setProperty("cbs-abbreviation", cursor.getString(cursor.getColumnIndex("cbs_abb")));
        team.setProperty("full", cursor.getString(cursor.getColumnIndex("full_name")));
        cursor.close();
        return team;
    }

    /**
     * Rebuilds a participant as a Player from the same team row. Here the conference column always
     * goes to "conference", with no league 33 branch.
     */
    public Player getParticipant(int id, int league) {
        Player p = null;
        Cursor cursor = getTeamListCursor(id, league);
        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        p = (Player) SportsFactory.createPlayer(league, null);
        p.setProperty("id", cursor.getString(cursor.getColumnIndex("_id")));
        p.setProperty("sc:fnm",  cursor.getString(cursor.getColumnIndex("team_name")));
        p.setProperty("nickname",  cursor.getString(cursor.getColumnIndex("team_name")));
        p.setProperty("city",  cursor.getString(cursor.getColumnIndex("city_name")));
        p.setProperty("abbreviation", cursor.getString(cursor.getColumnIndex("abb")));
        p.setProperty("conference",  cursor.getString(cursor.getColumnIndex("conference")));
        p.setProperty("sc:tgl", cursor.getString(cursor.getColumnIndex("gameday_list")));
        p.setProperty("sc:tpl", cursor.getString(cursor.getColumnIndex("players_list")));
        p.setProperty("sc:tht", cursor.getString(cursor.getColumnIndex("team_hashtag")));
        p.setProperty("sc:tco", cursor.getString(cursor.getColumnIndex("team_color")));
        p.setProperty("cbs-id",  cursor.getString(cursor.getColumnIndex("cbs_id")));
        p.setProperty("cbs-abbreviation", cursor.getString(cursor.getColumnIndex("cbs_abb")));
        cursor.close();
        return p;
    }

}
