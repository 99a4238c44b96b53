/*
 * Renders the Picks lobby as one RecyclerView list of mixed rows. A list of IPicksLobbyItem models
 * enters through setDataList, which passes it to ListAdapter, and the diff callback defined above
 * the class asks each item whether it matches another. getItemViewType maps each model class to
 * its view holder's type constant. onCreateViewHolder maps that constant back to a holder wired
 * with its listener, and onBindViewHolder casts the item at the position to the model that holder
 * expects. These three whens must list the same row kinds, or a row throws or is left unbound.
 */
package com.cydevia.pickem.lobby.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.common.ui.viewholder.PicksGlobalMessageViewHolder
import com.cydevia.pickem.lobby.ui.model.OnPicksCreatePoolClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksEditMyPoolsClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoImpressionListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPoolClickedListener
import com.cydevia.pickem.lobby.ui.model.PicksAllPoolsHiddenModel
import com.cydevia.pickem.lobby.ui.model.PicksCreatePoolPromoModel
import com.cydevia.pickem.lobby.ui.model.PicksLobbySeasonEndedModel
import com.cydevia.pickem.lobby.ui.model.PicksMyPoolsHeader
import com.cydevia.pickem.lobby.ui.model.PicksPlayForPrizesPromoModel
import com.cydevia.pickem.lobby.ui.model.PicksPoolItem
import com.cydevia.pickem.lobby.ui.viewholder.PicksAllPoolsHiddenViewHolder
import com.cydevia.pickem.lobby.ui.viewholder.PicksCreatePoolPromoViewHolder
import com.cydevia.pickem.lobby.ui.viewholder.PicksLobbySeasonEndedViewHolder
import com.cydevia.pickem.lobby.ui.viewholder.PicksMyPoolsHeaderViewHolder
import com.cydevia.pickem.lobby.ui.viewholder.PicksPlayForPrizesPromoViewHolder
import com.cydevia.pickem.lobby.ui.viewholder.PicksPoolViewHolder

/**
 * Diff callback for [PicksLobbyAdapter]
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<PicksLobbyAdapter.IPicksLobbyItem>() {

    // Tells DiffUtil whether two rows are the same entry, so it can move or update a row instead
    // of removing and inserting it; the old item's areItemsSame decides.
    override fun areItemsTheSame(
        oldItem: PicksLobbyAdapter.IPicksLobbyItem,
        newItem: PicksLobbyAdapter.IPicksLobbyItem,
    ): Boolean = oldItem.areItemsSame(newItem)

    // DiffUtil calls this only for pairs that passed areItemsTheSame; false makes it rebind that
    // row with the new model.
    override fun areContentsTheSame(
        oldItem: PicksLobbyAdapter.IPicksLobbyItem,
        newItem: PicksLobbyAdapter.IPicksLobbyItem,
    ): Boolean = oldItem.areContentsSame(newItem)

}

/**
 * Adapter used to power the Picks Lobby list
 */
class PicksLobbyAdapter(
    private val onCreatePoolPromoClickedListener: OnPicksCreatePoolClickedListener,
    private val onPicksEditMyPoolsClickedListener: OnPicksEditMyPoolsClickedListener,
    private val onPicksPoolClickedListener: OnPicksPoolClickedListener,
    private val onPicksPlayForPrizesPromoClickedListener: OnPicksPlayForPrizesPromoClickedListener,
    private val onPicksPromoImpressionListener: OnPicksPlayForPrizesPromoImpressionListener,
    private val picksGlobalMessageClickListener: IPicksGlobalMessageClickListener,
) : ListAdapter<PicksLobbyAdapter.IPicksLobbyItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Interface for adapter items
     */
    interface IPicksLobbyItem : IDiffCompare

    /**
     * Each supported model class maps to exactly one holder type constant.
     */
    override fun getItemViewType(position: Int): Int = with(getItem(position)) {
        // Any item of another class throws IllegalStateException, so each new IPicksLobbyItem
        // implementation needs a branch here.
        when (this) {
            is PicksCreatePoolPromoModel -> PicksCreatePoolPromoViewHolder.type
            is PicksMyPoolsHeader -> PicksMyPoolsHeaderViewHolder.type
            is PicksPoolItem -> PicksPoolViewHolder.type
            is PicksPlayForPrizesPromoModel -> PicksPlayForPrizesPromoViewHolder.type
            is PicksAllPoolsHiddenModel -> PicksAllPoolsHiddenViewHolder.type
            is PicksGlobalMessageModel -> PicksGlobalMessageViewHolder.type
            is PicksLobbySeasonEndedModel -> PicksLobbySeasonEndedViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * viewType comes from getItemViewType, so the constants must be distinct; with duplicates the
     * first matching branch would build the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PicksCreatePoolPromoViewHolder.type ->
            PicksCreatePoolPromoViewHolder(parent, onCreatePoolPromoClickedListener)
        // The header and the all-pools-hidden row both get onPicksEditMyPoolsClickedListener.
        PicksMyPoolsHeaderViewHolder.type ->
            PicksMyPoolsHeaderViewHolder(parent, onPicksEditMyPoolsClickedListener)
        PicksPoolViewHolder.type -> PicksPoolViewHolder(parent, onPicksPoolClickedListener)
        // This is the only holder given two listeners: one for clicks and one for impressions.
        PicksPlayForPrizesPromoViewHolder.type -> PicksPlayForPrizesPromoViewHolder(
            parent,
            onPicksPlayForPrizesPromoClickedListener,
            onPicksPromoImpressionListener
        )
        // It shares the edit listener with the header, so both rows lead to the same edit action.
        PicksAllPoolsHiddenViewHolder.type ->
            PicksAllPoolsHiddenViewHolder(parent, onPicksEditMyPoolsClickedListener)
        PicksGlobalMessageViewHolder.type ->
            PicksGlobalMessageViewHolder(parent = parent, clickListener = picksGlobalMessageClickListener)
        // The season-ended holder takes only the parent and has no listener.
        PicksLobbySeasonEndedViewHolder.type -> PicksLobbySeasonEndedViewHolder(parent)
        else -> throw IllegalStateException("Not supported ViewHolder")
    }

    /**
     * Each cast depends on getItemViewType and onCreateViewHolder having paired this holder with
     * the matching model class; if they do not match, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(getItem(position)) {
        // This when is a statement with no else branch. Header and all-pools-hidden holders match
        // no case and receive no bind call here.
        when (holder) {
            is PicksPoolViewHolder -> holder.bind(model = this as PicksPoolItem)
            is PicksPlayForPrizesPromoViewHolder ->
                holder.bind(model = this as PicksPlayForPrizesPromoModel)
            is PicksCreatePoolPromoViewHolder -> holder.bind(model = this as PicksCreatePoolPromoModel)
            is PicksGlobalMessageViewHolder -> holder.bind(model = this as PicksGlobalMessageModel)
            is PicksLobbySeasonEndedViewHolder -> holder.bind(model = this as PicksLobbySeasonEndedModel)
        }
    }

    /** Applies Picks Lobby data to RecyclerView */
    fun setDataList(dataList: PicksLobbyDataList) = submitList(dataList.items)

}
