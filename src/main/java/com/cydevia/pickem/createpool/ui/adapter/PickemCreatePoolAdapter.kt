/*
 * Shows the create-pool settings screen as one RecyclerView list of mixed rows: header, game mode
 * cards, name, entry fee, game type, mulligans and start date. getItemViewType maps each item's
 * model class to its view holder's type constant. onCreateViewHolder builds the matching holder
 * wired to its listener, and onBindViewHolder casts the item back to that model. The three methods
 * must agree: a model class added to one `when` must be added to all, or the lookup throws.
 * Identity and content checks for list diffing are left to each item's own IDiffCompare methods.
 */
package com.cydevia.pickem.createpool.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.IPicksPoolStartClickListener
import com.cydevia.pickem.common.ui.IMulliganSettingsClickListener
import com.cydevia.pickem.common.ui.PicksPoolStartDateViewHolder
import com.cydevia.pickem.common.ui.PicksStartDateModel
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.common.ui.model.PicksPoolSettingsMulligansModel
import com.cydevia.pickem.common.ui.viewholder.PicksGameTypeViewHolder
import com.cydevia.pickem.common.ui.viewholder.PicksPoolSettingsMulligansViewHolder
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolFeeModel
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolHeaderModel
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolNameModel
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.pickem.createpool.ui.viewholder.PickemCreatePoolFeeViewHolder
import com.cydevia.pickem.createpool.ui.viewholder.PickemCreatePoolHeaderViewHolder
import com.cydevia.pickem.createpool.ui.viewholder.PickemCreatePoolNameViewHolder
import com.cydevia.pickem.createpool.ui.viewholder.PickemGameModeCardViewHolder

/**
 * The listeners are vars, but holders receive them only when created. Reassigning one therefore
 * reaches only holders created afterwards. The nullable mulligan and start-date listeners are
 * passed to their holders as they are.
 */
class PickemCreatePoolAdapter(
        var listener: IPicksDefaultSettingsClickListener,
        var mulligansListener: IMulliganSettingsClickListener?,
        var poolStartClickListener: IPicksPoolStartClickListener?,
        var onEditTextFocusChangedListener: View.OnFocusChangeListener?
) : ListAdapter<PickemCreatePoolAdapter.ICreatePoolItem, RecyclerView.ViewHolder>(diffItemCallback) {

    //region items

    interface ICreatePoolItem : IDiffCompare

    /**
     * Picks the view type by item class. An ICreatePoolItem that matches none of these classes
     * throws IllegalStateException, so each new model needs a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is PickemGameModeCard -> PickemGameModeCardViewHolder.type
            item is PickemCreatePoolHeaderModel -> PickemCreatePoolHeaderViewHolder.type
            item is PickemCreatePoolNameModel -> PickemCreatePoolNameViewHolder.type
            item is PickemCreatePoolFeeModel -> PickemCreatePoolFeeViewHolder.type
            item is PicksGameTypeModel -> PicksGameTypeViewHolder.type
            item is PicksPoolSettingsMulligansModel -> PicksPoolSettingsMulligansViewHolder.type
            item is PicksStartDateModel -> PicksPoolStartDateViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * viewType is one of the constants returned by getItemViewType. Branches are tested in order,
     * so if two holders shared a type constant the first branch would always win.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == PickemGameModeCardViewHolder.type -> PickemGameModeCardViewHolder(parent, listener)
            viewType == PickemCreatePoolHeaderViewHolder.type -> PickemCreatePoolHeaderViewHolder(parent)
            // Name and fee holders also receive onEditTextFocusChangedListener besides the default
            // settings listener.
            viewType == PickemCreatePoolNameViewHolder.type -> PickemCreatePoolNameViewHolder(parent, listener, onEditTextFocusChangedListener)
            viewType == PickemCreatePoolFeeViewHolder.type -> PickemCreatePoolFeeViewHolder(parent, listener, onEditTextFocusChangedListener)
            // The game type holder reports through the same default settings listener as the
            // cards, name and fee rows.
            viewType == PicksGameTypeViewHolder.type -> PicksGameTypeViewHolder(parent, listener)
            // Mulligans and start date use their own listeners, which may be null.
            viewType == PicksPoolSettingsMulligansViewHolder.type -> PicksPoolSettingsMulligansViewHolder(parent, mulligansListener)
            viewType == PicksPoolStartDateViewHolder.type -> PicksPoolStartDateViewHolder(parent, poolStartClickListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built this holder for this position's model
     * class. Any other holder class is left unbound, since the `when` has no else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PickemGameModeCardViewHolder -> holder.bind(item as PickemGameModeCard)
            is PickemCreatePoolHeaderViewHolder -> holder.bind(item as PickemCreatePoolHeaderModel)
            is PickemCreatePoolNameViewHolder -> holder.bind(item as PickemCreatePoolNameModel)
            is PickemCreatePoolFeeViewHolder -> holder.bind(item as PickemCreatePoolFeeModel)
            is PicksGameTypeViewHolder -> holder.bind(item as PicksGameTypeModel)
            is PicksPoolSettingsMulligansViewHolder -> holder.bind(item as PicksPoolSettingsMulligansModel)
            is PicksPoolStartDateViewHolder -> holder.bind(item as PicksStartDateModel)
        }
    }

    //endregion
}

/**
 * Top-level diff callback given to the ListAdapter constructor. Both checks are delegated to
 * IDiffCompare, so each model decides its own identity and equality.
 */
private val diffItemCallback: DiffUtil.ItemCallback<PickemCreatePoolAdapter.ICreatePoolItem> = object : DiffUtil.ItemCallback<PickemCreatePoolAdapter.ICreatePoolItem>() {

    // True means both refer to the same row, so DiffUtil can treat a change as a move or update
    // rather than a removal plus insertion.
    override fun areItemsTheSame(oldItem: PickemCreatePoolAdapter.ICreatePoolItem, newItem: PickemCreatePoolAdapter.ICreatePoolItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil asks this only for pairs already judged the same item. A false result makes that
    // row rebind.
    override fun areContentsTheSame(oldItem: PickemCreatePoolAdapter.ICreatePoolItem, newItem: PickemCreatePoolAdapter.ICreatePoolItem) =
        oldItem.areContentsSame(newItem)
}
