/*
 * Gives access to a bracket team's parsed properties: the two abbreviations the cache indexes it
 * by, its seed, and its name with HTML entities decoded.
 */
package com.cydevia.fantasy;

import android.text.Html;

import com.handmark.data.sports.SportsObject;

class PickListTeam extends SportsObject {
	String getCengAbbr() {
		return this.getPropertyValue("ceng_abbr");
	}

	String getAbbrv() {
		return this.getPropertyValue("abbr");
	}

	public String getName() {		
		// Name may contain HTML entities
		return Html.fromHtml(this.getPropertyValue("name")).toString();
	}

	public String getSeed() {
		return this.getPropertyValue("seed");
	}
}
