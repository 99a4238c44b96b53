/*
 * A news article built either from XML attributes or from a Parcel. It extends SportsObject with
 * the article text, a video flag and a date. Its own fields are written after the superclass's and
 * read back in the same order: the text, then the flag as the string "true" or "false", then the
 * date as a long.
 */
package com.cydevia.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.sports.SportsObject;

import org.xml.sax.Attributes;

public class NewsItem extends SportsObject
{
	private String articleText;
	/**
	 * The article date is 0 unless it is restored from a parcel.
	 */
	long lArticleDate = 0;
	private boolean bVideo = false;
	public boolean isVideo2 = false;
	
	public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
		public NewsItem createFromParcel(Parcel serializedObj) {
			return new NewsItem(serializedObj);
		}
		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};

	public NewsItem()
	{
		
	}

	/**
	 * Constructs from a parcel
	 * @param serializedObj the parcel to read from
	 */
	public NewsItem(Parcel serializedObj) {
		super(serializedObj);
		articleText		= serializedObj.readString();
		String temp = serializedObj.readString();
		// Any string other than "true" gives false.
		bVideo = temp.equals("true");
		lArticleDate	= serializedObj.readLong();
	}
	
	public NewsItem(Attributes atts)
	{
		super(atts);
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("NewsItem duid=");
		sb.append(this.getID());
		return sb.toString();
	}
    
    public void writeToParcel(Parcel outParcel, int flags) {
        super.writeToParcel(outParcel, flags);
        // A null article text is written as "", so after a round trip through a parcel the text
        // becomes "" rather than null.
        if (articleText!=null)
        	outParcel.writeString(articleText);
        else
        	outParcel.writeString("");
        outParcel.writeString((bVideo?"true":"false"));
        outParcel.writeLong(lArticleDate);
    }
}
