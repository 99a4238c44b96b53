/*
 * Models a basketball game built from a sport code, XML attributes or a Parcel, and applies live
 * scoreboard JSON to it. applyTorqScoreBoardUpdate merges away and home score objects, pushes them
 * into the matching participant teams, and stores string game-status values in a map. It returns a
 * TorqScoreboardUpdate whose type bits mark what changed, or null when nothing was flagged. The
 * timeout getters read the same score objects that the update fills.
 */
package com.handmark.data.sports.basketball;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqSportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * This class holds all the data and methods specific to a basketball event, as well as
 * the basketball related methods implemented for the inherited behavior from the abstract
 * SportsEvent class.
 */
public class BasketballEvent extends SportsEvent {

	
	/**
	 * Only the sport code is known here, so the regulation-period count is derived from it and
	 * stored as a property.
	 */
	public BasketballEvent(int sportcode) {
		super(sportcode);
		this.setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(sportcode)));
	}
	
	@Override
	public String getAwayTimeouts(){
		// Returns null until a score object exists; otherwise it sums short and full timeouts, so
		// 2 short plus 3 full gives "5".
		String timeouts = null;
		if (awayScore != null) {
			int shortTimeouts = Utils.ParseInteger(awayScore.getProperty("short_timeouts_remaining"));
			int fullTimeouts = Utils.ParseInteger(awayScore.getProperty("full_timeouts_remaining"));
			timeouts = String.valueOf(shortTimeouts+fullTimeouts);
		}
		return timeouts;		
	}
	
	@Override
	public String getHomeTimeouts(){
		String timeouts = null;
		if (homeScore != null) {
			int shortTimeouts = Utils.ParseInteger(homeScore.getProperty("short_timeouts_remaining"));
			int fullTimeouts = Utils.ParseInteger(homeScore.getProperty("full_timeouts_remaining"));
			timeouts = String.valueOf(shortTimeouts+fullTimeouts);
		}
		return timeouts;		
	}
	
	/**
	 * Walks the top-level keys. game_status is unpacked field by field, other scalar keys go to
	 * setTorqProperty, and arrays are skipped with a warning.
	 */
	@Override
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject json) {
		TorqScoreboardUpdate res = null;
		try {
			// Sport code 4 keys its period data as "quarter"; every other code uses "period".
			String periodName = mSportCode == 4 ? "quarter" : "period";
			Iterator<?> keys = json.keys();
			while(keys.hasNext() ){
				String key = keys.next().toString();
				if (key.equals("game_status")) {
					JSONObject jsonStatus = json.getJSONObject("game_status");
					Iterator<?> jsonKeys = jsonStatus.keys();
					Team team = null;
					while(jsonKeys.hasNext() ){
						key = jsonKeys.next().toString();	
						if ("awayscore".equals(key)) {
							JSONObject jsonScore = jsonStatus.getJSONObject("awayscore");
							// The first update creates the score object and later updates merge
							// into it, so fields that are absent keep their earlier values.
							if (awayScore == null){
								awayScore = new TorqSportsObject(jsonScore);
							}else{
								awayScore.mergeProperties(jsonScore);
							}
							// The nested period object's fields are copied flat onto the score
							// object.
							if (jsonScore.has(periodName)) {
								awayScore.setProperties(jsonScore.getJSONObject(periodName));
							}
							// If no participant is the away team, team ends as the last
							// participant, which is why the away check is repeated below.
							for (int i = 0; i < participants.size(); i++) {
								team = (Team) participants.get(i);
								if (team.isAwayTeam()) {
									break;
								}
							}
							if (team != null && team.isAwayTeam()) {
								String totalScore = team.getPropertyValue("score");
								team.applyTorqScores(awayScore);
								// The score is compared before and after applying the update, so
								// the bit is set only on a real change. Bits combine: a home score
								// change plus a clock change gives 1|4 = 5.
								if (!totalScore.equals(team.getPropertyValue("score"))) {
									if (res == null)
										res = new TorqScoreboardUpdate();
									
									// away score changed
									res.type |= 2;
								}
							}
						} else if ("homescore".equals(key)) {
							JSONObject jsonScore = jsonStatus.getJSONObject("homescore");
							if (homeScore == null){
								homeScore = new TorqSportsObject(jsonScore);
							}else{
								homeScore.mergeProperties(jsonScore);
							}
							if (jsonScore.has(periodName)) {
								homeScore.setProperties(jsonScore.getJSONObject(periodName));
							}
							for (int i = 0; i < participants.size(); i++) {
								team = (Team) participants.get(i);
								if (team.isHomeTeam()) {
									break;
								}
							}
							if (team != null && team.isHomeTeam()) {
								String totalScore = team.getPropertyValue("score");
								team.applyTorqScores(homeScore);
								if (!totalScore.equals(team.getPropertyValue("score"))) {
									if (res == null)
										res = new TorqScoreboardUpdate();
									
									// home score changed
									res.type |= 1;
								}
							}
						} else {
							// Only string values are kept; other value types in game_status are
							// ignored.
							if (jsonStatus.get(key) instanceof String) {
								// This bit is set whenever the key is present, without comparing
								// it with the previous value.
								if (key.equals("time_remaining") || key.equals(periodName) || key.equals("status")) {
									if (res == null)
										res = new TorqScoreboardUpdate();
									
									// clock / period / status changed
									res.type |= 4;
								}
								else if (key.equals("timeouts_remaining")) {
									if (res == null)
										res = new TorqScoreboardUpdate();
									
									// timeouts changed
									res.type |= 8;
								}
								
								if (torqGameStatus == null)
									torqGameStatus = new HashMap<String, String>();
								
								torqGameStatus.put(key, jsonStatus.getString(key));
							}
						}
					}				
				}
				else if (json.optJSONArray(key) == null) {
					setTorqProperty(key, json.getString(key));
				}
				else {
					Diagnostics.w(TAG(), "Skipping array " + key);
				}
			}		
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		// The raw JSON is attached only when some bit was set.
		if (res != null)
			res.setUpdateJSON(json);
		return res;
	}


	public BasketballEvent(int sportcode, Attributes atts) {
		super(sportcode, atts);
		this.setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(sportcode)));
	}


	/**
	 * Copies the four period and possession attributes; the values are stored as returned by
	 * getValue, including absent ones.
	 */
	public void parseBasketballMetadata(Attributes atts){
		setProperty("period-value", atts.getValue("period-value"));
		setProperty("period-time-remaining", atts.getValue("period-time-remaining"));
		setProperty("period-time-elapsed", atts.getValue("period-time-elapsed"));
		setProperty("team-in-possession-idref", atts.getValue("team-in-possession-idref"));
	}
	

	
	public static final Parcelable.Creator<BasketballEvent> CREATOR = new Parcelable.Creator<BasketballEvent>() {
		public BasketballEvent createFromParcel(Parcel in) {
			return new BasketballEvent(in);
		}

		public BasketballEvent[] newArray(int size) {
			return new BasketballEvent[size];
		}
	};

		
	/**
	 * Unlike the other constructors, this one does not set regulation-periods here; it relies
	 * entirely on super(in).
	 */
	public BasketballEvent(Parcel in) {
		super(in);
	}

}
