/*
 * Wraps one highlight item whose details live in the inherited property map and are read back
 * under fixed keys, plus a caption string held in its own field. The caption is not taken from
 * attributes; it is set through setCaption. It is parceled after the base fields, so the Parcel
 * constructor and writeToParcel must keep that order.
 */
package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class SportsHighlight extends SportsObject
{
	private String mHighlight = null;
	
	public SportsHighlight(Parcel in)
	{
		super(in);
		mHighlight = in.readString();
	}
	
	public SportsHighlight(Attributes atts)
	{
		super(atts);
	}

	/**
	 * The class checks lowercase the class property before comparing, so Blog and BLOG both match.
	 * A missing property reads as an empty string, so all four checks return false.
	 */
	public boolean isBlog()
	{
		return getPropertyValue("class").toLowerCase().equals("blog");
	}

	public boolean isRecap()
	{
		return getPropertyValue("class").toLowerCase().equals("recap");
	}
	
	public boolean isPreview()
	{
		return getPropertyValue("class").toLowerCase().equals("preview");
	}
	
	public boolean isImage()
	{
		return getPropertyValue("class").toLowerCase().equals("image");
	}

	public String getImageUrl()
	{
		return getPropertyValue("style");
	}
	
	public String getVideoLink()
	{
		return getPropertyValue("iframe-url");
	}
	public String getVideoImage()
	{
		return getPropertyValue("iframe-image");
	}
	
	public String getByTitle()
	{
		return getPropertyValue("bytitle");
	}
	
	public String getByLine()
	{
		return getPropertyValue("byline");
	}
	
	public String getTitle()
	{
		return getPropertyValue("headline");
	}
	
	public void setCaption(String value)
	{
		mHighlight = value;
	}
	
	public String getCaption()
	{
		return mHighlight;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(mHighlight);
	}
	
	public static final Parcelable.Creator<SportsHighlight> CREATOR = new Parcelable.Creator<SportsHighlight>()
	{
		public SportsHighlight createFromParcel(Parcel in)
		{
			return new SportsHighlight(in);
		}
		
		public SportsHighlight[] newArray(int size)
		{
			return new SportsHighlight[size];
		}
	};
	
	public boolean isInternalBrowser()
	{
		return getPropertyValue("playback") != null && getPropertyValue("playback").toLowerCase().equals("internal_browser");
	}
	
}
