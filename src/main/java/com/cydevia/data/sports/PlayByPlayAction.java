/*
 * Wraps one play-by-play event for basketball, baseball, football or soccer as a SportsAction
 * whose values live in the inherited property map, built from XML attributes, a Parcel or a JSON
 * feed. The JSON constructor copies the sport-specific sub-object into properties, may narrow the
 * action type passed in, and sets the isTorq flag. The accessors then pick property keys by both
 * the action type and that flag, so JSON data is read with underscore keys and other data with
 * hyphenated keys. getActionDesc builds text for soccer types and otherwise returns a stored
 * description; toString delegates to it.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.debug.Diagnostics;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class PlayByPlayAction extends SportsAction {
	
	public static final String RESULT = "driveResult";
	
	/**
	 * Set by every constructor and possibly replaced by the JSON basketball branch or
	 * setActionType; the team, player, result and description lookups all branch on it.
	 */
	int nActionType;
	
	public PlayByPlayAction(Attributes attributes, int actionType) {
		super(attributes);
		nActionType = actionType;
	}
	
	public PlayByPlayAction(Parcel parcel, int actionType) {
		super(parcel);
		nActionType = actionType;
	}
	
	public PlayByPlayAction(JSONObject json, int actionType) {
		super(json);
		nActionType = actionType;
		// Set before the null check, so even an empty JSON action reads its properties with the
		// JSON key names.
		isTorq = true;
		
		if(json == null) {
			return;
		}
		
		switch(actionType) {
			case ACTION_BASKETBALL_PLAY: { // basketball
				try
				{
					// getString throws when "id" is absent, which jumps to the catch, logs, and
					// leaves the action without properties from this feed.
					ID  = json.getString("id");
					if(!json.has("component")) {
						break;
					}
					
					JSONObject components = json.optJSONObject("component");
					if(components != null) {
						String sType	 = components.getString("type");
						String compName	 = "";
						String playerProp = "";
						// Each known component type names the sub-object holding its fields and,
						// for some, the property naming the acting player; several also replace
						// the generic play type with a specific one. An unknown type leaves
						// compName empty, so only "type" is stored.
						if("Shot".equals(sType)) {
							compName = "shot";
							playerProp = "shooting_player";
						}
						else if("Rebound".equals(sType)) {
							compName = "rebound";
							playerProp = "rebounding_player";
						}
						else if("Foul".equals(sType)) {
							compName = "foul";
							playerProp = "committing_player";
							nActionType = ACTION_BASKETBALL_PENALTY;
						}
						else if("Jumpball".equals(sType)) {
							compName = "jumpball";
							playerProp = "receiving_player";
							nActionType = ACTION_BASKETBALL_JUMPBALL;
						}
						else if("Period".equals(sType)) {
							compName = "period";
						}
						else if("Timeout".equals(sType)) {
							compName = "timeout";
							nActionType = ACTION_BASKETBALL_TIMEOUT;
						}
						else if("Turnover".equals(sType)) {
							compName = "turnover";
							nActionType = ACTION_BASKETBALL_TURNOVER;
						}
						else if("Substitution".equals(sType)) {
							compName = "substitution";
							nActionType = ACTION_BASKETBALL_SUBSTITUTION;
						}
						
						if(compName.length() > 0 && components.has(compName)) {
							JSONObject gameObject = components.optJSONObject(compName);
							if(gameObject != null) {
								// Copies every field of the sub-object into the properties as
								// strings, overwriting any same-named property set earlier.
								Iterator<String> keys = gameObject.keys();
								while(keys.hasNext()) {
									String key = keys.next();
									setProperty(key, gameObject.optString(key));
								}
							}
						}
						
						if(playerProp.length() > 0) {
							// Runs after the copy so the player field is already a property; for
							// example a Shot with shooting_player "17" gets player-id "17".
							setProperty("player-id", getPropertyValue(playerProp));
						}
						
						// Written last so it replaces any "type" field copied from the sub-object.
						setProperty("type", sType); // track the original subtype
					}
					
					// any scoring shot or free throw becomes a scoring action
					String points = getPropertyValue("points");
					// Runs even when the component is missing or unrecognised and overrides the
					// type chosen above; points "2" makes a score, and a shot_type starting with
					// "FreeThrow" does so even with points "0". Relies on getPropertyValue giving
					// a non-null string for absent keys.
					if((points.length() > 0 && !"0".equals(points)) || getPropertyValue("shot_type").startsWith("FreeThrow"))
						nActionType = ACTION_BASKETBALL_SCORE;
				}
				catch(Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
				break;
			}
			
			case ACTION_BASEBALL_OTHER: { // baseball
				try
				{
					String compName	  = "";
					
					// In this format the subtype and its sub-object sit at the top level of the
					// JSON rather than under a component.
					String sType = json.optString("type");
					if("BatterUp".equals(sType))
					{
						compName = "batter_up";
					}
					else if("Pitch".equals(sType))
					{
						compName = "pitch";
					}
					else if("BatterEnd".equals(sType))
					{
						compName = "batter_end";
					}
					
					if(compName.length() > 0 && json.has(compName)) {
						JSONObject gameObject = json.optJSONObject(compName);
						if(gameObject != null) {
							Iterator<String> keys = gameObject.keys();
							while(keys.hasNext())
							{
								String key = keys.next();
								setProperty(key, gameObject.optString(key));
							}
						}
					}
					// Stores the feed's type unconditionally, overwriting any "type" copied from
					// the sub-object.
					setProperty("type", sType); // track the original subtype
				}
				catch(Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
				break;
			}
			case ACTION_BASEBALL_PLAY: { // baseball, component list format
				try {
					JSONArray components = json.optJSONArray("components");
					if(components != null && components.length() > 0) {
						// Only the first component is read; any further entries are ignored.
						JSONObject gameObject = components.getJSONObject(0);
						
						boolean bPitch = false;
						String compName	  = "";
						
						String sType = gameObject.optString("type");
						if("BatterUp".equals(sType)) {
							compName = "batter_up";
						}
						else if("Pitch".equals(sType)) {
							compName = "pitch";
							bPitch = true;
						}
						else if("BatterEnd".equals(sType)) {
							compName = "batter_end";
						}
						
						if(compName.length() > 0 && gameObject.has(compName)) {
							JSONObject propObject = gameObject.optJSONObject(compName);
							if(propObject != null) {
								Iterator<String> keys = propObject.keys();
								while(keys.hasNext()) {
									String key = keys.next();
									setProperty(key, propObject.optString(key));
								}
							}
						}
						
						// A pitch sub-object may carry its own "type", which the copy put into the
						// properties; sType "Pitch" with a copied type "Fastball" stores
						// pitch-type "Fastball" and then type "Pitch". When both already match,
						// nothing changes.
						if(!sType.equals(getPropertyValue("type"))) {
							if(bPitch)
								setProperty("pitch-type", getPropertyValue("type")); // save the pitch's own type value under pitch-type
							setProperty("type", sType); // track the original subtype from sType if it's different from the current "type" value
						}
					}					
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
				break;
			}
		}
	}
	
	@Override
	public String getTeamId() {
		String teamid;
		// JSON basketball data names teams with underscore keys and other basketball data with
		// hyphenated -id keys, so the branch is picked by the isTorq flag first and then by action
		// type.
		if(isBasketBallAction() && isTorq()) {
			if(nActionType == ACTION_BASKETBALL_JUMPBALL) // jumpball
				return getPropertyValue("receiving_team");
			if(nActionType == ACTION_BASKETBALL_TURNOVER) // turnover
				return getPropertyValue("losing_team");
			if(nActionType == ACTION_BASKETBALL_PENALTY) // foul
				return getPropertyValue("committing_team");
			if(nActionType == ACTION_BASKETBALL_SUBSTITUTION) // substitution
				return getPropertyValue("substituting_team");
			if(nActionType == ACTION_BASKETBALL_TIMEOUT) { // timeout
				teamid = getPropertyValue("calling_team");
				// A calling team of "0" is reported as no team, giving "".
				return teamid.equals("0") ? "" : teamid;
			}
			
			// Shots and rebounds keep the generic play type, so they are told apart by the stored
			// original subtype; any other JSON basketball action yields "" and never reaches the
			// superclass.
			String sType = getPropertyValue("type");
			if("Shot".equals(sType)) {
				teamid = getPropertyValue("shooting_team");
				if(teamid.length() > 0)
					return teamid;
			}
			if("Rebound".equals(sType)) {
				teamid = getPropertyValue("rebounding_team");
				if(teamid.length() > 0)
					return teamid;
			}
			
			return "";
		}
		else {
			if(isBasketBallAction()) { // not Torq
				if(nActionType == ACTION_BASKETBALL_JUMPBALL)
					return getPropertyValue("winning-team-id");
				if(nActionType == ACTION_BASKETBALL_TURNOVER)
					return getPropertyValue("losing-team-id");
				if(nActionType == ACTION_BASKETBALL_PENALTY)
					return getPropertyValue("recipient-team-id");
				if(nActionType == ACTION_BASKETBALL_SUBSTITUTION)
					return getPropertyValue("substituting-team-id");
				if(nActionType == ACTION_BASKETBALL_TIMEOUT) {
					teamid = getPropertyValue("calling-team-id");
					return teamid.equals("0") ? "" : teamid;
				}
			}
		}
		// Non-Torq basketball actions matching none of the cases above fall through to here and,
		// unless soccer, end in the superclass lookup.
		if(isTorq && nActionType == ACTION_FOOTBALL_PLAY) {
			return getPropertyValue("team_in_possession");
		}
		if(isSoccerAction())
			return getPropertyValue("team-idref");
		return super.getTeamId();
	}
	
	@Override
	public String getPlayerId() {
		String action;
		if(isFootballAction()) {
			// Checks run in order, so a play type takes the first rule that fits: kicks, rushes,
			// anything containing "Pass", sacks and interceptions, then punts; unmatched types
			// fall to the superclass.
			if((action = getPlayType()).equals("Kickoff") || action.contains("FieldGoal") || action.equals("PointAfterTouchdown")) {
				if(isTorq)
					return getPropertyValue("kicker");
				return getPropertyValue("kicker-id");
			}
			if(action.equals("Rush")) {
				if(isTorq)
					return getPropertyValue("rusher");
				return getPropertyValue("rusher-id");
			}
			if(action.contains("Pass")) {
				if(isTorq) {
					action = getPropertyValue("receiver");
					// A pass with no receiver recorded credits the passer instead.
					return action.length() == 0 ? getPropertyValue("passer") : action;
				} else {
					action = getPropertyValue("receiver-id");
					return action.length() == 0 ? getPropertyValue("passer-id") : action;
				}
			}
			if(action.equals("Sack") || action.equals("Interception")) {
				if(isTorq)
					return getPropertyValue("passer");
				return getPropertyValue("passer-id");
			}
			if(action.contains("Punt")) {
				if(isTorq)
					return getPropertyValue("punter");
				return getPropertyValue("punter-id");
			}
		}
		else if(isSoccerAction()) {
			if(nActionType == ACTION_SOCCER_PENALTY) // card actions name the player as the recipient
				return getPropertyValue("recipient-idref");
			return getPropertyValue("player-idref");
		}
		return super.getPlayerId();
	}
	
	/**
	 * True only for the six soccer action types; getTeamId and getPlayerId use it to read the
	 * hyphenated idref keys.
	 */
	protected boolean isSoccerAction() {
		switch(nActionType) {
			case ACTION_SOCCER_SCORE:
			case ACTION_SOCCER_SCORE_ATTEMPT:
			case ACTION_SOCCER_SUBSTITUTION:
			case ACTION_SOCCER_SUBSTITUTION_IN:
			case ACTION_SOCCER_SUBSTITUTION_OUT:
			case ACTION_SOCCER_PENALTY:
				return true;
		}
		return false;
	}
	@Override
	protected void setActionType(int type) {
		nActionType = type;
	}
	@Override
	public int getActionType() {
		return nActionType;
	}
	

	@Override
	public String getResult() {
		// Torq data keeps the result under one key; other data uses pitch-result for generic
		// baseball actions and drive-result for everything else.
		if(isTorq) {
			return getPropertyValue("result");
		}
		else {
			if(nActionType == ACTION_BASEBALL_OTHER)
			{
				return getPropertyValue("pitch-result");
			}
			else
				return getPropertyValue("drive-result");
		}
	}
	
	@Override
	public String getActionDesc() {
		String temp, player;
		if(nActionType == ACTION_SOCCER_SCORE) { // soccer goal
			
			StringBuilder builder = new StringBuilder();
			player = getPropertyValue("player-full");
			builder.append(getPropertyValue("score-type"));
			builder.append(" - ");
			builder.append(player);
			
			temp = getPropertyValue("score-attempt-method");
			if(temp.length() > 0) {
				builder.append(" (");
				builder.append(temp);
				builder.append(")");
			}
			
			// Lists every participant whose full name differs from the scorer's as an assist; type
			// "Goal", scorer A with method "Header" and participants A and B gives "Goal - A
			// (Header) assist B".
			boolean first = true;
			if(participants != null) {
				for(Participant part : participants) {
					temp = part.getPropertyValue("player-full");
					if(!temp.equals(player)) {
						if(first)
							builder.append(" assist ");
						else
							builder.append(", ");
						builder.append(temp);
						first = false;
					}
				}
			}

			
			return builder.toString();
		}
		else if(nActionType == ACTION_SOCCER_SCORE_ATTEMPT) { // soccer shot
			StringBuilder builder = new StringBuilder();
			temp = getPropertyValue("score-attempt-type");
			if(temp.equals("Shot on Goal")) {
				builder.append("Shot on Goal");
			}
			else {
				builder.append("Shot attempt");
			}
			builder.append(" - ");
			builder.append(getPropertyValue("player-full"));

			temp = getPropertyValue("score-attempt-method");
			if(temp.length() > 0) {
				builder.append(" (");
				builder.append(temp);
				builder.append(")");
			}
			
			temp = getPropertyValue("score-attempt-result");
			if(temp.length() > 0) {
				builder.append(", ");
				builder.append(temp);
			}
			return builder.toString();
		}
		else if(nActionType == ACTION_SOCCER_PENALTY) { // soccer card
			// Lower-cased so the card match ignores case; any other penalty type leaves only " - "
			// and the recipient.
			temp = getPropertyValue("penalty-type").toLowerCase();
			StringBuilder builder = new StringBuilder();
			if(temp.equals("yellow-card")) {
				builder.append("Yellow card");
			}
			else if(temp.equals("red-card")) {
				builder.append("Red card");
			}
			builder.append(" - ");
			builder.append(getPropertyValue("recipient-full"));
			return builder.toString();
		}
		else if(nActionType == ACTION_SOCCER_SUBSTITUTION) { // soccer substitution
			return "Substitution - " + getPropertyValue("person-replacing-full") + " replaced " + getPropertyValue("person-original-full");
		}
		else if(isTorq) {
			return getPropertyValue("description");
		}
		else {
			return getPropertyValue("comment");
		}
	}
	
	@Override
	public String toString() {
		return getActionDesc();
	}
}
