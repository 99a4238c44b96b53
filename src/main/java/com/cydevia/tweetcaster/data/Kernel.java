/*
 * Holds application-wide data pieces: a lazily created, statically shared DB cache manager; the
 * date formats used to parse Twitter timestamps; and the API consumer data. Each instance binds a
 * context to the account manager and forwards session lookups to it. A static helper extracts
 * @mentions from text.
 */
package com.cydevia.tweetcaster.data;

import android.content.Context;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.twitapi.TwitService;
import com.cydevia.twitapi.TwitterConsumerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Kernel {
	
	/**
	 * Static, so every Kernel instance and static caller shares one manager; the constructor and
	 * `getDBCacheManager` both fill it.
	 */
	public static DBCacheManager dbCacheManager=null;
	
	/**
	 * SessionCache uses this to compare `created_at` strings when deciding which item is newest
	 * for a user.
	 */
	static final SimpleDateFormat tdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
	static final SimpleDateFormat sdfSearch = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
	
	public static TwitterConsumerData consumer = new TwitterConsumerData(
		TwitService.consumer_key, TwitService.consumer_secret, "http://callback.example"
	);
	
	public final Context context;
	public final AccountManager accountManager;
	
	public Kernel(Context context) {
		this.context = context;
		dbCacheManager = getDBCacheManager();
		this.accountManager = AccountManager.instance(context);
	}
	
	public static DBCacheManager getDBCacheManager(){
		if(dbCacheManager==null){
			// Built from the application instance rather than any Kernel's context, so it doesn't
			// depend on which context created a Kernel.
			dbCacheManager=DBCacheManager.instance(SportCaster.getInstance());
		}
		return dbCacheManager;
	}
	
	public void onDestroy() {
		// Closes the shared manager, which every other holder of the static field also uses.
		if(dbCacheManager!=null){
			dbCacheManager.close();
		}
	}
	
	public SessionBase getActiveSession() {
        return accountManager.getActiveSession();
    }
	
	public SessionPrivate getCurrentSession() {
		return accountManager.getCurrentSession();
	}
	
	/**
	 * Returns every match in order, duplicates included; null text gives an empty list rather than
	 * null.
	 */
	private static ArrayList<String> extractPattern(String s, java.util.regex.Pattern r) {
		ArrayList<String> res = new ArrayList<String>();
		if(s == null) return res;
		java.util.regex.Matcher m = r.matcher(s);
		while(m.find()) {
			res.add(m.group());
		}
		return res;
	}
	
	public static final java.util.regex.Pattern profileMatcher = java.util.regex.Pattern.compile("\\@\\w+");
	private static final String profileRegex = "\\@\\w+";
	public static ArrayList<String> extractProfiles(String text) {
		return extractPattern(text, profileMatcher);
	}
}
