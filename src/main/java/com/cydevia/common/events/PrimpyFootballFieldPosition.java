/*
 * Holds one football field-position snapshot that Gson reads from JSON, with every value kept as a
 * string, and merges partial updates into it. onTorqUpdate copies each non-null field of an
 * incoming snapshot over this one's, so a null in the update means "unchanged" and no field can be
 * cleared that way. The next-play and midfield checks compare the raw strings the server sent.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

public class PrimpyFootballFieldPosition {
	private String side;
	
	@SerializedName("distance")
	private String distanceForFirstDown;
	
	private String redzone;
	
	private String yardline;
	
	private String down;
	
	@SerializedName("team_in_possession")
	private String teamInPossessionId;
	
	@SerializedName("nextplay")
	private String nextPlay;
	
	@SerializedName("goal_to_go")
	private String goalToGo;


	public String getSide() {
		return side;
	}

	public String getDistanceForFirstDown() {
		return distanceForFirstDown;
	}

	public String getRedzone() {
		return redzone;
	}

	public String getYardline() {
		return yardline;
	}

	public String getDown() {
		return down;
	}

	/**
	 * Case-insensitive, so "kickoff" also matches, and a null nextPlay gives false.
	 */
	public boolean isNextPlayKickOff() {
		return "Kickoff".equalsIgnoreCase(nextPlay);
	}

	public boolean isNextPlayExtraPoint() {
		return "ExtraPointAttempt".equalsIgnoreCase(nextPlay);
	}
	
	public String getTeamInPossessionId() {
		return teamInPossessionId;
	}

	public String getGoalToGo() {
		return goalToGo;
	}
	
	/**
	 * Exact string match: "50" is midfield, while null or any other spelling such as "50.0" is
	 * not.
	 */
	public boolean isMidField() {
		return "50".equals(yardline);
	}
	
	/**
	 * Returns true if at least one field in the update was non-null, even when the copied value
	 * equals the current one. For example, an update whose only non-null field is down "3" returns
	 * true whether or not down was already "3". A null argument throws NullPointerException.
	 */
	public boolean onTorqUpdate(PrimpyFootballFieldPosition teamInPossessionUpdate) {
		boolean didUpdate = false;
		if (teamInPossessionUpdate.getSide() != null) {
			side = teamInPossessionUpdate.getSide();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getDistanceForFirstDown() != null) {
			distanceForFirstDown = teamInPossessionUpdate.getDistanceForFirstDown();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getRedzone() != null) {
			redzone = teamInPossessionUpdate.getRedzone();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getYardline() != null) {
			yardline = teamInPossessionUpdate.getYardline();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getTeamInPossessionId() != null) {
			teamInPossessionId = teamInPossessionUpdate.getTeamInPossessionId();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getDown() != null) {
			down = teamInPossessionUpdate.getDown();
			didUpdate = true;
		}
		if (teamInPossessionUpdate.getGoalToGo() != null) {
			goalToGo = teamInPossessionUpdate.getGoalToGo();
			didUpdate = true;
		}
		// nextPlay has no getter, so the other instance's private field is read directly, which
		// Java allows within the same class.
		if (teamInPossessionUpdate.nextPlay != null) {
			nextPlay = teamInPossessionUpdate.nextPlay;
			didUpdate = true;
		}
		
		return didUpdate;
	}
}
