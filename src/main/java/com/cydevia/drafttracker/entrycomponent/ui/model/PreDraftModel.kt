/*
 * Holds the data for a draft row shown before the draft starts, on top of the shared
 * BaseDraftModel fields. The two diff methods let a list adapter treat any draft model as the same
 * row and decide whether this one needs redrawing.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team

class PreDraftModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    primpyLeague: String,
    val draftStartTime: String,
    val firstPickingTeam: Team?,
    backgroundText: String?,
    val leagueDisplayName: String?,
    val isReminderOn: Boolean,
    val preDraftTitle: String?,
    val isUserUnder18: Boolean
) : BaseDraftModel(
    leagueLogoUrl,
    leagueColorInt,
    draftWithYear,
    isSuppressLiveVideo,
    backgroundText,
    primpyLeague
) {

    /**
     * Any BaseDraftModel counts as the same item, so the list keeps one draft slot and only
     * content decides whether it is rebound.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The first picking team is compared only by cbsId, so other changes to the Team object do
        // not count as a content change.
        return other is PreDraftModel &&
                firstPickingTeam?.cbsId == other.firstPickingTeam?.cbsId &&
                this.leagueColor == other.leagueColor &&
                this.leagueLogoUrl == other.leagueLogoUrl &&
                this.leagueDisplayName == other.leagueDisplayName &&
                this.draftWithYear == other.draftWithYear &&
                this.isSuppressLiveVideo == other.isSuppressLiveVideo &&
                this.backgroundText == other.backgroundText &&
                this.isReminderOn == other.isReminderOn &&
                this.preDraftTitle == other.preDraftTitle &&
                this.isUserUnder18 == other.isUserUnder18 &&
                this.draftStartTime == other.draftStartTime
    }

    /**
     * Gives null when there is no first picking team. Missing parts become empty, and the spaces
     * are trimmed: location "Chicago" with no nickName gives "Chicago", and both missing gives "".
     */
    val firstTeamDisplayName: String?
        get() = firstPickingTeam?.run {
            "${location ?: ""} ${nickName ?: ""}".trim()
        }
}
