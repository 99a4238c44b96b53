/*
 * Holds the card for a draft in progress. It shows the team now picking, with its logo, name and
 * colour, the pick status and round label. It also shows the next team's name and two colours,
 * which stay null when no next pick or team is known. All draft states count as the same list
 * item, and only another live card with equal fields counts as equal content.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum

/**
 * This is the data for the live version of the draft scores screen.
 */
class LiveDraftModel(leagueLogoUrl: String?,
                     leagueColorInt: Int,
                     draftWithYear: String,
                     isSuppressLiveVideo: Boolean,
                     backgroundText: String,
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
                     val leagueDisplayName: String?
) : BaseDraftScoresModel(leagueLogoUrl, leagueColorInt, draftWithYear, isSuppressLiveVideo, backgroundText) {

    /**
     * Every draft card matches any other, so each new pick or state switch reaches the diff as a
     * content change, not a new item.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean = newItem is BaseDraftScoresModel

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return if (newItem is LiveDraftModel) {
            // Content equality covers the pick labels, the update type, both teams' names and
            // colours, and the league fields. draftWithYear is not among the compared fields; the
            // nullable next-team values are equal when both are null.
            roundAndPickLabel == newItem.roundAndPickLabel &&
                    pickStatus == newItem.pickStatus &&
                    draftUpdateEnum == newItem.draftUpdateEnum &&
                    currentTeamLogo == newItem.currentTeamLogo &&
                    currentTeamName == newItem.currentTeamName &&
                    currentTeamColor == newItem.currentTeamColor &&
                    leagueDisplayName == newItem.leagueDisplayName &&
                    nextTeamName == newItem.nextTeamName &&
                    nextTeamPrimaryColor == newItem.nextTeamPrimaryColor &&
                    nextTeamSecondaryColor == newItem.nextTeamSecondaryColor &&
                    leagueColor == newItem.leagueColor &&
                    leagueLogoUrl == newItem.leagueLogoUrl &&
                    leagueInt == newItem.leagueInt &&
                    isSuppressLiveVideo == newItem.isSuppressLiveVideo &&
                    backgroundText == newItem.backgroundText

        } else {
            false
        }
    }

}
