package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem

/**
 * Used to describe a line in the box score list that represents the separation between the 2 teams.
 */
class BoxScoreTeamStatLine : IMatchStatListItem, ISoccerRecapItem {

    /**
     * Any two separator lines count as the same item. They carry no fields, so their contents
     * always match.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BoxScoreTeamStatLine

    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
