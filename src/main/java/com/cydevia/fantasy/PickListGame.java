/*
 * Represents one bracket game as a SportsObject, with getters that read named properties from the
 * parsed XML. Pick, result, next-round id and the top and bottom source fields tie the games into
 * a bracket. getEventStatus maps the status letter to a number, and the start time is worked out
 * lazily and cached in two fields.
 */
package com.cydevia.fantasy;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.SportsObject;
import com.handmark.utils.Utils;

import java.util.Date;

import org.xml.sax.Attributes;

public class PickListGame extends SportsObject {
	
	static final String CHAMPIONSHIP_GAME_ID = "5-6-1";
	private String starttime = "";
	private long lStartDate;

	public PickListGame(Attributes atts) {
		super(atts);
	}
	
	public PickListGame(Parcel src){
		super(src);
	}
	
	/**
	 * Lets games be sent through Parcels, rebuilding each one through the Parcel constructor.
	 */
	public static final Parcelable.Creator<PickListGame> CREATOR 
	= new Parcelable.Creator<PickListGame>() {

		public PickListGame createFromParcel(Parcel in) {
			return new PickListGame(in);
		}

		public PickListGame[] newArray(int size) {
			return new PickListGame[size];
		}
	};
	
	public boolean isLocked()
	{
		// Only the property value 1 counts as locked.
		return this.getPropertyValue("locked").equals("1");
	}

	public int getEventStatus() {
		String status = getPropertyValue("status");
		
		// final = 3, in progress = 2, pregame = 1
		if (status.equals("F"))
			return 3;
		else if (status.equals("I"))
			return 2;
		else
			return 1;
	}

	public String getTimeRemaining() {
		return this.getPropertyValue("time_remaining");
	}
	
	public String getPeriod() {
		return this.getPropertyValue("period");
	}

	public String getTVChannel() {
		return "";
	}

	String getHomeAbbr() {
		return this.getPropertyValue("home_abbr");
	}

	String getAwayAbbr() {
		return this.getPropertyValue("away_abbr");
	}

	public String getPick()
	{
		return this.getPropertyValue("pick");
	}

	public String getResult()
	{
		return this.getPropertyValue("result");
	}
	
	String getTopFrom()
	{
		return this.getPropertyValue("top_from");
	}

	String getBottomFrom()
	{
		return this.getPropertyValue("bottom_from");
	}

	String getNextGameId()
	{
		return this.getPropertyValue("next_round_game_id_for_pick");
	}

	int getRoundId()
	{
		return this.getPropertyValueInt("round_id");
	}

	int getRegionId()
	{
		return this.getPropertyValueInt("region_id");
	}

	private String getStartDateTime()
	{
		return this.getPropertyValue("game_date");
	}
	
	/**
	 * The result is cached in starttime and returned unchanged on later calls. A to-be-announced
	 * certainty forces TBA; otherwise a stored start date is formatted, a game_date longer than 10
	 * characters is parsed and formatted, and shorter text is shown as is, with empty text shown
	 * as TBD.
	 */
	public String getStartTime()
	{
		if (getPropertyValue("time-certainty").equals("to-be-announced"))
		{
			starttime = "TBA";
		}
		
		if (starttime.length() == 0)
		{
			if (lStartDate != 0)
			{
				starttime = Utils.formatTime(SportcasterApp.getAppContext(), lStartDate, true).replace("GMT+00:00", "");
			} else {
				String strDt = getStartDateTime(); 
				if (strDt.length() > 10)
				{
					Date dt = Utils.ParseTimestamp(strDt);
					lStartDate = dt.getTime();
					starttime =  Utils.formatTime(SportcasterApp.getAppContext(), lStartDate, true).replace("GMT+00:00", "");
				} else {
					if (strDt.length() == 0)
						strDt = "TBD";
					
					starttime = strDt;
				}
			}
		}

		return starttime;
	}
	/**
	 * Parses game_date with ParseTimestampz on the first call only and caches the milliseconds;
	 * zero means not yet parsed.
	 */
	public long getStartDate() {
		if (lStartDate == 0) {
			String strDt = getStartDateTime();
			Date dt = Utils.ParseTimestampz(strDt);
			lStartDate = dt.getTime();
		}
		return lStartDate;
	}

}
