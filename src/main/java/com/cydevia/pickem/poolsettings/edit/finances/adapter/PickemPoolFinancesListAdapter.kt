/*
 * Turns a list of finance row models into RecyclerView rows. getItemViewType maps each model class
 * to a view holder type, onCreateViewHolder builds the matching holder and hands it the listeners,
 * and onBindViewHolder casts the model back to its concrete class and binds it. List updates go
 * through ListAdapter, which compares the old and new lists with diffItemCallback. The listeners
 * and retryAction are plain mutable fields set by the owner: the listeners are read when a holder
 * is created, and retryAction is read at bind time.
 */
package com.cydevia.pickem.poolsettings.edit.finances.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesAddPayoutPlaceModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionsModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesFeeAndPaymentModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPlaceModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPostseasonModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesSeasonModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesWeeklyModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesWinningsModel
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesAddPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesDistributionsViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesFeeAndPaymentViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPayoutPostseasonViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPoolPrizesSeasonViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPoolPrizesWeeklyViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesWinningsViewHolder

/**
 * Items must be one of the nine model classes checked in getItemViewType; any other
 * IPickemPoolFinancesItem throws once RecyclerView asks for its view type.
 */
class PickemPoolFinancesListAdapter : ListAdapter<IPickemPoolFinancesItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Each holder captures the current value when it is built, so a later assignment affects only
     * holders created afterwards; a null value is passed through as is.
     */
    var clickListener: IPickemPoolFinancesClickListener? = null
    /**
     * Given only to the winnings holder and the weekly prizes holder.
     */
    var uiClickListener: IPickemPoolSettingsInfoClickListener? = null
    /**
     * Read on every bind of an inline message row, so a new value applies from the next bind on.
     */
    var retryAction: View.OnClickListener? = null

    /**
     * Checks run in order and the first matching class wins; a model class not listed here throws
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            item is PickemPoolFinancesFeeAndPaymentModel -> PickemPoolFinancesFeeAndPaymentViewHolder.type
            item is PickemPoolFinancesWinningsModel -> PickemPoolFinancesWinningsViewHolder.type
            item is PickemPoolFinancesPoolPrizesWeeklyModel -> PickemPoolFinancesPoolPrizesWeeklyViewHolder.type
            item is PickemPoolFinancesPoolPrizesSeasonModel -> PickemPoolFinancesPoolPrizesSeasonViewHolder.type
            item is PickemPoolFinancesPayoutPlaceModel -> PickemPoolFinancesPayoutPlaceViewHolder.type
            item is PickemPoolFinancesAddPayoutPlaceModel -> PickemPoolFinancesAddPayoutPlaceViewHolder.type
            item is PickemPoolFinancesDistributionsModel -> PickemPoolFinancesDistributionsViewHolder.type
            item is PickemPoolFinancesPayoutPostseasonModel -> PickemPoolFinancesPayoutPostseasonViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Must accept every type getItemViewType can return, otherwise creation throws; each holder
     * gets only the listeners its constructor takes, and the inline message holder gets none.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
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
     * The casts rely on getItemViewType and onCreateViewHolder pairing each model class with its
     * holder. If the two drift apart, a bind throws ClassCastException, and a holder type not
     * listed below is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, retryAction)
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
