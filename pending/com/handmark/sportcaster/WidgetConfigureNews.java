/*
 * Builds the row list for the news widget's configuration screen. The list holds a theme row, a
 * "CHOOSE LEAGUE" header, and then each news league from CodesCache with both expansion flags set
 * to "0".
 */
package com.handmark.sportcaster;

import com.handmark.data.CodesCache;
import com.handmark.data.ScCode;
import com.handmark.utils.SectionHeader;

import java.util.ArrayList;

public class WidgetConfigureNews extends WidgetConfigureScores {
	public WidgetConfigureNews()
	{
		super();
		// Assigned after super() returns, so this value replaces anything the
		// WidgetConfigureScores constructor stored in the inherited ClassName field.
		ClassName = FourByTwoNews.class.getName();
	}

	@Override
	protected ArrayList<Object> updateAvailableItems() {
		 ArrayList<ScCode> leagues = CodesCache.getInstance().getLeagues("news", true);
		 ArrayList<Object> adapterlist = new ArrayList<Object>();
		 adapterlist.add(new ScCode("Theme", "theme"));
		 adapterlist.add(new SectionHeader("CHOOSE LEAGUE"));
		 for (ScCode code : leagues) {
			 code.setProperty("expandable", "0");
			 code.setProperty("expanded", "0");
			 adapterlist.add(code);
		 }
		 
		return adapterlist;
	}

}
