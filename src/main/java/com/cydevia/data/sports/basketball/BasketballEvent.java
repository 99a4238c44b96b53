/*
 * Holds a basketball game's state and updates it from two sources: attributes from an XML metadata
 * element, and JSON scoreboard updates. Away and home score objects are created on the first
 * update and merged into afterwards. Each score change is then pushed onto the matching
 * participant team. Each scoreboard update returns a flagged update object, or null when nothing
 * flagged changed.
 */
package com.cydevia.data.sports.basketball;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.TorqSportsObject;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.torq.TorqScoreboardUpdate;
import com.cydevia.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class BasketballEvent extends SportsEvent {

	public BasketballEvent(int sport) {
		super(sport);
	}

	public BasketballEvent(Parcel in) {
		super(in);
	}

	public BasketballEvent(int sport, Attributes atts) {
		super(sport, atts);
	}

	/**
	 * Copies four period and possession attributes into the event's properties under the same
	 * names, with no checks on their values.
	 */
	public void parseBasketballMetadata(Attributes atts) {

		setProperty("period-value", atts.getValue("period-value"));
		setProperty("period-time-remaining", atts.getValue("period-time-remaining"));
		setProperty("period-time-elapsed", atts.getValue("period-time-elapsed"));
		setProperty("team-in-possession-idref", atts.getValue("team-in-possession-idref"));

	}

	public static final Parcelable.Creator<BasketballEvent> CREATOR = new Parcelable.Creator<BasketballEvent>() {
		@Override
		public BasketballEvent createFromParcel(Parcel in) {
			return new BasketballEvent(in);
		}

		@Override
		public BasketballEvent[] newArray(int size) {
			return new BasketballEvent[size];
		}
	};
	
	/**
	 * Adds short and full timeouts remaining, both read through Utils.ParseInteger, and returns
	 * the total as text; it returns null until an away score object exists.
	 */
	@Override
	public String getAwayTimeouts() {
		String timeouts = null;
		if ( awayScore != null )
			timeouts =  String.valueOf(Utils.ParseInteger(awayScore.getProperty("short_timeouts_remaining")) + Utils.ParseInteger(awayScore.getProperty("full_timeouts_remaining")));
		return timeouts;
	}
	
	/**
	 * Same sum as the away side, read from the home score object.
	 */
	@Override
	public String getHomeTimeouts() {
		String timeouts = null;
		if ( homeScore != null )
			timeouts = String.valueOf(Utils.ParseInteger(homeScore.getProperty("short_timeouts_remaining")) + Utils.ParseInteger(homeScore.getProperty("full_timeouts_remaining")));
		return timeouts;
	}

	/**
	 * Walks the top-level keys once: game_status is unpacked into scores and status fields, and
	 * every other non-array key is stored as a Torq property. Flag bits on the returned update are
	 * 1 for a home score change, 2 for an away score change, 4 for clock, period or status, and 8
	 * for timeouts.
	 */
	@Override
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject jsonRoot) {
		TorqScoreboardUpdate update = null;
		try
		{
			Iterator<String> it = jsonRoot.keys();
			// The per-period key name and the status field name both switch to "quarter" when the
			// sport code is 4.
			String period = "period";
			if ( mSportCode == 4 )
				period = "quarter";
			
			
			while ( it.hasNext() ) {
				String key = it.next().toString();
				
				if ( key.equals("game_status") ) {
					JSONObject gameStatus = jsonRoot.getJSONObject("game_status");
					
					Iterator<String> gameIt = gameStatus.keys();
					
					// the team found last stays selected for later keys
					ScTeam team = null;
					
					while ( gameIt.hasNext() ) {
						String name = gameIt.next().toString();
													
						if ( "awayscore".equals(name) ) {
							// if the score changes, then send a score change update.
							JSONObject awayscore = gameStatus.getJSONObject("awayscore");
							// The first score creates the object; later updates merge in only the
							// fields they carry.
							if ( awayScore == null )
								awayScore = new TorqSportsObject(awayscore);
							else
								awayScore.mergeProperties(awayscore);
							// The nested period object is applied on top of the merged score.
							if ( awayscore.has(period)  ) {
								awayScore.setProperties(awayscore.getJSONObject(period));
							}
							
							for(int i = 0; i < participants.size(); ++i) {
								team = (ScTeam) participants.get(i);
								if ( team.isAwayTeam() ) {
									break;
								}
							}
							
							// When no away team exists, the loop leaves the last participant in
							// team, so the away check is repeated here.
							if ( team != null && team.isAwayTeam() ) {
								String oldScore = team.getPropertyValue("score");								
								team.applyTorqScores(awayScore);								
								// Only a real change sets the flag; for example, a score of "50"
								// becoming "52" sets bit 2.
								if ( !oldScore.equals(team.getPropertyValue("score")) ) {
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 2;
								}
							}
														
						}
						else if ( "homescore".equals(name) ){
							JSONObject homescore = gameStatus.getJSONObject("homescore");														
													
							if ( homeScore == null )
								homeScore = new TorqSportsObject(homescore);
							else
								homeScore.mergeProperties(homescore);
							if ( homescore.has(period)  ) {
								homeScore.setProperties(homescore.getJSONObject(period));
							}
							
							for(int i = 0; i < participants.size(); ++i) {
								team = (ScTeam) participants.get(i);
								if ( team.isHomeTeam() ) {
									break;
								}
							}
							
							if ( team != null && team.isHomeTeam() ) {
								String oldScore = team.getPropertyValue("score");								
								team.applyTorqScores(homeScore);								
								if ( !oldScore.equals(team.getPropertyValue("score")) ) {
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 1;
								}
							}							
														
						}
						else {
							// Only string values are flagged and recorded; values of any other
							// type are skipped.
							if ( gameStatus.get(name) instanceof String ){
								if ( name.equals("time_remaining") || name.equals(period) || name.equals("status") ) {
									if ( update == null )
										update = new TorqScoreboardUpdate();
									// Flags combine, so a time_remaining and a timeouts_remaining
									// field in one update give type 4|8 = 12.
									update.type |= 4;
								}
								else if ( name.equals("timeouts_remaining") ) {
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 8;
								}
									
								if ( torqGameStatus == null )
									torqGameStatus = new HashMap<String,String>();
																
								// Each string status value is stored, whether or not it set a
								// flag.
								torqGameStatus.put(name, gameStatus.getString(name));
							}
						}
					}
					
				} 
				else {
					if(jsonRoot.optJSONArray(key) == null){
						setTorqProperty(key, jsonRoot.getString(key));
					}else{
						Diagnostics.w(TAG(), "Skipping array " + key);
					}
				}
			}
			
			
		}
		
		catch (Exception e) {
			// Changes applied before the exception are kept, and any update built so far is still
			// returned.
			Diagnostics.e(TAG(), e);
		}
		
		// Add in the original deserialized json data so that we have all of the additional items 
		// that haven't been parsed here.
		if (update != null) {
			// The raw JSON is attached only when at least one flag was set.
			update.setUpdateJSON(jsonRoot);
		}
		return update;
	}
	

}
