/*
 * Holds a team's record, aggregate-winner flag and soccer formation as read by Gson, using boxed
 * types so an absent JSON value stays null. It merges partial updates by copying each non-null
 * field.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

public class PrimpyScoringTeam {
	private Integer wins;
	
	private Integer losses;
	
	private Integer ties;
	
	@SerializedName("otl")
	private Integer overtimeLosses;
	
	@SerializedName("is_aggregate_winner")
	private Boolean isAggregateWinner;
	
	@SerializedName("formation")
	private String soccerFormation;
	
	public Integer getWins() {
		return wins;
	}
	public Integer getLosses() {
		return losses;
	}
	public Integer getTies() {
		return ties;
	}
	public Integer getOvertimeLosses() {
		return overtimeLosses;
	}
	
	public Boolean isAggregateWinner() {
		return isAggregateWinner;
	}
	
	public String getSoccerFormation() {
		return soccerFormation;
	}
	
	/**
	 * Returns true when any field in the update was non-null, even if it equals the current value.
	 * Despite the parameter name, PrimpyScoresScoring calls this for both the home and away teams.
	 */
	public boolean onTorqUpdate(PrimpyScoringTeam awayTeamUpdate) {
		boolean didUpdate = false;
		if (awayTeamUpdate.wins != null) {
			wins = awayTeamUpdate.wins;
			didUpdate = true;
		}
		if (awayTeamUpdate.losses != null) {
			losses = awayTeamUpdate.losses;
			didUpdate = true;
		}
		if (awayTeamUpdate.ties != null) {
			ties = awayTeamUpdate.ties;
			didUpdate = true;
		}
		if (awayTeamUpdate.overtimeLosses != null) {
			overtimeLosses = awayTeamUpdate.overtimeLosses;
			didUpdate = true;
		}
		if (awayTeamUpdate.isAggregateWinner != null) {
			isAggregateWinner = awayTeamUpdate.isAggregateWinner;
			didUpdate = true;
		}
		if (awayTeamUpdate.soccerFormation != null) {
			soccerFormation = awayTeamUpdate.soccerFormation;
			didUpdate = true;
		}
		
		return didUpdate;
	}
}
