/*
 * Holds the countdown card before the draft: the start time text, the team with the first pick and
 * the reminder flag, on top of the shared base fields.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team

/**
 * This is the data for the pre draft version of the draft scores screen.
 */
class PreDraftModel(leagueLogoUrl: String?,
                    leagueColorInt: Int,
                    draftWithYear: String,
                    isSuppressLiveVideo: Boolean,
                    val draftStartTime: String,
                    val firstPickingTeam: Team?,
                    backgroundText: String?,
                    val leagueDisplayName: String?,
                    val isReminderOn: Boolean) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel
    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is PreDraftModel) {
            // Teams are compared by cbsId only, so two team objects with the same id but other
            // differing fields count as equal, and two missing teams also count as equal.
            firstPickingTeam?.cbsId == newItem.firstPickingTeam?.cbsId && leagueColor == newItem.leagueColor && leagueLogoUrl == newItem.leagueLogoUrl &&
                    leagueDisplayName == newItem.leagueDisplayName &&
                    draftWithYear == newItem.draftWithYear &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText &&
                    isReminderOn == newItem.isReminderOn &&
                    draftStartTime == newItem.draftStartTime
        } else {
            false
        }
    }

    /**
     * Null when no first team is known; otherwise a null location or nickname becomes an empty
     * string and the result is trimmed, so location "Metro" with no nickname gives "Metro".
     */
    fun getFirstTeamDisplayName() : String? {
        return firstPickingTeam?.let {
            val displayName = "${it.location ?: ""} ${it.nickName ?: ""}".trim()
            return displayName
        }
    }
}
