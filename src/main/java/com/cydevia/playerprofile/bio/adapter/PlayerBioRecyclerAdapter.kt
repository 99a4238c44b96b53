/*
 * Shows a player bio as one mixed RecyclerView list built from the items in dataList. Each item's
 * model class picks a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back to that holder's model. Only the VOD list and
 * pro-comparison holders receive the click listeners given to the constructor. Replacing a
 * non-null dataList with another non-null one diffs the two item lists and sends precise change
 * events. Any other assignment triggers a full refresh.
 */
package com.cydevia.playerprofile.bio.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.playerprofile.bio.ui.model.BioHeaderModel
import com.cydevia.playerprofile.bio.ui.model.BioInfoModel
import com.cydevia.playerprofile.bio.ui.model.BioProComparisonModel
import com.cydevia.playerprofile.bio.ui.model.BioStatModel
import com.cydevia.playerprofile.bio.ui.model.BioTextModel
import com.cydevia.playerprofile.bio.ui.model.ProComparisonClickListener
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoHeaderViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoTextViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioProComparisonViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioStatValueViewHolder

class PlayerBioRecyclerAdapter(private val vodClickListener: OnVodClickedListener,
                               private val proComparisonClickListener: ProComparisonClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bio row model is typed as this, so GenericDiffCallback can compare old and new rows
     * through IDiffCompare.
     */
    interface IPlayerBioItem : IDiffCompare

    /**
     * Diffing needs both lists. A first assignment, or a change to or from null, has nothing to
     * compare against and falls back to notifyDataSetChanged.
     */
    var dataList: PlayerBioDataList? = null
        set(newList) {
            if (field != null && newList != null) {
                // detectMoves is false, so a reordered row is reported as a removal plus an
                // insertion. The diff runs on the calling thread.
                val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(GenericDiffCallback(field!!.dataItems, newList.dataItems), false)
                // The new list is stored before dispatching, because dispatchUpdatesTo makes
                // RecyclerView read getItemCount and getItem, and those must already see the new
                // items.
                field = newList
                diffResult.dispatchUpdatesTo(this@PlayerBioRecyclerAdapter)
            } else {
                field = newList
                notifyDataSetChanged()
            }
        }

    /**
     * A null item from getItem, for example a position past the end, or an unlisted model class
     * falls to the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is BioInfoModel -> BioInfoViewHolder.type
            is BioHeaderModel -> BioInfoHeaderViewHolder.type
            is VodList -> HorizontalVodListViewHolder.type
            is BioStatModel -> BioStatValueViewHolder.type
            is BioProComparisonModel -> BioProComparisonViewHolder.type
            is BioTextModel -> BioInfoTextViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }

    }

    /**
     * Each holder's type constant must be distinct, because when picks the first branch that
     * matches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BioInfoViewHolder.type -> BioInfoViewHolder(parent)
            BioInfoHeaderViewHolder.type -> BioInfoHeaderViewHolder(parent)
            BioStatValueViewHolder.type -> BioStatValueViewHolder(parent)
            HorizontalVodListViewHolder.type -> HorizontalVodListViewHolder(parent, vodClickListener)
            BioProComparisonViewHolder.type -> BioProComparisonViewHolder(parent, proComparisonClickListener)
            BioInfoTextViewHolder.type -> BioInfoTextViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * This relies on getItemViewType having chosen the holder from the same item, so each cast
     * matches. A mismatch, such as a list swapped without notifying, throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is BioInfoViewHolder -> holder.bind(item as BioInfoModel)
            is BioStatValueViewHolder -> holder.bind(item as BioStatModel)
            is HorizontalVodListViewHolder -> holder.bind(item as VodList)
            is BioInfoHeaderViewHolder -> holder.bind(item as BioHeaderModel)
            is BioProComparisonViewHolder -> holder.bind(item as BioProComparisonModel)
            is BioInfoTextViewHolder -> holder.bind(item as BioTextModel)
        }
    }

    /**
     * Both a null dataList and null dataItems give 0 rows.
     */
    override fun getItemCount(): Int {
        return dataList?.dataItems?.size ?: 0
    }

    /**
     * Positions outside 0 until itemCount return null. For example, with 3 items, position 3 gives
     * null.
     */
    private fun getItem(position: Int): IPlayerBioItem? {
        if (dataList != null && position >= 0 && position < itemCount) {
            return dataList!!.dataItems?.get(position)
        }
        return null
    }
}
