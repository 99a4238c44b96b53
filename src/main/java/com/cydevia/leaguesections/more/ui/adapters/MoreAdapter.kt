/*
 * Feeds a RecyclerView with a mixed list of rows held in a MoreDataList: headers, sport and team
 * items, audio entries, inline ads and a check list. Each row's model class picks a view type in
 * getItemViewType. That value picks the view holder built in onCreateViewHolder, and
 * onBindViewHolder casts the row back to its model for that holder. The listeners and the ad
 * helper given to the constructor are handed to the holders that need them when those holders are
 * created. Replacing dataList drives every change notification, either through a diff or through a
 * full refresh.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.model.MoreCheckList
import com.cydevia.leaguesections.more.ui.model.MoreAudioPodcastsModel
import com.cydevia.leaguesections.more.ui.model.MoreAudioRadioModel
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cydevia.leaguesections.more.ui.model.MoreDataList
import com.cydevia.leaguesections.more.ui.model.MoreDismissClickListener
import com.cydevia.leaguesections.more.ui.model.MorePodcastsItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreRadioItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreLessSportsItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreLessSportsItemModel
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPageChangeListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPagesList
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderModel
import com.cydevia.leaguesections.more.ui.model.TitleHeaderModel
import com.cydevia.leaguesections.more.ui.viewholders.MoreAudioPodcastViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreAudioRadioViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreCheckListViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreSportItemViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreTabMoreLessSportsItemViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreTeamsPagesListViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.TitleActionHeaderViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.TitleHeaderViewHolder
import com.cysario.sclib.R

/**
 * The constructor arguments are kept only to pass into view holders. adHandler is also used at
 * bind time to fetch the ad view for an ad row.
 */
class MoreAdapter(
        private val titleActionHeaderListener: TitleActionHeaderListener,
        private val sportItemClickListener: MoreSportItemClickListener,
        private val moreLessSportsItemClickListener: MoreTabMoreLessSportsItemClickListener,
        private val teamItemClickListener: MoreTeamItemClickListener,
        private val pageChangeListener: MoreTeamsPageChangeListener,
        private val podcastsClickListener: MorePodcastsItemClickListener,
        private val radioClickListener: MoreRadioItemClickListener,
        private val checkListItemClickedListener: MoreCheckListClickListener,
        private val dismissCheckListClickListener: MoreDismissClickListener,
        private val adHandler: InlineAdsHelper
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Common type of every row in dataList items; extending IDiffCompare lets rows take part in
     * the comparison run over oldList.items and newList.items.
     */
    interface IMoreTabItem : IDiffCompare

    /**
     * Setting this property is the only way rows change. A new non-null list replacing an old
     * non-null one is diffed, so only changed rows are notified. Every other case, a first list or
     * clearing to null, falls through to a full notifyDataSetChanged.
     */
    var dataList: MoreDataList? = null
        set(newList) {
            field?.let { oldList ->
                if (newList != null) {
                    // The new list must be stored before dispatching, because the adapter
                    // notifications lead to reads of getItemCount and getItem that have to see the
                    // new rows.
                    field = newList

                    // Replacing an existing list: dispatch only the differences
                    DiffUtil.calculateDiff(GenericDiffCallback(oldList.items, newList.items), false).dispatchUpdatesTo(this)
                    // Leaving here skips the full refresh below. For example, say the old items
                    // are [A, B, C], the new ones are [A, C, D], and the callback matches A and C.
                    // Then only a removal at 1 and an insertion at 2 are dispatched. With move
                    // detection off (the false argument), a moved row is reported as a removal
                    // plus an insertion.
                    return
                }
            }
            // Reached when there was no old list or the new value is null; both cases redraw every
            // row.
            field = newList
            notifyDataSetChanged()
        }

    /**
     * Returns null when no list or no items are set.
     */
    fun getItem(position: Int): IMoreTabItem? {
        return dataList?.items?.get(position)
    }

    /**
     * Each returned value must be unique and have a branch in onCreateViewHolder, since
     * RecyclerView passes it back there unchanged. Some rows use R.layout values and others use a
     * type constant from their holder. An unmapped model, or a null row, throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is TitleActionHeaderModel -> R.layout.title_action_header_item
            is MoreSportItemModel -> R.layout.more_tab_sport_item
            is TitleHeaderModel -> R.layout.more_title_header_item
            is MoreTabMoreLessSportsItemModel -> MoreTabMoreLessSportsItemViewHolder.type
            is MoreTeamsPagesList -> R.layout.more_tab_teams_section_item
            is MoreAudioPodcastsModel -> R.layout.more_tab_audio_podcasts_item
            is MoreAudioRadioModel -> MoreAudioRadioViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is MoreCheckList -> MoreCheckListViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: ${getItem(position)}")
        }
    }

    /**
     * A new row model needs matching branches here, in getItemViewType and in onBindViewHolder; an
     * unknown value throws rather than creating an empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        R.layout.title_action_header_item -> TitleActionHeaderViewHolder(parent, titleActionHeaderListener)
        R.layout.more_tab_sport_item -> MoreSportItemViewHolder(parent, sportItemClickListener)
        R.layout.more_title_header_item -> TitleHeaderViewHolder(parent)
        MoreTabMoreLessSportsItemViewHolder.type -> MoreTabMoreLessSportsItemViewHolder(parent, moreLessSportsItemClickListener)
        R.layout.more_tab_teams_section_item -> MoreTeamsPagesListViewHolder(parent, teamItemClickListener, pageChangeListener)
        R.layout.more_tab_audio_podcasts_item -> MoreAudioPodcastViewHolder(parent, podcastsClickListener)
        MoreAudioRadioViewHolder.type -> MoreAudioRadioViewHolder(parent, radioClickListener)
        InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
        MoreCheckListViewHolder.type -> MoreCheckListViewHolder(parent, checkListItemClickedListener, dismissCheckListClickListener)
        else -> { throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

    /**
     * Zero when dataList or its items are null, so an unset list shows nothing.
     */
    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Relies on the holder having been created for this position's view type, so each cast matches
     * the row's model; a mismatch would throw ClassCastException. For an ad row, the model's own
     * position field, not the adapter position, selects the view from adHandler.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleActionHeaderViewHolder -> holder.bind(getItem(position) as TitleActionHeaderModel)
            is MoreSportItemViewHolder -> holder.bind(getItem(position) as MoreSportItemModel)
            is MoreTabMoreLessSportsItemViewHolder -> holder.bind(getItem(position) as MoreTabMoreLessSportsItemModel)
            is TitleHeaderViewHolder -> holder.bind(getItem(position) as TitleHeaderModel)
            is MoreTeamsPagesListViewHolder -> holder.bind(getItem(position) as MoreTeamsPagesList)
            is InlineAdViewHolder ->  holder.bind((getItem(position) as InlineAdModel), adHandler.getAdView((getItem(position) as InlineAdModel).position))
            is MoreCheckListViewHolder -> holder.bind(getItem(position) as MoreCheckList)
            is MoreAudioRadioViewHolder -> holder.bind()
            else -> { }
        }
    }
}
