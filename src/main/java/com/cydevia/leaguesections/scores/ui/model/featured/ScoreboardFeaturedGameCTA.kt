/*
 * Holds the data for a featured-game call-to-action row and tells a list differ whether two rows
 * are the same item and have the same content.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class ScoreboardFeaturedGameCTA(
    val gameId: Int,
    val ctaText: CharSequence,
    val deepLinkUriString: String?,
    val leagueDesc: String,
    val sectionTitle: String?) : IScoresUIDataItem {

    /**
     * Compares the link, the league description and the text of ctaText; gameId and sectionTitle
     * are not part of content equality.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {

        other as ScoreboardFeaturedGameCTA

        return deepLinkUriString == other.deepLinkUriString
                && leagueDesc == other.leagueDesc
                && ctaText.toString() == other.ctaText.toString()
    }


    /**
     * Identity is the game id alone.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {

        return if (other is ScoreboardFeaturedGameCTA) {
            gameId == other.gameId
        } else {
            false
        }

    }

}
