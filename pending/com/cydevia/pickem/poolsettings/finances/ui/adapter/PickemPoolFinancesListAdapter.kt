/*
 * Binds a list of IPoolFinancesItem models to their view holders for the pool finances screen, and
 * diffs updates through diffItemCallback. getItemViewType maps each model class to a view holder's
 * type constant. onCreateViewHolder turns that constant back into a holder built with the
 * listeners held by the adapter. onBindViewHolder casts the item to the matching model and binds
 * it. The three listener properties are read only when holders are created, so they must be set
 * before the list is first laid out; assigning one later does not reach holders that already
 * exist.
 */
package com.cydevia.pickem.poolsettings.finances.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.InlineErrorMessageModel
import com.cydevia.common.recyclerview.viewholders.InlineErrorMessageViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesAddPayoutPlaceModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionsModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesFeeAndPaymentModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutPlaceModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutPostseasonModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPoolPrizesSeasonModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPoolPrizesWeeklyModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesWinningsModel
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesAddPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesDistributionsViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesFeeAndPaymentViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPayoutPostseasonViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPoolPrizesSeasonViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPoolPrizesWeeklyViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesWinningsViewHolder
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener

/**
 * ListAdapter computes list differences on a background thread and defers to each item's own
 * comparison through diffItemCallback.
 */
class PickemPoolFinancesListAdapter : ListAdapter<IPoolFinancesItem, RecyclerView.ViewHolder>(
    diffItemCallback) {

    /**
     * Passed only to InlineErrorMessageViewHolder, the row shown for an InlineErrorMessageModel.
     */
    var retryAction: View.OnClickListener? = null
    /**
     * Only the winnings and weekly prizes holders receive this listener, in addition to
     * clickListener.
     */
    var uiClickListener: IPoolSettingsUIClickListener? = null
    /**
     * Handed to every finances holder but not to the error row. If it is still null when a holder
     * is created, that holder receives null.
     */
    var clickListener: IPickemPoolFinancesClickListener? = null

    /**
     * The type is chosen by the model's runtime class, and an item of any other class throws here.
     * A new model therefore needs a branch here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is InlineErrorMessageModel -> InlineErrorMessageViewHolder.type
            is PickemPoolFinancesFeeAndPaymentModel -> PickemPoolFinancesFeeAndPaymentViewHolder.type
            is PickemPoolFinancesWinningsModel -> PickemPoolFinancesWinningsViewHolder.type
            is PickemPoolFinancesPoolPrizesWeeklyModel -> PickemPoolFinancesPoolPrizesWeeklyViewHolder.type
            is PickemPoolFinancesPoolPrizesSeasonModel -> PickemPoolFinancesPoolPrizesSeasonViewHolder.type
            is PickemPoolFinancesPayoutPlaceModel -> PickemPoolFinancesPayoutPlaceViewHolder.type
            is PickemPoolFinancesAddPayoutPlaceModel -> PickemPoolFinancesAddPayoutPlaceViewHolder.type
            is PickemPoolFinancesDistributionsModel -> PickemPoolFinancesDistributionsViewHolder.type
            is PickemPoolFinancesPayoutPostseasonModel -> PickemPoolFinancesPayoutPostseasonViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * viewType comes from getItemViewType, so the else branch is reached only if the two when
     * lists disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            InlineErrorMessageViewHolder.type -> InlineErrorMessageViewHolder(parent, retryAction)
            PickemPoolFinancesFeeAndPaymentViewHolder.type -> PickemPoolFinancesFeeAndPaymentViewHolder(parent, clickListener)
            PickemPoolFinancesWinningsViewHolder.type -> PickemPoolFinancesWinningsViewHolder(parent, clickListener, uiClickListener)
            PickemPoolFinancesPoolPrizesWeeklyViewHolder.type -> PickemPoolFinancesPoolPrizesWeeklyViewHolder(parent, clickListener, uiClickListener)
            PickemPoolFinancesPoolPrizesSeasonViewHolder.type -> PickemPoolFinancesPoolPrizesSeasonViewHolder(parent, clickListener)
            PickemPoolFinancesPayoutPlaceViewHolder.type -> PickemPoolFinancesPayoutPlaceViewHolder(parent, clickListener)
            PickemPoolFinancesAddPayoutPlaceViewHolder.type -> PickemPoolFinancesAddPayoutPlaceViewHolder(parent, clickListener)
            PickemPoolFinancesDistributionsViewHolder.type -> PickemPoolFinancesDistributionsViewHolder(parent, clickListener)
            PickemPoolFinancesPayoutPostseasonViewHolder.type -> PickemPoolFinancesPayoutPostseasonViewHolder(parent, clickListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The holder was created for this position's view type, so the cast to the model holds while
     * both mappings above pair each model with its holder. A holder type with no branch here is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InlineErrorMessageViewHolder -> holder.bind(item as InlineErrorMessageModel)
            is PickemPoolFinancesFeeAndPaymentViewHolder -> holder.bind(item as PickemPoolFinancesFeeAndPaymentModel)
            is PickemPoolFinancesWinningsViewHolder -> holder.bind(item as PickemPoolFinancesWinningsModel)
            is PickemPoolFinancesPoolPrizesWeeklyViewHolder -> holder.bind(item as PickemPoolFinancesPoolPrizesWeeklyModel)
            is PickemPoolFinancesPoolPrizesSeasonViewHolder -> holder.bind(item as PickemPoolFinancesPoolPrizesSeasonModel)
            is PickemPoolFinancesPayoutPlaceViewHolder -> holder.bind(item as PickemPoolFinancesPayoutPlaceModel)
            is PickemPoolFinancesAddPayoutPlaceViewHolder -> holder.bind(item as PickemPoolFinancesAddPayoutPlaceModel)
            is PickemPoolFinancesDistributionsViewHolder -> holder.bind(item as PickemPoolFinancesDistributionsModel)
            is PickemPoolFinancesPayoutPostseasonViewHolder -> holder.bind(item as PickemPoolFinancesPayoutPostseasonModel)
        }
    }
}
