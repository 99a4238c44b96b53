/*
 * Maps Twitter API objects to rows of the DBCache tables and back, through one process-wide
 * instance that instance() creates on first use. Batch writers open a transaction through the
 * manager that Kernel holds and insert only tweets or users whose id is not yet stored. If any
 * insert throws, they roll back the whole batch. Besides real tweets, the tweets table holds
 * placeholder rows for each where clause: type 1 marks where more can be loaded and type 2 marks a
 * gap. In these rows the favorited column holds the state, 1 for loading and 0 for waiting. Where
 * clauses are built by plain concatenation: strings pass through quote, while numeric ids go in
 * bare.
 */
package com.cydevia.tweetcaster.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.cydevia.debug.Diagnostics;
import com.cydevia.twitapi.TwitSearchItem;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;
import com.cydevia.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class DBCacheManager {
	
	public static final String TAG = "DBCacheManager";
	
	private DBCache mDb = null;
	
    /**
     * Guards the lazy creation of sSelf so that concurrent first calls build only one manager.
     */
    private static final Object csLock = new Object();

    private static DBCacheManager sSelf;

    private DBCacheManager(Context ctx)
    {
    	mDb = new DBCache(ctx);
    }

    /**
     * Only the Context of the first call is used; later calls get the existing manager whatever
     * Context they pass.
     */
    public static DBCacheManager instance(Context ctx)
    {
        synchronized (csLock)
        {
            if (sSelf == null)
            {
                sSelf = new DBCacheManager(ctx);
            }

            return sSelf;
        }
    }
    
    // -------------------------------------------------------------------------
    //
    //   Transaction calls
    //
    // -------------------------------------------------------------------------
    
    private void beginTransaction() {
    	mDb.beginTransaction();
    }

    private void setTransactionSuccessful() {
    	mDb.setTransactionSuccessful();
    }
    
    private void endTransaction() {
    	mDb.endTransaction();
    }

    // -------------------------------------------------------------------------
    //
    //   Stuff
    //
    // -------------------------------------------------------------------------
    
    public void close() {
    	// mDb is null afterwards and instance() still returns this object, so the manager must not
    	// be used after close.
    	if(mDb != null){
    		mDb.close();
    		mDb = null;
    	}
    }

    // Quotes a value as an SQL string literal; null becomes 'null' as with plain concatenation
    private static String quote(String value) {
        // sqlEscapeString wraps the text in single quotes and doubles any quotes inside it, e.g.
        // O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    
    // -------------------------------------------------------------------------
    //
    //   Users
    //
    // -------------------------------------------------------------------------
    
    TwitUser getTwitUser(long userId){
        // Returns null when no row has this id, and only the first row is read. created_at and
        // geo_enabled are not copied back. protected_ is set to "true" only when the stored value
        // is 1; otherwise it keeps whatever the new TwitUser holds.
        TwitUser twitUser = null;
        Cursor userCursor = getUser(userId);
        if(userCursor.moveToFirst()){
            twitUser = new TwitUser();
            twitUser.id = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_ID));
            twitUser.name = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_NAME));
            twitUser.screen_name = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_SCREEN_NAME));
            twitUser.location = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_LOCATION));
            twitUser.description = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_DESCRIPTION));
            twitUser.profile_image_url = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_PROFILE_IMAGE_URL));
            twitUser.url = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_URL));
            if (userCursor.getInt(userCursor.getColumnIndex(DBCache.KEY_PROTECTED)) == 1)
                twitUser.protected_ = "true";
        }
        userCursor.close();
        return twitUser;
    }
    
    /**
     * Uses the same column mapping as the id overload, but finds the row by screen name, ignoring
     * case; any change to the mapping must be made in both.
     */
    public TwitUser getTwitUser(String screenName){
        TwitUser twitUser = null;
        Cursor userCursor = getUser(screenName);
        if(userCursor.moveToFirst()){
            twitUser = new TwitUser();
            twitUser.id = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_ID));
            twitUser.name = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_NAME));
            twitUser.screen_name = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_SCREEN_NAME));
            twitUser.location = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_LOCATION));
            twitUser.description = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_DESCRIPTION));
            twitUser.profile_image_url = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_PROFILE_IMAGE_URL));
            twitUser.url = userCursor.getString(userCursor.getColumnIndex(DBCache.KEY_URL));
            if (userCursor.getInt(userCursor.getColumnIndex(DBCache.KEY_PROTECTED)) == 1)
                twitUser.protected_ = "true";
        }
        userCursor.close();
        return twitUser;
    }
    
    void putUsers(ArrayList<TwitUser> users){
        // If any putUser throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every user of the batch; the exception is only printed.
        Kernel.getDBCacheManager().beginTransaction();
        try {
            for(TwitUser u : users)
                putUser(u);
            Kernel.getDBCacheManager().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Kernel.getDBCacheManager().endTransaction();
    }
    
    void putUser(TwitUser user) {
        // Existing users are never rewritten, so a stored row keeps the profile data from its
        // first insert. The user id then becomes the row's _id.
        if(isUserExist(user.id))
            return;
        ContentValues values = new ContentValues();
        values.put(DBCache.KEY_ID, user.id);
        values.put(DBCache.KEY_NAME, user.name);
        values.put(DBCache.KEY_SCREEN_NAME, user.screen_name);
        values.put(DBCache.KEY_LOCATION, user.location);
        values.put(DBCache.KEY_DESCRIPTION, user.description);
        values.put(DBCache.KEY_PROFILE_IMAGE_URL, user.profile_image_url);
        values.put(DBCache.KEY_URL, user.url);
        
        // Any value other than the string "true", null included, is stored as 0; geo_enabled below
        // follows the same rule.
        if (user.protected_ != null && user.protected_.equals("true"))
            values.put(DBCache.KEY_PROTECTED, 1);
        else
            values.put(DBCache.KEY_PROTECTED, 0);

        // created_at is stored as epoch milliseconds. If parsing with Kernel.tdf fails, d still
        // holds Calendar.getInstance(), so the row gets the time of caching. A null created_at
        // leaves the column unset.
        if(user.created_at != null){
            Calendar d = Calendar.getInstance();
            try {
                d.setTime(Kernel.tdf.parse(user.created_at));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            values.put(DBCache.KEY_CREATED_AT, d.getTimeInMillis());
        }
        
        if (user.geo_enabled != null && user.geo_enabled.equals("true"))
            values.put(DBCache.KEY_GEO_ENABLED, 1);
        else
            values.put(DBCache.KEY_GEO_ENABLED, 0);
        
        mDb.insert(DBCache.TABLE_NAME_USERS, values);
        
    }
    
    public Cursor getUser(long userId){
        return mDb.getCursor(DBCache.TABLE_NAME_USERS, DBCache.KEY_ID+"="+userId, null);
    }
    
    /**
     * COLLATE NOCASE applies to the comparison, so screen_name='Bob' COLLATE NOCASE also matches
     * bob.
     */
    private Cursor getUser(String userScreenName){
        String where = DBCache.KEY_SCREEN_NAME+"="+quote(userScreenName) + " COLLATE NOCASE";
        return mDb.getCursor(DBCache.TABLE_NAME_USERS, where, null);
    }
    
    /**
     * Returns, as text, the _id of the first case-insensitive screen name match, or null when none
     * is stored.
     */
    public String getUserId(String userScreenName){
        Cursor c = mDb.getCursor(DBCache.TABLE_NAME_USERS, DBCache.KEY_SCREEN_NAME+"="+quote(userScreenName) + " COLLATE NOCASE", null);
        String id = null;
        if(c.moveToFirst()){
            id = c.getString(c.getColumnIndex(DBCache.KEY_ID));
        }
        c.close();
        return id;
    }
    
    /**
     * The id goes into the SQL unquoted, so it must be numeric text. A null id gives _id=null,
     * which matches no row. Any query exception is printed and reported as false.
     */
    private boolean isUserExist(String id){
        boolean res = false;
        try{
            Cursor c = mDb.getCursor(DBCache.TABLE_NAME_USERS, DBCache.KEY_ID+"="+id, null);
            res = c.moveToFirst();
            c.close();
        } catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }
    
	// -------------------------------------------------------------------------
    //
    //   Tweets
    //
    // -------------------------------------------------------------------------
    
	public int putTweets(ArrayList<TwitStatus> tweetsList){
	    if(tweetsList == null)
	        return 0;
	    
		int added = 0;
		// All tweets go in one transaction. Exceptions are caught so endTransaction always runs.
		// When one is thrown, setTransactionSuccessful is skipped and every insert of the batch is
		// rolled back. Returns how many top-level tweets putTweet accepted, or 0 when the batch is
		// rolled back.
		Kernel.dbCacheManager.beginTransaction();
		try {
			// Only newly added top-level tweets are counted; the retweeted originals that putTweet
			// inserts through recursion are not.
			for (TwitStatus tw : tweetsList) 
				if (putTweet(tw)) 
					added++;
			Kernel.dbCacheManager.setTransactionSuccessful();
		} catch (Exception e) {
			added = 0;
			e.printStackTrace();
		}
		Kernel.dbCacheManager.endTransaction();
		
		return added;
	}
	
	private boolean putTweet(TwitStatus tw) {		
		// Any row with this tweet_id counts as existing, placeholder rows included. In that case
		// the tweet is skipped and not counted.
		if (isTweetExist(tw.id)) 
			return false;
		
        ContentValues values = new ContentValues();
        values.put(DBCache.KEY_TWEET_ID, tw.id);
        // tw.user must be set. A null user throws here, and putTweets handles that by rolling back
        // the whole batch.
        values.put(DBCache.KEY_USER, tw.user.id);
        // The tweet row keeps only the author's id; name, screen name and image live in the users
        // row written here.
        putUser(tw.user);
        values.put(DBCache.KEY_TEXT, tw.text);
        values.put(DBCache.KEY_IN_REPLY_TO_STATUS, tw.in_reply_to_status_id);
        values.put(DBCache.KEY_IN_REPLY_TO_USER, tw.in_reply_to_user_id);
        values.put(DBCache.KEY_IN_REPLY_TO_SCREEN_NAME, tw.in_reply_to_screen_name);

		Calendar d = Calendar.getInstance();
		try {
			// Same fallback as in putUser: if parsing fails, the row gets the current time as
			// created_at.
			d.setTime(Kernel.tdf.parse(tw.created_at));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		values.put(DBCache.KEY_CREATED_AT, d.getTimeInMillis());

		values.put(DBCache.KEY_SOURCE, tw.source);
		
        if (tw.favorited != null && tw.favorited.equals("true"))
            values.put(DBCache.KEY_FAVORITED, 1);
        else
            values.put(DBCache.KEY_FAVORITED, 0);
		
        if(tw.geo != null)
            values.put(DBCache.KEY_GEO, tw.geo.type);
		
		// The original of a retweet is stored first as its own row, and this row links to it by
		// tweet id. If the original already exists, the recursive call just returns false.
		if(tw.retweeted_status != null){
	        values.put(DBCache.KEY_RETWEETED_STATUS, tw.retweeted_status.id);
	        putTweet(tw.retweeted_status);
		}
		
        // Only the first media item is looked at, and the url of its last video variant is kept,
        // e.g. with three variants, the one at index 2.
        if(tw.extended_entities != null && tw.extended_entities.media != null && tw.extended_entities.media.size() > 0) {
            TwitStatus.TwitMedia m = tw.extended_entities.media.get(0);
            if(m.video_info != null && m.video_info.variants != null && m.video_info.variants.size() > 0)
                values.put(DBCache.KEY_VIDEO_URL, m.video_info.variants.get(m.video_info.variants.size() - 1).url);
        }

		// type is not set, so real tweets keep a NULL type, which the type=1 and type=2 filters
		// below never match.
		mDb.insert(DBCache.TABLE_NAME_TWEETS, values);
		
		return true;
	}
	
	/**
	 * Keeps one load-more row (type 1) for the rows matching where. The row takes the tweet_id of
	 * the last row in getTweetsCursor order, which is the lowest id. It stores tweetId in its text
	 * column and starts in the waiting state (favorited 0).
	 */
	void updateLoadMore(String where, String tweetId ){
	    if(where == null || where.length() == 0)
	        return;
	    
	    Cursor dataCursor = Kernel.dbCacheManager.getTweetsCursor(where);
	    // With no matching rows there is no tweet to anchor the placeholder to, so none is
	    // written.
	    if(!dataCursor.moveToLast()){
	        Kernel.dbCacheManager.removeTweets(where);
	        dataCursor.close();
	        return;
	    }
	    
	    // The parentheses stop an OR inside where from binding with the type test, e.g. user=5 or
	    // user=6 becomes (user=5 or user=6) and type=1.
	    Cursor loadMoreCursor = Kernel.dbCacheManager.getTweetsCursor("("+where+") and type=1");
	    ContentValues values = new ContentValues();
	    values.put(DBCache.KEY_TWEET_ID, dataCursor.getLong(dataCursor.getColumnIndex(DBCache.KEY_TWEET_ID)));
	    values.put(DBCache.KEY_TEXT, tweetId);
	    // For a where that starts with text LIKE, the user column is not copied; in all other
	    // cases the placeholder takes the user id of the anchor row.
	    if(!where.startsWith(DBCache.KEY_TEXT+" LIKE"))
	        values.put(DBCache.KEY_USER, dataCursor.getLong(dataCursor.getColumnIndex(DBCache.KEY_USER)));
	    values.put(DBCache.KEY_TYPE, 1);
	    values.put(DBCache.KEY_FAVORITED, 0);
	    // The first existing placeholder is updated in place and the loop below deletes the rest,
	    // e.g. three type-1 rows end up as one. If there were none, a new row is inserted and the
	    // loop finds nothing.
	    if(loadMoreCursor.moveToFirst()){
	        mDb.update(DBCache.TABLE_NAME_TWEETS, values, loadMoreCursor.getInt(loadMoreCursor.getColumnIndex(DBCache.KEY_ID)));
	    } else
	        mDb.insert(DBCache.TABLE_NAME_TWEETS, values);
	    while(loadMoreCursor.moveToNext()) {
	        mDb.delete(DBCache.TABLE_NAME_TWEETS, loadMoreCursor.getInt(loadMoreCursor.getColumnIndex(DBCache.KEY_ID)));
	    }
	    loadMoreCursor.close();
	    dataCursor.close();
	}
	
	void removeLoadMore(String where){
	    Kernel.dbCacheManager.removeTweets("("+where+") and type=1");
	}

	/**
	 * Only the first load-more row is changed, to 1 for loading or 0 for waiting; if there is no
	 * such row, nothing happens.
	 */
	public void setLoadMoreToLoad(String where, boolean b) {
		Cursor loadMoreCursor = Kernel.dbCacheManager.getTweetsCursor("("+where+") and type=1");
		if(loadMoreCursor.moveToFirst()){
			ContentValues values = new ContentValues();
			if(b){
			    //loading
	            values.put(DBCache.KEY_FAVORITED, 1);
			} else {
			    //wait
                values.put(DBCache.KEY_FAVORITED, 0);
                System.out.println("setLoadMoreToLoad 0");
            }
			mDb.update(DBCache.TABLE_NAME_TWEETS, values, loadMoreCursor.getInt(loadMoreCursor.getColumnIndex(DBCache.KEY_ID)));
		}
		loadMoreCursor.close();
	}
	
    /**
     * Works like updateLoadMore, but for the type-2 gap row, which records the missing range:
     * tweet_id holds maxStatusId and in_reply_to_status holds sinceStatusId. Only one gap is kept
     * per where set, so a new call replaces the range of the previous one.
     */
    void updateGap(String where, String tweetId, long sinceStatusId, long maxStatusId ){
        if(where == null || where.length() == 0)
            return;
        
        Cursor dataCursor = Kernel.dbCacheManager.getTweetsCursor(where);
        if(!dataCursor.moveToLast()){
            Kernel.dbCacheManager.removeTweets(where);
            dataCursor.close();
            return;
        }
        
        Cursor gapCursor = Kernel.dbCacheManager.getTweetsCursor("("+where+") and type=2");
        ContentValues values = new ContentValues();
        values.put(DBCache.KEY_TWEET_ID, maxStatusId);//to distinct gaps
        values.put(DBCache.KEY_IN_REPLY_TO_STATUS, sinceStatusId);//to distinct gaps
        values.put(DBCache.KEY_TEXT, tweetId);
        if(!where.startsWith(DBCache.KEY_TEXT+" LIKE"))
            values.put(DBCache.KEY_USER, dataCursor.getLong(dataCursor.getColumnIndex(DBCache.KEY_USER)));
        values.put(DBCache.KEY_TYPE, 2);
        values.put(DBCache.KEY_FAVORITED, 0);
        if(gapCursor.moveToFirst()){
            mDb.update(DBCache.TABLE_NAME_TWEETS, values, gapCursor.getInt(gapCursor.getColumnIndex(DBCache.KEY_ID)));
        } else
            mDb.insert(DBCache.TABLE_NAME_TWEETS, values);
        while(gapCursor.moveToNext()) {
            mDb.delete(DBCache.TABLE_NAME_TWEETS, gapCursor.getInt(gapCursor.getColumnIndex(DBCache.KEY_ID)));
        }
        gapCursor.close();
        dataCursor.close();
    }
    
    void removeGap(String where){
        Kernel.dbCacheManager.removeTweets("("+where+") and type=2");
    }

    /**
     * Same state switch as setLoadMoreToLoad, applied to the first gap row.
     */
    public void setGapToLoad(String where, boolean b) {
        Cursor gapCursor = Kernel.dbCacheManager.getTweetsCursor("("+where+") and type=2");
        if(gapCursor.moveToFirst()){
            ContentValues values = new ContentValues();
            if(b){
                //loading
                values.put(DBCache.KEY_FAVORITED, 1);
            } else {
                //wait
                values.put(DBCache.KEY_FAVORITED, 0);
                System.out.println("setLoadMoreToLoad 0");
            }
            mDb.update(DBCache.TABLE_NAME_TWEETS, values, gapCursor.getInt(gapCursor.getColumnIndex(DBCache.KEY_ID)));
        }
        gapCursor.close();
    }
	
	/**
	 * Matches on tweet_id, not _id, so cv also reaches any placeholder row that shares this tweet
	 * id.
	 */
	public void updateTweet(long tweetId, ContentValues cv){
        mDb.update(DBCache.TABLE_NAME_TWEETS, cv, DBCache.KEY_TWEET_ID + "=" + tweetId);
	}
	
    // -------------------------------------------------------------------------
    
    private boolean putTweet(TwitSearchItem tw) {       
        // Search items store the author's screen name and image in the tweet row itself, leave the
        // user column unset and write no users row. The date is parsed with Kernel.sdfSearch and
        // falls back to the current time if parsing fails.
        if (isTweetExist(tw.id)) 
            return false;
        
        ContentValues values = new ContentValues();
        values.put(DBCache.KEY_TWEET_ID, tw.id);
        values.put(DBCache.KEY_SCREEN_NAME, tw.from_user);
        values.put(DBCache.KEY_PROFILE_IMAGE_URL, tw.profile_image_url);
        values.put(DBCache.KEY_TEXT, tw.text);

        Calendar d = Calendar.getInstance();
        try {
            d.setTime(Kernel.sdfSearch.parse(tw.created_at));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        values.put(DBCache.KEY_CREATED_AT, d.getTimeInMillis());

        values.put(DBCache.KEY_SOURCE, tw.source);
        
        if(tw.geo != null)
            values.put(DBCache.KEY_GEO, tw.geo.type);
        
        mDb.insert(DBCache.TABLE_NAME_TWEETS, values);
        
        return true;
    }
    
    public int putTweetsSearch(ArrayList<TwitSearchItem> list){
        if(list == null)
            return 0;
        
        int added = 0;
        // Same transaction pattern as putTweets: if an insert throws, the batch is rolled back and
        // the method returns 0.
        Kernel.dbCacheManager.beginTransaction();
        try {
            for (TwitSearchItem tw : list) 
                if (putTweet(tw)) 
                    added++;
            Kernel.dbCacheManager.setTransactionSuccessful();
        } catch (Exception e) {
            added = 0;
            e.printStackTrace();
        }
        Kernel.dbCacheManager.endTransaction();
        
        return added;
    }
    
    private boolean isTweetExist(String id){
        boolean res = false;
        try{
            // The id is concatenated unquoted; a failing query is printed and reported as not
            // existing.
            Cursor c = mDb.getCursor(DBCache.TABLE_NAME_TWEETS, DBCache.KEY_TWEET_ID+"="+id, null);
            res = c.moveToFirst();
            c.close();
        } catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }

	public Cursor getTweetsCursor(String where){
		// Newest tweet_id comes first. Rows that share a tweet_id are ordered by type, and since
		// SQLite sorts NULL first, a real tweet comes before a placeholder with the same id.
		return mDb.getCursor(DBCache.TABLE_NAME_TWEETS, where, DBCache.KEY_TWEET_ID + " DESC, " + DBCache.KEY_TYPE);
	}
	
	public void removeTweets(String where){
		mDb.delete(DBCache.TABLE_NAME_TWEETS, where);
	}
	
	public Cursor getTweet(long tweetId){
		// Several rows can share a tweet_id; ordering by type puts the real tweet, with its NULL
		// type, first.
		return mDb.getCursor(DBCache.TABLE_NAME_TWEETS, DBCache.KEY_TWEET_ID + "=" + tweetId, DBCache.KEY_TYPE);
	}
	
    /**
     * A null or empty set returns without touching the stored list, so an existing list is never
     * cleared here. Members are joined with single spaces in the set's iteration order, e.g. {12,
     * 34, 56} gives 12 34 56. For an existing list, this string replaces the stored one.
     */
    public void putMembersToList(final String authorizedUser, final String listname, final Set<String> members) {
        if(members == null || members.size() == 0)
            return;
        String joinedMembers = "";
        for (String u : members)
            joinedMembers = (joinedMembers.length() == 0 ? "" : joinedMembers + " ") + u;
        if (isListExist(authorizedUser, listname)) {
            ContentValues values = new ContentValues();
            values.put(DBCache.KEY_MEMBERS, joinedMembers);
            mDb.update(DBCache.TABLE_NAME_LISTS, values, DBCache.KEY_NAME + "=" + quote(listname) + " and " + DBCache.KEY_USER_NAME + "=" + quote(authorizedUser));
        } else {
            ContentValues values = new ContentValues();
            values.put(DBCache.KEY_NAME, listname);
            values.put(DBCache.KEY_MEMBERS, joinedMembers);
            values.put(DBCache.KEY_USER_NAME, authorizedUser);
            mDb.insert(DBCache.TABLE_NAME_LISTS, values);
        }
    }

    /**
     * Splitting on single spaces undoes the join in putMembersToList, and the LinkedHashSet keeps
     * the stored order and drops duplicates. If no list matches, an empty set is returned.
     */
    public Set<String> getListMembers(final String authorizedUser, final String listname) {
        Set<String> members = new LinkedHashSet<String>();
        Cursor listCursor = getList(authorizedUser, listname);
        if (listCursor.moveToFirst()) {
            String joinedMembers = listCursor.getString(listCursor.getColumnIndex(DBCache.KEY_MEMBERS));
            Collections.addAll(members, joinedMembers.split(" "));
        }
        listCursor.close();
        return members;
    }
    
    /**
     * A list is identified by its name together with the owning user's name, both quoted.
     */
    private Cursor getList(final String authorizedUser, final String listname) {
        return mDb.getCursor(DBCache.TABLE_NAME_LISTS, DBCache.KEY_NAME + "=" + quote(listname) + " and " + DBCache.KEY_USER_NAME + "=" + quote(authorizedUser), null);
    }
    
    private boolean isListExist(final String authorizedUser, final String listname) {
        boolean res = false;
        Cursor c = mDb.getCursor(DBCache.TABLE_NAME_LISTS, DBCache.KEY_NAME + "=" + quote(listname) + " and " + DBCache.KEY_USER_NAME + "=" + quote(authorizedUser), null);
        res = c.moveToFirst();
        c.close();
        return res;
    }
	
    // -------------------------------------------------------------------------
    //
    //   Team List
    //
    // -------------------------------------------------------------------------
    
    private Cursor getTeamListCursor(final int nameId, final int league) {
        // Returns null when the query throws; the exception goes to Diagnostics.e rather than to
        // the caller.
        Cursor c = null;
        try{
            c = mDb.getCursor(DBCache.TABLE_NAME_TEAM_LIST, DBCache.KEY_ID + "=" + nameId + " and " + DBCache.KEY_LEAGUE + "=" + league, null);
        }catch(Exception e){
            Diagnostics.e(TAG, e);
        }
        return c;
    }
    
    // -------------------------------------------------------------------------
    //
    //   Cbs id
    //
    // -------------------------------------------------------------------------
    
    public String getCbsIdForTeam(String id, int league){
        // Returns null when no team row matches or when the stored cbs_id is the text null or 0,
        // e.g. a stored 0 yields null.
        Cursor teamCursor = getTeamListCursor(Utils.ParseInteger(id), league);
        String team_id = null;
        if (teamCursor.moveToFirst()) {
            team_id = teamCursor.getString(teamCursor.getColumnIndex(DBCache.KEY_CBS_ID));
            if ("null".equals(team_id) || "0".equals(team_id))
                team_id = null;
        }
        teamCursor.close();
        return team_id;
    }
}
