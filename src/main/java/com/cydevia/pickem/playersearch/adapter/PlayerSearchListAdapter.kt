/*
 * Feeds a RecyclerView with a mixed list of player rows and inline message rows, all typed as
 * IPlayerSearchItem. getItemViewType maps each item's class to a view type, onCreateViewHolder
 * maps that type back to a holder, and onBindViewHolder casts the item to the model its holder
 * expects, so these three mappings must stay in step. New lists arrive through setDataList and are
 * diffed with the shared diffItemCallback.
 */
package com.cydevia.pickem.playersearch.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.playersearch.model.OnPlayerSelectedListener
import com.cydevia.pickem.playersearch.model.PlayerSearchDataList
import com.cydevia.pickem.playersearch.model.PlayerSearchPlayerModel
import com.cydevia.pickem.playersearch.viewholders.PlayerSearchViewHolder

class PlayerSearchListAdapter(
    private val onPlayerSelectedListener: OnPlayerSelectedListener,
    private val onPlayerSearchRefreshClicked: View.OnClickListener
) : ListAdapter<PlayerSearchListAdapter.IPlayerSearchItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Any item that is neither a player model nor an inline message throws here, so every model
     * put in the list must be one of these two classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PlayerSearchPlayerModel -> PlayerSearchViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The selection listener is handed to each player holder when it is created, not when
            // it is bound.
            PlayerSearchViewHolder.type -> PlayerSearchViewHolder(parent, onPlayerSelectedListener)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having chosen the holder from this same item's class;
        // a holder of any other type is left unbound.
        getItem(position).also { item ->
            when (holder) {
                is PlayerSearchViewHolder -> holder.bind(item as PlayerSearchPlayerModel)
                is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, onPlayerSearchRefreshClicked)
            }
        }
    }

    /**
     * submitList diffs the new items against the current list with diffItemCallback before
     * updating rows.
     */
    fun setDataList(dataList: PlayerSearchDataList) = submitList(dataList.items)

    interface IPlayerSearchItem : IDiffCompare
}
