/*
 * Golf event built entirely by the SportsEvent attribute constructor, adding only the name of the
 * scoring-system property.
 */
package com.cydevia.data.sports.pga;

import com.cydevia.data.sports.SportsEvent;

import org.xml.sax.Attributes;

public class PgaEvent extends SportsEvent
{
	public static String PROPERTY_SCORING_SYSTEM = "scoring-system";


	public PgaEvent(int sportCode, Attributes localAttributes) {
		super(sportCode, localAttributes);
	}
}
