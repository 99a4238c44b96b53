/*
 * Shows a pool's settings as a RecyclerView list in which each item model class has its own row
 * view holder. ListAdapter holds the current list and diffs each submitted list with
 * diffItemCallback. getItemViewType turns the model at a position into its holder's type constant,
 * onCreateViewHolder builds that holder with the click listeners, and onBindViewHolder casts the
 * model back and binds it. The two listener fields are shared state that is read only when holders
 * are created, so they should be set before the list first lays out. The three when blocks pair
 * the same fifteen model and holder classes, and a new setting row needs a branch in each.
 */
package com.cydevia.pickem.poolsettings.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsAdditionalRulesModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsAmountOfGamesModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsContinueIfAllLosesModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsDisplayPickPercentageModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsFinancesModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsGameFormatModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsGameWeightsModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsIncludePostseasonModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsMissedWeeksModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsNameModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPasswordModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPickDeadlineModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsRestartPoolIfWinnerModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsTiesCountsAsWinsModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsWeeklyTiebreakerModel
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsAdditionalRulesViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsAmountOfGamesViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsContinueIfAllLosesViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsDisplayPickPercentageViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsFinancesViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsGameFormatViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsGameWeightsViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsIncludePostseasonViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsMissedWeeksViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsNameViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsPasswordViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsPickDeadlineViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsRestartPoolIfWinnerViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsTiesCountsAsWinsViewHolder
import com.cydevia.pickem.poolsettings.ui.viewholder.PickemPoolSettingsWeeklyTiebreakerViewHolder

/**
 * Rows come only from lists passed to submitList. diffItemCallback decides which rows are moved,
 * changed or left alone, so each model's areItemsSame and areContentsSame drive the row animations
 * and rebinds.
 */
class PickemPoolSettingsAdapter : ListAdapter<IPoolSettingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Handed to holders as a constructor argument in onCreateViewHolder, so a holder built while
     * this is null receives null. Assigning a new listener later does not reach holders already
     * created.
     */
    var settingsClickListener: IPoolSettingsClickListener? = null
    /**
     * Only the Finances, MissedWeeks, GameWeights and PickDeadline holders receive this. Like the
     * field above, it is read once per holder, at creation.
     */
    var settingsUIClickListener: IPoolSettingsUIClickListener? = null

    /**
     * Picks the view type by testing the item's class in order and returning the matching holder's
     * type constant. For example, a PickemPoolSettingsPasswordModel at any position yields
     * PickemPoolSettingsPasswordViewHolder.type. Because the first matching is check wins, a model
     * that is a subtype of an earlier-listed class would get that earlier type. Any other
     * IPoolSettingsItem throws IllegalStateException during layout.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem reads the list ListAdapter currently shows, so position must lie within 0 until
        // itemCount.
        val item = getItem(position)
        return when {
            item is PickemPoolSettingsNameModel -> {
                PickemPoolSettingsNameViewHolder.type
            }
            item is PickemPoolSettingsPasswordModel -> {
                PickemPoolSettingsPasswordViewHolder.type
            }
            item is PickemPoolSettingsFinancesModel -> {
                PickemPoolSettingsFinancesViewHolder.type
            }
            item is PickemPoolSettingsMissedWeeksModel -> {
                PickemPoolSettingsMissedWeeksViewHolder.type
            }
            item is PickemPoolSettingsGameWeightsModel -> {
                PickemPoolSettingsGameWeightsViewHolder.type
            }
            item is PickemPoolSettingsRestartPoolIfWinnerModel -> {
                PickemPoolSettingsRestartPoolIfWinnerViewHolder.type
            }
            item is PickemPoolSettingsTiesCountsAsWinsModel -> {
                PickemPoolSettingsTiesCountsAsWinsViewHolder.type
            }
            item is PickemPoolSettingsContinueIfAllLosesModel -> {
                PickemPoolSettingsContinueIfAllLosesViewHolder.type
            }
            item is PickemPoolSettingsGameFormatModel -> {
                PickemPoolSettingsGameFormatViewHolder.type
            }
            item is PickemPoolSettingsAmountOfGamesModel -> {
                PickemPoolSettingsAmountOfGamesViewHolder.type
            }
            item is PickemPoolSettingsWeeklyTiebreakerModel -> {
                PickemPoolSettingsWeeklyTiebreakerViewHolder.type
            }
            item is PickemPoolSettingsIncludePostseasonModel -> {
                PickemPoolSettingsIncludePostseasonViewHolder.type
            }
            item is PickemPoolSettingsDisplayPickPercentageModel -> {
                PickemPoolSettingsDisplayPickPercentageViewHolder.type
            }
            item is PickemPoolSettingsPickDeadlineModel -> {
                PickemPoolSettingsPickDeadlineViewHolder.type
            }
            item is PickemPoolSettingsAdditionalRulesModel -> {
                PickemPoolSettingsAdditionalRulesViewHolder.type
            }
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Builds the holder for a type returned by getItemViewType. The type constants must differ
     * from one another, because when takes the first equal branch, and two equal constants would
     * send the later holder's rows to the earlier holder. An unknown type throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PickemPoolSettingsNameViewHolder.type -> {
                PickemPoolSettingsNameViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsPasswordViewHolder.type -> {
                PickemPoolSettingsPasswordViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsFinancesViewHolder.type -> {
                // Finances is the only row given just the UI listener and not
                // settingsClickListener.
                PickemPoolSettingsFinancesViewHolder(parent, settingsUIClickListener)
            }
            PickemPoolSettingsMissedWeeksViewHolder.type -> {
                // The missed weeks, game weights and pick deadline rows receive both listeners,
                // with the settings one first.
                PickemPoolSettingsMissedWeeksViewHolder(parent, settingsClickListener, settingsUIClickListener)
            }
            PickemPoolSettingsGameWeightsViewHolder.type -> {
                PickemPoolSettingsGameWeightsViewHolder(parent, settingsClickListener, settingsUIClickListener)
            }
            PickemPoolSettingsRestartPoolIfWinnerViewHolder.type -> {
                PickemPoolSettingsRestartPoolIfWinnerViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsTiesCountsAsWinsViewHolder.type -> {
                PickemPoolSettingsTiesCountsAsWinsViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsContinueIfAllLosesViewHolder.type -> {
                PickemPoolSettingsContinueIfAllLosesViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsGameFormatViewHolder.type -> {
                PickemPoolSettingsGameFormatViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsAmountOfGamesViewHolder.type -> {
                PickemPoolSettingsAmountOfGamesViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsWeeklyTiebreakerViewHolder.type -> {
                PickemPoolSettingsWeeklyTiebreakerViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsIncludePostseasonViewHolder.type -> {
                PickemPoolSettingsIncludePostseasonViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsDisplayPickPercentageViewHolder.type -> {
                PickemPoolSettingsDisplayPickPercentageViewHolder(parent, settingsClickListener)
            }
            PickemPoolSettingsPickDeadlineViewHolder.type -> {
                PickemPoolSettingsPickDeadlineViewHolder(parent, settingsClickListener, settingsUIClickListener)
            }
            PickemPoolSettingsAdditionalRulesViewHolder.type -> {
                PickemPoolSettingsAdditionalRulesViewHolder(parent, settingsClickListener)
            }
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Looks the item up again and casts it to the model that matches the holder's class. This
     * works only because getItemViewType and onCreateViewHolder paired that holder with this model
     * type; a mismatch would throw ClassCastException. A holder of any other class matches no
     * branch and keeps whatever it showed before, since this when has no else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is PickemPoolSettingsNameViewHolder -> {
                // For example, if position 0 holds a PickemPoolSettingsNameModel, it got
                // NameViewHolder.type, so the holder here is a NameViewHolder and the cast
                // succeeds.
                holder.bind(item as PickemPoolSettingsNameModel)
            }
            holder is PickemPoolSettingsPasswordViewHolder -> {
                holder.bind(item as PickemPoolSettingsPasswordModel)
            }
            holder is PickemPoolSettingsFinancesViewHolder -> {
                holder.bind(item as PickemPoolSettingsFinancesModel)
            }
            holder is PickemPoolSettingsMissedWeeksViewHolder -> {
                holder.bind(item as PickemPoolSettingsMissedWeeksModel)
            }
            holder is PickemPoolSettingsGameWeightsViewHolder -> {
                holder.bind(item as PickemPoolSettingsGameWeightsModel)
            }
            holder is PickemPoolSettingsRestartPoolIfWinnerViewHolder -> {
                holder.bind(item as PickemPoolSettingsRestartPoolIfWinnerModel)
            }
            holder is PickemPoolSettingsTiesCountsAsWinsViewHolder -> {
                holder.bind(item as PickemPoolSettingsTiesCountsAsWinsModel)
            }
            holder is PickemPoolSettingsContinueIfAllLosesViewHolder -> {
                holder.bind(item as PickemPoolSettingsContinueIfAllLosesModel)
            }
            holder is PickemPoolSettingsGameFormatViewHolder -> {
                holder.bind(item as PickemPoolSettingsGameFormatModel)
            }
            holder is PickemPoolSettingsAmountOfGamesViewHolder -> {
                holder.bind(item as PickemPoolSettingsAmountOfGamesModel)
            }
            holder is PickemPoolSettingsWeeklyTiebreakerViewHolder -> {
                holder.bind(item as PickemPoolSettingsWeeklyTiebreakerModel)
            }
            holder is PickemPoolSettingsIncludePostseasonViewHolder -> {
                holder.bind(item as PickemPoolSettingsIncludePostseasonModel)
            }
            holder is PickemPoolSettingsDisplayPickPercentageViewHolder -> {
                holder.bind(item as PickemPoolSettingsDisplayPickPercentageModel)
            }
            holder is PickemPoolSettingsPickDeadlineViewHolder -> {
                holder.bind(item as PickemPoolSettingsPickDeadlineModel)
            }
            holder is PickemPoolSettingsAdditionalRulesViewHolder -> {
                holder.bind(item as PickemPoolSettingsAdditionalRulesModel)
            }
        }
    }

}
