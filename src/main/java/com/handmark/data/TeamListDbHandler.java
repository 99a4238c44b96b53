/*
 * Collects parsed team rows, maps of string fields, from a parser and, when onCompleted is called,
 * writes them all to the database cache for the league given at construction.
 */
package com.handmark.data;

import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.data.Kernel;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamListDbHandler implements ParsedContentListener {
	
	private static final String TAG = "TeamListDbHandler";
	
	private ArrayList<HashMap<String, String>> teamsToInsert = new ArrayList<HashMap<String,String>>();
		  
	private int mLeague;
		
	public TeamListDbHandler(int league) {
		mLeague = league;
	}

	@Override
	public void onContentParsed(Object result) {
		try {		
			// Results of any other type are ignored.
			if (result instanceof HashMap<?, ?>) {
				teamsToInsert.add((HashMap<String, String>) result);
			}
		} catch (Exception e) {
			Diagnostics.w(TAG, e);
		}
	}
	
	public void onCompleted(){		
		Kernel.getDBCacheManager().putTeams(teamsToInsert, mLeague);
	}
}
