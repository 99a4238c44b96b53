/*
 * Describes the draft entry between draft days: the base fields plus top picks text, next round
 * start text, the picked players and the reminder and under-18 flags, checked against another
 * model field by field.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class DayEndDraftModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    backgroundText: String?,
    primpyLeague: String,
    val topPicksText: String,
    val nextRoundStartText: String,
    val leagueInt: Int,
    val pickedPlayers: List<DraftPickedPlayer>,
    val leagueDisplayName: String?,
    val isReminderOn: Boolean,
    val isUserUnder18: Boolean
) : BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText, primpyLeague) {
    /**
     * Any BaseDraftModel counts as the same item, so swapping this for another subclass shows up
     * as a content change rather than a new item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is DayEndDraftModel) {
            // The player lists match only when both hold equal DraftPickedPlayer values in the
            // same order, since List equality compares element by element.
            leagueColor == other.leagueColor && leagueLogoUrl == other.leagueLogoUrl && leagueInt == other.leagueInt &&
                    draftWithYear == other.draftWithYear && topPicksText == other.topPicksText &&
                    nextRoundStartText == other.nextRoundStartText && isSuppressLiveVideo == other.isSuppressLiveVideo
                    && backgroundText == other.backgroundText && pickedPlayers == other.pickedPlayers &&
                    leagueDisplayName == other.leagueDisplayName && isReminderOn == other.isReminderOn && isUserUnder18 == other.isUserUnder18

        } else false
    }
}
