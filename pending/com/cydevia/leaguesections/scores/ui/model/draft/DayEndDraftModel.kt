/*
 * Holds the summary card shown between draft days: the round's top picks, the next day's start
 * text and the reminder flag, on top of the shared base fields. Any other draft state counts as
 * the same list item but never as equal content.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This is the data for the day end version of the draft scores screen.
 */
class DayEndDraftModel (leagueLogoUrl: String?,
                        leagueColorInt: Int,
                        draftWithYear: String,
                        isSuppressLiveVideo: Boolean,
                        backgroundText: String?,
                        val topPicksText : String,
                        val nextRoundStartText: String,
                        val leagueInt: Int,
                        val pickedPlayers: List<ScoresDraftPickedPlayer>,
                        val leagueDisplayName: String?,
                        val isReminderOn: Boolean) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    /**
     * Any draft card matches any other, so a switch from the live card to this summary compares as
     * one item whose contents changed.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel
    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is DayEndDraftModel) {
            // Equal contents need every field to match, the picked-player list included; list ==
            // compares size and each element in order with its equals.
            leagueColor == newItem.leagueColor && leagueLogoUrl == newItem.leagueLogoUrl && leagueInt == newItem.leagueInt &&
                    draftWithYear == newItem.draftWithYear && topPicksText == newItem.topPicksText && nextRoundStartText == newItem.nextRoundStartText &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText &&
                    pickedPlayers == newItem.pickedPlayers && leagueDisplayName == newItem.leagueDisplayName && isReminderOn == newItem.isReminderOn
        } else {
            false
        }
    }
}
