/*
 * Gathers the values shared by soccer standings builders and leaves chaining to subclasses through
 * the self type N. Every setter returns this cast to N, so a call chain keeps access to the
 * subclass's own setters. A null argument leaves the field at its 0 or empty default, or at an
 * earlier value. Each subclass turns the collected values into a BaseSoccerStandings subtype in
 * build.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Silences the unchecked (N) casts; each cast is correct only when a subclass names itself as N.
 */
@SuppressWarnings("unchecked")
public abstract class BaseSoccerStandingsBuilder<N extends BaseSoccerStandingsBuilder> {

	protected String season = "";
	protected String year = "";
	protected int place = 0;
	protected int wins = 0;
	protected int losses = 0;
	protected int gamesPlayed = 0;
	protected int ties = 0;
	protected int goalsFor = 0;
	protected int goalsAgainst = 0;
	protected int goalDifferential = 0;
	protected int points = 0;

	/**
	 * Package-private, so only builders in this package can extend it; a null or empty year or
	 * season stays as the empty string.
	 */
	BaseSoccerStandingsBuilder (@Nullable String year, @Nullable String season) {
		if (!TextUtils.isEmpty(year)) {
			this.year = year;
		}
		if (!TextUtils.isEmpty(season)) {
			this.season = season;
		}
	}

	public N place (@Nullable Integer place) {
		if (place != null) {
			this.place = place;
		}
		return (N) this;
	}

	public N wins (@Nullable Integer wins) {
		if (wins != null) {
			this.wins = wins;
		}
		return (N) this;
	}

	public N losses (@Nullable Integer losses) {
		if (losses != null) {
			this.losses = losses;
		}
		return (N) this;
	}

	public N gamesPlayed (@Nullable Integer gamesPlayed) {
		if (gamesPlayed != null) {
			this.gamesPlayed = gamesPlayed;
		}
		return (N) this;
	}

	public N ties (@Nullable Integer ties) {
		if (ties != null) {
			this.ties = ties;
		}
		return (N) this;
	}

	public N goalsFor (@Nullable Integer goalsFor) {
		if (goalsFor != null) {
			this.goalsFor = goalsFor;
		}
		return (N) this;
	}

	public N goalsAgainst (@Nullable Integer goalsAgainst) {
		if (goalsAgainst != null) {
			this.goalsAgainst = goalsAgainst;
		}
		return (N) this;
	}

	public N goalDifferential (@Nullable Integer goalDifferential) {
		if (goalDifferential != null) {
			this.goalDifferential = goalDifferential;
		}
		return (N) this;
	}

	public N points (@Nullable Integer points) {
		if (points != null) {
			this.points = points;
		}
		return (N) this;
	}

	public abstract <T extends BaseSoccerStandings> T build();
}
