/*
 * Renders the mixed standings rows produced by PicksSurvivorStandingsDataList in a RecyclerView.
 * It maps each model class to a view holder type, creates holders with the click listeners passed
 * to the constructor, and binds each model to its holder. setDatalist is the entry point: it
 * stores the column count and submits the item list, which ListAdapter diffs against the previous
 * list using diffItemCallback. The column count is shared state that is read only when column
 * header and table body holders are created.
 */
package com.cydevia.pickem.standings.survivor.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.common.ui.viewholder.PicksGlobalMessageViewHolder
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsPoolPeriodAndSegmentClickListener
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPlayerRowTitleViewHolder
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPoolPeriodAndOverallSelectorViewHolder
import com.cydevia.pickem.standings.survivor.ui.model.ISurvivorStandingsPickClickListener
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsColumnHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsLegendModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsPlayerHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsTableBodyRowModel
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsColumnHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsLegendViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsPlayerHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsTableBodyRowViewHolder

class SurvivorStandingsAdapter(private val selectSegmentClickListener: IPicksStandingsPoolPeriodAndSegmentClickListener,
						 private val errorRefreshListener: View.OnClickListener,
                                private val globalMessageClickListener: IPicksGlobalMessageClickListener,
						 private val survivorPickClickListener: ISurvivorStandingsPickClickListener? = null): ListAdapter<IPicksStandingsItem, RecyclerView.ViewHolder>(diffItemCallback) {
	/**
	 * Passed to column header and body row holders in their constructors, so each such holder
	 * keeps the count that was in effect when it was created.
	 */
	var columnCount: Int = 0
	/**
	 * Every model class in a submitted list needs a branch here; an unmatched item throws when its
	 * position is laid out. The returned constant is what onCreateViewHolder switches on.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (val item = getItem(position)) {
			is PicksStandingsSelectorDropdownModel -> PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type
			is PicksStandingsPlayerRowTitleModel -> PicksStandingsPlayerRowTitleViewHolder.type
			is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
			is SurvivorStandingsPlayerHeaderModel -> SurvivorStandingsPlayerHeaderViewHolder.type
			is SurvivorStandingsColumnHeaderModel -> SurvivorStandingsColumnHeaderViewHolder.type
			is SurvivorStandingsTableBodyRowModel -> SurvivorStandingsTableBodyRowViewHolder.type
            is PicksGlobalMessageModel -> PicksGlobalMessageViewHolder.type
			is SurvivorStandingsLegendModel -> SurvivorStandingsLegendViewHolder.type
			else -> throw IllegalStateException("Not supported viewType")
		}
	}

	/**
	 * Only the selector, table body and global message holders receive a listener; the body row's
	 * pick listener may be null when none was given to the adapter.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type -> {
				PicksStandingsPoolPeriodAndOverallSelectorViewHolder(parent, selectSegmentClickListener)
			}
			PicksStandingsPlayerRowTitleViewHolder.type -> {
				PicksStandingsPlayerRowTitleViewHolder(parent)
			}
			CommonInlineMessageViewHolder.type -> {
				CommonInlineMessageViewHolder(parent)
			}
			SurvivorStandingsPlayerHeaderViewHolder.type -> {
				SurvivorStandingsPlayerHeaderViewHolder(parent)
			}
			SurvivorStandingsColumnHeaderViewHolder.type -> {
				SurvivorStandingsColumnHeaderViewHolder(parent, columnCount)
			}
			SurvivorStandingsTableBodyRowViewHolder.type -> {
				SurvivorStandingsTableBodyRowViewHolder(parent, columnCount, survivorPickClickListener)
			}
            PicksGlobalMessageViewHolder.type -> {
                PicksGlobalMessageViewHolder(
                    parent,
                    globalMessageClickListener
                )
            }
			SurvivorStandingsLegendViewHolder.type -> {
				SurvivorStandingsLegendViewHolder(parent)
			}
			else -> throw IllegalStateException("Not supported ViewHolder")
		}
	}

	/**
	 * The casts rely on getItemViewType having paired each model class with this holder type; a
	 * mismatch would throw ClassCastException.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is PicksStandingsPoolPeriodAndOverallSelectorViewHolder -> {
				holder.bind(getItem(position) as PicksStandingsSelectorDropdownModel)
			}
			is PicksStandingsPlayerRowTitleViewHolder -> {
				holder.bind(getItem(position) as PicksStandingsPlayerRowTitleModel)
			}
			is SurvivorStandingsPlayerHeaderViewHolder -> {
				holder.bind(getItem(position) as SurvivorStandingsPlayerHeaderModel)
			}
			is SurvivorStandingsColumnHeaderViewHolder -> {
				holder.bind(getItem(position) as SurvivorStandingsColumnHeaderModel)
			}
			is SurvivorStandingsTableBodyRowViewHolder -> {
				holder.bind(getItem(position) as SurvivorStandingsTableBodyRowModel)
			}
			is SurvivorStandingsLegendViewHolder -> {
				holder.bind(getItem(position) as SurvivorStandingsLegendModel)
			}
			is CommonInlineMessageViewHolder -> {
				(getItem(position) as CommonInlineMessageModel).apply {
					// ERROR messages, which cover both the load error and the empty-eliminated
					// notice, get the retry listener; other message types bind without one.
					if (inlineMessageType == InlineMessageType.ERROR) {
						holder.bind(this, errorRefreshListener)
					} else {
						holder.bind(this)
					}
				}
			}
            is PicksGlobalMessageViewHolder -> {
                holder.bind(getItem(position) as PicksGlobalMessageModel)
            }
		}
	}

	/**
	 * columnCount is set before submitList so that holders created for the new list see the new
	 * count.
	 */
	fun setDatalist(dataList: PicksSurvivorStandingsDataList) {
		columnCount = dataList.columnCount
		// ListAdapter computes the diff on a background thread and applies it afterwards, so the
		// displayed rows can briefly lag this call.
		submitList(dataList.items)
	}
}
