/*
 * Shows the bracket import screen as one RecyclerView list made of a description row, headers and
 * importable entry rows. New content arrives only through the dataList setter, which diffs against
 * the previous list when both lists exist and redraws fully otherwise. Item class, view type and
 * holder class are tied together across getItemViewType, onCreateViewHolder and onBindViewHolder.
 * Entry rows get the listener passed to the constructor.
 */
package com.cydevia.brackets.entry.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.BracketFillDescription
import com.cydevia.brackets.entry.ui.model.BracketFillHeader
import com.cydevia.brackets.entry.ui.model.ImportEntryUiModel
import com.cydevia.brackets.entry.ui.model.OnImportEntryClickedListener
import com.cydevia.brackets.entry.ui.viewholders.BracketFillDescriptionViewHolder
import com.cydevia.brackets.entry.ui.viewholders.BracketFillHeaderViewHolder
import com.cydevia.brackets.entry.ui.viewholders.ImportEntryViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare

class ImportAdapter(private val onImportEntryClickedListener: OnImportEntryClickedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ImportDataList? = null
        set(newDataList) {
            val oldDataList = field
            if (oldDataList != null && newDataList != null) {
                // Assigned before dispatching so the adapter already reports the new items when
                // RecyclerView processes the insert, remove and move notifications.
                field = newDataList
                val diffCallback = GenericDiffCallback(oldDataList.items, newDataList.items)
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)

                diffResult.dispatchUpdatesTo(this)
            } else {
                field = newDataList
                // Covers the first assignment, clearing to null, and any case without two lists to
                // compare.
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        val viewType: Int
        when (item) {
            is BracketFillDescription -> {
                viewType = BracketFillDescriptionViewHolder.type
            }
            is BracketFillHeader -> {
                viewType = BracketFillHeaderViewHolder.type
            }
            is ImportEntryUiModel -> {
                viewType = ImportEntryViewHolder.type
            }
            else -> {
                // A null item from getItem, which means a position past the end, also ends here.
                throw IllegalStateException("Not supported viewType")
            }
        }

        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            BracketFillDescriptionViewHolder.type -> {
                holder = BracketFillDescriptionViewHolder(parent)
            }
            BracketFillHeaderViewHolder.type -> {
                holder = BracketFillHeaderViewHolder(parent)
            }
            // Must use the same constant that getItemViewType returns for ImportEntryUiModel, or
            // creation falls through to the exception below.
            ImportEntryViewHolder.type -> {
                holder = ImportEntryViewHolder(parent, onImportEntryClickedListener)
            }
            else -> {
                throw IllegalStateException("Not supported ViewHolder")
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast assumes the item's class matches the holder created for its view type; a
        // holder of another class is silently not bound.
        when (holder) {
            is BracketFillDescriptionViewHolder -> {
                holder.bind(item as BracketFillDescription)
            }
            is BracketFillHeaderViewHolder -> {
                holder.bind(item as BracketFillHeader)
            }
            is ImportEntryViewHolder -> {
                holder.bind(item as ImportEntryUiModel)
            }
        }
    }

    /**
     * Positions at or past the item count give null, so an empty or null dataList yields null for
     * every position.
     */
    private fun getItem(position: Int): IImportItem? {
        val totalSize: Int = dataList?.items?.size ?: 0
        val result: IImportItem?

        if (totalSize > position) {
            result = dataList?.items?.get(position)
        } else {
            result = null
        }

        return result
    }

    interface IImportItem : IDiffCompare
}
