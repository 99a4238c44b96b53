/*
 * Describes the post-draft entry, adding the league number and the full list of picked players to
 * the base fields.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class PostDraftModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    backgroundText: String,
    primpyLeague: String,
    val leagueInt: Int,
    val pickedPlayers: List<DraftPickedPlayer>,
    val leagueDisplayName: String?
) : BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText, primpyLeague) {

    /**
     * Matches any BaseDraftModel, including other subclasses.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is PostDraftModel) {
            // Because && short-circuits, the player list is compared only when every earlier field
            // matches. One changed roundAndPick in any player makes the contents differ.
            leagueColor == other.leagueColor && draftWithYear == other.draftWithYear && leagueLogoUrl == other.leagueLogoUrl &&
                    leagueDisplayName == other.leagueDisplayName && leagueInt == other.leagueInt &&
                    isSuppressLiveVideo == other.isSuppressLiveVideo && backgroundText == other.backgroundText &&
                    pickedPlayers == other.pickedPlayers
        } else false
    }
}
