/*
 * Describes one game official filled after construction. parseMetadata copies every non-empty
 * attribute into the property map, and parseName stores the full, first and last name attributes.
 */
package com.handmark.data.sports;

import org.xml.sax.Attributes;

public class SportsOfficial extends SportsObject
{
	public static final String full_name = "full";
	public static final String first = "first";
	public static final String last = "last";

	public void parseMetadata(Attributes atts)
	{
		if (atts != null)
		{
			int cnt = atts.getLength();
			for (int i=0; i<cnt; i++)
			{
				String value = atts.getValue(i);
				if (value != null && value.length() > 0)
				{
					this.setProperty(atts.getLocalName(i), value);
				}
			}
		}
	}

	/**
	 * An absent name attribute yields null, which setProperty ignores, so an earlier value for
	 * that part is kept.
	 */
	public void parseName(Attributes atts)
	{
		if (atts != null)
		{
			setProperty(full_name, atts.getValue(full_name));
			setProperty(first, atts.getValue(first));
			setProperty(last, atts.getValue(last));
		}
	}

	public String getPosition()
	{
		return getPropertyValue("position");
	}

}
