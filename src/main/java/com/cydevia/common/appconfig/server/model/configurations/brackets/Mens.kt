/*
 * Holds the Mens bracket settings as read-only nullable properties with no behaviour. As a plain
 * class rather than a data class, two instances with equal values are still not equal under ==.
 */
package com.cydevia.common.appconfig.server.model.configurations.brackets

/**
 * Every property may be null, and this class supplies no default for any of them.
 */
class Mens(
    val enabled: Boolean?,
    val bpcCTA: String?,
    val bpmCTA: String?,
    val bpcPixelTrackingURL: String?,
    val bpcrCTA: String?,
    val bpmInviteTag: String?,
    val bpmPixelTrackingURL: String?,
    val googlePixelTrackingURL: String?,
    val selectionSunday: Int?,
    val sportslineSubscribe: String?,
    val sportslineSubscribeAutofill: String?,
    val bpcDescription: String?,
    val bpmDescription: String?,
    val primpyTournamentBrackets: String?,
    val bpcTitle: String?,
    val bpmTitle: String?,
    val defaultPregameToStats: Boolean?,
    val matchupAnalysisPixelTrackingURL: String?
)
