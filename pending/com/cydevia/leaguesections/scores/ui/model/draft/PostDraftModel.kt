/*
 * Holds the card shown once the draft is over: the shared base fields plus the list of top picks
 * and the league display name.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This is the data for the post draft version of the draft scores screen.
 */
class PostDraftModel(leagueLogoUrl: String?,
                     leagueColorInt: Int,
                     draftWithYear: String,
                     isSuppressLiveVideo: Boolean,
                     backgroundText: String,
                     val leagueInt: Int,
                     val pickedPlayers: List<ScoresDraftPickedPlayer>,
                     val leagueDisplayName: String?) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    /**
     * All draft cards count as one item, so reaching post-draft updates the existing card's
     * contents.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel
    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is PostDraftModel) {
            // The picked-player list is compared with ==, which checks size and then each element
            // in order through its equals; any other state type compares as changed.
            leagueColor == newItem.leagueColor &&
                    draftWithYear == newItem.draftWithYear &&
                    leagueLogoUrl == newItem.leagueLogoUrl &&
                    leagueDisplayName == newItem.leagueDisplayName &&
                    leagueInt == newItem.leagueInt &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText &&
                    pickedPlayers == newItem.pickedPlayers
        } else {
            false
        }
    }
}
