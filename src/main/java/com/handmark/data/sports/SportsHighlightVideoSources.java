/*
 * Holds one video highlight's metadata from its attributes, plus a list of source objects appended
 * one at a time with addVideoSource. getSources hands out the live list, so changes a caller makes
 * to it show up in this object.
 */
package com.handmark.data.sports;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SportsHighlightVideoSources extends SportsObject
{

	protected ArrayList<SportsObject> sources = new ArrayList<SportsObject>();

	public SportsHighlightVideoSources(Attributes atts)
	{
		super(atts);
	}

	public void addVideoSource(SportsObject source)
	{
		sources.add(source);
	}

	public ArrayList<SportsObject> getSources()
	{
		return sources;
	}

	public String getGuid()
	{
		return getPropertyValue("guid");
	}

	public String getDuration()
	{
		return getPropertyValue("duration");
	}

	public String getThumbnail()
	{
		return getPropertyValue("thumb-lrg");
	}

	public String getTitle()
	{
		return getPropertyValue("title");
	}

}
