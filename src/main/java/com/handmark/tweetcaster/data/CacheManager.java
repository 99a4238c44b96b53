/*
 * Builds, without creating anything on disk, the path of one account's cache folder: tag "42"
 * gives <filesDir>/tweet_cache/42.
 */
package com.handmark.tweetcaster.data;

import android.content.Context;

import java.io.File;

public class CacheManager 
{
	private static File getTweetCacheDir(final Context context)
	{
		return new File(context.getFilesDir(), "tweet_cache");
	}
	
	public static File getDataCacheDir(final Context context, final String tag)
	{
		File dir = getTweetCacheDir(context);
		return dir != null ? new File(dir, tag) : null; 
	}	
}
