/*
 * Holds a generic record as an ID plus a map of named string properties, built from a JSON object,
 * from SAX attributes or from a Parcel. Every named write goes through setProperty. It turns HTML
 * into plain text for names starting "desc" and for "comment", deletes the property on an empty
 * value, and otherwise creates or updates it. A Parcel holds the ID string, a property count and
 * then each property, which the Parcel constructor reads back in that order. When a "cbs-id"
 * property is present, equality and hashing follow it.
 */
package com.cydevia.data.sports;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class SportsObject implements Parcelable
{
	protected final static String MINUTE = "'";
	protected final static String MINUTE_PLUS = MINUTE + " +";
	/**
	 * Used as the JSON key, the SAX attribute name and the property name that getID falls back to.
	 */
	public static final String id = "id";
	public static final String cbs_id = "cbs-id";	
	
	/**
	 * Null until the first property is stored, so every reader checks for null before use.
	 */
	protected HashMap<String, SportsProperty> properties = null;
	protected String ID = "";
	
	private static final String TAG = SportsObject.class.getSimpleName();

	public SportsObject() {
	}
	/**
	 * Top-level "id" goes to ID, and other string values become properties. One level of nested
	 * objects is flattened under the inner key names, with no prefix. For example,
	 * {"id":"5","name":"A","team":{"abbr":"X","id":"9"}} gives ID "5" and the properties name=A
	 * and abbr=X. Numbers, booleans and arrays are ignored.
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
				// A failure part way through keeps whatever properties were already set.
				Diagnostics.e(TAG, ex);
			}
		}
	}

	public SportsObject(final Attributes atts) {
		
		if(atts != null)
		{
			// The "id" attribute fills ID and is also kept as a property, because the loop below
			// does not skip it.
			ID = atts.getValue(id);
			
			final int length = atts.getLength();
			for (int i = 0; i < length; ++i) 
			{
				String value = atts.getValue(i);
				if(value != null && value.length() > 0)
					setProperty(atts.getLocalName(i), value);
			}				
		}
	}
	
	/**
	 * Adds attributes the same way as the attribute constructor but leaves ID alone; existing
	 * names are overwritten and empty values are skipped.
	 */
	public void addProperties(final Attributes atts) {
		if(atts != null)
		{
			final int length = atts.getLength();
			for (int i = 0; i < length; ++i) 
			{
				String value = atts.getValue(i);
				if(value != null && value.length() > 0)
					setProperty(atts.getLocalName(i), value);
			}				
		}
	}

	/**
	 * Subclasses override this to log under their own tag.
	 */
	protected String TAG() {
		return TAG;
	}
	
	
	//////////////////////////////////////////////////////////////////////
    /////////////////////// Parcelable					//
    /////////////////////////////////////////////////////////////////////
 
	public SportsObject(Parcel in)
    {
    	ID = in.readString();

    	int count = in.readInt();
		// The map stays null when the count is 0, matching the state of an object that never had
		// properties.
		if (count > 0) {
			properties = new HashMap<>();
		}
		for (int j=0; j<count; j++) {
			SportsProperty property = new SportsProperty(in);
			properties.put(property.mformal_name, property);
		}
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    
	public static final Parcelable.Creator<SportsObject> CREATOR
    	= new Parcelable.Creator<SportsObject>() {
    	public SportsObject createFromParcel(Parcel in) {
    		return new SportsObject(in);
    	}

    	public SportsObject[] newArray(int size) {
    		return new SportsObject[size];
    	}
	};    

	public String getID() {
		// Falls back to the "id" property when ID is empty and caches that result, which may be
		// "".
		if(ID == null || ID.length() == 0)
			ID = getPropertyValue(id);
		
		return ID;
	}
	
	public String getPropertyValue(String value) {
		SportsProperty property = getProperty(value);
		if(property != null)
			return property.mvalue;
		
		return "";
	}
	
	/**
	 * Looks up by numeric property ID rather than by name; returns "" when no property matches.
	 */
	public String getPropertyValue(int ID) {
		SportsProperty property = getProperty(ID);
		if(property != null)
			return property.mvalue;
		
		return "";
	}
	
	public int getPropertyValueInt(String value)
	{
		return Utils.ParseInteger(getPropertyValue(value));
	}	
	
	public SportsProperty getProperty(String name) {
		if(properties != null && properties.containsKey(name))
			return properties.get(name);
		return null;
	}
	

	/** Copies all the properties to this object from the specified object */
	public void copyProperties(SportsObject other) {
		copyProperties(null, other);
	}
	
	/** Copies all the properties to this object from the specified object,
	 * using the specified prefix to namespace the copied properties. */
	void copyProperties(String prefix, SportsObject other) {
		if (other != null && other.properties != null) {
			String propertyName;
			SportsProperty otherProperty = null;
			for (Iterator<?> it = other.properties.keySet().iterator(); it.hasNext();) {
				propertyName = (String)it.next();
				otherProperty = other.properties.get(propertyName);
				if (prefix != null) {
					propertyName = prefix + propertyName;
				}
				setProperty(propertyName, otherProperty.mvalue);
			}
		}
	}

	/**
	 * Scans in HashMap order and returns the first match. Properties made by setProperty all have
	 * ID 0, so asking for 0 can return any of them.
	 */
	public SportsProperty getProperty(int ID) {
		String formalName = null;
		if (this.properties != null) {
			for (Iterator<?> it = properties.keySet().iterator(); it.hasNext();) {
				formalName = (String)it.next();
				SportsProperty p = properties.get(formalName);
				if(p.ID == ID)
					return p;
			}				
		}
		return null;
	}	
	

	/**
	 * Null names or values are ignored. For example, setProperty("desc", "<b>Hi</b>") stores "Hi".
	 * An empty value deletes an existing property and never creates one. New properties get ID 0
	 * and no display value.
	 */
	public void setProperty(String formal_name, String new_value) {
		if (formal_name != null && new_value != null) {
			if (properties == null) {
				properties = new HashMap<>();
			}
			if (formal_name.startsWith("desc") || "comment".equals(formal_name)) {
				new_value = Html.fromHtml(new_value, 0).toString();
			}
			if (properties.containsKey(formal_name)) {
				SportsProperty p = properties.get(formal_name);
				if(new_value.length() == 0)
					removeProperty(p);
				else
					p.mvalue = new_value;
				
			}		
			else if(new_value.length() != 0) {
				createProperty(0, formal_name, new_value);
			}
		} 
	}
	/**
	 * Same rules as the two-argument form, but a null display value makes the whole call do
	 * nothing, and the display value is only updated when the value is not empty.
	 */
	public void setProperty(String formal_name, String new_value, String display_value) {
		if (formal_name != null && new_value != null && display_value != null) {
			if (properties == null) {
				properties = new HashMap<>();
			}
			if (formal_name.startsWith("desc") || "comment".equals(formal_name)) {
				new_value = Html.fromHtml(new_value, 0).toString();
			}
			if (properties.containsKey(formal_name)) {
				SportsProperty p = properties.get(formal_name);
				if(new_value.length() == 0)
					removeProperty(p);
				else {
					p.mvalue = new_value;
					p.mdisplay_value = display_value;
				}
			}		
			else if(new_value.length() != 0) {
				createProperty(0, formal_name, new_value, display_value);
			}
		} 
	}	
	
	/**
	 * Unlike setProperty, this keeps an existing property with the same formal name and drops the
	 * new one.
	 */
	public void addProperty(SportsProperty property) {
		if(property != null) {
			if(properties == null)
				properties = new HashMap<>();
			
			if(!properties.containsKey(property.mformal_name))
				properties.put(property.mformal_name, property);
		}
	}
	
	private void removeProperty(SportsProperty property) {

		if(properties == null)
		{
			Diagnostics.e(TAG, "properties == null");
			return;
		}
		
		properties.remove(property.mformal_name);
	}
	
	private SportsProperty createProperty(int id, String formal_name, String new_value) {
		if(properties == null)
			properties = new HashMap<>();
		
		SportsProperty p = new SportsProperty(id, formal_name, new_value);
		properties.put(formal_name, p);	
		
		return p;
	}
	private SportsProperty createProperty(int id, String formal_name, String new_value, String display_value) {
		if(properties == null)
			properties = new HashMap<>();
		
		SportsProperty p = new SportsProperty(id, formal_name, new_value, display_value);
		properties.put(formal_name, p);	
		
		return p;
	}	
	/**
	 * A null ID is written as "", so the reader always gets a string before the count.
	 */
	@Override 
	public void writeToParcel(Parcel dest, int flags) {
		if(ID != null)
			dest.writeString(ID);
		else
			dest.writeString("");
		
		if(properties != null) {
			Set<String> keys = properties.keySet();
			Iterator<String> it = keys.iterator();
			
			// The count is written before the entries, so the Parcel constructor knows how many
			// properties to read.
			dest.writeInt(keys.size());
			
			SportsProperty p;
			
			while (it.hasNext()) {
				String key = it.next();
				p = properties.get(key);
				p.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);
		
	}

	public void setId(String id) {
		ID = id;
	}
	
	public String getCBSId() {
		return getPropertyValue(cbs_id);
	}

	/**
	 * Uses the cbs-id's hash when there is one, so objects that equals treats as matching also
	 * hash alike; without one it falls back to identity.
	 */
	@Override
	public int hashCode() {
		final String cbsid = getCBSId();
		if (!TextUtils.isEmpty(cbsid))
			return cbsid.hashCode();
		else return super.hashCode();
	}

	@Override
	// objects with a CBS id are equal when their CBS ids match
	public boolean equals(Object o) {
		final String cbsid = getCBSId();
		if (!TextUtils.isEmpty(cbsid) && o instanceof SportsObject) {
			return cbsid.equals(((SportsObject)o).getCBSId());		
		} else {
			return super.equals(o);
		}
		
	}
}
