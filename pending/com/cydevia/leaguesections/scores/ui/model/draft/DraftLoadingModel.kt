/*
 * Holds the placeholder draft card shown while the tracker's pick list has no value yet; it adds
 * only the league display name to the shared base fields.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This is the data for the loading version of the draft scores screen.
 */
class DraftLoadingModel(leagueLogoUrl: String?,
                        leagueColorInt: Int,
                        draftWithYear: String,
                        isSuppressLiveVideo: Boolean,
                        backgroundText: String?,
                        val leagueDisplayName: String?
) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    /**
     * Any draft card counts as the same item, so when loading ends the diff sees one item whose
     * contents changed.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is DraftLoadingModel) {
            // Contents match only another loading card with equal base fields and display name;
            // any other state type compares as changed.
            leagueColor == newItem.leagueColor &&
                    leagueLogoUrl == newItem.leagueLogoUrl &&
                    draftWithYear == newItem.draftWithYear &&
                    leagueDisplayName == newItem.leagueDisplayName &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText
        } else {
            false
        }
    }

}
