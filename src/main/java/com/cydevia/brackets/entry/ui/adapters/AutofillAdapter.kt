/*
 * Displays autofill choices in a RecyclerView as one flat list made of a description row, section
 * headers and selectable option rows. Data enters only by assigning dataList, whose setter diffs
 * the old and new lists when both exist. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on which item class goes with which view type and which holder. Option rows get the
 * constructor's click listener, which may be null.
 */
package com.cydevia.brackets.entry.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.AutofillOptionClickListener
import com.cydevia.brackets.entry.ui.model.AutofillOptionUI
import com.cydevia.brackets.entry.ui.model.BracketFillDescription
import com.cydevia.brackets.entry.ui.model.BracketFillHeader
import com.cydevia.brackets.entry.ui.viewholders.AutofillOptionViewHolder
import com.cydevia.brackets.entry.ui.viewholders.BracketFillDescriptionViewHolder
import com.cydevia.brackets.entry.ui.viewholders.BracketFillHeaderViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cysario.sclib.R

class AutofillAdapter (
    private val optionClickListener: AutofillOptionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: AutofillDataList? = null
        set(newDataList) {
            val oldDataList = field
            if (oldDataList != null && newDataList != null) {
                // The new list is stored before dispatching so that getItemCount and getItem
                // already reflect it while RecyclerView applies the changes.
                field = newDataList
                val diffCallback = GenericDiffCallback(oldDataList.items, newDataList.items)
                // Passing true turns on move detection, so reordered items animate as moves.
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)

                diffResult.dispatchUpdatesTo(this)
            } else {
                field = newDataList
                // Without both lists there is nothing to diff, so the whole view is redrawn;
                // assigning null empties it.
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        val type: Int
        when (item) {
            is AutofillOptionUI -> {
                // Option rows use their layout resource id as view type, while the others use
                // their holders' constants; these values must all differ.
                type = R.layout.autofill_picks_option_item
            }
            is BracketFillDescription -> {
                type = BracketFillDescriptionViewHolder.type
            }
            is BracketFillHeader -> {
                type = BracketFillHeaderViewHolder.type
            }
            else -> {
                throw IllegalStateException("Not item found")
            }
        }

        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            R.layout.autofill_picks_option_item -> {
                holder = AutofillOptionViewHolder(parent, optionClickListener)
            }
            BracketFillDescriptionViewHolder.type -> {
                holder = BracketFillDescriptionViewHolder(parent)
            }
            BracketFillHeaderViewHolder.type -> {
                holder = BracketFillHeaderViewHolder(parent);
            }
            else -> {
                throw IllegalStateException("Not supported viewType");
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast requires the item at this position to be of the class that chose this holder's
        // view type; a holder not listed below is left unbound.
        val item = getItem(position)

        when (holder) {
            is AutofillOptionViewHolder -> {
                holder.bind(item as AutofillOptionUI)
            }
            is BracketFillDescriptionViewHolder -> {
                holder.bind(item as BracketFillDescription)
            }
            is BracketFillHeaderViewHolder -> {
                holder.bind(item as BracketFillHeader)
            }
        }
    }

    /**
     * Gives null rather than throwing for a position at or past the end, such as 5 in a 5-item
     * list; getItemViewType then throws.
     */
    private fun getItem(position: Int): IAutofillItem? {
        val totalSize: Int = dataList?.items?.size ?: 0
        val result: IAutofillItem?

        if (totalSize > position) {
            result = dataList?.items?.get(position)
        } else {
            result = null
        }

        return result
    }

    interface IAutofillItem : IDiffCompare
}
