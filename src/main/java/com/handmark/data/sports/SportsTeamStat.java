package com.handmark.data.sports;

import android.os.Parcel;

/**
 * opponentvalue is not carried through the parcel methods inherited from SportsStat.
 */
public class SportsTeamStat extends SportsStat {
	
	// support for currently opponent goals against stats
	public String opponentvalue = null;

	public SportsTeamStat(int key) {
		super(key);
	}

	public SportsTeamStat(Parcel parcel) {
		super(parcel);
	}


}
