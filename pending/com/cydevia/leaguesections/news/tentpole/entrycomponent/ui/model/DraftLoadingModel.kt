/*
 * Holds the draft component data while loading, along with its diff checks.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Draft component model to be displayed when data is being fetched.
 */
class DraftLoadingModel(
    leagueLogoUrl: String?, leagueColorInt: Int, draftWithYear: String,
    backgroundText: String?, primpyLeague: String, val leagueDisplayName: String?
): BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, backgroundText, primpyLeague) {
    /**
     * The same-item check accepts any BaseDraftModel, so the loaded model takes this one's place
     * in the list.
     */
    override fun areItemsSame(other: IDiffCompare) = other is BaseDraftModel
    /**
     * Contents match only against another DraftLoadingModel with equal logo, color, title, display
     * name and background text.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is DraftLoadingModel) {
            return (this.leagueLogoUrl == other.leagueLogoUrl && this.leagueColor == other.leagueColor &&
                    this.draftWithYear == other.draftWithYear && leagueDisplayName == other.leagueDisplayName &&
                    backgroundText == other.backgroundText)
        }
        return false
    }
}
