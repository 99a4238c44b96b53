/*
 * Holds the draft component data for the no-data view, along with its diff checks.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Draft component model to be displayed when there is no draft data available.
 */
class DraftErrorModel(
    leagueLogoUrl: String?, leagueColorInt: Int, draftWithYear: String, backgroundText: String,
    primpyLeague: String, val leagueDisplayName: String?
): BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, backgroundText, primpyLeague) {
    /**
     * Matches every BaseDraftModel, so the error view replaces whichever draft view was there as
     * the same item.
     */
    override fun areItemsSame(other: IDiffCompare) = other is BaseDraftModel
    /**
     * Any other model type always reports changed contents; between two error models, five fields
     * decide.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is DraftErrorModel) {
            return this.draftWithYear == other.draftWithYear && this.leagueColor == other.leagueColor &&
                    leagueLogoUrl == other.leagueLogoUrl && backgroundText == other.backgroundText &&
                    leagueDisplayName == other.leagueDisplayName
        }
        return false
    }
}
