/*
 * Displays rows of the IPicksAutofillItem type, such as those PicksAutofillDataList builds,
 * through a diffing ListAdapter. getItemViewType maps each model class to a view holder type, and
 * onCreateViewHolder builds the holder for that type. onBindViewHolder then casts the model to the
 * class that holder expects, so the three mappings must stay in step. Click handling comes from
 * the two listener properties set on the adapter.
 */
package com.cydevia.pickem.autofill.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.autofill.ui.model.PicksAutofillExplanationModel
import com.cydevia.pickem.autofill.ui.model.PicksAutofillHeader
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionClickListener
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionUiModel
import com.cydevia.pickem.autofill.ui.viewholder.PicksAutofillExplanationViewHolder
import com.cydevia.pickem.autofill.ui.viewholder.PicksAutofillHeaderViewHolder
import com.cydevia.pickem.autofill.ui.viewholder.PicksAutofillOptionViewHolder

/**
 * Both checks delegate to the items' own IDiffCompare methods, so each model decides its own
 * identity and content equality.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<PicksAutofillListAdapter.IPicksAutofillItem>() {
    override fun areItemsTheSame(oldItem: PicksAutofillListAdapter.IPicksAutofillItem, newItem: PicksAutofillListAdapter.IPicksAutofillItem): Boolean =
            oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: PicksAutofillListAdapter.IPicksAutofillItem, newItem: PicksAutofillListAdapter.IPicksAutofillItem): Boolean =
            with(oldItem) {
                return areContentsSame(newItem)
            }
}

class PicksAutofillListAdapter :
        ListAdapter<PicksAutofillListAdapter.IPicksAutofillItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Read at every bind of an inline message row, so a change takes effect on the next bind.
     */
    var retryAction: View.OnClickListener? = null
    /**
     * Passed only when an option holder is created, so it should be set before rows are submitted;
     * binding does not hand over a newer listener.
     */
    var optionClickListener: PicksAutofillOptionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                PicksAutofillExplanationViewHolder.type -> PicksAutofillExplanationViewHolder(parent)
                PicksAutofillOptionViewHolder.type -> PicksAutofillOptionViewHolder(parent, optionClickListener)
                CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
                PicksAutofillHeaderViewHolder.type -> PicksAutofillHeaderViewHolder(parent)
                else -> error("Not supported ViewHolder")
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Explanation rows are created but not bound here. Every other holder type needs the
        // matching model class, or the cast throws.
        val model = getItem(position)
        when (holder) {
            is CommonInlineMessageViewHolder -> holder.bind(model as CommonInlineMessageModel, retryAction)
            is PicksAutofillOptionViewHolder -> holder.bind(model as PicksAutofillOptionUiModel)
            is PicksAutofillHeaderViewHolder -> holder.bind(model as PicksAutofillHeader)
        }
    }

    /**
     * A model of any other class throws IllegalStateException, so a new row type needs a branch
     * here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
            when (val model = getItem(position)) {
                is PicksAutofillExplanationModel -> PicksAutofillExplanationViewHolder.type
                is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
                is PicksAutofillOptionUiModel -> PicksAutofillOptionViewHolder.type
                is PicksAutofillHeader -> PicksAutofillHeaderViewHolder.type
                else -> error("Not supported viewType")
            }

    /**
     * Shared type of every row, adding nothing beyond IDiffCompare.
     */
    interface IPicksAutofillItem : IDiffCompare
}
