/*
 * Collects one team's standings values through the nested Builder and copies them into a
 * CbbStandings that offers only getters. A caller creates a Builder with a year and season, chains
 * setters in any order, then calls build, which hands the builder to the private constructor.
 * Setters skip null input, and most String setters also skip empty input, so a value never set
 * reads back as 0, false or the empty string rather than null. A repeated call to one setter
 * replaces the earlier value.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

@SuppressWarnings("unused")
public class CbbStandings extends BaseStandings implements ITeamStandings {

	// optional
	private int place;
	private int sequence;
	private int wins;
	private int losses;
	private int overallPointsFor;
	private int overallPointsAgainst;
	private int conferenceWins;
	private int conferenceLosses;
	private int conferencePointsFor;
	private int conferencePointsAgainst;
	private int streakGames;
	private int homeWins;
	private int homeLosses;
	private int awayWins;
	private int awayLosses;
	private int rpiRank;
	/**
	 * Percentages and rpi are kept as the strings received and are never parsed, so their format
	 * is whatever the caller supplied.
	 */
	private String winningPct;
	private String conferenceWinningPct;
	private String streakKind;
	private String homeWinningPct;
	private String awayWinningPct;
	private String rpi;
	/**
	 * Flags default to false, so an unset flag cannot be told apart from one explicitly set false.
	 */
	private boolean clinchedConference;
	private boolean clinchedDivision;
	private boolean wonConfTournament;
	private boolean ineligible;


	/**
	 * Reached only from Builder.build. Copies each builder field by value, so the record keeps no
	 * link to the builder, and later setter calls on that builder do not change it.
	 */
	private CbbStandings (Builder builder) {
		place = builder.place;
		sequence = builder.sequence;
		wins = builder.wins;
		losses = builder.losses;
		overallPointsFor = builder.overallPointsFor;
		overallPointsAgainst = builder.overallPointsAgainst;
		conferenceWins = builder.conferenceWins;
		conferenceLosses = builder.conferenceLosses;
		conferencePointsFor = builder.conferencePointsFor;
		conferencePointsAgainst = builder.conferencePointsAgainst;
		streakGames = builder.streakGames;
		homeWins = builder.homeWins;
		homeLosses = builder.homeLosses;
		awayWins = builder.awayWins;
		awayLosses = builder.awayLosses;
		rpiRank = builder.rpiRank;
		// Fills the inherited BaseStandings fields from the builder, which has already turned a
		// null or empty year or season into the empty string.
		season = builder.season;
		year = builder.year;
		// conferenceWinningPct reached the builder through a type check rather than an emptiness
		// check, so here it is either the empty default or any String the caller passed, including
		// an empty one.
		winningPct = builder.winningPct;
		conferenceWinningPct = builder.conferenceWinningPct;
		streakKind = builder.streakKind;
		homeWinningPct = builder.homeWinningPct;
		awayWinningPct = builder.awayWinningPct;
		rpi = builder.rpi;
		clinchedConference = builder.clinchedConference;
		clinchedDivision = builder.clinchedDivision;
		wonConfTournament = builder.wonConfTournament;
		ineligible = builder.ineligible;
	}

	public int getPlace () {
		return place;
	}

	public int getSequence () {
		return sequence;
	}

	public int getWins () {
		return wins;
	}

	public int getLosses () {
		return losses;
	}

	public int getOverallPointsFor () {
		return overallPointsFor;
	}

	public int getOverallPointsAgainst () {
		return overallPointsAgainst;
	}

	public int getConferenceWins () {
		return conferenceWins;
	}

	public int getConferenceLosses () {
		return conferenceLosses;
	}

	public int getConferencePointsFor () {
		return conferencePointsFor;
	}

	public int getConferencePointsAgainst () {
		return conferencePointsAgainst;
	}

	public int getStreakGames () {
		return streakGames;
	}

	public int getHomeWins () {
		return homeWins;
	}

	public int getHomeLosses () {
		return homeLosses;
	}

	public int getAwayWins () {
		return awayWins;
	}

	public int getAwayLosses () {
		return awayLosses;
	}

	public int getRpiRank () {
		return rpiRank;
	}

	public String getWinningPct () {
		return winningPct;
	}

	public String getConferenceWinningPct () {
		return conferenceWinningPct;
	}

	public String getStreakKind () {
		return streakKind;
	}

	public String getHomeWinningPct () {
		return homeWinningPct;
	}

	public String getAwayWinningPct () {
		return awayWinningPct;
	}

	public String getRpi () {
		return rpi;
	}

	public boolean isClinchedConference () {
		return clinchedConference;
	}

	public boolean isClinchedDivision () {
		return clinchedDivision;
	}

	public boolean isWonConfTournament () {
		return wonConfTournament;
	}

	public boolean isIneligible () {
		return ineligible;
	}


	/**
	 * Gathers values before a record exists. Each setter returns this so calls chain, and one
	 * builder can produce several records, each a snapshot taken at build time.
	 */
	public static class Builder {

		/**
		 * Counts start at 0, so after build an unset count is indistinguishable from a real zero.
		 */
		private int place = 0;
		private int sequence = 0;
		private int wins = 0;
		private int losses = 0;
		private int overallPointsFor = 0;
		private int overallPointsAgainst = 0;
		private int conferenceWins = 0;
		private int conferenceLosses = 0;
		private int conferencePointsFor = 0;
		private int conferencePointsAgainst = 0;
		private int streakGames = 0;
		private int homeWins = 0;
		private int homeLosses = 0;
		private int awayWins = 0;
		private int awayLosses = 0;
		private int rpiRank = 0;
		private String season = "";
		private String year = "";
		private String winningPct = "";
		private String conferenceWinningPct = "";
		private String streakKind = "";
		private String homeWinningPct = "";
		private String awayWinningPct = "";
		private String rpi = "";
		private boolean clinchedConference = false;
		private boolean clinchedDivision = false;
		private boolean wonConfTournament = false;
		private boolean ineligible = false;

		/**
		 * Year and season can come in here or through the later setters; for example new
		 * Builder(null, "s") leaves year as "" and sets season to "s".
		 */
		public Builder (@Nullable String year, @Nullable String season) {
			if (!TextUtils.isEmpty(year)) {
				this.year = year;
			}
			if (!TextUtils.isEmpty(season)) {
				this.season = season;
			}
		}

		/**
		 * Integer setters treat null as absent: the current value, 0 or an earlier one, stays.
		 * Unboxing happens only after the null check, so a null argument never throws.
		 */
		public Builder place (@Nullable Integer place) {
			if (place != null) {
				this.place = place;
			}
			return this;
		}

		public Builder sequence (@Nullable Integer sequence) {
			if (sequence != null) {
				this.sequence = sequence;
			}
			return this;
		}

		public Builder wins (@Nullable Integer wins) {
			if (wins != null) {
				this.wins = wins;
			}
			return this;
		}

		public Builder losses (@Nullable Integer losses) {
			if (losses != null) {
				this.losses = losses;
			}
			return this;
		}

		public Builder overallPointsFor (@Nullable Integer overallPointsFor) {
			if (overallPointsFor != null) {
				this.overallPointsFor = overallPointsFor;
			}
			return this;
		}

		public Builder overallPointsAgainst (@Nullable Integer overallPointsAgainst) {
			if (overallPointsAgainst != null) {
				this.overallPointsAgainst = overallPointsAgainst;
			}
			return this;
		}

		public Builder conferenceWins (@Nullable Integer conferenceWins) {
			if (conferenceWins != null) {
				this.conferenceWins = conferenceWins;
			}
			return this;
		}

		public Builder conferenceLosses (@Nullable Integer conferenceLosses) {
			if (conferenceLosses != null) {
				this.conferenceLosses = conferenceLosses;
			}
			return this;
		}

		public Builder conferencePointsFor (@Nullable Integer conferencePointsFor) {
			if (conferencePointsFor != null) {
				this.conferencePointsFor = conferencePointsFor;
			}
			return this;
		}

		public Builder conferencePointsAgainst (@Nullable Integer conferencePointsAgainst) {
			if (conferencePointsAgainst != null) {
				this.conferencePointsAgainst = conferencePointsAgainst;
			}
			return this;
		}

		public Builder streakGames (@Nullable Integer streakGames) {
			if (streakGames != null) {
				this.streakGames = streakGames;
			}
			return this;
		}

		public Builder homeWins (@Nullable Integer homeWins) {
			if (homeWins != null) {
				this.homeWins = homeWins;
			}
			return this;
		}

		public Builder homeLosses (@Nullable Integer homeLosses) {
			if (homeLosses != null) {
				this.homeLosses = homeLosses;
			}
			return this;
		}

		public Builder awayWins (@Nullable Integer awayWins) {
			if (awayWins != null) {
				this.awayWins = awayWins;
			}
			return this;
		}

		public Builder awayLosses (@Nullable Integer awayLosses) {
			if (awayLosses != null) {
				this.awayLosses = awayLosses;
			}
			return this;
		}

		public Builder rpiRank (@Nullable Integer rpiRank) {
			if (rpiRank != null) {
				this.rpiRank = rpiRank;
			}
			return this;
		}

		/**
		 * Overrides the season passed to the constructor; since empty input is ignored, a season
		 * once set cannot be cleared back to the empty string.
		 */
		public Builder season (@Nullable String season) {
			if (!TextUtils.isEmpty(season)) {
				this.season = season;
			}
			return this;
		}

		public Builder year (@Nullable String year) {
			if (!TextUtils.isEmpty(year)) {
				this.year = year;
			}
			return this;
		}

		/**
		 * TextUtils.isEmpty rejects both null and "", so winningPct("") after winningPct("0.600")
		 * keeps "0.600".
		 */
		public Builder winningPct (@Nullable String winningPct) {
			if (!TextUtils.isEmpty(winningPct)) {
				this.winningPct = winningPct;
			}
			return this;
		}

		/**
		 * Unlike the other String setters, this takes Object and stores it only when it is a
		 * String. A Float 0.6 or any other type is dropped, keeping the prior value. An empty
		 * String is accepted, because only the type is checked.
		 */
		public Builder conferenceWinningPct (@Nullable Object conferenceWinningPct) {
			if (conferenceWinningPct != null && conferenceWinningPct instanceof String) {
				this.conferenceWinningPct = (String) conferenceWinningPct;
			}
			return this;
		}

		public Builder streakKind (@Nullable String streakKind) {
			if (!TextUtils.isEmpty(streakKind)) {
				this.streakKind = streakKind;
			}
			return this;
		}

		public Builder homeWinningPct (@Nullable String homeWinningPct) {
			if (!TextUtils.isEmpty(homeWinningPct)) {
				this.homeWinningPct = homeWinningPct;
			}
			return this;
		}

		public Builder awayWinningPct (@Nullable String awayWinningPct) {
			if (!TextUtils.isEmpty(awayWinningPct)) {
				this.awayWinningPct = awayWinningPct;
			}
			return this;
		}

		public Builder rpi (@Nullable String rpi) {
			if (!TextUtils.isEmpty(rpi)) {
				this.rpi = rpi;
			}
			return this;
		}

		/**
		 * Boolean setters keep the current flag on null; only an explicit true or false changes
		 * it.
		 */
		public Builder clinchedConference (@Nullable Boolean clinchedConference) {
			if (clinchedConference != null) {
				this.clinchedConference = clinchedConference;
			}
			return this;
		}

		public Builder clinchedDivision (@Nullable Boolean clinchedDivision) {
			if (clinchedDivision != null) {
				this.clinchedDivision = clinchedDivision;
			}
			return this;
		}

		public Builder wonConfTournament (@Nullable Boolean wonConfTournament) {
			if (wonConfTournament != null) {
				this.wonConfTournament = wonConfTournament;
			}
			return this;
		}

		public Builder ineligible (@Nullable Boolean ineligible) {
			if (ineligible != null) {
				this.ineligible = ineligible;
			}
			return this;
		}

		/**
		 * Creates a new record on every call; the builder stays usable afterwards.
		 */
		public CbbStandings build () {
			return new CbbStandings(this);
		}
	}
}
