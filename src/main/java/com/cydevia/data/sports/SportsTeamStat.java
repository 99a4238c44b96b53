/*
 * Team statistic that adds the opponent's value to SportsStat and can serve as a GameInfoAdapter
 * model item.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class SportsTeamStat extends SportsStat implements GameInfoAdapter.GameInfoModelItem {

	/**
	 * Starts as null and is not written by the inherited writeToParcel, so a parceled copy has it
	 * null.
	 */
	public String opponentvalue = null;
	
	public SportsTeamStat(int key) {
		super(key);
	}
	
	public SportsTeamStat(Parcel in) {
		super(in);
	}

}
