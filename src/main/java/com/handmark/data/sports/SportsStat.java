package com.handmark.data.sports;

import android.os.Parcel;

/**
 * A single display stat. key sets the sort order and statname holds the stat's own key.
 */
public class SportsStat implements IWriteParcelable {

	public int key;  // used for sorting
	public String statClassification;
	public String value;
	public boolean bold;
	public boolean isLeader;
	public String statname; // this is the actual stat's key (helps when sorting stats into 2 column view)
	
	/**
	 * statname is left null by both constructors.
	 */
	public SportsStat() {
		key = 0;
		statClassification = "";
		value = "";
		bold = false;
		isLeader = false;
	}

	public SportsStat(int key) {
		this.key = key;
		statClassification = "";
		value = "";
		bold = false;
		isLeader = false;
	}
	
	public SportsStat(Parcel parcel) {
		// Need to read in the values in the same order
		// that they were written in <code>writeToParcel</code> below.
		key = parcel.readInt();
		statClassification = parcel.readString();
		value = parcel.readString();
		// A missing string leaves isLeader false. Any text other than "true" also reads as false.
		String bval = parcel.readString();
		if (bval != null)
			isLeader = bval.equals("true");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only key, statClassification, value and isLeader are written, in this order, and the
		// parcel constructor reads them back in the same order.
		dest.writeInt(key);
		dest.writeString(statClassification);
		dest.writeString(value);
		dest.writeString(isLeader ? "true" : "false");
	}

}
