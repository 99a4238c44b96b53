package com.cydevia.tweetcaster.data;

import android.content.Context;

import java.io.File;

class CacheManager {
	/**
	 * Get application cache folder. "tweet_cache" folder in the application 
	 * files folder.
	 */
	private static File getTweetCacheDir(Context context) {
		return new File(context.getFilesDir(), "tweet_cache");
	}

	/**
	 * Get application data cache folder. 
	 * @param id - cur userid
	 */
	static File getDataCacheDir(Context context, String id) {
		// One folder per user, for example tweet_cache/<id>; removing that account deletes it.
		return new File(getTweetCacheDir(context), id);
	}
}
