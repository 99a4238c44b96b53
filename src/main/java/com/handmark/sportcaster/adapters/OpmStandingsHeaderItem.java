/*
 * Builds the column titles for per-period standings from the newest period down. For example,
 * generateItems(3) gives "WK 3", "WK 2" and "WK 1", and zero or a negative number gives an empty
 * list.
 */
package com.handmark.sportcaster.adapters;

import java.util.ArrayList;

public class OpmStandingsHeaderItem {
	public String mTitle;
	
	public OpmStandingsHeaderItem(String title) {
		mTitle = title;
	}
	
	public static ArrayList<OpmStandingsHeaderItem> generateItems(int period) {
		ArrayList<OpmStandingsHeaderItem> headerItems = new ArrayList<OpmStandingsHeaderItem>();
		for (int i=period; i>0; i--) {
			final String title = String.format("WK %d", i);
			headerItems.add(new OpmStandingsHeaderItem(title));
		}
		
		return headerItems;
	}
}
