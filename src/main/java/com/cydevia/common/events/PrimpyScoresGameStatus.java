/*
 * Holds the live state of one game across several sports (football, baseball, and hockey or
 * soccer), read by Gson, and merges server updates into it through onTorqUpdate. Plain string
 * fields are overwritten whenever the update carries a non-null value. Nested objects such as team
 * scores, pitchers, batter, runners, field position and drive are adopted if absent, or else
 * merged by their own onTorqUpdate. The due-up map, star list and officials are replaced whole,
 * and the last score and last play are swapped out when their ids show a different event. The
 * read-only helpers fall back to null or 0 when a team score is missing.
 */
package com.cydevia.common.events;

import com.cydevia.eventdetails.v2.game.model.Drive;
import com.cydevia.eventdetails.v2.game.model.Play;
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class PrimpyScoresGameStatus {
	
	/**
	 * Expected values of inningStatus for callers to compare against; this class stores
	 * inningStatus exactly as received.
	 */
	public static final String INNING_STATUS_TOP = "Top";
	public static final String INNING_STATUS_MID = "Middle";
	public static final String INNING_STATUS_BOTTOM = "Bottom";
	public static final String INNING_STATUS_END = "End";
	
	private String status;

	private String quarter;
	
	@SerializedName("time_remaining")
	private String timeRemaining;
	
	@SerializedName("current_drive")
	private Drive currentDrive;

	@SerializedName("field_position")
	private PrimpyFootballFieldPosition fieldPosition;
	
	@SerializedName("last_play")
	private Play primpyLastPlay;
	
	@SerializedName("last_score")
	private PrimpyScore primpyLastScore;
	
	// These are the scores that the server gives us
	private PrimpyScoresTeamScore awayscore;
	private PrimpyScoresTeamScore homescore;

	//Baseball Fields
	private String balls;
	private String strikes;
	private String outs;
	private Runners runners;
	
	//hockey/soccer fields
	private String period;
	private String minute;
	@SerializedName("extratime")
	private String extendedTime;
	/**
	 * A primitive boolean, so it reads false when the JSON omits is_shootout.
	 */
	@SerializedName("is_shootout")
	private boolean isShootout;
	
	// users of this object should check for null
	@SerializedName("three_stars")
	private List<PrimpyStarPlayer> threeStars;
	
	// users of this object should check for null
	public List<PrimpyOfficial> officials;
	
	@SerializedName("due_up")
	private LinkedHashMap<String, PrimpyGameStatusInningDueUp> dueUpMap;
	
	@SerializedName("pitcher")
	private PrimpyGameStatusPitcher currentPitcher;
	
	@SerializedName("batter")
	private PrimpyGameStatusBatter currentBatter;
	
	//box score fields
	@SerializedName("winning_pitcher")
	public PrimpyGameStatusPitcher winningPitcher;
	
	@SerializedName("losing_pitcher")
	public PrimpyGameStatusPitcher losingPitcher;
	
	@SerializedName("saving_pitcher")
	public PrimpyGameStatusPitcher savingPitcher;
	
	private String inning;
	
	@SerializedName("inning_status")
	private String inningStatus;
	
	public String getTimeRemaining() {
		return timeRemaining;
	}

	public PrimpyFootballFieldPosition getFieldPosition() {
		return fieldPosition;
	}

	public String getQuarter() {
		return quarter;
	}
	
	public String getPeriod() {
		return period;
	}
		
	public String getInning() {
		return inning;
	}
	
	/**
	 * Case-insensitive, so "halftime" also counts, and a null status gives false.
	 */
	public boolean isHalftime() {
		return "HALFTIME".equalsIgnoreCase(status);
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public String getInningStatus() {
		return inningStatus;
	}

	public Drive getCurrentDrive() {
		return currentDrive;
	}
	/**
	 * False when no home score has been received; otherwise true only when the reported team
	 * strength equals "PowerPlay", ignoring case.
	 */
	public boolean isHomeTeamPowerPlay() {
		return homescore != null && "PowerPlay".equalsIgnoreCase(homescore.getTeamStrength());
	}
	
	public boolean isAwayTeamPowerPlay() {
		return awayscore != null && "PowerPlay".equalsIgnoreCase(awayscore.getTeamStrength());
	}
	
	/**
	 * Prefers runs over total. For example, runs "5" gives "5", while runs null and total "3"
	 * gives "3". Returns null when no home score exists.
	 */
	public String getHomeTeamScore() {
		if (homescore == null) {
			return null;
		}
		return (homescore.getRuns() != null) ? homescore.getRuns() : homescore.getTotal();
	}
	
	public String getAwayTeamScore() {
		if (awayscore == null) {
			return null;
		}
		return (awayscore.getRuns() != null) ? awayscore.getRuns() : awayscore.getTotal();
	}
	
	public PrimpyScoresTeamScore getHomeScore() {
		return homescore;
	}
	
	public PrimpyScoresTeamScore getAwayScore() {
		return awayscore;
	}
	
	/**
	 * Returns 0 rather than null when the home score is missing, so a caller cannot tell an absent
	 * score from zero shootout goals.
	 */
	public int getHomeTeamShootoutGoals() {
		return (homescore != null) ? homescore.getShootoutGoals() : 0;
	}
	
	public int getAwayTeamShootoutGoals() {
		return (awayscore != null) ? awayscore.getShootoutGoals() : 0;
	}
	
	/**
	 * Null when either the team score or its aggregate value is missing; otherwise the aggregate's
	 * toString form.
	 */
	public String getHomeTeamAggregateScore() {
		return (homescore != null && homescore.getAggregateScore() != null) ? homescore.getAggregateScore().toString() : null;
	}
	
	public String getAwayTeamAggregateScore() {
		return (awayscore != null && awayscore.getAggregateScore() != null) ? awayscore.getAggregateScore().toString() : null;
	}
	
	public int getHomeTeamShots() {
		return (homescore != null) ? homescore.getTotalShots() : 0;
	}
	
	public int getAwayTeamShots() {
		return (awayscore != null) ? awayscore.getTotalShots() : 0;
	}
	
	public Play getLastPlay() {
		return primpyLastPlay;
	}
	
	public PrimpyScore getLastScore() {
		return primpyLastScore;
	}
	
	public String getBalls() {
		return balls;
	}
	
	public String getStrikes() {
		return strikes;
	}
	
	public String getOuts() {
		return outs;
	}
	
	public Runners getRunners() {
		return runners;
	}

	public String getMinute() {
		return minute;
	}
	
	public String getExtendedTime() {
		return extendedTime;
	}

	public boolean isShootout() {
		return isShootout;
	}
	
	public List<PrimpyStarPlayer> getThreeStars() {
		return threeStars;
	}
	
	public LinkedHashMap<String, PrimpyGameStatusInningDueUp> getDueUpMap() {
		return dueUpMap;
	}
	
	public PrimpyGameStatusPitcher getCurrentPitcher() {
		return currentPitcher;
	}
	
	public PrimpyGameStatusBatter getCurrentBatter() {
		return currentBatter;
	}
	
	/**
	 * Merges a partial update into this status and returns true if any part was copied or merged.
	 * A null field in the update leaves the current value alone, so this cannot clear a field. A
	 * null argument throws NullPointerException.
	 */
	public boolean onTorqUpdate(PrimpyScoresGameStatus gameStatusUpdate) {
		boolean didUpdate = false;
		if (gameStatusUpdate.getStatus() != null) {
			this.status = gameStatusUpdate.getStatus();
			didUpdate = true;
		}
		if (gameStatusUpdate.getQuarter() != null) {
			this.quarter = gameStatusUpdate.getQuarter();
			didUpdate = true;
		}
		if (gameStatusUpdate.getTimeRemaining() != null) {
			this.timeRemaining = gameStatusUpdate.getTimeRemaining();
			didUpdate = true;
		}
		// The first score is adopted by reference, and later ones merge through the nested
		// onTorqUpdate. That call sits before the ||, so it always runs even when didUpdate is
		// already true. The same pattern repeats for the pitchers, away score, runners, field
		// position, drive, current pitcher and batter.
		if (gameStatusUpdate.homescore != null) {
			if (homescore == null) {
				this.homescore = gameStatusUpdate.homescore;
				didUpdate = true;
			} else if (this.homescore.onTorqUpdate(gameStatusUpdate.homescore) || didUpdate) {
				didUpdate = true;
			}
		}
		if (gameStatusUpdate.winningPitcher != null) {
			if (winningPitcher == null) {
				this.winningPitcher = gameStatusUpdate.winningPitcher;
				didUpdate = true;
			} else if (winningPitcher.onTorqUpdate(gameStatusUpdate.winningPitcher) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.losingPitcher != null) {
			if (losingPitcher == null) {
				this.losingPitcher = gameStatusUpdate.losingPitcher;
				didUpdate = true;
			} else if (losingPitcher.onTorqUpdate(gameStatusUpdate.losingPitcher) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.savingPitcher != null) {
			if (savingPitcher == null) {
				this.savingPitcher = gameStatusUpdate.savingPitcher;
				didUpdate = true;
			} else if (savingPitcher.onTorqUpdate(gameStatusUpdate.savingPitcher) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.awayscore != null) {
			if (awayscore == null) {
				this.awayscore = gameStatusUpdate.awayscore;
				didUpdate = true;
			} else if (this.awayscore.onTorqUpdate(gameStatusUpdate.awayscore) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.getPeriod() != null) {
			this.period = gameStatusUpdate.getPeriod();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getInning() != null) {
			inning = gameStatusUpdate.getInning();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getInningStatus() != null) {
			inningStatus = gameStatusUpdate.getInningStatus();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getOuts() != null) {
			outs = gameStatusUpdate.getOuts();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getStrikes() != null) {
			strikes = gameStatusUpdate.getStrikes();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getBalls() != null) {
			balls = gameStatusUpdate.getBalls();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getRunners() != null) {
			if (runners == null) {
				runners = gameStatusUpdate.getRunners();
				didUpdate = true;
			} else if (runners.onTorqUpdate(gameStatusUpdate.getRunners()) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.getFieldPosition() != null) {
			if (fieldPosition == null) {
				fieldPosition = gameStatusUpdate.getFieldPosition();
				didUpdate = true;
			} else if (fieldPosition.onTorqUpdate(gameStatusUpdate.getFieldPosition()) || didUpdate) {
				didUpdate = true;
			}
		}
		
		// A different last-score id means a new score, so the stored one is replaced. If the ids
		// match, or the stored id is null, the update is merged into the existing score instead.
		// For example, stored "a" with incoming "b" replaces it, and stored "a" with incoming "a"
		// merges.
		if (gameStatusUpdate.getLastScore() != null) {
			String lastScoreId = gameStatusUpdate.getLastScore().getId();
			if (primpyLastScore == null || (primpyLastScore.getId() != null && !primpyLastScore.getId().equals(lastScoreId))) {
				primpyLastScore = gameStatusUpdate.getLastScore();
				didUpdate = true;
			} else if (primpyLastScore.onTorqUpdate(gameStatusUpdate.getLastScore()) || didUpdate) {
				didUpdate = true;
			}
		}
		
		// Here the incoming id is tested. A non-null incoming id that differs from the stored one
		// replaces the last play, while a null or matching incoming id merges into the existing
		// play.
		if (gameStatusUpdate.getLastPlay() != null) {
			if (primpyLastPlay == null || (gameStatusUpdate.getLastPlay().getId() != null && !gameStatusUpdate.getLastPlay().getId().equals(primpyLastPlay.getId()))) {
				primpyLastPlay = gameStatusUpdate.primpyLastPlay;
				didUpdate = true;
			} else if (primpyLastPlay.onTorqUpdate(gameStatusUpdate.getLastPlay()) || didUpdate) {
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.getMinute() != null) {
			this.minute = gameStatusUpdate.getMinute();
			didUpdate = true;
		}
		
		if (gameStatusUpdate.getExtendedTime() != null) {
			extendedTime = gameStatusUpdate.getExtendedTime();
			didUpdate = true;
		}
		
		// The due-up map, star list and officials are replaced whole rather than merged, so each
		// update must carry the full collection.
		if (gameStatusUpdate.dueUpMap != null) {
			dueUpMap = gameStatusUpdate.dueUpMap;
			didUpdate = true;
			
		}
		
		if (gameStatusUpdate.currentDrive != null) {
			if (currentDrive == null) {
				currentDrive = gameStatusUpdate.currentDrive;
				didUpdate = true;
			} else if (currentDrive.onTorqUpdate(gameStatusUpdate.currentDrive) || didUpdate){
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.currentPitcher != null) {
			if (currentPitcher == null) {
				currentPitcher = gameStatusUpdate.currentPitcher;
				didUpdate = true;
			} else if (currentPitcher.onTorqUpdate(gameStatusUpdate.currentPitcher) || didUpdate){
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.currentBatter != null) {
			if (currentBatter == null) {
				currentBatter = gameStatusUpdate.currentBatter;
				didUpdate = true;
			} else if (currentBatter.onTorqUpdate(gameStatusUpdate.currentBatter) || didUpdate){
				didUpdate = true;
			}
		}
		
		if (gameStatusUpdate.threeStars != null) {
			threeStars = gameStatusUpdate.threeStars;
			didUpdate = true;
		}
		
		if (gameStatusUpdate.officials != null) {
			officials = gameStatusUpdate.officials;
			didUpdate = true;
		}
		
		
		return didUpdate;
	}
}
