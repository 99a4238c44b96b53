/*
 * Base model for feed objects: every value is stored as a SportsProperty in a map keyed by its
 * formal name, alongside a separate ID string. Objects are filled from SAX attributes, a JSON
 * object or a Parcel. They are then read and changed through the getPropertyValue and setProperty
 * families, which treat a missing property as an empty string and an empty value as a removal.
 * writeToParcel and the Parcel constructor share one layout (the ID, then a count, then each
 * property), and subclasses append their own fields after it. equals and hashCode rest on the ID
 * when it is non-empty.
 */
package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class SportsObject implements Parcelable
{
	
	private static final String TAG = "SportsObject";
	public static final String MINUTE = "'";
	public static final String MINUTE_PLUS = "' +";
	public static final String id = "id";
	public static final String cbs_id = "cbs-id";

	public static final Parcelable.Creator<SportsObject> CREATOR = new Parcelable.Creator<SportsObject>()
	{

		@Override
		public SportsObject createFromParcel(Parcel source)
		{
			return new SportsObject(source);
		}

		@Override
		public SportsObject[] newArray(int size)
		{
			return new SportsObject[size];
		}
	};

	public SportsObject()
	{
		
	}

	/**
	 * Reads the layout writeToParcel produces: the ID, the property count, then that many
	 * properties. With a count of 0 the map stays null, which the accessors treat as having no
	 * properties.
	 */
	public SportsObject(Parcel in)
	{
		ID = in.readString();
		int cnt = in.readInt();
		if (cnt > 0)
			properties = new HashMap<String, SportsProperty>();
		for (int i=0; i<cnt; i++)
		{
			SportsProperty prop = new SportsProperty(in);
			properties.put(prop.mformal_name, prop);
		}
	}

	/**
	 * Keys other than id become properties when their value is a string. A nested JSON object is
	 * flattened one level, with its string members stored under their own names and no prefix, so
	 * they can overwrite a top-level key of the same name. Numbers, booleans and arrays are
	 * skipped. On a JSON error the exception is logged and the properties read so far are kept.
	 */
	public SportsObject(JSONObject jObject)
	{
		if (jObject != null)
		{
			try
			{
				properties = new HashMap<String, SportsProperty>();
				if(jObject.has("id")) {
					this.ID = jObject.getString(id);
				}
				Iterator<?> objItr = jObject.keys();
				while (objItr.hasNext()) {
					String attrName = (String) objItr.next();
					if (!id.equals(attrName)) {
						if (jObject.get(attrName) instanceof String) {
							setProperty(attrName, jObject.getString(attrName));
						} else if (jObject.get(attrName) instanceof JSONObject) {
							JSONObject innerObject = jObject.getJSONObject(attrName);
							Iterator<?> innerItr = innerObject.keys();
							while (innerItr.hasNext()) {
								String innerAttr = (String) innerItr.next();
								if (!id.equals(innerAttr)) {
									if (innerObject.get(innerAttr) instanceof String) {
										setProperty(innerAttr, innerObject.getString(innerAttr));
									}
								}
							}
						}
					}
				}
			}
			catch (Exception ex)
			{
				Diagnostics.e(TAG, ex);
			}
		}
	}

	/**
	 * The id attribute sets ID and, like every other attribute with a non-empty value, is also
	 * stored as a property under its local name.
	 */
	public SportsObject(Attributes atts)
	{
		if (atts != null)
		{
			ID = atts.getValue(id);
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
	 * Merges further attributes into the existing map through setProperty, so a repeated name
	 * overwrites the earlier value. Empty attributes are skipped rather than removing anything.
	 */
	public void addProperties(Attributes atts)
	{
		if (atts != null)
		{
			int cnt = atts.getLength();
			for (int i=0; i<cnt; i++)
			{
				String value = atts.getValue(i);
				if (value != null && value.length() > 0)
					this.setProperty(atts.getLocalName(i), value);
			}
		}
	}	


	protected String ID = "";
	protected String TAG()
	{
		return TAG;
	}
	protected HashMap<String, SportsProperty> properties = null;
	/**
	 * The fallback result is cached in ID, so later calls do not look it up again. ID stays empty
	 * when neither source has a value.
	 */
	public String getID()
	{
		if (ID==null || ID.length()==0)
		{
			// there was no top-level ID, so pull it from the properties, if present
			ID = getPropertyValue(id);
		}
		return ID;
	}
	public String getPropertyValue(String name)
	{
		if (properties != null && properties.containsKey(name))
			return properties.get(name).mvalue;
		else
			return "";
	}

	public String getPropertyValue(int ID)
	{
		SportsProperty prop = getProperty(ID);
		if (prop != null)
			return prop.mvalue;
		return "";
	}

	public int getPropertyValueInt(String strPropName)
	{
		String s = getPropertyValue(strPropName);
		return Utils.ParseInteger(s);
	}	
	public String getPropertyDisplay(String name)
	{
		if (properties != null && properties.containsKey(name))
			return properties.get(name).mdisplay_value;
		else
			return "";
	}
	public SportsProperty getProperty(String name)
	{
		if (properties != null && properties.containsKey(name))
			return properties.get(name);
		else
			return null;
	}
	public void copyProperties(SportsObject source) { copyProperties(null, source); }
	/**
	 * Copies only each value, not the display text or numeric ID, and runs it through setProperty.
	 * With prefix home-, a source property wins is stored as home-wins. A source desc property
	 * becomes home-desc and is not HTML-decoded, because the new name no longer starts with desc.
	 */
	public void copyProperties(String prefix, SportsObject source)
	{
		if (source != null && source.properties != null) // there are properties
		{
			Set<String> ks = source.properties.keySet(); // get the set of keys
			Iterator<String> itr = ks.iterator();
			while (itr.hasNext())
			{
				String name = itr.next(); // the property name
				SportsProperty prop = source.properties.get(name); // get the property
				// get the new name
				if (prefix != null)
					name = prefix + name;
				this.setProperty(name, prop.mvalue);
			}
		}
	}
	/**
	 * Scans every property for a matching numeric ID and returns the first one the HashMap yields.
	 * Properties made through setProperty all carry ID 0.
	 */
	public SportsProperty getProperty(int ID)
	{
		if (properties != null)
		{
			Set<String> ks = properties.keySet(); // get the set of keys
			Iterator<String> itr = ks.iterator();
			while (itr.hasNext())
			{
				String k = itr.next();
				SportsProperty prop = properties.get(k);
				if (prop.ID == ID)
					return prop;
			}
			return null;
		}
		else
			return null;
	}
	/**
	 * A null name or value leaves the map untouched. Names starting with desc, and the name
	 * comment, are first turned from HTML into plain text, and the emptiness test then runs on
	 * that text. An empty value removes an existing property or creates nothing. Any other value
	 * replaces the stored value and keeps its display text and ID. New properties get ID 0.
	 */
	public void setProperty(String name, String value)
	{
		if (name != null && value != null)
		{
			if (properties == null)
				properties = new HashMap<String, SportsProperty>();

			if (name.startsWith("desc") || "comment".equals(name))
				value = Html.fromHtml(value).toString();
			
			if (properties.containsKey(name))
			{
				// it exists
				SportsProperty prop = properties.get(name);
				if (value.length()==0)
				{
					// remove the property
					removeProperty(prop);
				}
				else
				{
					// update its value
					prop.mvalue = value;
				}
			}
			else
			{
				// it doesn't exist
				if (value.length()==0)
				{
					// do nothing
				}
				else
				{
					// create the property
					createProperty(0, name, value);
				}
			}
		}
	}
	/**
	 * Same rules as the two-argument form, except that display_value must also be non-null and an
	 * update replaces both the value and the display text.
	 */
	public void setProperty(String name, String value, String display_value)
	{
		if (name != null && value != null && display_value != null)
		{
			if (properties == null)
				properties = new HashMap<String, SportsProperty>();

			if (name.startsWith("desc") || "comment".equals(name))
				value = Html.fromHtml(value).toString();
			
			if (properties.containsKey(name))
			{
				// it exists
				SportsProperty prop = properties.get(name);
				if (value.length()==0)
				{
					// remove the property
					removeProperty(prop);
				}
				else
				{
					// update its value
					prop.mvalue = value;
					prop.mdisplay_value = display_value;
				}
			}
			else
			{
				// it doesn't exist
				if (value.length()==0)
				{
					// do nothing
				}
				else
				{
					// create the property
					createProperty(0, name, value, display_value);
				}
			}
		}
	}

	/**
	 * Unlike setProperty, an existing property with the same formal name is kept and the new one
	 * is dropped.
	 */
	public void addProperty(SportsProperty prop)
	{
		if (prop != null)
		{
			if (properties == null)
				properties = new HashMap<String, SportsProperty>();
			if (!properties.containsKey(prop.mformal_name))
				properties.put(prop.mformal_name, prop);
		}
	}
	public void removeProperty(SportsProperty prop)
	{
		if (properties == null)
			Diagnostics.e(TAG, "properties == null");
		else
			properties.remove(prop.mformal_name);
	}
	/**
	 * Stores the property under name, replacing any existing entry. It skips the HTML step and the
	 * empty-value check that setProperty applies.
	 */
	public SportsProperty createProperty(int ID, String name, String value)
	{
		if (properties == null)
			properties = new HashMap<String, SportsProperty>();

		SportsProperty prop = new SportsProperty(ID, name, value);
		properties.put(name, prop);
		return prop;
	}
	public SportsProperty createProperty(int ID, String name, String value, String display_value)
	{
		if (properties == null)
			properties = new HashMap<String, SportsProperty>();

		SportsProperty prop = new SportsProperty(ID, name, value, display_value);
		properties.put(name, prop);
		return prop;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * A null ID is written as an empty string, so it reads back as empty. The count is written
	 * before the properties so the reader knows how many SportsProperty records follow.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		if(ID!=null)
			dest.writeString(ID);
		else
			dest.writeString("");
		if (properties != null)
		{
			Set<String> ks = properties.keySet(); // get the set of keys
			Iterator<String> itr = ks.iterator();
			dest.writeInt(ks.size());
			while (itr.hasNext())
			{
				String k = itr.next();
				SportsProperty prop = properties.get(k);
				prop.writeToParcel(dest, flags);
			}
		}
		else
		{
			dest.writeInt(0);
		}
	}

	public void setId(String id)
	{
		ID = id;
	}

	/**
	 * hashCode and equals read the ID field directly. An object whose id is only in its properties
	 * is therefore compared by identity until getID has copied the id into the field. equals calls
	 * getID on the other object, which may fill in that object's ID.
	 */
	@Override
	public int hashCode()
	{
		return ((ID != null && ID.length() > 0) ? ID.hashCode() : super.hashCode());
	}

	@Override
	public boolean equals(Object o)
	{
		return ((ID != null && ID.length() > 0) && (o instanceof SportsObject) ? ID.equals(((SportsObject) o).getID())
				: super.equals(o));
	}

}
