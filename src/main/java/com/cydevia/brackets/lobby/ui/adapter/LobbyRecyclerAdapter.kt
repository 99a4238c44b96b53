/*
 * Shows a lobby screen's mixed list in a RecyclerView: each ILobbyItem model class maps to a
 * view-holder type, the holder is built with the click listeners it needs, and the item is then
 * bound to it. New lists arrive through setDataList and go to ListAdapter, which diffs them
 * against the current list using the shared diffItemCallback. The three switches in
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on model class, type
 * constant and holder class. A model added to only one of them either throws or leaves its holder
 * with no bind call.
 */
package com.cydevia.brackets.lobby.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.AddBracket
import com.cydevia.brackets.lobby.ui.model.AddBracketAndInvite
import com.cydevia.brackets.lobby.ui.model.BracketsBpcPromo
import com.cydevia.brackets.lobby.ui.model.BracketsBpmPromo
import com.cydevia.brackets.lobby.ui.model.BracketsLobbyHeaderModel
import com.cydevia.brackets.lobby.ui.model.BracketsLockNotice
import com.cydevia.brackets.lobby.ui.model.ClickableHeader
import com.cydevia.brackets.lobby.ui.model.HideShowPoolsModel
import com.cydevia.brackets.lobby.ui.model.Invite
import com.cydevia.brackets.lobby.ui.model.NoBracketEntries
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cydevia.brackets.lobby.ui.model.OnCreatePoolClickListener
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnHeaderClickedListener
import com.cydevia.brackets.lobby.ui.model.OnHideShowPoolsClickedListener
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.brackets.lobby.ui.model.OnPreSelectionSundayEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnStandingsClickedListener
import com.cydevia.brackets.lobby.ui.model.PoolEntryPostSelectionSunday
import com.cydevia.brackets.lobby.ui.model.PoolEntryPreSelectionSunday
import com.cydevia.brackets.lobby.ui.model.PoolStandings
import com.cydevia.brackets.lobby.ui.viewholder.AddBracketAndInviteViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.AddBracketViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsBpcPromoViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsBpmPromoViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsHeaderViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsLockNoticeViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.ClickableHeaderViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.HideShowPoolsViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.InviteViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.NoBracketEntriesViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolEntryPostSelectionSundayViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolEntryPreSelectionSundayViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolStandingsViewHolder
import com.cydevia.common.callbacks.IDiffCompare

/**
 * Row identity and content checks are left to the items themselves through IDiffCompare, and the
 * old item's implementation decides. If areItemsSame is false, the row is treated as removed and
 * re-inserted. If areItemsSame is true, areContentsSame then decides whether the row is rebound.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<LobbyRecyclerAdapter.ILobbyItem>() {
    override fun areItemsTheSame(oldItem: LobbyRecyclerAdapter.ILobbyItem, newItem: LobbyRecyclerAdapter.ILobbyItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: LobbyRecyclerAdapter.ILobbyItem, newItem: LobbyRecyclerAdapter.ILobbyItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * The listeners live as long as the adapter and are handed to holders only when the holders are
 * created. One listener can serve several row kinds; for example, onAddBracketClickedListener goes
 * to the AddBracket, AddBracketAndInvite and BPC promo holders.
 */
class LobbyRecyclerAdapter(private val onCreatePoolClickedListener: OnCreatePoolClickListener
        , private val onAddBracketClickedListener: OnAddBracketClickListener
        , private val onHeaderClickedListener: OnHeaderClickedListener
        , private val onEntryClickedListener: OnEntryClickedListener
        , private val onStandingsClickedListener: OnStandingsClickedListener
        , private val onInviteClickedListener: OnInviteClickedListener
        , private val onPreSelectionSundayEntryClickedListener: OnPreSelectionSundayEntryClickedListener
        , private val onHideShowPoolsClickedListener: OnHideShowPoolsClickedListener) :
        ListAdapter<LobbyRecyclerAdapter.ILobbyItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * submitList diffs the new items against the current list and calls afterUpdate once the new
     * list has been committed. Code that must see the new rows, such as scrolling to one of them,
     * belongs in afterUpdate rather than after this call.
     */
    fun setDataList(dataList: LobbyDataList, afterUpdate: () -> Unit) {
        submitList(dataList.items, afterUpdate)
    }

    /**
     * Each type value is the holder's own type constant, so the constants must differ from one
     * another for onCreateViewHolder to pick the right holder.
     */
    override fun getItemViewType(position: Int): Int {

        // A null item gives -1 and an unknown non-null class throws at once. In
        // onCreateViewHolder, -1 reaches the throwing else branch unless some holder's type
        // constant happens to equal -1.
        return when (val item: ILobbyItem? = getItem(position)) {
            is BracketsBpcPromo -> BracketsBpcPromoViewHolder.type
            is BracketsBpmPromo -> BracketsBpmPromoViewHolder.type
            is AddBracket -> AddBracketViewHolder.type
            is ClickableHeader -> ClickableHeaderViewHolder.type
            is PoolEntryPreSelectionSunday -> PoolEntryPreSelectionSundayViewHolder.type
            is PoolEntryPostSelectionSunday -> PoolEntryPostSelectionSundayViewHolder.type
            is PoolStandings -> PoolStandingsViewHolder.type
            is Invite -> InviteViewHolder.type
            is AddBracketAndInvite -> AddBracketAndInviteViewHolder.type
            is NoBracketEntries -> NoBracketEntriesViewHolder.type
            is BracketsLockNotice -> BracketsLockNoticeViewHolder.type
            is HideShowPoolsModel -> HideShowPoolsViewHolder.type
            is BracketsLobbyHeaderModel -> BracketsHeaderViewHolder.type
            else -> {
                if (item != null) {
                    throw IllegalStateException("Not supported viewType")
                } else {
                    -1
                }
            }
        }
    }

    /**
     * viewType is a value returned by getItemViewType, so every constant listed there needs a
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ClickableHeaderViewHolder.type -> {
                ClickableHeaderViewHolder(parent, onHeaderClickedListener)
            }
            PoolEntryPreSelectionSundayViewHolder.type -> {
                PoolEntryPreSelectionSundayViewHolder(parent, onPreSelectionSundayEntryClickedListener)
            }
            PoolEntryPostSelectionSundayViewHolder.type -> {
                PoolEntryPostSelectionSundayViewHolder(parent, onEntryClickedListener)
            }
            PoolStandingsViewHolder.type -> {
                PoolStandingsViewHolder(parent, onStandingsClickedListener)
            }
            InviteViewHolder.type -> {
                InviteViewHolder(parent, onInviteClickedListener)
            }
            AddBracketAndInviteViewHolder.type -> {
                // This combined row gets two listeners, so its add-bracket and invite actions
                // reach the same handlers as the standalone AddBracket and Invite rows.
                AddBracketAndInviteViewHolder(parent, onAddBracketClickedListener, onInviteClickedListener)
            }
            NoBracketEntriesViewHolder.type -> {
                // This holder, along with the lock notice and lobby header holders, takes only the
                // parent and is given no listener.
                NoBracketEntriesViewHolder(parent)
            }
            BracketsLockNoticeViewHolder.type -> {
                BracketsLockNoticeViewHolder(parent)
            }
            HideShowPoolsViewHolder.type -> {
                HideShowPoolsViewHolder(parent, onHideShowPoolsClickedListener)
            }
            BracketsHeaderViewHolder.type -> {
                BracketsHeaderViewHolder(parent)
            }
            AddBracketViewHolder.type -> {
                AddBracketViewHolder(parent, onAddBracketClickedListener)
            }
            BracketsBpcPromoViewHolder.type -> {
                // The BPC promo routes its click to the add-bracket listener, while the BPM promo
                // below uses the create-pool listener.
                BracketsBpcPromoViewHolder(parent, onAddBracketClickedListener)
            }
            BracketsBpmPromoViewHolder.type -> {
                BracketsBpmPromoViewHolder(parent, onCreatePoolClickedListener)
            }
            else -> {
                // Reached for any view type not listed, including the -1 produced for a null item.
                throw IllegalStateException("Not supported ViewHolder")
            }
        }
    }

    /**
     * The branch is chosen by holder class, and the item at the position is then cast to the model
     * that getItemViewType paired with that holder. If the list changes so that the pairing
     * breaks, or the item is null, the cast throws. Holders of any class not listed, such as
     * NoBracketEntriesViewHolder, fall through with no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ILobbyItem? = getItem(position)
        when (holder) {
            is ClickableHeaderViewHolder -> {
                holder.bind(item as ClickableHeader)
            }
            is PoolEntryPreSelectionSundayViewHolder -> {
                holder.bind(item as PoolEntryPreSelectionSunday)
            }
            is PoolEntryPostSelectionSundayViewHolder -> {
                holder.bind(item as PoolEntryPostSelectionSunday)
            }
            is PoolStandingsViewHolder -> {
                holder.bind(item as PoolStandings)
            }
            is InviteViewHolder -> {
                holder.bind(item as Invite)
            }
            is AddBracketAndInviteViewHolder -> {
                holder.bind(item as AddBracketAndInvite)
            }
            is BracketsLockNoticeViewHolder -> {
                holder.bind(item as BracketsLockNotice)
            }
            is BracketsHeaderViewHolder -> {
                holder.bind(item as BracketsLobbyHeaderModel)
            }
            is HideShowPoolsViewHolder -> {
                holder.bind(item as HideShowPoolsModel)
            }
            is AddBracketViewHolder -> {
                holder.bind(item as AddBracket)
            }
            is BracketsBpmPromoViewHolder -> {
                holder.bind(item as BracketsBpmPromo)
            }
            is BracketsBpcPromoViewHolder -> {
                holder.bind(item as BracketsBpcPromo)
            }
        }
    }

    /**
     * Every lobby model implements this so it can supply the areItemsSame and areContentsSame
     * checks that diffItemCallback delegates to.
     */
    interface ILobbyItem : IDiffCompare

}
