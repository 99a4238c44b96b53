/*
 * Shows the mixed rows of an expert profile in a RecyclerView and uses DiffUtil to work out the
 * changes between submitted lists. Each model class maps to one view type in getItemViewType,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to its
 * model. These three mappings must stay in step, because a model or view type with no branch
 * throws IllegalStateException. The three listener properties are read when holders are created or
 * bound, so set them before submitting a list. Holders that already exist keep the social and
 * promo listeners they were created with.
 */
package com.cydevia.expertprofile.ui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.expertprofile.ui.model.ExpertProfileBioModel
import com.cydevia.expertprofile.ui.model.ExpertProfileRecordModel
import com.cydevia.expertprofile.ui.model.ExpertProfileSocialModel
import com.cydevia.expertprofile.ui.model.ExpertProfileStreakModel
import com.cydevia.expertprofile.ui.model.ExpertProfileStreaksTableHeaderModel
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileBioViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileRecordViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileSocialViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileStreakViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileStreaksHeaderViewHolder
import com.cydevia.expertprofile.viewmodel.ExpertProfileSocialClickListener

/**
 * Identity and content checks are left to the items themselves, so each IExpertProfileBioItem
 * decides what counts as the same row and what counts as an unchanged one.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IExpertProfileBioItem>() {
    override fun areItemsTheSame(oldItem: IExpertProfileBioItem, newItem: IExpertProfileBioItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IExpertProfileBioItem, newItem: IExpertProfileBioItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class ExpertProfileBioListAdapter : ListAdapter<IExpertProfileBioItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Passed to the inline error row on every bind, so a new value reaches the row when it is next
     * bound.
     */
    var errorMessageAction: View.OnClickListener? = null
    /**
     * Captured when a social holder is created; later assignments do not reach holders that
     * already exist. The same applies to promoListener.
     */
    var socialListener: ExpertProfileSocialClickListener? = null
    var promoListener: ExpertPicksPromoCardClickListener? = null

    /**
     * The first matching is-check wins, which matters only if one model type extends another. Any
     * item type not listed here throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is ExpertProfileRecordModel -> ExpertProfileRecordViewHolder.type
            is ExpertProfileStreaksTableHeaderModel -> ExpertProfileStreaksHeaderViewHolder.type
            is ExpertProfileStreakModel -> ExpertProfileStreakViewHolder.type
            is ExpertProfileBioModel -> ExpertProfileBioViewHolder.type
            is ExpertProfileSocialModel -> ExpertProfileSocialViewHolder.type
            is ExpertPicksPromoCardModel -> ExpertPicksPromoCardViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * viewType comes from getItemViewType, so every type returned there needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            ExpertProfileRecordViewHolder.type -> ExpertProfileRecordViewHolder(parent)
            ExpertProfileStreaksHeaderViewHolder.type -> ExpertProfileStreaksHeaderViewHolder(parent)
            ExpertProfileStreakViewHolder.type -> ExpertProfileStreakViewHolder(parent)
            ExpertProfileBioViewHolder.type -> ExpertProfileBioViewHolder(parent)
            ExpertProfileSocialViewHolder.type -> ExpertProfileSocialViewHolder(parent, socialListener)
            ExpertPicksPromoCardViewHolder.type -> ExpertPicksPromoCardViewHolder(parent, promoListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Each cast holds because the holder was chosen from the same item's class. The streak table
     * header holder has no branch here, so no data is bound to it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewHolder = holder) {
            is SectionHeaderViewHolder -> viewHolder.bind(getItem(position) as SectionHeaderModel)
            is CommonInlineMessageViewHolder -> viewHolder.bind(getItem(position) as CommonInlineMessageModel, errorMessageAction)
            is ExpertProfileRecordViewHolder -> viewHolder.bind(getItem(position) as ExpertProfileRecordModel)
            is ExpertProfileStreakViewHolder -> viewHolder.bind(getItem(position) as ExpertProfileStreakModel)
            is ExpertProfileBioViewHolder -> viewHolder.bind(getItem(position) as ExpertProfileBioModel)
            is ExpertProfileSocialViewHolder -> viewHolder.bind(getItem(position) as ExpertProfileSocialModel)
            is ExpertPicksPromoCardViewHolder -> viewHolder.bind(getItem(position) as ExpertPicksPromoCardModel)
        }
    }

    /**
     * A bounds-checked lookup used by the item decoration. It returns null for any position
     * outside 0 until itemCount (for example, itemCount itself when the decoration asks for the
     * row after the last one), where a plain getItem would throw.
     */
    fun getIExpertProfileBioItem(position: Int): IExpertProfileBioItem? {
        return if (position in 0 until itemCount) {
            super.getItem(position)
        } else null
    }
}
