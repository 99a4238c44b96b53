/*
 * Describes the draft entry while its data loads: the base fields plus the league display name,
 * compared field by field against another loading model.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class DraftLoadingModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    backgroundText: String?,
    primpyLeague: String,
    val leagueDisplayName: String?
) : BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText, primpyLeague) {
    /**
     * Matches any BaseDraftModel, so a later live or error model counts as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only another DraftLoadingModel can match, and two null logo URLs compare equal.
        return if (other is DraftLoadingModel) {
            leagueLogoUrl == other.leagueLogoUrl && leagueColor == other.leagueColor && draftWithYear == other.draftWithYear &&
                    leagueDisplayName == other.leagueDisplayName && isSuppressLiveVideo == other.isSuppressLiveVideo && backgroundText == other.backgroundText
        } else false
    }
}
