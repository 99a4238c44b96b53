/*
 * Describes the draft entry when its data failed, with only the base fields and the league display
 * name, and decides when two such models match.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class DraftErrorModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    backgroundText: String,
    primpyLeague: String,
    val leagueDisplayName: String?
) : BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText, primpyLeague) {
    /**
     * True for every BaseDraftModel, whatever its subclass.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only another DraftErrorModel can match, so a loading or live model gives false here.
        return if (other is DraftErrorModel) {
            draftWithYear == other.draftWithYear && leagueColor == other.leagueColor && leagueLogoUrl == other.leagueLogoUrl &&
                    isSuppressLiveVideo == other.isSuppressLiveVideo && backgroundText == other.backgroundText &&
                    leagueDisplayName == other.leagueDisplayName
        } else false
    }
}
