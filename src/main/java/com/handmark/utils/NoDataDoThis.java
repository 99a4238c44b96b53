/*
 * Opens a web page instead of the normal screen for certain games. A static table maps game ids to
 * URLs, and doThis launches WebViewActivity with the mapped URL and league.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.Intent;

import com.handmark.sportcaster.WebViewActivity;

import java.util.HashMap;

public class NoDataDoThis {

	/**
	 * Maps game id to URL. It stays empty until init() runs, so doThis returns false for every id
	 * before then.
	 */
	private static HashMap<String, String> lut = new HashMap<String, String>();
	
	public static void init() {
		lut.put("20130040", "http://sn.im/presidentscup");
		lut.put("150787", "http://m.news-site.example/s/_36905/RyderCup?platform=webapp");
		
	}
	
	public static boolean doThis(Context ctx, String lid, String gid) {
		boolean handled = false;
		if (lut.containsKey(gid)) {
			String url = lut.get(gid);
			Intent i = new Intent(ctx, WebViewActivity.class);
			i.putExtra("url", url);
			i.putExtra("league", lid);
			ctx.startActivity(i);
			handled = true;
		}
		
		return handled;
	}
}
