/*
 * Shows a PoolFinancesDataList in a RecyclerView through ListAdapter, which diffs each submitted
 * list with diffItemCallback before updating rows. For each row, getItemViewType maps the model
 * class to its view holder's type constant. onCreateViewHolder maps that constant back to a new
 * holder, and onBindViewHolder casts the model to the class that holder expects. The segment and
 * edit listeners go only to the selector holder, and the retry action goes only to ERROR-type
 * inline messages. A new row model needs matching branches in all three methods, or it throws at
 * runtime.
 */
package com.cydevia.pickem.finances.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.pickem.finances.ui.model.PoolFinancesSelector
import com.cydevia.pickem.finances.ui.model.PoolPayoutDescription
import com.cydevia.pickem.finances.ui.model.PoolPayoutRankUiModel
import com.cydevia.pickem.finances.ui.model.PoolPayoutsTableHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesData
import com.cydevia.pickem.finances.ui.model.TeamFinancesDataHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesPlayer
import com.cydevia.pickem.finances.ui.model.TeamFinancesPlayerHeader
import com.cydevia.pickem.finances.ui.model.TeamFinancesTotal
import com.cydevia.pickem.finances.ui.model.TeamFinancesTotalData
import com.cydevia.pickem.finances.ui.viewholder.PoolFinancesSelectorViewHolder
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutDescriptionViewHolder
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutRankViewHolder
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutsTableHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesDataHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesDataViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesTotalDataViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesTotalViewHolder
import com.cydevia.widget.OnSegmentSelectedListener

/**
 * Adapter to populate a recycler view with data list reflecting information for pool finances
 *
 * @property errorRetryAction handler to perform when the retry button is clicked.
 * @property poolFinancesSegmentSelectedListener handler to communicate segment changes to the view model
 */
class PoolFinancesListAdapter(
    private val errorRetryAction: View.OnClickListener,
    private val poolFinancesSegmentSelectedListener: OnSegmentSelectedListener,
    private val onEditClickedListener: IOnEditClickedListener
) : ListAdapter<IPoolFinancesItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Populates the adapter's data list with the provided [dataList]
     */
    fun setDataList(dataList: PoolFinancesDataList) = submitList(dataList.items)

    /**
     * A model of any class not listed throws IllegalStateException, so every class that
     * PoolFinancesDataList can add must appear here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PoolFinancesSelector -> PoolFinancesSelectorViewHolder.type
            is TeamFinancesPlayerHeader -> TeamFinancesPlayerHeaderViewHolder.type
            is TeamFinancesDataHeader -> TeamFinancesDataHeaderViewHolder.type
            is TeamFinancesPlayer -> TeamFinancesPlayerViewHolder.type
            is TeamFinancesData -> TeamFinancesDataViewHolder.type
            is TeamFinancesTotal -> TeamFinancesTotalViewHolder.type
            is TeamFinancesTotalData -> TeamFinancesTotalDataViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is PoolPayoutsTableHeader -> PoolPayoutsTableHeaderViewHolder.type
            is PoolPayoutRankUiModel -> PoolPayoutRankViewHolder.type
            is PoolPayoutDescription -> PoolPayoutDescriptionViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * The type constants must differ from one another. If two holders shared a value, the first
     * matching branch would always win. The selector holder is the only one given listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PoolFinancesSelectorViewHolder.type) {
            PoolFinancesSelectorViewHolder(
                parent,
                poolFinancesSegmentSelectedListener,
                onEditClickedListener
            )
        } else if (viewType == TeamFinancesPlayerHeaderViewHolder.type) {
            TeamFinancesPlayerHeaderViewHolder(parent)
        } else if (viewType == TeamFinancesDataHeaderViewHolder.type) {
            TeamFinancesDataHeaderViewHolder(parent)
        } else if (viewType == TeamFinancesPlayerViewHolder.type) {
            TeamFinancesPlayerViewHolder(parent)
        } else if (viewType == TeamFinancesDataViewHolder.type) {
            TeamFinancesDataViewHolder(parent)
        } else if (viewType == TeamFinancesTotalViewHolder.type) {
            TeamFinancesTotalViewHolder(parent)
        } else if (viewType == TeamFinancesTotalDataViewHolder.type) {
            TeamFinancesTotalDataViewHolder(parent)
        } else if (viewType == SectionHeaderViewHolder.type) {
            SectionHeaderViewHolder(parent)
        } else if (viewType == PoolPayoutsTableHeaderViewHolder.type) {
            PoolPayoutsTableHeaderViewHolder(parent)
        } else if (viewType == PoolPayoutRankViewHolder.type) {
            PoolPayoutRankViewHolder(parent)
        } else if (viewType == PoolPayoutDescriptionViewHolder.type) {
            PoolPayoutDescriptionViewHolder(parent)
        } else if (viewType == CommonInlineMessageViewHolder.type) {
            CommonInlineMessageViewHolder(parent)
        } else {
            throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The player header, data header and total label holders have no branch here, so they get no
     * bind call. Each cast holds because the holder was created from this same item's view type; a
     * mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { dataModel ->
            when (holder) {
                is PoolFinancesSelectorViewHolder -> {
                    holder.bind(dataModel as PoolFinancesSelector)
                }
                is TeamFinancesPlayerViewHolder -> {
                    holder.bind(dataModel as TeamFinancesPlayer)
                }
                is TeamFinancesDataViewHolder -> {
                    holder.bind(dataModel as TeamFinancesData)
                }
                is TeamFinancesTotalDataViewHolder -> {
                    holder.bind(dataModel as TeamFinancesTotalData)
                }
                is SectionHeaderViewHolder -> {
                    holder.bind(dataModel as SectionHeaderModel)
                }
                is PoolPayoutsTableHeaderViewHolder -> {
                    holder.bind(dataModel as PoolPayoutsTableHeader)
                }
                is PoolPayoutRankViewHolder -> {
                    holder.bind(dataModel as PoolPayoutRankUiModel)
                }
                is PoolPayoutDescriptionViewHolder -> {
                    holder.bind(dataModel as PoolPayoutDescription)
                }
                is CommonInlineMessageViewHolder -> {
                    val model = dataModel as CommonInlineMessageModel
                    // Only ERROR messages, such as the one from buildErrorList, get the retry
                    // handler. EMPTY_DATA payout messages are bound without it.
                    if (model.inlineMessageType == InlineMessageType.ERROR) {
                        holder.bind(model, errorRetryAction)
                    } else {
                        holder.bind(model)
                    }
                }
            }
        }
    }

    /**
     * The count follows the last list that ListAdapter applied, so positions passed to getItem
     * stay in range.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
