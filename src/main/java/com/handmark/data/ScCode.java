/*
 * Represents one configurable code entry, such as a league, conference or tweets feed, whose
 * fields are all string properties held in the inherited properties map. An entry is built from a
 * name/code pair, from XML attributes or from a Parcel, and it is written back out with
 * writeToParcel in the order the Parcel constructor reads it. isEnabled consults user preferences
 * in a different way for each type. The placement checks match against the comma-separated
 * "placement" property. Sorting uses the numeric "order" property.
 */
package com.handmark.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.utils.Preferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.xml.sax.Attributes;

public class ScCode extends SportsObject implements Comparable<ScCode> {

	public static final String TYPE_POLL = "poll";
	
	public static final String CODE_OPM = "opm";

	public static final String PLACEMENT_OPM = "opm";

	public static final String PLACEMENT_POLLS = "polls";

	public static final Parcelable.Creator<ScCode> CREATOR = new Parcelable.Creator<ScCode>() {
		public ScCode createFromParcel(Parcel in) {
			return new ScCode(in);
		}

		public ScCode[] newArray(int size) {
			return new ScCode[size];
		}
	};
	
	/**
	 * Split placement list, filled on the first supportsPlacement call that has a non-null
	 * argument and reused on later calls; hasPlacement ignores it and splits afresh.
	 */
	String [] placements;
	
	public ScCode() {}
	
	public ScCode(String name, String code) {
		setProperty("name", name);
		setProperty("code", code);
	}

	/**
	 * Only non-empty attribute values are stored, each keyed by its local name.
	 */
	public ScCode(Attributes atts) {
		int length = atts.getLength();
		for (int i = 0; i < length; i++) {
			String value = atts.getValue(i);
			if (value != null && value.length() > 0)
				setProperty(atts.getLocalName(i), value);
		}
	}

	/**
	 * Reads the count that writeToParcel wrote, then that many properties keyed by their formal
	 * name; a count of zero leaves the properties map untouched.
	 */
	public ScCode(Parcel in) {
		int size = in.readInt();
		if (size > 0)
			properties = new HashMap<String, SportsProperty>();
		SportsProperty property;
		for (int i = 0; i < size; i++) {
			property = new SportsProperty(in);
			properties.put(property.mformal_name, property);
		}
	}
	
	public String toString() {
		return getType() + " " + getCode();
	}
	
	/**
	 * Copies each property value into a fresh instance through setProperty; the placements cache
	 * is not carried over, so the copy rebuilds it when needed.
	 */
	public ScCode clone() {
		ScCode code = new ScCode();
		if (properties != null) {
			String name;
			Set<String> keys = properties.keySet();
			for (Iterator<String> itr = keys.iterator(); itr.hasNext();) {
				name = itr.next();
				code.setProperty(name, properties.get(name).mvalue);
			}
		}
		return code;
	}
	
	public boolean isDefault() {
		return getPropertyValue("is-default").equals("1");
	}
	
	/**
	 * A league is enabled by preference unless its code is "home", which is always enabled. A
	 * conference uses the key code-parentCode, so code "east" under parent "pro" gives "east-pro";
	 * with no parent it is disabled. Any other type with code "a,b" is enabled if a or b is a
	 * known league that preferences enable, and disabled otherwise; a single code that is not a
	 * known league stays enabled.
	 */
	public boolean isEnabled(Context context) {
		boolean enabled = true;
		if (getType().equals("league")) {
			if (!getCode().equals("home")) {
				enabled = Preferences.isLeagueEnabled(context, getCode(), isDefault());
			}
		} else if (getType().equals("conference")) {
			ScCode parent = getParentCode();
			if (parent != null) {
				StringBuilder sb = new StringBuilder(getCode());
				sb.append('-').append(parent.getCode());
				enabled = Preferences.isConferenceEnabled(context, sb.toString(),
						isDefault());
			} else {
				enabled = false;
			}
		} else {
			String code = getCode(), sub;
			int idx = code.indexOf(',');
			if (idx != -1) {
				String split[] = code.split(",");
				for (int i = 0; i < split.length; i++) {
					sub = split[i];
					if (Constants.leagueFromCode(sub) != -1) {
						if (Preferences.isLeagueEnabled(context, sub)) {
							return enabled;
						}
					}
				}
				return false;
			} else if (Constants.leagueFromCode(code) != -1) {
				enabled = Preferences.isLeagueEnabled(context, code);
			}
		}
		return enabled;
	}

	/**
	 * A null placement always matches. Otherwise entries are trimmed before comparing, so "opm,
	 * polls" matches "polls".
	 */
	public boolean supportsPlacement(String placement) {
		boolean rc = true;
		if (placement != null) {
			if (this.placements == null) {
				this.placements = getPlacement().split(",");
			}
			rc = false;
			for (String placementI : this.placements) {
				if (placement.equals(placementI.trim())) {
					rc = true;
					break;
				}
			}
		}
		return rc;
	}
	
	/**
	 * Unlike supportsPlacement, this also accepts an empty string and does no caching.
	 */
	public boolean hasPlacement(final String placement) {
		if (placement == null || placement.length() == 0) {
			return true;
		}
		final String[] placements = getPlacement().split(",");
		for(final String p : placements) {
			if (placement.equals(p.trim())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The parent is looked up in the shared CodesCache by "parent-id" and may be null, which
	 * isEnabled handles.
	 */
	public ScCode getParentCode() {
		return CodesCache.getInstance().getCodeById(getParentId());
	}

	public boolean isConference() {
		return getType().equals("conference");
	}

	public boolean isTweets() {
		return getType().equals("tweets");
	}

	public String getCode() {
		return getPropertyValue("code");
	}

	public String getType() {
		return getPropertyValue("type");
	}

	public String getName() {
		return getPropertyValue("name");
	}

	public String getDescription() {
		return getPropertyValue("desc");
	}

	public int getOrder() {
		return getPropertyValueInt("order");
	}

	public String getParentId() {
		return getPropertyValue("parent-id");
	}

	public String getPlacement() {
		return getPropertyValue("placement");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The count comes first and is followed by each property, the layout the Parcel constructor
	 * expects.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (properties != null) {
			Set<String> propertyKeys = properties.keySet();
			Iterator<String> itr = propertyKeys.iterator();
			dest.writeInt(propertyKeys.size());
			while (itr.hasNext()) {
				properties.get(itr.next()).writeToParcel(dest, flags);
			}
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * Orders by ascending "order" and returns 1 for a null argument; for example, orders 3 and 5
	 * give -1, and equal orders give 0.
	 */
	public int compareTo(ScCode another) {
		int rc = 1;
		if (another != null) {
			final int myOrder = getOrder();
			final int otherOrder = another.getOrder();
			if (myOrder == otherOrder) {
				rc = 0;
			} else if (myOrder <= otherOrder) {
				rc = -1;
			}
		}
		return rc;
	}
	
}
