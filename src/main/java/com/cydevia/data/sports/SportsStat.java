/*
 * Public holder for one statistic's key, classification, value and display flags, with a parcel
 * form.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

public class SportsStat implements IWriteParcelable {
	public int key = 0;
	public String statname;
	public String statClassification = "";
	public String value = "";
	public boolean bold = false;
	public boolean isLeader = false;
	
	public SportsStat() {		
	}
	
	public SportsStat( int key ) {
		this.key = key;
	}
	
	/**
	 * Reads in the same order writeToParcel writes: key, classification, value, then the leader
	 * flag as text. statname and bold are not in the parcel and keep their defaults, and a null
	 * leader string leaves isLeader false.
	 */
	public SportsStat( Parcel in ) {
		key = in.readInt();
		statClassification = in.readString();
		value = in.readString();
		String isLeaderStr = in.readString();
		if(isLeaderStr != null){
			isLeader = isLeaderStr.equals("true");
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(key);
		dest.writeString(statClassification);
		dest.writeString(value);
		dest.writeString(isLeader ? "true" : "false");
	}
}
