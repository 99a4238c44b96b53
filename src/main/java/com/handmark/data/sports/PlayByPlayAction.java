/*
 * Builds one play-by-play event from XML attributes, a Parcel or a JSON object, then answers which
 * team and player it concerns, its result and a readable description. The JSON constructor copies
 * the fields of a nested component object into the property map with setProperty and may replace
 * the caller's action type code based on the component type. The getters read those properties
 * back, choosing key names by the action type code and by isTorq, which only the JSON constructor
 * sets here. So every getter depends on the code and properties the constructor left behind.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.debug.Diagnostics;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class PlayByPlayAction extends SportsAction {

	public static final String RESULT = "driveResult";

	/**
	 * Action type code given by the caller. The JSON constructor may replace it, and getTeamId,
	 * getPlayerId, getResult and getActionDesc all branch on it.
	 */
	int nActionType;

	public PlayByPlayAction(Attributes attributes, int action_type) {
		super(attributes);
		nActionType = action_type;
	}

	public PlayByPlayAction(Parcel in, int action_type) {
		super(in);
		nActionType = action_type;
	}

	/**
	 * Codes 32, 41 and 42 each select a parsing path below. Any other code keeps only what
	 * super(object) reads.
	 */
	public PlayByPlayAction(JSONObject object, int action_type) {
		super(object);
		nActionType = action_type;
		// Marks the action as JSON-sourced, so the getters read underscore keys such as
		// "receiving_team" instead of hyphenated ones such as "winning-team-id".
		isTorq = true;
		if (object != null) {
			if (action_type == 32) {
				// basketball play-by-play
				try {
					// getString throws if "id" is absent. The catch below then logs it, and
					// nothing after this line is parsed.
					ID = object.getString("id");
					if (object.has("component")) {
						JSONObject goComponent = object
								.optJSONObject("component");
						if (goComponent != null) {
							String component_type = goComponent
									.getString("type");
							// type_push_down names the nested object whose fields are copied.
							// player_id_element_name names the copied field that holds the acting
							// player.
							String type_push_down = "";
							String player_id_element_name = "";
							// Shot, Rebound and Period keep code 32. Foul, Jumpball, Timeout,
							// Turnover and Substitution switch to 34, 36, 35, 33 and 37, which
							// getTeamId reads.
							if ("Shot".equals(component_type)) {
								type_push_down = "shot";
								player_id_element_name = "shooting_player";
							} else if ("Rebound".equals(component_type)) {
								type_push_down = "rebound";
								player_id_element_name = "rebounding_player";
							} else if ("Foul".equals(component_type)) {
								type_push_down = "foul";
								player_id_element_name = "committing_player";
								nActionType = 34;
							} else if ("Jumpball".equals(component_type)) {
								type_push_down = "jumpball";
								player_id_element_name = "receiving_player";
								nActionType = 36;
							} else if ("Period".equals(component_type)) {
								type_push_down = "period";
							} else if ("Timeout".equals(component_type)) {
								type_push_down = "timeout";
								nActionType = 35;
							} else if ("Turnover".equals(component_type)) {
								type_push_down = "turnover";
								nActionType = 33;
							} else if ("Substitution".equals(component_type)) {
								type_push_down = "substitution";
								nActionType = 37;
							}
							// Example: {"type":"Shot","shot":{"points":"2"}} stores property
							// points = "2". Values are copied as strings through optString.
							if ((type_push_down.length() > 0)
									&& goComponent.has(type_push_down)) {
								JSONObject goTypeObject = goComponent
										.optJSONObject(type_push_down);
								if (goTypeObject != null) {
									Iterator<String> itr = goTypeObject.keys();
									while (itr.hasNext()) {
										String name = itr.next();
										setProperty(name,
												goTypeObject.optString(name));
									}
								}
							}
							// Copies the acting player's id under the common "player-id" key, so
							// callers need not know the per-type field name.
							if ((player_id_element_name.length() > 0)) {
								setProperty("player-id",
										getPropertyValue(player_id_element_name));
							}
							// Set after the copy, so the component type replaces any "type" field
							// the nested object carried.
							setProperty("type", component_type);
						}
						// Any scoring play overrides the code chosen above with 30. Points "3"
						// gives 30, and points "0" also gives 30 when shot_type starts with
						// "FreeThrow".
						String points = getPropertyValue("points");
						if ((points.length() > 0 && !"0".equals(points))
								|| getPropertyValue("shot_type").startsWith(
										"FreeThrow")) {
							nActionType = 30;
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			} else if (action_type == 41) {
				// baseball play-by-play
				try {
					// For code 41 the component type sits on the top-level object itself, and
					// nActionType stays 41.
					String component_type = object.optString("type");
					String type_push_down = "";
					if ("BatterUp".equals(component_type)) {
						type_push_down = "batter_up";
					} else if ("Pitch".equals(component_type)) {
						type_push_down = "pitch";
					} else if ("BatterEnd".equals(component_type)) {
						type_push_down = "batter_end";
					}
					if ((type_push_down.length() > 0)
							&& object.has(type_push_down)) {
						JSONObject goTypeObject = object
								.optJSONObject(type_push_down);
						if (goTypeObject != null) {
							Iterator<String> itr = goTypeObject.keys();
							while (itr.hasNext()) {
								String name = itr.next();
								setProperty(name, goTypeObject.optString(name));
							}
						}
					}
					// Overwrites any "type" field copied from the nested object.
					setProperty("type", component_type);
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			} else if (action_type == 42) {
				// baseball play-by-play with a list of components
				try {
					// Only the first element of "components" is read. An empty or missing array
					// leaves the action with only what the superclass parsed.
					JSONArray goComponents = object
							.optJSONArray("components");
					if ((goComponents != null) && (goComponents.length() > 0)) {
						JSONObject object_component = goComponents
								.getJSONObject(0);
						String component_type = object_component
								.optString("type");
						String type_push_down = "";
						boolean bPitch = false;
						if ("BatterUp".equals(component_type)) {
							type_push_down = "batter_up";
						} else if ("Pitch".equals(component_type)) {
							type_push_down = "pitch";
							bPitch = true;
						} else if ("BatterEnd".equals(component_type)) {
							type_push_down = "batter_end";
						}
						if ((type_push_down.length() > 0)
								&& object_component.has(type_push_down)) {
							JSONObject goTypeObject = object_component
									.optJSONObject(type_push_down);
							if (goTypeObject != null) {
								Iterator<String> itr = goTypeObject.keys();
								while (itr.hasNext()) {
									String name = itr.next();
									setProperty(name,
											goTypeObject.optString(name));
								}
							}
						}
						// When the copied nested fields left a different "type", a Pitch keeps
						// that value as "pitch-type" before the component type replaces it. When
						// the values already match, nothing is written.
						if (!component_type.equals(getPropertyValue("type"))) {
							if (bPitch) {
								setProperty("pitch-type",
										getPropertyValue("type"));
							}
							setProperty("type", component_type);
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}
		}
	}

	@Override
	protected void setActionType(int action_type) {
		// Stores the code in the same field that getActionType and the branching getters read.
		nActionType = action_type;
	}

	@Override
	public String getTeamId() {
		String val;
		
		// JSON basketball actions pick the team field by code. Shot and Rebound fall back to "",
		// and a timeout called by team "0" also yields "".
		if (isBasketBallAction()) {
			if (isTorq()) {
				if (nActionType == 36) {
					val = getPropertyValue("receiving_team");
				} else if (nActionType == 33) {
					val = getPropertyValue("losing_team");
				} else if (nActionType == 34) {
					val = getPropertyValue("committing_team");
				} else if (nActionType == 37) {
					val = getPropertyValue("substituting_team");
				} else if (nActionType == 35) {
					val = getPropertyValue("calling_team");
					if (val.equals("0")) {
						val = "";
					}
				} else {
					String comp_type = getPropertyValue("type");
					if ("Shot".equals(comp_type)) {
						val = getPropertyValue("shooting_team");
						if (val.length() > 0)
							return val;
					}
					if ("Rebound".equals(comp_type)) {
						val = getPropertyValue("rebounding_team");
						if (val.length() > 0)
							return val;
					}
					// Any other JSON basketball code, including scoring code 30 that is not a Shot
					// or Rebound, returns "" without consulting the superclass.
					val = "";
				}
				return val;
			}
			// Non-JSON basketball actions use hyphenated keys. Codes not listed here fall through
			// to the checks below.
			if (nActionType == 36) {
				return getPropertyValue("winning-team-id");
			} else if (nActionType == 33) {
				return getPropertyValue("losing-team-id");
			} else if (nActionType == 34) {
				return getPropertyValue("recipient-team-id");
			} else if (nActionType == 37) {
				return getPropertyValue("substituting-team-id");
			} else if (nActionType == 35) {
				val = getPropertyValue("calling-team-id");
				if (val.equals("0")) {
					val = "";
				}
				return val;
			}
		}

		// JSON code 14 reads the team in possession, soccer codes 1–6 read "team-idref", and
		// everything else defers to the superclass.
		if (isTorq && nActionType == 14) {
			val = getPropertyValue("team_in_possession");
		} else if (isSoccerAction()) {
			val = getPropertyValue("team-idref");
		} else {
			val = super.getTeamId();
		}
		
		return val;
	}

	@Override
	public String getPlayerId() {
		String val;

		if (isFootballAction()) {
			// The play type chooses the role to report. Example: "PassIncomplete" contains "Pass",
			// so an empty receiver falls back to the passer. Unmatched football plays defer to the
			// superclass.
			String play_type = getPlayType();
			if (play_type.equals("Kickoff")
					|| play_type.contains("FieldGoal")
					|| play_type.equals("PointAfterTouchdown")) {
				if (isTorq) {
					// from torq
					val = getPropertyValue("kicker");
				} else {
					val = getPropertyValue("kicker-id");
				}
			} else if (play_type.equals("Rush")) {
				if (isTorq) {
					val = getPropertyValue("rusher");
				} else {
					val = getPropertyValue("rusher-id");
				}
			} else if (play_type.contains("Pass")) {
				if (isTorq) {
					val = getPropertyValue("receiver");
					if (val.length() == 0) {
						val = getPropertyValue("passer"); // in case pass was
															// incomplete
					}
				} else {
					val = getPropertyValue("receiver-id");
					if (val.length() == 0) {
						val = getPropertyValue("passer-id"); // in case pass was
																// incomplete
					}
				}
			} else if (play_type.equals("Sack")
					|| play_type.equals("Interception")) {
				if (isTorq) {
					val = getPropertyValue("passer");
				} else {
					val = getPropertyValue("passer-id");
				}
			} else if (play_type.contains("Punt")) {
				if (isTorq) {
					val = getPropertyValue("punter");
				} else {
					val = getPropertyValue("punter-id");
				}
			} else {
				val = super.getPlayerId();
			}
		} else if (isSoccerAction()) {
			// penalties name the player as the recipient
			if (nActionType == 6) {
				val = getPropertyValue("recipient-idref");
			} else {
				val = getPropertyValue("player-idref");
			}
		} else {
			val = super.getPlayerId();
		}

		return val;
	}

	protected boolean isSoccerAction() {
		boolean bSoccer;

		// Codes 1–6 count as soccer. getActionDesc builds text for 1 (goal), 2 (shot), 3
		// (substitution) and 6 (penalty card).
		switch (nActionType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			bSoccer = true;
			break;
		default:
			bSoccer = false;
		}

		return bSoccer;
	}

	@Override
	public int getActionType() {
		return nActionType;
	}

	@Override
	public String getResult() {
		String result;
		// JSON actions read "result". Otherwise code 41 reads "pitch-result" and every other code
		// reads "drive-result".
		if (isTorq) {
			result = getPropertyValue("result");
		} else {
			if (nActionType == 41) {
				result = getPropertyValue("pitch-result");
			} else {
				result = getPropertyValue("drive-result");
			}
		}

		return result;
	}

	@Override
	public String getActionDesc() {
		if (nActionType == 1) {
			// soccer goal
			StringBuilder sb = new StringBuilder();
			String scoring_player = getPropertyValue("player-full");
			sb.append(getPropertyValue("score-type"));
			sb.append(" - ");
			sb.append(scoring_player);
			String attempt_method = getPropertyValue("score-attempt-method");
			if (attempt_method.length() > 0) {
				sb.append(" (");
				sb.append(attempt_method);
				sb.append(")");
			}
			if (participants != null) {
				boolean bFirstParticipant = true;
				for (Participant p : participants) {
					String assisting_player = p.getPropertyValue("player-full");
					if (!assisting_player.equals(scoring_player)) {
						if (bFirstParticipant) {
							sb.append(" assist ");
						} else {
							sb.append(", ");
						}
						sb.append(assisting_player);
						bFirstParticipant = false;
					}
				}
			}
			return sb.toString();
		} else if (nActionType == 2) {
			// soccer shot attempt
			StringBuilder sb = new StringBuilder();
			// Only an exact "Shot on Goal" attempt type gets that prefix. Any other value,
			// including empty, reads "Shot attempt".
			if (getPropertyValue("score-attempt-type").equals("Shot on Goal")) {
				sb.append("Shot on Goal - ");
			} else {
				sb.append("Shot attempt - ");
			}
			sb.append(getPropertyValue("player-full"));
			String attempt_method = getPropertyValue("score-attempt-method");
			if (attempt_method.length() > 0) {
				sb.append(" (");
				sb.append(attempt_method);
				sb.append(")");
			}
			String result = getPropertyValue("score-attempt-result");
			if (result.length() > 0) {
				sb.append(", ");
				sb.append(result);
			}
			return sb.toString();
		} else if (nActionType == 6) {
			// soccer penalty card
			String penalty_type = getPropertyValue("penalty-type")
					.toLowerCase();
			StringBuilder sb = new StringBuilder();
			if (penalty_type.equals("yellow-card")) {
				sb.append("Yellow card");
			} else if (penalty_type.equals("red-card")) {
				sb.append("Red card");
			}
			sb.append(" - ");
			sb.append(getPropertyValue("recipient-full"));
			return sb.toString();
		} else if (nActionType == 3) {
			// Builds "Substitution - <replacing> replaced <original>" from the two players' full
			// names.
			return "Substitution - " + getPropertyValue("person-replacing-full")
					+ " replaced " + getPropertyValue("person-original-full");
		} else {
			// All other codes use the free-text description: "description" for JSON actions,
			// "comment" otherwise.
			if (isTorq) {
				return getPropertyValue("description");
			}
			else {
				return getPropertyValue("comment");
			}
		}
	}

	@Override
	public String toString() {
		// Returns the description, so anything that prints the action shows readable text.
		return getActionDesc();
	}
}
