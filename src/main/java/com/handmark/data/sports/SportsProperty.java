/*
 * Holds one named value: an integer ID, a formal name that serves as its key in SportsObject maps,
 * the raw value and a display value. It is built directly, from SAX attributes or from a Parcel.
 * writeToParcel writes the four fields in the exact order the Parcel constructor reads them.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.utils.Utils;

import org.xml.sax.Attributes;

public class SportsProperty implements IWriteParcelable
{
	private static final String id = "id";
	private static final String formal_name = "formal-name";
	private static final String value = "value";
	private static final String display_value = "display";
	
	public static final String PROPERTY_START_DATE_TIME = "start-date-time"; 


	public SportsProperty()
	{
	}
	public SportsProperty(int ID, String formal_name, String value)
	{
		this.ID = ID;
		mformal_name = formal_name;
		mvalue = value;
	}
	public SportsProperty(int ID, String formal_name, String value, String display_value)
	{
		this.ID = ID;
		mformal_name = formal_name;
		mvalue = value;
		this.mdisplay_value = display_value;
	}
	public SportsProperty(Parcel in)
	{
		ID = in.readInt();
		mformal_name = in.readString();
		mvalue = in.readString();
		mdisplay_value = in.readString();
	}
	/**
	 * Each attribute replaces its field default only when non-empty. Without a formal-name, the
	 * name falls back to the decimal ID: id 12 with no name is keyed as 12, and with neither
	 * attribute the name becomes 0.
	 */
	public SportsProperty(Attributes attrs)
	{
		if (attrs != null)
		{
			String s = attrs.getValue(id);
			if (s != null && s.length() > 0)
				ID = Utils.ParseInteger(s);
			s = attrs.getValue(formal_name);
			if (s != null && s.length() > 0)
				this.mformal_name = s;
			s = attrs.getValue(value);
			if (s != null && s.length() > 0)
				this.mvalue = s;
			s = attrs.getValue(display_value);
			if (s != null && s.length() > 0)
				this.mdisplay_value = s;
			
			if (this.mformal_name.length()==0)
				this.mformal_name = Integer.toString(ID);
		}
	}
	public int ID = 0;
	public String mformal_name = "";
	public String mvalue = "";
	public String mdisplay_value = "";
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(ID);
		dest.writeString(mformal_name);
		dest.writeString(mvalue);
		dest.writeString(mdisplay_value);
	}
	@Override
	public boolean equals(Object o) 
	{
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SportsProperty that = (SportsProperty) o;

        // Two properties are equal only when class, ID, name, value and display all match, with a
        // null field equal only to null.
        return ID == that.ID && (mformal_name != null ? mformal_name.equals(that.mformal_name) : that.mformal_name == null) &&
        		(mvalue != null ? mvalue.equals(that.mvalue) : that.mvalue == null) &&
        		(mdisplay_value != null ? mdisplay_value.equals(that.mdisplay_value) : that.mdisplay_value == null);
    
	}
}
