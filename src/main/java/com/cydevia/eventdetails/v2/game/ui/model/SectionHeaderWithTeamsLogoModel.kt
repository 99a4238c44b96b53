/*
 * A section header that shows a label alongside two optional team logos and a league description.
 * It is used in the same range of sport lists as the plain header. Rows match by label. A matched
 * row is redrawn only when either logo or the league description changes.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.sportcaster.SportCaster

class SectionHeaderWithTeamsLogoModel(val label: String,
                                      val leftLogo: String?,
                                      val rightLogo: String?,
                                      val leagueDesc: String) :
        IBaseballStatsItem,
        IPreviewItem,
        IRecapItem,
        IFootballStatsItem,
        FootballPlaysAdapter.IFootballPlayItem,
        BasketballPlaysAdapter.IBasketballPlayItem,
        IBasketballStatsItem,
        IHockeyStatsItem,
        BaseballPlaysAdapter.IBaseballPlayItem {

    /**
     * Looks up the label resource at construction through the app singleton. The other arguments
     * are passed through unchanged.
     */
    constructor(@StringRes labelId: Int, leftLogo: String?, rightLogo: String?, leagueDesc: String): this(SportCaster.getInstance().getString(labelId), leftLogo, rightLogo, leagueDesc)

    /**
     * Only the label is compared here, so headers with equal text but different logos are treated
     * as one item whose content has changed.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is SectionHeaderWithTeamsLogoModel) return false
        return label == other.label
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame has already matched the type. Another type makes this cast throw.
        // The label is left out because identity already covers it. Null logos count as equal when
        // both sides are null.
        other as SectionHeaderWithTeamsLogoModel
        return this.leftLogo == other.leftLogo && this.rightLogo == other.rightLogo &&
        this.leagueDesc == other.leagueDesc
    }
}
