/*
 * Holds a featured-game hero row, with its title, image URL, deep link and league description, and
 * supplies the identity and content checks a list differ uses.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class ScoreboardFeaturedGameHero(
    val title: String?,
    val heroImageUrl:String?,
    val heroDeepLink:String?,
    val leagueDesc: String) : IScoresUIDataItem {

    /**
     * Title is left out here because areItemsSame already uses it as identity; two null titles
     * count as the same item.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {

        other as ScoreboardFeaturedGameHero

        return heroImageUrl == other.heroImageUrl && heroDeepLink == other.heroDeepLink && leagueDesc == other.leagueDesc
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is ScoreboardFeaturedGameHero) {
            title == other.title
        } else {
            false
        }
    }

}
