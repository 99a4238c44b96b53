/*
 * Holds the draft component data for the between-days and post-draft views, and tells a diff
 * callback whether it has changed.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Draft component model to be displayed at the end of the draft's days (between) and once the
 * draft has concluded.
 */
class DayEndDraftModel(
    leagueLogoUrl: String?, leagueColorInt: Int, draftWithYear: String,
    backgroundText: String?, primpyLeague: String, val topPicksText: String, val nextRoundStartText: String,
    val leagueInt: Int, val pickedPlayers: List<DraftPickedPlayer>, val leagueDisplayName: String?, val isReminderOn: Boolean
): BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, backgroundText, primpyLeague) {
    /**
     * Any BaseDraftModel counts as the same item, so switching among loading, error and day-end
     * models is a change to one item, not a swap.
     */
    override fun areItemsSame(other: IDiffCompare) = other is BaseDraftModel
    /**
     * Equal only when the other is also a DayEndDraftModel and every listed field matches;
     * pickedPlayers is compared by List equality, element by element.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is DayEndDraftModel) {
            return this.leagueColor == other.leagueColor && leagueLogoUrl == other.leagueLogoUrl &&
                    leagueInt == other.leagueInt && draftWithYear == other.draftWithYear &&
                    topPicksText == other.topPicksText && nextRoundStartText == other.nextRoundStartText &&
                    backgroundText == other.backgroundText && pickedPlayers == other.pickedPlayers &&
                    leagueDisplayName == other.leagueDisplayName && isReminderOn == other.isReminderOn
        }
        return false
    }
}
