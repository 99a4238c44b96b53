/*
 * Holds the draft card used when the data failed; it adds only the league display name to the
 * shared base fields.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This is the data for the error version of the draft scores screen.
 */
class DraftErrorModel(leagueLogoUrl: String?,
                      leagueColorInt: Int,
                      draftWithYear: String,
                      isSuppressLiveVideo: Boolean,
                      backgroundText: String,
                      val leagueDisplayName: String?
) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    /**
     * Every draft state counts as the same item, so moving between error and another state is seen
     * as a content change.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is DraftErrorModel) {
            // Contents match only against another error card with the same base fields and display
            // name.
            draftWithYear == newItem.draftWithYear &&
                    leagueColor == newItem.leagueColor &&
                    leagueLogoUrl == newItem.leagueLogoUrl &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText &&
                    leagueDisplayName == newItem.leagueDisplayName
        } else {
            false
        }
    }

}
