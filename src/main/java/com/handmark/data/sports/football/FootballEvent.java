/*
 * A football game event that layers live feed data over the base SportsEvent properties. JSON
 * updates arrive through applyTorqScoreBoardUpdate, which handles score, field position, current
 * drive and clock keys, and through applyTorqDrives, applyTorqScores and applyTorqLeadersStats.
 * Together these fill fieldPosition, currentDrive, drives and scores. The getters for down,
 * distance, field side, field line and possession prefer fieldPosition and fall back to the
 * superclass. The Parcel constructor must read these fields in exactly the order writeToParcel
 * writes them, and mergeWithEvent copies all four from another FootballEvent.
 */
package com.handmark.data.sports.football;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqSportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.ui.gametracker.TorqDrivesUpdate;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class FootballEvent extends SportsEvent {

	private static final String TAG = "FootballEvent";
	private static final String distance_for_1st_down = "distance-for-1st-down";
	private static final String down = "down";
	private static final String week = "week";

	/**
	 * Drive actions in arrival order, created with type 10 by applyTorqDrives or restored from a
	 * Parcel; null until the first drive update.
	 */
	protected ArrayList<SportsAction> drives;
	protected ArrayList<SportsObject> scores;	
	/**
	 * Latest field_position object from the scoreboard feed; while non-null it overrides the down,
	 * distance, side, line and possession getters.
	 */
	public TorqSportsObject fieldPosition = null;
	/**
	 * Consulted only for possession, and only when fieldPosition is null.
	 */
	public TorqSportsObject currentDrive = null;

	public FootballEvent(int sportCode) {
		super(sportCode);
		// Both non-Parcel constructors store the league's regulation period count as a string
		// property.
		setProperty("regulation-periods",
				String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
	}

	public FootballEvent(int sportCode, Attributes atts) {
		super(sportCode, atts);
		setProperty("regulation-periods",
				String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
	}

	public FootballEvent(Parcel in) {
		// Order must match writeToParcel: superclass data, a 1/0 flag then fieldPosition, a flag
		// then currentDrive, the drive count with each drive as an int type plus its data, then
		// the score count and scores.
		super(in);
		int nIsNotNull;
		nIsNotNull = in.readInt();
		if (nIsNotNull == 1) {
			fieldPosition = new TorqSportsObject(in);
		}
		nIsNotNull = in.readInt();
		if (nIsNotNull == 1) {
			currentDrive = new TorqSportsObject(in);
		}
		int drivesCount = in.readInt();
		// A count of 0 leaves the list null, so an empty list that was written out comes back as
		// null.
		if (drivesCount > 0) {
			drives = new ArrayList<SportsAction>(drivesCount);
			for (int i = 0; i < drivesCount; i++) {
				int actionType = in.readInt();
				SportsAction a = SportsAction.Create(actionType, in);
				drives.add(a);
			}
		}
		int scoresCount = in.readInt();
		if (scoresCount > 0) {
			scores = new ArrayList<SportsObject>(scoresCount);
			for (int i = 0; i < scoresCount; i++) {
				SportsObject a = new SportsObject(in);
				scores.add(a);
			}
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each nullable object is preceded by a 1 or 0 flag and each list by its size, with 0 for
		// null, mirroring the Parcel constructor.
		super.writeToParcel(dest, flags);
		if (fieldPosition != null) {
			dest.writeInt(1);
			fieldPosition.writeToParcel(dest, flags);
		} else
			dest.writeInt(0);
		if (currentDrive != null) {
			dest.writeInt(1);
			currentDrive.writeToParcel(dest, flags);
		} else
			dest.writeInt(0);
		
		if (drives != null) {
			int nDrives = drives.size();
			dest.writeInt(nDrives);
			for (int i = 0; i < nDrives; i++) {
				SportsAction a = drives.get(i);
				// The reader takes an int action type before each drive, so the drive's own parcel
				// output has to begin with that int for both sides to line up.
				a.writeToParcel(dest, flags);
			}
		} else
			dest.writeInt(0);
		if (scores != null) {
			int nScores = scores.size();
			dest.writeInt(nScores);
			for (int i = 0; i < nScores; i++) {
				SportsObject a = scores.get(i);
				a.writeToParcel(dest, flags);
			}
		} else
			dest.writeInt(0);

	}

	public void parseFootballMetadata(Attributes atts) {
		// Copies six attributes straight into properties; SAX getValue gives null for any that are
		// absent.
		setProperty("period-value", atts.getValue("period-value"));
		setProperty("period-time-remaining", atts.getValue("period-time-remaining"));
		setProperty("team-in-possession-idref",atts.getValue("team-in-possession-idref"));
		setProperty(down, atts.getValue(down));
		setProperty(distance_for_1st_down, atts.getValue(distance_for_1st_down));
		setProperty(week, atts.getValue(week));
	}

	public String getWeek() {
		return getPropertyValue(FootballEvent.week);
	}

	@Override
	public String getDistance() {
		// The Torq distance wins only when it is nonempty; exceptions are logged and the
		// superclass answers.
		if (fieldPosition != null) {
			try {
				String distance = fieldPosition.getProperty("distance");
				if (distance.length() > 0)
					return distance;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		return super.getDistance();
	}
	
	@Override
	public int getDown() {
		if (fieldPosition != null) {
			// A nonempty Torq down is parsed with Utils.ParseInteger; otherwise the superclass
			// value is used.
			String down = fieldPosition.getProperty("down");
			if (down.length() > 0)
				return Utils.ParseInteger(down);
		}
		return super.getDown();
	}

	@Override
	public String getFieldSide() {
		if (fieldPosition != null) {
			try {
				Team t = null;
				// Stops at the first home team; with no participants t stays null and the
				// superclass answers.
				for (int i = 0; i < participants.size(); i++) {
					t = (Team) participants.get(i);
					if (t.isHomeTeam())
						break;
				}
				if (t != null) {
					String side = fieldPosition.getProperty("side");
					String abbr = t.getPropertyValue("cbs-abbreviation");
					// Example: side "AAA" with a home cbs-abbreviation of "AAA" gives "home"; a
					// different or empty side gives "away".
					return side.length() > 0 && side.equals(abbr) ? "home" : "away";
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		return super.getFieldSide();
	}

	@Override
	public String getFieldLine() {
		if (fieldPosition != null) {
			try {
				// Returned as is, even when empty, so the superclass is reached only on an
				// exception.
				return fieldPosition.getProperty("yardline");
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		return super.getFieldLine();
	}

	@Override
	public String getTeamInPossessionId() {
		if (fieldPosition != null) {
			try {
				String id = fieldPosition.getProperty("team_in_possession");
				// The feed names possession by cbs-id, which is mapped to a participant ID only
				// when there are exactly two participants. Example: "55" equal to the second
				// participant's cbs-id returns that participant's getID(). With no match, the
				// method falls through to team-in-possession-idref.
				if (id.length() > 0 && participants.size() == 2) {
					Participant p = null;
					p = participants.get(0);
					String cbs_id = p.getPropertyValue("cbs-id");
					if (id.equals(cbs_id))
						return p.getID();
					else {
						p = participants.get(1);
						cbs_id = p.getPropertyValue("cbs-id");
						if (id.equals(cbs_id))
							return p.getID();
					}

				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		} else if (currentDrive != null) {
			// This path applies only without fieldPosition, and it returns team_id without mapping
			// it to a participant ID.
			return currentDrive.getProperty("team_id");
		}
		return getPropertyValue("team-in-possession-idref");
	}
	
	@Override
	public SportsEvent mergeWithEvent(SportsEvent event) {
		// After the superclass merge, all four references are replaced wholesale, even with null,
		// so the lists end up shared by both events.
		super.mergeWithEvent(event);
		if (event instanceof FootballEvent) {
			FootballEvent footBallEvent = (FootballEvent) event;
			this.fieldPosition = footBallEvent.fieldPosition;
			this.currentDrive = footBallEvent.currentDrive;
			this.drives = footBallEvent.drives;
			this.scores = footBallEvent.scores;
		} else if (Diagnostics.getInstance().isEnabled()) {
			Diagnostics.e(TAG, "can't merge with non FootballEvent object!");
		}
		return this;
	}
	
	@Override
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject update) {
		// Stays null, and null is returned, unless some key below sets a bit.
		TorqScoreboardUpdate updateType = null;
		try {
			Iterator<?> updateItr = update.keys();
			while (updateItr.hasNext()) {
				String updateKey = updateItr.next().toString();
				if (updateKey.equals("game_status")) {
					JSONObject statusUpdate = update.getJSONObject("game_status");
					Iterator<?> statusItr = statusUpdate.keys();
					Team t = null;
					while (statusItr.hasNext()) {
						String key2 = statusItr.next().toString();
						if ("awayscore".equals(key2)) {
							JSONObject o = statusUpdate.getJSONObject("awayscore");
							// Each score object is created on first sight and merged afterwards; a
							// nested quarter object is applied on top with setProperties.
							if (awayScore == null) {
								awayScore = new TorqSportsObject(o);
							} else {
								awayScore.mergeProperties(o);
							}
							if (o.has("quarter")) {
								awayScore.setProperties(o.getJSONObject("quarter"));
							}
							for (int i = 0; i < participants.size(); i++) {
								t = (Team) participants.get(i);
								if (t.isAwayTeam())
									break;
							}
							// The bit is set only when the team had a nonempty score that changed
							// to something other than "0". For example, an away score going from
							// "14" to "21" sets 2, while "" to "7" sets nothing.
							if (t != null) {
								String totBefore = t.getPropertyValue("score");
								t.applyTorqScores(awayScore);
								if (totBefore.length() > 0 && !totBefore.equals(t.getPropertyValue("score"))
										&& !"0".equals(t.getPropertyValue("score"))) {
									if (updateType == null) {
										updateType = new TorqScoreboardUpdate();
									}
									updateType.type |= 2;
								}
							}
						} else if ("homescore".equals(key2)) {
							JSONObject o = statusUpdate.getJSONObject("homescore");
							if (homeScore == null) {
								homeScore = new TorqSportsObject(o);
							} else {
								homeScore.mergeProperties(o);
							}
							if (o.has("quarter")) {
								homeScore.setProperties(o.getJSONObject("quarter"));
							}
							for (int i = 0; i < participants.size(); i++) {
								t = (Team) participants.get(i);
								if (t.isHomeTeam())
									break;
							}
							if (t != null) {
								String totBefore = t.getPropertyValue("score");
								t.applyTorqScores(homeScore);
								if (totBefore.length() > 0 && !totBefore.equals(t.getPropertyValue("score"))
										&& !"0".equals(t.getPropertyValue("score"))) {
									if (updateType == null) {
										updateType = new TorqScoreboardUpdate();
									}
									// A home score change sets bit 1, mirroring bit 2 for away.
									updateType.type |= 1;
								}
							}
						} else if ("field_position".equals(key2)) {
							if (updateType == null) {
								updateType = new TorqScoreboardUpdate();
							}
							// Any field_position key sets 0x10. Possession is read before and
							// after the merge, so a change in team_in_possession also adds 0x20.
							updateType.type |= 0x10;
							JSONObject o = statusUpdate.getJSONObject("field_position");
							String teamInPossession = getTeamInPossessionId();
							if (fieldPosition == null) {
								fieldPosition = new TorqSportsObject(o);
							} else {
								fieldPosition.mergeProperties(o);
							}
							if (!teamInPossession.equals(getTeamInPossessionId())) {
								updateType.type |= 0x20;
							}
						} else if ("current_drive".equals(key2)) {
							JSONObject o = statusUpdate.getJSONObject("current_drive");
							if (currentDrive == null) {
								currentDrive = new TorqSportsObject(o);
							} else {
								currentDrive.mergeProperties(o);
							}
						}
						else if (statusUpdate.get(key2) instanceof String) {
							if (key2.equals("time_remaining") || key2.equals("quarter")) {
								if (updateType == null) {
									updateType = new TorqScoreboardUpdate();
								}
								updateType.type |= 4;
							} else if (key2.equals("timeouts_remaining")) {
								if (updateType == null) {
									updateType = new TorqScoreboardUpdate();
								}
								updateType.type |= 8;
							}
							if (torqGameStatus == null) {
								torqGameStatus = new HashMap<String, String>();								
							}
							torqGameStatus.put(key2, statusUpdate.getString(key2));
						}
					}
				} else {
					// Top-level keys other than game_status are stored through setTorqProperty
					// when they are scalars; arrays are skipped with a warning.
					JSONArray array = update.optJSONArray(updateKey);
					if (array == null) {
						String value = update.getString(updateKey);
						setTorqProperty(updateKey, value);
					} else {
						Diagnostics.w(TAG(), "Skipping array " + updateKey);
					}
				}
			}
		} catch (Exception e) {
			// An exception stops the remaining keys, but bits already set are still returned with
			// the raw update attached.
			Diagnostics.e(TAG, e);
		}
		if (updateType != null) {
			updateType.setUpdateJSON(update);
		}
		return updateType;

	}

	public TorqDrivesUpdate applyTorqDrives(boolean bDeltaUpdate, JSONArray update) {
		TorqDrivesUpdate driveUpdate = null;
		try {
			// A full update, where bDeltaUpdate is false, clears the existing drives; a delta
			// keeps them and patches them.
			if (drives == null) {
				drives = new ArrayList<SportsAction>();
			} else if (!bDeltaUpdate) {
				drives.clear();
			}
			int beginLen = drives.size();
			int arrayLen = update.length();
			boolean foundDrive = false;
			driveUpdate = new TorqDrivesUpdate();
			for (int i = 0; i < arrayLen; i++) {
				JSONObject objectToUpdate = (JSONObject) update.get(i);
				foundDrive = false;
				// A delta entry with an id is searched from the newest drive backward; a match
				// receives only the entry's string-valued keys.
				if (bDeltaUpdate && objectToUpdate.has("id")) {					
					String id1 = objectToUpdate.getString("id");
					for (int j = drives.size() - 1; j >= 0; j--) {
						if (foundDrive) {
							break;
						} else {
							SportsAction drive = drives.get(j);
							if (id1.equals(drive.getID())) {
								foundDrive = true;
								Iterator<?> objItr = objectToUpdate.keys();
								while (objItr.hasNext()) {
									String key = (String) objItr.next();
									Object propertyName = objectToUpdate.get(key);
									if (propertyName instanceof String) {
										String value = (String) propertyName;
										drive.setProperty(key, value);
									}
								}
							}
						}
					}
				}
				// Unmatched or id-less entries are appended as new drives, and in delta mode that
				// sets bit 1.
				if (!foundDrive) {
					SportsAction drive = SportsAction.Create(10, objectToUpdate);
					drives.add(drive);
					if (bDeltaUpdate) {
						driveUpdate.type |= 1;
					}
				}
			}
			// foundDrive reflects only the last entry, so bit 2 means the array held exactly one
			// entry and it patched an existing drive.
			if (arrayLen == 1 && foundDrive) {
				driveUpdate.type |= 2;
			}
			Diagnostics.v(TAG, "applyTorqDrives from " + beginLen
					+ " to " + drives.size());
		} catch (Exception e) {
			// On failure, entries already applied stay in drives and the partially filled result
			// is still returned.
			Diagnostics.e(TAG, e);
		}
		return driveUpdate;
	}

	public ArrayList<SportsObject> getScores() {
		// Returns a new list sharing the same score objects, or null before any score update.
		return scores != null ? new ArrayList<SportsObject>(scores) : null;

	}

	/**
	 * Follows the same full/delta and id-matching rules as applyTorqDrives, but searches from the
	 * oldest score and reports no change bits.
	 */
	public void applyTorqScores(boolean bDeltaUpdate, JSONArray update) {
		try {
			boolean foundScore = false;
			if (scores == null) {
				scores = new ArrayList<SportsObject>();
			} else if (!bDeltaUpdate) {
				scores.clear();
			}
			int beginLen = scores.size();
			int arrayLen = update.length();
			for (int i = 0; i < arrayLen; i++) {
				JSONObject objectToUpdate = (JSONObject) update.get(i);
				foundScore = false;
				if (bDeltaUpdate && objectToUpdate.has("id")) {					
					String id1 = objectToUpdate.getString("id");
					for (int j = 0; j < scores.size(); j++) {
						if (foundScore) {
							break;
						} else {
							SportsObject score = scores.get(j);
							if (id1.equals(score.getID())) {
								foundScore = true;
								Iterator<?> objItr = objectToUpdate.keys();
								while (objItr.hasNext()) {
									String key = (String) objItr.next();
									Object propertyName = objectToUpdate.get(key);
									if (propertyName instanceof String) {
										String value = (String) propertyName;
										score.setProperty(key, value);									
									}
								}
							}
						}
					}
				}
				if (!foundScore) {
					SportsObject score = new SportsObject(objectToUpdate);
					scores.add(score);
				}
			}
			Diagnostics.v(TAG, "applyTorqScores from " + beginLen
					+ " to " + scores.size());
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	public void applyTorqLeadersStats(boolean bDeltaUpdate, JSONArray leaders) {
		try {
			// A full update empties every team's player list before applying leaders; a delta
			// keeps the existing players.
			if (!bDeltaUpdate) {
				for (int i = 0; i < getParticipantCount(); i++) {
					Participant p = getParticipantByPosition(i);
					if (p instanceof Team) {
						((Team) p).removeAllPlayers();
					}
				}
			}
			if (leaders != null) {
				for(int i = 0; i < leaders.length(); i++) {
					JSONObject leader = leaders.getJSONObject(i);
					// Each leader is matched by cbs id from "id", and entries that do not resolve
					// to a Team are skipped. With null leaders, only the clearing happens.
					String id = leader.optString("id");
					Participant p =  getParticipantByCbsId(id);
					if (p instanceof Team) {
						if (!bDeltaUpdate) {
							((Team) p).removeAllPlayers();
						}
						((Team) p).onTeamLeadersUpdated(leader);
					}
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	

	public ArrayList<SportsAction> getTorqDrives() {
		// A copy, so callers can iterate while updates append to drives.
		return drives != null ? new ArrayList<SportsAction>(drives) : null;
	}

	public SportsAction getLastTorqDrive() {
		SportsAction drive = null;
		if (drives != null && drives.size() > 0) {
			// Newest drive, since applyTorqDrives appends at the end; null when there are none.
			drive = drives.get(drives.size() - 1);
		}
		return drive;
	}
	
    public static final Parcelable.Creator<FootballEvent> CREATOR = new Parcelable.Creator<FootballEvent>() {
        @Override
        public FootballEvent createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which relies on writeToParcel's field order.
            return new FootballEvent(in);
        }

        @Override
        public FootballEvent[] newArray(int size) {
            return new FootballEvent[size];
        }
    };
}
