/*
 * Supplies an analytics tag string for a given sports event.
 */
package com.cydevia.eventdetails.v1.ui;

import com.cydevia.data.sports.SportsEvent;

public interface OmnitureTagProvider {
	String getOmnitureTag(SportsEvent event);
}
