/*
 * A league leader category: a SportsObject whose properties describe the category, plus an ordered
 * list of leader entries. Entries can be counted or filtered by their conf property, and their
 * distinct conferences listed as codes. A category travels through a Parcel as its own properties,
 * then the entry count, then each entry. The Parcel constructor reads them back in that order, and
 * CREATOR uses it.
 */
package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.ScCode;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class LeagueLeaderCategory extends SportsObject {
	
	int leagueint;
	ArrayList<SportsObject> itemsArray = new ArrayList<SportsObject>();
	
	public LeagueLeaderCategory(int leagueint, Attributes atts) {
		super(atts);
		this.leagueint = leagueint;
		// For league 29, the category attribute is copied into name, which toString shows after
		// the code.
		if(leagueint==29) {
			setProperty("name", atts.getValue("category"));
		}
	}
	
	public LeagueLeaderCategory(Parcel in) {
		super(in);
		// The read order must match writeToParcel: base properties first, then the count, then
		// exactly that many entries.
		int count = in.readInt();
		for(int i=0; i<count; i++) {
			itemsArray.add(new SportsObject(in));
		}		
	}

	@Override public String toString() {
		return getPropertyValue("code") + " - " + getPropertyValue("name");
	}
	
	public void addItem(SportsObject item) {
		itemsArray.add(item);
	}
	
	/**
	 * A null conf counts every entry. With entries in conferences "A", "B" and "A", size("A") is
	 * 2.
	 */
	public int size(String conf) {
		int count = 0;
		for(SportsObject item : itemsArray) {
			if(conf!=null && !item.getPropertyValue("conf").equals(conf)) continue;
			count++;
		}
		return count;
	}	
	public int size() {
		return itemsArray.size();
	}
	public SportsObject getItem(int position) {
		if(position>=0 && position<itemsArray.size()) return itemsArray.get(position);
		return null;
	}
	/**
	 * Returns the list itself, not a copy, so changes to it change this category.
	 */
	public ArrayList<SportsObject> getAllItems() {
		return itemsArray;
	}
	
	/**
	 * Lists each distinct conf once, in first-seen order, with the value used as both code and
	 * label. For "A", "B", "A" the result is A then B; the map serves only as a seen-set.
	 */
	public ArrayList<ScCode> getConferenceCodes() {
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<ScCode> list = new ArrayList<ScCode>();
		for(SportsObject object : getAllItems()) {			
			String conf = object.getPropertyValue("conf");
			if(!map.containsKey(conf)) {
				list.add(new ScCode(conf, conf));
				map.put(conf, conf);
			}
		}
		return list;
	}
	
	@Override public void writeToParcel(Parcel dest, int flags){
		super.writeToParcel(dest, flags);
		dest.writeInt(itemsArray.size());
		for(SportsObject item :itemsArray) {
			item.writeToParcel(dest, flags);
		}		
	}
	
    public static final Parcelable.Creator<LeagueLeaderCategory> CREATOR =
    	new Parcelable.Creator<LeagueLeaderCategory>() {
            public LeagueLeaderCategory createFromParcel(Parcel in) {
                return new LeagueLeaderCategory(in);
            }
            public LeagueLeaderCategory[] newArray(int size) {
                return new LeagueLeaderCategory[size];
            }
        };
}
