/*
 * Shows the MMA fight stats screen as a RecyclerView list, and diffs each new item list through
 * diffItemCallback. Callers pass an MMAFightStatsDataList to setList, which keeps it in dataList
 * and submits its items. ListAdapter then diffs the lists and, once the new list is committed,
 * runs the caller's follow-up action. getItemViewType maps each item class to a holder type
 * constant, onCreateViewHolder turns that constant back into a holder, and onBindViewHolder casts
 * the item to match the holder's class. The two listeners are read only when holders are created,
 * so they should be set before the first items are shown.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.MMAFighterSectionHeader
import com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders.MMAFighterSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonModel
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MMALiveContentButtonViewHolder
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.FightStatsDamageTakenUiModel
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.HeaderWithFilter
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAFightOverviewCircleItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAStatsItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders.FightStatsDamageTakenViewHolder
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders.HeaderWithFilterViewHolder
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders.MMAFightOverviewCircleViewHolder
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders.MMAStatsLineViewHolder

class MMAFightStatsAdapter : ListAdapter<IMMAFightStatsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Passed to each HeaderWithFilterViewHolder when it is created, so reassigning it later does
     * not reach holders that already exist.
     */
    var headerClickListener: IMMAHeaderClickListener? = null

    /**
     * Handed as is to MMALiveContentButtonViewHolder when it is created, and may be null.
     */
    var liveContentButtonListener: MMALiveContentButtonListener? = null

    /**
     * Last list given to setList, including its isEmpty flag. It changes at once, while the
     * displayed items change only after the diff finishes.
     */
    var dataList: MMAFightStatsDataList? = null

    /**
     * actionAfterUpdate defaults to a no-op and runs from ListAdapter's commit callback, so it
     * sees the new items already in place.
     */
    fun setList(list: MMAFightStatsDataList, actionAfterUpdate: () -> Unit = {}) {
        dataList = list
        submitList(list.items) { actionAfterUpdate() }
    }

    /**
     * Every item class that MMAFightStatsDataList.build adds needs a branch here and a matching
     * one in onCreateViewHolder. Any other IMMAFightStatsItem throws IllegalStateException during
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MMAStatsItem -> MMAStatsLineViewHolder.type
            is HeaderWithFilter -> HeaderWithFilterViewHolder.type
            is FightStatsDamageTakenUiModel -> FightStatsDamageTakenViewHolder.type
            is MMAFightOverviewCircleItem -> MMAFightOverviewCircleViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is MMALiveContentButtonModel -> MMALiveContentButtonViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Inverse of getItemViewType: each type constant builds its holder from parent. The constants
     * must be distinct, because the first matching branch wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        MMAStatsLineViewHolder.type -> MMAStatsLineViewHolder(parent)
        HeaderWithFilterViewHolder.type -> HeaderWithFilterViewHolder(parent, headerClickListener)
        FightStatsDamageTakenViewHolder.type -> FightStatsDamageTakenViewHolder(parent)
        MMAFightOverviewCircleViewHolder.type -> MMAFightOverviewCircleViewHolder(parent)
        GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
        MMALiveContentButtonViewHolder.type -> MMALiveContentButtonViewHolder(parent, liveContentButtonListener)
        CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * The holder's class decides the cast, which holds only because getItemViewType and
     * onCreateViewHolder pair each item class with one holder class. Holders without a branch here
     * get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MMAStatsLineViewHolder -> holder.bind(item as MMAStatsItem)
            is HeaderWithFilterViewHolder -> holder.bind(item as HeaderWithFilter)
            is FightStatsDamageTakenViewHolder -> holder.bind(item as FightStatsDamageTakenUiModel)
            is MMAFighterSectionHeaderViewHolder -> holder.bind(item as MMAFighterSectionHeader)
            is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
            is MMAFightOverviewCircleViewHolder -> holder.bind(item as MMAFightOverviewCircleItem)
            is MMALiveContentButtonViewHolder -> holder.bind(item as MMALiveContentButtonModel)
            is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel)
        }
    }
}
