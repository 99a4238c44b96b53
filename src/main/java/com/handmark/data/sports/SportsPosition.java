/*
 * Records a position entry. The attribute constructor copies only the source, depth and position
 * attributes, and getDepth parses the depth string as an integer through Utils.ParseInteger.
 */
package com.handmark.data.sports;

import com.handmark.utils.Utils;

import org.xml.sax.Attributes;

public class SportsPosition extends SportsObject
{
	private static final String source = "source";
	private static final String depth = "depth";
	private static final String position = "position";

	public SportsPosition(Attributes atts)
	{
		super();
		if (atts != null)
		{
			setProperty(source, atts.getValue(source));
			setProperty(depth, atts.getValue(depth));
			setProperty(position, atts.getValue(position));
		}
	}
	/**
	 * Stores pos under "position".
	 */
	public SportsPosition(String pos)
	{
		// A null or empty pos stores nothing, so getPosition then returns an empty string.
		super();
		setProperty(position,pos);
	}

	public String getSource()
	{
		return getPropertyValue(source);
	}

	public String getPosition()
	{
		return getPropertyValue(position);
	}

	public int getDepth()
	{
		return Utils.ParseInteger(getPropertyValue(depth));
	}

}
