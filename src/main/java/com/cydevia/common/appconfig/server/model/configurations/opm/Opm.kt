/*
 * Top-level picks configuration that ties the more promo, lobby, matchup analysis and pool
 * messaging objects to invite, subscription and season values. Only morePromo, lobby and
 * poolMessaging are declared non-null, so Kotlin callers read those without null checks.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class Opm(
    val spoeMpids: String?,
    val morePromo: OpmMorePromo,
    val lobby: PicksLobbyConfig,
    val matchupAnalysis: PicksMatchupAnalysisConfig?,
    val inviteTag: String?,
    val inviteTagNonMgr: String?,
    val deeplinkBlockTitle: String?,
    val deeplinkBlockMessage: String?,
    val sportslineSubscribe: String?,
    val poolMessaging: OpmGlobalMessaging,
    val sportslineSubscribeAutofill: String?,
    val splnTitle: String?,
    val splnHighlights: List<String>?,
    val ncaafRegularSeasonLastWeek: Int?,
    val suppressRestartPoolAfterDate: Long?,
    val disableCollegeAndComboCreatePoolAfterDate: Long?,
    val year: Int?
)
