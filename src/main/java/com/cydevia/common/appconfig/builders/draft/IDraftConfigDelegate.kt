/*
 * Declares the read-only contract for draft settings that DraftConfigDelegate fulfils: per-day
 * display strings, epoch-second timestamps, last picks, promos, years and entry components, almost
 * all nullable when not configured.
 */
package com.cydevia.common.appconfig.builders.draft

import com.cydevia.common.appconfig.server.model.configurations.draft.DraftPromo
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent

/**
 * Interface to access the NFL and NBA draft data in the AppConfig.
 */
interface IDraftConfigDelegate
{
	// In DraftConfigDelegate, the Time and Date getters return display text, and the Epoch getters
	// return the raw seconds.
	fun getNflDraftDay1Time():String?
	fun getNflDraftDay2Time():String?
	fun getNflDraftDay3Time():String?
	fun getNflDraftDay1TimeEpoch():Int?
	fun getNflDraftDay2TimeEpoch():Int?
	fun getNflDraftDay3TimeEpoch():Int?
	fun getNbaDay1DraftDate():String?
	fun getNbaDay2DraftDate():String?
	fun getNbaDay1DraftTime():String?
	fun getNbaDay2DraftTime():String?
	fun getNbaDraftDay1TimeEpoch():Int?
	fun getNbaDay2LastPick():Int?
	fun getNflDraftPromo():DraftPromo?
	fun getNbaDraftPromo():DraftPromo?
	fun getDay1LastPick(leagueInt:Int):Int?
	fun getNflDay2LastPick():Int?
	fun getNflDay3LastPick():Int?
	fun getDraftDay1TimeEpochForLeague(leagueInt:Int):Int?
	fun getDraftDay2TimeEpochForLeague(leagueInt: Int):Int?
	fun getDraftDay3TimeEpochForLeague(leagueInt: Int):Int?
	fun getPlayerDraftInfoYear(leagueInt:Int):Int?
	fun getCurrentDraftYear():Int
	// getCurrentDraftYear is non-null because it falls back to the current year, while this
	// per-league lookup returns null for unmapped codes.
	fun getCurrentYearForLeagueInt(leagueInt:Int):Int?
	fun getNflDraftEntryComponent(scoresContainerLeagueCode:Int, proLeagueEnabled:Boolean):EntryComponent?
	fun getNbaDraftEntryComponent(scoresContainerLeagueCode:Int, proLeagueEnabled:Boolean):EntryComponent?
}
