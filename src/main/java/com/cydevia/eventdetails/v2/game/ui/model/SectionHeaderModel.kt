/*
 * A plain text section header usable in stats, plays, preview and recap lists of several sports.
 * The label can be given directly or as a string resource. For diffing, the label is both the
 * identity and the whole content.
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

class SectionHeaderModel(val label: String) :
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
     * Resolves the resource once, at construction, through the app singleton. The label stays as
     * that text, even if the resources later resolve differently.
     */
    constructor(@StringRes labelId: Int): this(SportCaster.getInstance().getString(labelId))

    /**
     * Two headers with the same text count as the same item, even if they head different sections.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is SectionHeaderModel) return false
        return label == other.label
    }

    /**
     * The label, the only field, was already checked in areItemsSame, so matched items never
     * differ in content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
