/*
 * Carries the live pick state for the entry on top of the base fields: the pick status and
 * round-and-pick label, the team on the clock with its logo and color, the optional next team with
 * two optional colors, and an optional update enum.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum

/**
 * Model for the draft entry component while the draft is live
 */
class LiveDraftModel(
    leagueLogoUrl: String?,
    leagueColorInt: Int,
    draftWithYear: String,
    isSuppressLiveVideo: Boolean,
    backgroundText: String,
    primpyLeague: String,
    val draftUpdateEnum: DraftUpdateEnum?,
    val leagueInt: Int,
    val pickStatus: String,
    val roundAndPickLabel: String,
    val currentTeamLogo: String?,
    val currentTeamName: String,
    val currentTeamColor: Int,
    val nextTeamName: String?,
    val nextTeamPrimaryColor: Int?,
    val nextTeamSecondaryColor: Int?,
    val leagueDisplayName: String?,
) : BaseDraftModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText, primpyLeague) {

    /**
     * True for every BaseDraftModel, so moving from loading to live to post keeps the same item
     * and only the contents differ.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BaseDraftModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is LiveDraftModel) {
            // Nullable fields match when both are null. For example, two models with no next team
            // and null colors are equal on those three checks, while one null and one set color
            // makes them differ.
            roundAndPickLabel == other.roundAndPickLabel && pickStatus == other.pickStatus &&
                    draftUpdateEnum == other.draftUpdateEnum &&
                    currentTeamLogo == other.currentTeamLogo && currentTeamName == other.currentTeamName &&
                    currentTeamColor == other.currentTeamColor && leagueDisplayName == other.leagueDisplayName &&
                    nextTeamName == other.nextTeamName && nextTeamPrimaryColor == other.nextTeamPrimaryColor &&
                    nextTeamSecondaryColor == other.nextTeamSecondaryColor &&
                    leagueColor == other.leagueColor && leagueLogoUrl == other.leagueLogoUrl && leagueInt == other.leagueInt &&
                    isSuppressLiveVideo == other.isSuppressLiveVideo && backgroundText == other.backgroundText
        } else false
    }
}
