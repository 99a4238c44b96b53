/*
 * Wraps a game's scoreboard as read by Gson: its game status, home and away teams, enhanced and
 * substitution flags, and defending teams. It also applies server updates to it. The accessors
 * return null while no Scoreboard exists, and each setter creates one on first use. onTorqUpdate
 * replaces or merges the game status depending on whether the update is incremental, then merges
 * the team records and substitutions and reports whether anything changed.
 */
package com.cydevia.common.events;

import com.cydevia.eventdetails.v2.game.model.PrimpyDefendingTeam;
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class PrimpyScoresScoring {
	public ArrayList<PrimpyTeamStat> teamStats;

    public PrimpyScoresGameStatus getGameStatus() {
    	if (scoreboard == null)
    		return null;
        return scoreboard.gameStatus;
    }
    
    public PrimpyScoringTeam getHomeTeam() {
    	if (scoreboard == null)
    		return null;
        return scoreboard.homeTeam;
    }
    
    public PrimpyScoringTeam getAwayTeam() {
    	if (scoreboard == null)
    		return null;
        return scoreboard.awayTeam;
    }

    public void setGameStatus(PrimpyScoresGameStatus gameStatus) {
        if(scoreboard == null) {
            scoreboard = new Scoreboard();
        }

        scoreboard.gameStatus = gameStatus;
    }
    
    private static final String NO = "No";
    /**
     * Once a scoreboard exists, any enhanced value other than "No" (in any case), including null,
     * counts as enhanced.
     */
    public boolean isEnhanced() {
    	if (scoreboard == null) {
    		// Without scoreboard data the game counts as enhanced
    		return true;
    	}
    	return (!NO.equalsIgnoreCase(scoreboard.enhanced));
    }

    /**
     * True only when a scoreboard exists and substitutions is not "No", ignoring case, so a null
     * substitutions value gives true.
     */
    public boolean hasSubstitution() {
        return ((scoreboard != null && !NO.equalsIgnoreCase(scoreboard.substitutions)));
    }

    public void setAwayTeam(PrimpyScoringTeam team) {
        if(scoreboard == null) {
            scoreboard = new Scoreboard();
        }

        scoreboard.awayTeam = team;
    }

    public void setHomeTeam(PrimpyScoringTeam team) {
        if(scoreboard == null) {
            scoreboard = new Scoreboard();
        }

        scoreboard.homeTeam = team;
    }

    public class Scoreboard {
    	@SerializedName("game_status")
        private PrimpyScoresGameStatus gameStatus;
        
    	@SerializedName("awayteam")
        PrimpyScoringTeam awayTeam;
    	
    	@SerializedName("hometeam")
        PrimpyScoringTeam homeTeam;
    	
    	private String enhanced;

        private String substitutions;
        
        public Map<String,PrimpyDefendingTeam> defendingTeams;
    }
    
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

	private Scoreboard scoreboard;
	
	
	/**
	 * The status step runs after the game-status step, so a top-level status overrides the one
	 * inside a fully replaced game status.
	 */
	public boolean onTorqUpdate(TorqScoreboardBodyGame event, boolean isIncrementalUpdate) {
		boolean didUpdate = false;
		if (event.getGameStatus() != null) {
			// A full update replaces the whole game status. An incremental one merges into the
			// existing status, and its result seeds didUpdate because this is the first step.
			if (getGameStatus() == null || !isIncrementalUpdate) {
				setGameStatus(event.getGameStatus());
				didUpdate = true;
			} else {
				didUpdate = getGameStatus().onTorqUpdate(event.getGameStatus());
			}
		}
		
		// A top-level status is applied even without a game-status block, creating an empty status
		// first. It counts as a change only when it differs from the stored status.
		if (event.getStatus() != null) {
			if (getGameStatus() == null) {
				setGameStatus(new PrimpyScoresGameStatus());
				didUpdate = true;
			}
			if (!event.getStatus().equals(getGameStatus().getStatus())) {
				getGameStatus().setStatus(event.getStatus());
				didUpdate = true;
			}
			
		}

		if (event.getAwayTeam() != null) {
			if (getAwayTeam() == null) {
				setAwayTeam(event.getAwayTeam());
				didUpdate = true;
			} else {
				// The team merge runs before the ||, so an earlier change never skips it.
				didUpdate = getAwayTeam().onTorqUpdate(event.getAwayTeam()) || didUpdate;
			}
		}

		if (event.getHomeTeam() != null) {
			if (getHomeTeam() == null) {
				setHomeTeam(event.getHomeTeam());
				didUpdate = true;
			} else {
				didUpdate = getHomeTeam().onTorqUpdate(event.getHomeTeam()) || didUpdate;
			}
		}

		// Substitutions are recorded only when a scoreboard already exists, which holds here if
		// any earlier step set a status or a team; otherwise the value is dropped.
		if (event.getSubstitutions() != null && getScoreboard() != null) {
			getScoreboard().substitutions = event.getSubstitutions();
			didUpdate = true;
		}

		return didUpdate;
	}
}
