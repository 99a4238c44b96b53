/*
 * Builds the week header labels for the standings table in descending order, from the current
 * period down to week 1; a period of 0 or less gives an empty list.
 */
package com.cydevia.fantasy.opm.standings;

import java.util.ArrayList;
import java.util.Locale;

class OpmStandingsHeaderItem {
	public String mTitle;
	
	private OpmStandingsHeaderItem(String title) {
		this.mTitle = title;
	}

	static ArrayList<OpmStandingsHeaderItem> generateItems(int period) {		
		ArrayList<OpmStandingsHeaderItem> items = new ArrayList<OpmStandingsHeaderItem>();
		for (int i = period; i > 0; i--) {
			// Formatted with the default locale, so the digits follow the device locale.
			items.add(new OpmStandingsHeaderItem(String.format(Locale.getDefault(), "WK %d", i) ));
		}
		
		return items;
	}
	
}
