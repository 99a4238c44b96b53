/*
 * Translates league identifiers between the app's internal codes or ids and the names the Primpy
 * scheme uses. Six leagues get dedicated names, and every other league passes through, either
 * unchanged or as the internal description. The two forward methods repeat the same id mapping,
 * and getInternalLeagueFromPrimpyLeague is their inverse.
 */
package com.cydevia.utils;

import androidx.annotation.NonNull;

import com.cydevia.data.Constants;

public class PrimpyConst {
	public static final String PRIMPY_SEASON_POST = "post";
	public static final String PRIMPY_SEASON_PRE = "pre";
	public static final String PRIMPY_SEASON_REGULAR = "regular";

	/**
	 * Resolves the abbreviation to an id through Constants.leagueFromCode; ids outside the six
	 * special cases return the input abbreviation unchanged.
	 */
	public static String getPrimpyLeagueFromInternalLeague(@NonNull final String leagueAbbreviation) {
		int leagueInt = Constants.leagueFromCode(leagueAbbreviation);
		if (leagueInt == 1) {
			return "ncaaf";
		} else if (leagueInt == 5) {
			return "ncaab";
		} else if (leagueInt == 6) {
			return "ncaaw";
		} else if (leagueInt == 32) {
			return "wcs";
		} else if (leagueInt == 39) {
			return "wwcs";
		} else if (leagueInt == 36) {
			return "coppa_ita";
		} else {
			return leagueAbbreviation;
		}
	}

	/**
	 * Same id table as the String overload, but unmatched ids fall back to
	 * Constants.leagueDescFromId.
	 */
	public static String getPrimpyLeagueFromInternalLeague(int leagueInt) {
		if (leagueInt == 1) {
			return "ncaaf";
		} else if (leagueInt == 5) {
			return "ncaab";
		} else if (leagueInt == 6) {
			return "ncaaw";
		} else if (leagueInt == 32) {
			return "wcs";
		} else if (leagueInt == 39) {
			return "wwcs";
		} else if (leagueInt == 36) {
			return "coppa_ita";
		} else {
			return Constants.leagueDescFromId(leagueInt);
		}
	}

	/**
	 * Inverse mapping: each special name becomes that id's internal description, and any other
	 * name is returned as given.
	 */
	public static String getInternalLeagueFromPrimpyLeague(@NonNull final String primpyLeagueName) {
		switch (primpyLeagueName) {
			case "ncaaf":
				return Constants.leagueDescFromId(1);
			case "ncaab":
				return Constants.leagueDescFromId(5);
			case "ncaaw":
				return Constants.leagueDescFromId(6);
			case "wcs":
				return Constants.leagueDescFromId(32);
			case "wwcs":
				return Constants.leagueDescFromId(39);
			case "coppa_ita":
				return Constants.leagueDescFromId(36);
			default:
				return primpyLeagueName;
		}
	}
}
