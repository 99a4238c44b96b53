/*
 * Shows one round of the scorecard as a RecyclerView list. Assigning dataList sets the rows and
 * refreshes the list. getItemViewType turns each row item's model class into a view type constant,
 * onCreateViewHolder builds the matching holder for that constant, and onBindViewHolder hands the
 * item to that holder. Every lookup goes through getItem, which returns null instead of failing
 * when the position is out of range or no data is set. Header and glossary holders are created but
 * are never given an item in onBindViewHolder.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.CourseModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.EmptyTabModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.GlossaryModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.IScorecardRoundMarker
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.LabelModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineHoleHeaderModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineHoleInfoModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineParHeaderModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineParInfoModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineScoreHeaderModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineScoreInfoModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.ScorecardRoundDataList
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.TotalScoreModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.CourseViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.EmptyTabViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.GlossaryViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.LabelViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineHoleHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineHoleInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineParHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineParInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineScoreHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineScoreInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.TotalScoreViewHolder

/**
 * The RecyclerView adapter for each round in the scorecard.
 */
internal class ScorecardRoundRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list refreshes the rows. When both the old and new lists exist, the two are
     * diffed so that only changed rows are redrawn. When either one is null, the list is fully
     * reloaded.
     */
    var dataList: ScorecardRoundDataList? = null
        set(newDataList) {
            val oldDataList = field
            if (oldDataList != null && newDataList != null) {
                field = newDataList
                // The field already holds the new list before the diff results are dispatched, so
                // rows rebound during the dispatch read the new items. Passing false turns off
                // move detection, so a moved item appears as a removal plus an insertion.
                val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldDataList.listItems, newDataList.listItems), false)
                diffResult.dispatchUpdatesTo(this)
            }
            else {
                field = newDataList
                // A diff needs both lists, so setting the first list or clearing to null falls
                // back to a full reload.
                notifyDataSetChanged()
            }
        }

    /**
     * viewType always comes from getItemViewType. A value that no holder class claims throws
     * instead of returning a blank row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CourseViewHolder.type -> CourseViewHolder(parent)
            LabelViewHolder.type -> LabelViewHolder(parent)
            NineHoleHeaderViewHolder.type -> NineHoleHeaderViewHolder(parent)
            NineHoleInfoViewHolder.type -> NineHoleInfoViewHolder(parent)
            NineParHeaderViewHolder.type -> NineParHeaderViewHolder(parent)
            NineParInfoViewHolder.type -> NineParInfoViewHolder(parent)
            NineScoreHeaderViewHolder.type -> NineScoreHeaderViewHolder(parent)
            NineScoreInfoViewHolder.type -> NineScoreInfoViewHolder(parent)
            TotalScoreViewHolder.type -> TotalScoreViewHolder(parent)
            EmptyTabViewHolder.type -> EmptyTabViewHolder(parent)
            GlossaryViewHolder.type -> GlossaryViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast depends on getItemViewType having paired this holder with the same model
        // class. A mismatch between the two methods would cause a ClassCastException here.
        val item = getItem(position)
        when (holder) {
            is CourseViewHolder -> holder.bind(item as CourseModel)
            is LabelViewHolder -> holder.bind(item as LabelModel)
            is NineHoleInfoViewHolder -> holder.bind(item as NineHoleInfoModel)
            is NineParInfoViewHolder -> holder.bind(item as NineParInfoModel)
            is NineScoreInfoViewHolder -> holder.bind(item as NineScoreInfoModel)
            is TotalScoreViewHolder -> holder.bind(item as TotalScoreModel)
            is EmptyTabViewHolder -> holder.bind(item as EmptyTabModel)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A null item falls through to the else branch and throws. This happens, for example, when
        // getItem returns null for a position at or past the list size.
        return when (val item = getItem(position)) {
            is CourseModel -> CourseViewHolder.type
            is LabelModel -> LabelViewHolder.type
            is NineHoleHeaderModel -> NineHoleHeaderViewHolder.type
            is NineHoleInfoModel -> NineHoleInfoViewHolder.type
            is NineParHeaderModel -> NineParHeaderViewHolder.type
            is NineParInfoModel -> NineParInfoViewHolder.type
            is NineScoreHeaderModel -> NineScoreHeaderViewHolder.type
            is NineScoreInfoModel -> NineScoreInfoViewHolder.type
            is TotalScoreModel -> TotalScoreViewHolder.type
            is EmptyTabModel -> EmptyTabViewHolder.type
            is GlossaryModel -> GlossaryViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun getItemCount(): Int {
        // A null dataList, or a dataList without items, counts as zero rows.
        val listItems = dataList?.listItems
        return if (listItems != null) {
            listItems.size
        }
        else {
            0
        }
    }

    fun getItem(position: Int): IScorecardRoundMarker? {
        // The elvis operator binds tighter than <=, so a missing list counts as size 0. For
        // example, with 3 items, positions 3 and -1 both return null, while position 2 returns the
        // last item.
        if (position < 0 || dataList == null || dataList?.listItems?.size ?: 0 <= position) {
            return null
        }
        return dataList?.listItems?.get(position)
    }
}
