/*
 * Holds the data for one enclosure tied to a news item: item id, channel, type, content, URL,
 * numeric id and a free tag object. The constructors skip null arguments, so those fields keep
 * their "" defaults. The constructors and setType rewrite the type "thumb" to "thumb-direct".
 * getUrl turns the stored URL into an absolute one each time it is read.
 */
package com.handmark.data;

import com.cydevia.api.Api;

// ---------------------------------------------------------------------------
// An Enclosure is something that we associate with an individual NewsItem
// ---------------------------------------------------------------------------

public abstract class EnclosureBase 
{
	protected String ItemId = "";
	protected String Channel = "";
	protected String Type = "";
	protected String Content = "";
	protected String Url = "";
	
	/**
	 * This is a tag that can contain some supplemental data for the enclosure.
	 */
	protected Object mTag = null;
	
	protected int id = 0;	
	
	/**
	 * default ctor 
	 */
	public EnclosureBase()
	{		
	}
	
	public EnclosureBase(String typ, String href, String storyid) 
	{
		if (storyid != null)
			ItemId = storyid;
		
		
		if (typ != null)
		{
			// Normalizing here means a thumbnail is stored as "thumb-direct" whichever spelling
			// the source used.
			if (typ.equals("thumb"))
				typ = "thumb-direct";
			
			Type = typ;
		}
		
		if (href != null)
			Url = href;
	}
	
	public EnclosureBase(String typ, String href, String content, String storyid, String channel) 
	{
		if (storyid != null)
		ItemId = storyid;
		
		if (channel != null)
			Channel = channel;
		
		if (typ != null)
		{
			if (typ.equals("thumb"))
				typ = "thumb-direct";
			
			Type = typ;
		}
		
		if (href != null)
			Url = href;

		if (content != null)
			Content = content;
	}

	@Override
	public String toString() 
	{
		return "Enclosure id="+id+" ItemId=" + ItemId;
	}

	/**
	 * Sums character counts, not encoded bytes: 100 characters of content plus a 40-character URL
	 * gives 140.
	 */
	public int sizeof()
	{
		int size_in_bytes = 0;
		if (Content != null)
			size_in_bytes += Content.length();
		if (Url != null)
			size_in_bytes += Url.length();
		return size_in_bytes;
	}
	
	public void setType(String aString)
	{
		// aString must be non-null, since equals is called on it directly; the constructors, by
		// contrast, accept null.
		if (aString.equals("thumb"))
			aString = "thumb-direct";
		Type = aString;
	}
	
	public String getItemId()
	{
		return ItemId;
	}
	
    public void setItemId(String itemId)
    {
        ItemId = itemId;
    }
    
	public void setChannel(String channel)
	{
		Channel = channel;
	}
	
	public int getID()
	{
		return id;
	}
	
	public void setID(int aID)
	{
		id = aID;
	}
	
	public void setContent(String html)
	{
		Content = html;
	}
	
	public String getContent()
	{
		return Content;	
	}
	
	// the url may be absolute or relative to the server endpoint
	public void setUrl( String url )
	{
		Url = url;
	}
	
	public String getUrl()
	{
		String url;
		if (Url.contains("/sports/images"))
		{
			url = Url.replace("/sports/images", Api.getHost());
		}
		else if (!(Url.startsWith("http://") || Url.startsWith("https://"))) 
			url = Configuration.getServerEndpoint() + Url;
		else
			url = Url;
		return url;
	}
	
	public String getType()
	{
		return Type;
	}
	
	public Object getTag()
	{
		return mTag;
	}
	
	public void setTag(Object objTag)
	{
		mTag = objTag;
	}
}
