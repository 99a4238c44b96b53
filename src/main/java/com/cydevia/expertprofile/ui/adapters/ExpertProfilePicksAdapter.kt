/*
 * Shows an expert profile's picks as a mixed RecyclerView list. A shared DiffUtil callback lets
 * each item decide its own identity and content equality. The adapter maps each item class to a
 * view-holder type, creates holders with the listeners stored in its properties, and binds each
 * item to its holder. Listeners passed into holder constructors must be set before the list is
 * first shown, because holders that already exist keep the listener they were given.
 */
package com.cydevia.expertprofile.ui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.expertprofile.ui.model.ExpertProfileFilter
import com.cydevia.expertprofile.ui.model.ExpertProfileNoPicksModel
import com.cydevia.expertprofile.ui.model.ExpertProfilePickCard
import com.cydevia.expertprofile.ui.model.ExpertProfileSubscriberContentModel
import com.cydevia.expertprofile.ui.model.OnExpertProfileCardClickedListener
import com.cydevia.expertprofile.ui.model.OnExpertProfileFilterSelectedListener
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileNoPicksViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfilePickCardViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfilePicksFilterViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileSubscriberContentViewHolder

/**
 * Used by ListAdapter on a background diff; it compares items through their own methods, so those
 * methods decide whether a row moves, changes or is replaced.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IExpertProfilePicksItem>() {

    // Items of different classes can only match if the old item's areItemsSame accepts the new
    // one.
    override fun areItemsTheSame(oldItem: IExpertProfilePicksItem, newItem: IExpertProfilePicksItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IExpertProfilePicksItem, newItem: IExpertProfilePicksItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // Only called after areItemsTheSame is true and areContentsTheSame is false for the pair.
    override fun getChangePayload(oldItem: IExpertProfilePicksItem, newItem: IExpertProfilePicksItem): Any? {
        // A non-null payload for filter rows lets the existing view holder be reused on change
        return if (oldItem is ExpertProfileFilter && newItem is ExpertProfileFilter) {
            ""
        } else {
            // Every other item type gets the default null payload, so a changed row is rebound in
            // full.
            super.getChangePayload(oldItem, newItem)
        }
    }
}

class ExpertProfilePicksAdapter : ListAdapter<IExpertProfilePicksItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Passed to the promo card holder when it is created; setting it later does not reach holders
     * already built.
     */
    var promoListener: ExpertPicksPromoCardClickListener? = null
    var onExpertPickExpandCollapseListener: OnExpertPickExpandCollapseListener? = null
    var onExpertProfileCardClickedListener: OnExpertProfileCardClickedListener? = null
    /**
     * Unlike the other listeners, this is read on every bind, so a new value takes effect on the
     * next rebind of an inline message row.
     */
    var errorMessageAction: View.OnClickListener? = null
    var onFilterTypeSelectedListener: OnExpertProfileFilterSelectedListener? = null
    var filterItemClickListener: IFilterClickListener? = null

    /**
     * The first matching branch wins, so an item implementing more than one of these types gets
     * the earlier type; any other item class throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ExpertProfileSubscriberContentModel -> {
                ExpertProfileSubscriberContentViewHolder.type
            }
            is CommonInlineMessageModel -> {
                CommonInlineMessageViewHolder.type
            }
            is ExpertProfileNoPicksModel -> {
                ExpertProfileNoPicksViewHolder.type
            }
            is SectionHeaderModel -> {
                SectionHeaderViewHolder.type
            }
            is ExpertPicksPromoCardModel -> {
                ExpertPicksPromoCardViewHolder.type
            }
            is ExpertProfilePickCard -> {
                ExpertProfilePickCardViewHolder.type
            }
            is ExpertProfileFilter -> {
                ExpertProfilePicksFilterViewHolder.type
            }
            else -> {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    /**
     * Each viewType here must match a value from getItemViewType, and the type constants must be
     * distinct or later branches are unreachable.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpertProfileSubscriberContentViewHolder.type -> {
                ExpertProfileSubscriberContentViewHolder(parent)
            }
            CommonInlineMessageViewHolder.type -> {
                CommonInlineMessageViewHolder(parent)
            }
            ExpertProfileNoPicksViewHolder.type -> {
                ExpertProfileNoPicksViewHolder(parent)
            }
            SectionHeaderViewHolder.type -> {
                SectionHeaderViewHolder(parent)
            }
            ExpertPicksPromoCardViewHolder.type -> {
                ExpertPicksPromoCardViewHolder(parent, promoListener)
            }
            ExpertProfilePickCardViewHolder.type -> {
                ExpertProfilePickCardViewHolder(parent, onExpertPickExpandCollapseListener, onExpertProfileCardClickedListener)
            }
            ExpertProfilePicksFilterViewHolder.type -> {
                ExpertProfilePicksFilterViewHolder(parent, onFilterTypeSelectedListener, filterItemClickListener)
            }
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The casts rely on the pairing made in getItemViewType and onCreateViewHolder; a mismatch
     * would throw ClassCastException. Subscriber content and no-picks holders match no branch and
     * receive no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CommonInlineMessageViewHolder -> {
                holder.bind(item as CommonInlineMessageModel, errorMessageAction)
            }
            is SectionHeaderViewHolder -> {
                holder.bind(item as SectionHeaderModel)
            }
            is ExpertPicksPromoCardViewHolder -> {
                holder.bind(item as ExpertPicksPromoCardModel)
            }
            is ExpertProfilePickCardViewHolder -> {
                holder.bind(item as ExpertProfilePickCard)
            }
            is ExpertProfilePicksFilterViewHolder -> {
                holder.bind(item as ExpertProfileFilter)
            }
        }
    }

    /**
     * Returns ListAdapter's read-only current list, which changes only after a submitted diff is
     * applied, so right after submitList it may still hold the previous items.
     */
    fun getItems(): List<IExpertProfilePicksItem> = currentList
}
