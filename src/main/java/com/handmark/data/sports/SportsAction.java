/*
 * Defines the common base for play-by-play actions. An action can be built from XML attributes,
 * from Torq JSON, from a TorqSportsObject or from a Parcel. Each action holds optional
 * participants and nested sub-actions. Most getters use the isTorq flag to choose between
 * underscore-style Torq keys and hyphenated keys. The Torq baseball getters treat the first
 * sub-action as the pitch. The Create factories build a FootballDrive only for
 * ACTION_FOOTBALL_DRIVE and a PlayByPlayAction for every other type. The Parcel constructor must
 * read fields in the same order that writeToParcel writes them.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.data.sports.football.FootballDrive;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public abstract class SportsAction extends SportsObject {
	/**
	 * Stays null until a participant is added or unparceled; getParticipantCount reports 0 while
	 * it is null.
	 */
	protected ArrayList<Participant> participants;
	/**
	 * Created lazily by addSubAction or addAllSubActions. The Torq baseball and drive getters read
	 * index 0 of this list.
	 */
	protected ArrayList<SportsAction> subactions;
	/**
	 * Chooses which property key naming the getters use. It is set true by the JSON constructor
	 * and by Create(int, TorqSportsObject), and restored from the parcel.
	 */
	protected boolean isTorq;

	public static final int ACTION_BASEBALL_OTHER = 41;
	public static final int ACTION_BASEBALL_PITCH = 43;
	public static final int ACTION_BASEBALL_PLAY = 42;
	public static final int ACTION_BASEBALL_SCORE = 40;

	public static final int ACTION_BASKETBALL_JUMPBALL = 36;
	public static final int ACTION_BASKETBALL_PENALTY = 34;
	public static final int ACTION_BASKETBALL_PLAY = 32;
	public static final int ACTION_BASKETBALL_SCORE = 30;
	public static final int ACTION_BASKETBALL_SUBSTITUTION = 37;
	public static final int ACTION_BASKETBALL_TIMEOUT = 35;
	public static final int ACTION_BASKETBALL_TURNOVER = 33;

	public static final int ACTION_FOOTBALL_DRIVE = 10;
	public static final int ACTION_FOOTBALL_DRIVE_COMPLETE = 11;
	public static final int ACTION_FOOTBALL_DRIVE_CONTINUED = 12;
	public static final int ACTION_FOOTBALL_SCORE = 13;
	public static final int ACTION_FOOTBALL_PLAY = 14;

	public static final int ACTION_HOCKEY_PENALTY = 21;
	public static final int ACTION_HOCKEY_PLAY = 22;
	public static final int ACTION_HOCKEY_SCORE = 20;

	public static final int ACTION_SOCCER_PENALTY = 6;
	public static final int ACTION_SOCCER_SCORE = 1;
	public static final int ACTION_SOCCER_SCORE_ATTEMPT = 2;
	public static final int ACTION_SOCCER_SUBSTITUTION = 3;
	public static final int ACTION_SOCCER_SUBSTITUTION_IN = 4;
	public static final int ACTION_SOCCER_SUBSTITUTION_OUT = 5;
	
	/**
	 * Inclusive range bounds used by isFootballAction (10 to 14) and isBasketBallAction (30 to
	 * 37); a new constant outside these ranges is not classified.
	 */
	private static final int FIRST_FOOTBALL_ACTION = ACTION_FOOTBALL_DRIVE;
	private static final int LAST_FOOTBALL_ACTION = ACTION_FOOTBALL_PLAY;
	private static final int FIRST_BASKETBALL_ACTION = ACTION_BASKETBALL_SCORE;
	private static final int LAST_BASKETBALL_ACTION = ACTION_BASKETBALL_SUBSTITUTION;

	public SportsAction(Attributes atts) {
		super(atts);
		participants = null;
		subactions = null;
		isTorq = false;
	}

	/**
	 * Reads in the exact order writeToParcel writes: a count, then a type and a participant for
	 * each, then isTorq and the sub-actions.
	 */
	@SuppressWarnings("unchecked")
	public SportsAction(Parcel in) {
		super(in);
		isTorq = false;
		participants = null;
		subactions = null;

		// The list stays null when the count is 0, which matches writeToParcel writing 0 for a
		// null list.
		int _scnt = in.readInt();
		if (_scnt > 0) participants = new ArrayList<Participant>();
		
		for (int i = 0; i < _scnt; i++) {
			int type = in.readInt();
			// The participant type precedes each participant so the factory can pick the right
			// class before reading its fields.
			participants.add(SportsFactory.createParticipant(in, type));
		}

		isTorq = in.readInt() != 0;
		// Each sub-action is also prefixed by its type and rebuilt through Create(int, Parcel), so
		// nested sub-actions unparcel recursively.
		int _subcnt = in.readInt();
		for (int i = 0; i < _subcnt; i++) {
			int type = in.readInt();
			addSubAction(SportsAction.Create(type, in));
		}
	}

	public SportsAction(JSONObject jplay) {
		super(jplay);
		// Set true even when jplay is null, so every JSON-built action uses the Torq keys.
		isTorq = true;
		if (jplay != null) {
			try {
				// The football path: it is walked only when "subplay" holds a JSONArray, and each
				// element becomes an ACTION_FOOTBALL_PLAY sub-action.
				if (jplay.has("subplays")) {
					JSONObject jsubplays =  jplay.optJSONObject("subplays");
					if (jsubplays != null && jsubplays.has("subplay")) {
						Object oNode = jsubplays.get("subplay");
						if (oNode instanceof JSONArray) {
							JSONArray jsubplay = (JSONArray) oNode;
							for (int i = 0; i < jsubplay.length(); ++i) {
								JSONObject joplay = jsubplay.getJSONObject(i);
								SportsAction osubplay = Create(ACTION_FOOTBALL_PLAY, joplay);
								addSubAction(osubplay);
							}
						}
					}
				} else if (jplay.has("components")) {
					// The baseball path: a component whose type is exactly "Pitch" becomes
					// ACTION_BASEBALL_PITCH. Any other type becomes ACTION_BASEBALL_OTHER,
					// including the empty string optString gives when "type" is absent.
					JSONArray jsubplay = jplay.optJSONArray("components");
					if (jsubplay != null) {
						for (int i = 0; i < jsubplay.length(); ++i) {
							JSONObject joplay = jsubplay.optJSONObject(i);
							if (joplay != null) {
								String type = joplay.optString("type");
								SportsAction osubplay = null;				
								if ("Pitch".equals(type))
									osubplay = Create(ACTION_BASEBALL_PITCH, joplay);
								else
									osubplay = Create(ACTION_BASEBALL_OTHER, joplay);
								addSubAction(osubplay);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception stops the walk; sub-actions added before the failure stay
				// attached.
				Diagnostics.e(TAG(), e);
			}
		}
	}
	
	public static SportsAction Create(int aType, JSONObject jplay) {
		return (aType == ACTION_FOOTBALL_DRIVE) ? new FootballDrive(jplay) : new PlayByPlayAction(jplay, aType);
	}
	
	public static SportsAction Create(int aType, Attributes atts) {
		return (aType == ACTION_FOOTBALL_DRIVE) ? new FootballDrive(atts) : new PlayByPlayAction(atts, aType);
	}

	public static SportsAction Create(int aType, TorqSportsObject elm) {
		// Built with null attributes, flagged as Torq, and then given the element's properties.
		SportsAction action = (aType == ACTION_FOOTBALL_DRIVE) ? new FootballDrive((Attributes) null) : new PlayByPlayAction((Attributes) null, aType);
		action.isTorq = true;
		elm.applyProperties(action);
		return action;
	}
	
	public static SportsAction Create(int aType, Parcel in) {
		return (aType == ACTION_FOOTBALL_DRIVE) ? new FootballDrive(in) : new PlayByPlayAction(in, aType);
	}	
	
	public abstract String getActionDesc();

	public abstract int getActionType();

	/**
	 * Creates a fresh action of the current type. The participant and sub-action lists are new,
	 * but they share the same element objects. Each property is rebuilt as a new SportsProperty
	 * holding the same value. The retype through setActionType happens last.
	 */
	public SportsAction clone(int newtype) {
		SportsAction newAction = SportsAction.Create(getActionType(), (Attributes)null);
		
		if (participants != null) {
			newAction.participants = new ArrayList<Participant>();
			newAction.participants.addAll(participants);
		}
		
		if (subactions != null) {
			newAction.subactions = new ArrayList<SportsAction>();
			newAction.subactions.addAll(subactions);
		}
		
		if (properties != null) {
			newAction.properties = new HashMap<String, SportsProperty>();
			Set<String> pset = properties.keySet();
			Iterator<String> itr = pset.iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				SportsProperty p = properties.get(key);
				newAction.properties.put(key, new SportsProperty(0, key, p.mvalue));
			}
		}
		newAction.ID = ID;
		newAction.isTorq = isTorq;
		newAction.setActionType(newtype);
		
		return newAction;
	}
	
	/**
	 * Does nothing here, so clone keeps the original type unless a subclass overrides this.
	 */
	protected void setActionType(int newtype) {
	
	}

	protected boolean isFootballAction() {
		int atype = getActionType();
		return atype >= FIRST_FOOTBALL_ACTION && atype <= LAST_FOOTBALL_ACTION;
	}
	
	protected boolean isBasketBallAction() {
		int atype = getActionType();
		return atype >= FIRST_BASKETBALL_ACTION && atype <= LAST_BASKETBALL_ACTION;
	}
	
	/**
	 * Torq football tries team_id, then team_in_possession. Otherwise it tries team-id, then the
	 * first participant's team-id, then the first sub-action with a non-empty team-id.
	 */
	public String getTeamId() {
		
		// for torq football, fall back to team_in_possession when team_id is missing
		if (isTorq && isFootballAction()) {
			String tid = getPropertyValue("team_id");
			if (tid == null || tid.length() == 0) tid = getPropertyValue("team_in_possession");
			return tid;
		} else {
			String tid = getPropertyValue("team-id");
	
			if (tid.length() == 0) {
				if (participants != null && participants.size() > 0) {
					tid = participants.get(0).getPropertyValue("team-id");
				}
			}
			if (tid.length() == 0) {
				if (subactions != null) {
					for (SportsAction str : subactions) {
						tid = str.getPropertyValue("team-id");
						if (tid.length() > 0) break;
					}
				}
			}
	
			return tid;
		}
	}
	
	/**
	 * Tries player-id, then the first participant, then the first sub-action with a non-empty
	 * value.
	 */
	public String getPlayerId() {
		String pid = getPropertyValue("player-id");

		if (pid.length() == 0) {
			if (participants != null && participants.size() > 0) {
				pid = participants.get(0).getPropertyValue("player-id");
			}
		}
		
		if (pid.length() == 0) {
			if (subactions != null) {
				for (SportsAction str : subactions) {
					pid = str.getPropertyValue("player-id");
					if (pid.length() > 0) break;
				}
			}
		}
		
		return pid;
	}

	public boolean isLastPlay() {
		// True only for types 14 and 32.
		return getActionType() == ACTION_FOOTBALL_PLAY || getActionType() == ACTION_BASKETBALL_PLAY;
	}
	
	public boolean isScoreOnPlay() {
		// Matches "Yes" exactly, with case.
		return isTorq ? getPropertyValue("score_on_play").equals("Yes") : getPropertyValue("score-on-play").equals("Yes");
	}

	public boolean isPenalty() {
		return getPlayType().equalsIgnoreCase("penalty");
	}

	public String getPlayType() {
		return isTorq ? getPropertyValue("type") : getPropertyValue("play-type");
	}
	
	public int getYardsOnPlay() {
		return isTorq ? getPropertyValueInt("yards_on_play") : getPropertyValueInt("yds-on-play");
	}

	public String getSequenceNumb() {
		// A Torq baseball play uses its ID as the sequence; other Torq actions use "order".
		return isTorq ? (getActionType() == ACTION_BASEBALL_PLAY ? getID() : getPropertyValue("order")) : getPropertyValue("sequence-number");
	}

	public String getAtBatSequence() {
		String seq = null;
		// A Torq action with sub-actions takes "number" from its first sub-action; otherwise it
		// uses atbat-seq.
		if (isTorq && getSubActionCount() > 0) {
			seq = getSubAction(0).getPropertyValue("number");
		} else {
			seq = getPropertyValue("atbat-seq");
		}
		return seq;
	}

	public int getSequenceNumber() {
		return isTorq ? getPropertyValueInt("order") : getPropertyValueInt("sequence-number");
	}

	public String getDistance() {
		return isTorq ? getPropertyValue("distance") : getPropertyValue("distance-for-1st-down");
	}

	public String getTime() {
		String time = null;
		if (isTorq) {
			time = getPropertyValue("time_remaining");
			// An empty time_remaining falls back to ending_time.
			if (time == null || time.length() == 0) time = getPropertyValue("ending_time");
		} else {
			time = getPropertyValue("period-time-remaining");
		}

		return time;
	}

	public String getFieldSide() {
		return isTorq ? getPropertyValue("side") : getPropertyValue("field-side");
	}

	public String getFieldLine() {
		return isTorq ? getPropertyValue("yardline") : getPropertyValue("field-line");
	}

	public String getDriveResult() {
		// For Torq, the drive result is the "type" of the first sub-action.
		return (isTorq && getSubActionCount() > 0) ? subactions.get(0).getPropertyValue("type") : getPropertyValue("drive-result");
	}

	public String getResult() {
		return isTorq ? getPropertyValue("result") : getPropertyValue("drive-result");
	}

	public int getPeriodValue() {
		if (isTorq) {
			String sq = getPropertyValue("quarter");
			// An empty "quarter" falls back to "period"; both paths parse with Utils.ParseInteger.
			if (sq.length() == 0) sq = getPropertyValue("period");
			return Utils.ParseInteger(sq);
		}

		return Utils.ParseInteger(getPropertyValue("period-value"));
	}
	
	public String getInning() {
		return isTorq ? getPropertyValue("inning") : getPropertyValue("inning-value");
	}

	public String getInningHalf() {
		return isTorq ? getPropertyValue("inning_status") : getPropertyValue("inning-half");
	}


	/**
	 * With ball_in_play "Yes", position_x "40" and position_y "75", this returns "x=40,y=75". If
	 * either value is empty or the ball is not in play, even a Torq action falls through to
	 * in-play-location.
	 */
	public String getInPlayLocation() {
		// if torq, the in-play pitch is in the first subaction; if the ball is in play, build the location from its x and y
		if (isTorq()) {
			if (getSubActionCount() > 0) {
				SportsAction pitch = getSubAction(0);
				if ("Yes".equals(pitch.getPropertyValue("ball_in_play"))) {
					String x = pitch.getPropertyValue("position_x");
					String y = pitch.getPropertyValue("position_y");
					if (x.length() > 0 && y.length() > 0) {
						StringBuilder sb = new StringBuilder();
						sb.append("x=").append(x);
						sb.append(',');
						sb.append("y=").append(y);
						return sb.toString();
					}
				}
			}
		}
		
		return getPropertyValue("in-play-location");
	}
	
	public String getPitchLocation() {

		// this is a pitch. get the x,y and convert to the location
		if (isTorq()) {
			String x = getPropertyValue("position_x");
			String y = getPropertyValue("position_y");
			if (x.length() > 0 && y.length() > 0) {
				StringBuilder sb = new StringBuilder();
				// The x coordinate is mirrored: position_x "30" gives "x=70".
				sb.append("x=").append(100 - Utils.ParseInteger(x));
				sb.append(',');
				sb.append("y=").append(y);
				return sb.toString();
			}
		}
		
		return getPropertyValue("pitch-location");
	}

	public String getPitchResult() {
		return isTorq() ? getPropertyValue("result") : getPropertyValue("pitch-result");
	}
	
	/**
	 * A Torq action with sub-actions defers to its first sub-action, recursively. A Torq leaf
	 * counts any outs_on_play other than "0" as out, including an empty value. Non-Torq data
	 * counts as out if batter-out-on-play contains "Yes".
	 */
	public boolean isOutOnPlay() {
		
		boolean out = false;
		if (isTorq()) {
			if (getSubActionCount() > 0) {
				out = getSubAction(0).isOutOnPlay();
			} else {
				String x = getPropertyValue("outs_on_play");
				out = !"0".equals(x);
			}
		} else {
			String x = getPropertyValue("batter-out-on-play");
			out = x.contains("Yes");
		}
		return out;	
	}

	public String getPitchSpeed() {
		return isTorq() ? getPropertyValue("speed") : getPropertyValue("pitch-velocity");
	}
	
	/**
	 * The same pitch-type key is used for both sources. An empty value recurses into the first
	 * sub-action, and the result is "" when there is none.
	 */
	public String getPitchType(){
		String pt = getPropertyValue("pitch-type");
		if (pt.length() == 0) {
			pt = (getSubActionCount() > 0) ? getSubAction(0).getPitchType() : "";
		}
		return pt;
	}
	
	public String getBatterId() {
		
		// Each of these three getters tries its own Torq key, then recurses into the first
		// sub-action. The hyphenated key is used only when there are no sub-actions.
		if (isTorq()) {
			String bid = getPropertyValue("batter_id");
			if (bid.length() > 0) return bid;
			if (getSubActionCount() > 0) return getSubAction(0).getBatterId();
		}
		return getPropertyValue("batter-idref");
	}
	
	public String getBatterSide() {
		
		if (isTorq()) {
			String bid = getPropertyValue("batting_position");
			if (bid.length() > 0) return bid;
			if (getSubActionCount() > 0) return getSubAction(0).getBatterSide();
		}
		return getPropertyValue("batter-side");
	}

	public String getPitcherId() {
		
		if (isTorq()) {
			String bid = getPropertyValue("pitcher_id");
			if (bid.length() > 0) return bid;
			if (getSubActionCount() > 0) return getSubAction(0).getPitcherId();
		}
		return getPropertyValue("pitcher-idref");
	}
	
	public boolean isTorq() {
		return isTorq;
	}

	public void addParticipant(Participant _part) {
		if (participants == null) participants = new ArrayList<Participant>();
		participants.add(_part);
	}

	public String getTeamInPossessionId() {
		return isTorq ? getPropertyValue("team_in_possession") : getPropertyValue("team-in-possession-id");
	}

	public int getYardsToEndZone() {
		// Uses its own yards_to_endzone, else scans sub-actions from last to first so the latest
		// non-empty value wins. If both fail, even Torq reads yds-to-endzone.
		if (isTorq) {
			String yte = getPropertyValue("yards_to_endzone");
			if (yte != null && yte.length() != 0) return Utils.ParseInteger(yte);
			if (subactions != null && subactions.size() > 0) {
				for (int i = subactions.size() - 1; i >= 0; i--) {
					yte = subactions.get(i).getPropertyValue("yards_to_endzone");
					if (yte != null && yte.length() > 0) return Utils.ParseInteger(yte);
				}
			}
		}
		
		return getPropertyValueInt("yds-to-endzone");
	}

	public int getParticipantCount() {
		return participants != null ? participants.size() : 0;
	}

	public Participant getParticipantByPosition(int pos) {
		// pos is not range-checked, so an out-of-range index throws; getSubAction instead returns
		// null when pos is at or beyond the size.
		return participants != null ? participants.get(pos) : null;
	}

	public Participant getParticipantById(String _id) {
		if (participants != null) {
			int _count = participants.size();
			for (int i = 0; i < _count; i++) {
				Participant p = participants.get(i);
				// Returns the first participant whose ID equals _id, or null.
				if (p.getID().equals(_id))
					return p;
			}
		}

		return null;
	}

	public void clearSubActions() {
		if (subactions != null) {
			subactions.clear();
		}		
	}
	
	/**
	 * Writes the source's atbat-seq into each of its sub-action objects, then appends those same
	 * objects. Both actions then share and reference them.
	 */
	public void addAllSubActions(SportsAction action) {
		if (action.subactions != null) {
			if (subactions == null) subactions = new ArrayList<SportsAction>();
			
			// the source action's atbat-seq is copied to each of its sub-actions before they are added
			String atbat_seq = action.getPropertyValue("atbat-seq");
			for (SportsAction subaction : action.subactions) {
				subaction.setProperty("atbat-seq", atbat_seq);
			}

			subactions.addAll(action.subactions);
		}
	}

	public void addSubAction(SportsAction _action) {
		if (subactions == null) subactions = new ArrayList<SportsAction>();
		subactions.add(_action);
	}

	public int getSubActionCount() {
		return subactions != null ? subactions.size() : 0;
	}

	public SportsAction getSubAction(int pos) {
		return subactions != null && pos < subactions.size() ? subactions.get(pos) : null;
	}

	public String getTeamPenalizedId() {
		return isTorq ? getPropertyValue("team_penalized") : getPropertyValue("team-penalized-id");
	}

	public String getTimeRemaining() {
		return isTorq ? getPropertyValue("time_remaining") : getPropertyValue("period-time-remaining");
	}

	public String getDrivePlays() {
		return isTorq ? getPropertyValue("drive_plays") : getPropertyValue("drive-plays");
	}

	public String getDriveYards() {
		return isTorq ? getPropertyValue("yards_on_drive") : getPropertyValue("drive-yards");
	}

	public String getDriveDuration() {
		return isTorq ? getPropertyValue("time_of_possession") : getPropertyValue("drive-duration");
	}

	/**
	 * Torq football reads home_score and away_score directly. Otherwise the team id decides the
	 * mapping: when the team is awayId and isHomeScore is true, the result is score-team-opposing.
	 * When the team matches neither id, the result is "".
	 */
	public String getScore(boolean isHomeScore, String homeId, String awayId) {
		if (isFootballAction() && isTorq()) {
			return isHomeScore ? getPropertyValue("home_score") : getPropertyValue("away_score");
		} else if (getTeamId().equals(homeId)) {
			return isHomeScore ? getPropertyValue("score-team") : getPropertyValue("score-team-opposing");
		} else if (getTeamId().equals(awayId)) {
			return isHomeScore ? getPropertyValue("score-team-opposing") : getPropertyValue("score-team");
		} else {
			return "";
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		if (participants != null) {
			dest.writeInt(participants.size());
			for (Participant p : participants) {
				dest.writeInt(p.getParticipantType());
				p.writeToParcel(dest, flags);
			}
		} else {
			dest.writeInt(0);
		}
		dest.writeInt(isTorq ? 1 : 0);
		if (subactions != null) {
			dest.writeInt(subactions.size());
			for (SportsAction a : subactions) {
				dest.writeInt(a.getActionType());
				a.writeToParcel(dest, flags);
			}
		} else {
			dest.writeInt(0);
		}
	}
}
