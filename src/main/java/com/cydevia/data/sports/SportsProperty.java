/*
 * Holds one named value: a numeric ID, a formal name, a value and a display value. It can be built
 * from SAX attributes ("id", "formal-name", "value", "display"), from a Parcel or directly.
 * writeToParcel writes an int and then three strings, in the same order the Parcel constructor
 * reads them, so SportsObject can nest properties inside its own Parcel. Equality compares all
 * four fields.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.utils.Utils;

import org.xml.sax.Attributes;

public class SportsProperty implements IWriteParcelable
{
	private static final String id = "id";
	private static final String formal_name = "formal-name";
	private static final String value = "value";
	private static final String display_value = "display";
	
	public int ID = 0;
	public String mformal_name = "";
	public String mvalue = "";
	public String mdisplay_value = "";
	
	
	
	public SportsProperty(Parcel parcel)
	{
		// Read order must match writeToParcel exactly, or the fields of every later property in
		// the Parcel shift.
		ID = parcel.readInt();
		mformal_name = parcel.readString();
		mvalue = parcel.readString();
		mdisplay_value = parcel.readString();
	}	
	
	/**
	 * Missing or empty attributes keep the defaults. With no formal name, the ID's decimal text
	 * becomes the name; for example, id="12" alone gives the name "12", and no attributes at all
	 * give "0".
	 */
	public SportsProperty(final Attributes atts)
	{
		if(atts != null)
		{
			String curText = atts.getValue(id);
			if (null != curText && curText.length() > 0) 
				ID = Utils.ParseInteger(curText);
			
			curText = atts.getValue(formal_name);
			if (null != curText && curText.length() > 0) 
				mformal_name = curText;

			curText = atts.getValue(value);
			if (null != curText && curText.length() > 0) 
				mvalue = curText;
			
			curText = atts.getValue(display_value);
			if (null != curText && curText.length() > 0) 
				mdisplay_value = curText;
			
			if(mformal_name.length() == 0)
				mformal_name = Integer.toString(ID);
			
		}
	}
	
	
	/**
	 * The display value stays "" with this form.
	 */
	public SportsProperty(int nid, String formalName, String newValue)
	{
		ID = nid;
		mformal_name = formalName;
		mvalue = newValue;
	}
	public SportsProperty(int nid, String formalName, String newValue, String displayValue)
	{
		ID = nid;
		mformal_name = formalName;
		mvalue = newValue;
		mdisplay_value = displayValue;
	}	

	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////// IWriteParcelable									//
	///////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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

		if (ID != that.ID) return false;
		// Null-safe comparison, so two null names count as equal.
		if (mformal_name != null ? !mformal_name.equals(that.mformal_name) : that.mformal_name != null) return false;
		if (mvalue != null ? !mvalue.equals(that.mvalue) : that.mvalue != null) return false;
		return mdisplay_value != null ? mdisplay_value.equals(that.mdisplay_value) : that.mdisplay_value == null;
	}
}
