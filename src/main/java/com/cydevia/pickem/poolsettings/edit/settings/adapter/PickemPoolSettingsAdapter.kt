/*
 * Shows the editable pool settings as one RecyclerView list of IPoolSettingsItem models.
 * getItemViewType maps each model class to its view holder's type constant. onCreateViewHolder
 * turns that constant into a holder wired with the listener fields, and onBindViewHolder casts the
 * model back to the class that holder expects. ListAdapter diffs each submitted list with
 * diffItemCallback, which defers to the models' own comparisons. A new row kind needs a branch in
 * all three overrides: without one in either of the first two it throws IllegalStateException, and
 * without one in the third it is created but never bound.
 */
package com.cydevia.pickem.poolsettings.edit.settings.adapter

import androidx.recyclerview.widget.DiffUtil
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.common.IPicksPoolStartClickListener
import com.cydevia.pickem.common.ui.IMulliganSettingsClickListener
import com.cydevia.pickem.common.ui.PicksPoolStartDateViewHolder
import com.cydevia.pickem.common.ui.PicksStartDateModel
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.common.ui.model.PicksPoolSettingsMulligansModel
import com.cydevia.pickem.common.ui.viewholder.PicksGameTypeViewHolder
import com.cydevia.pickem.common.ui.viewholder.PicksPoolSettingsMulligansViewHolder
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemEditPoolSettingsOpenInvitesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAdditionalRulesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAmountOfGamesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsContinueIfAllLosesModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsDisplayPickPercentageModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameFormatModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameWeightsModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsIncludePostseasonModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsMissedWeeksModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsNameModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPasswordModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPickDeadlineModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsRestartPoolIfWinnerModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsTiesCountsAsWinsModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsWeeklyTiebreakerModel
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemEditPoolSettingsOpenInvitesViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsAdditionalRulesViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsAmountOfGamesViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsContinueIfAllLosesViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsDisplayPickPercentageViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsGameFormatViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsGameWeightsViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsIncludePostseasonViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsMissedWeeksViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsNameViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsPasswordViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsPickDeadlineViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsRestartPoolIfWinnerViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsTiesCountsAsWinsViewHolder
import com.cydevia.pickem.poolsettings.edit.settings.viewholder.PickemPoolSettingsWeeklyTiebreakerViewHolder

/**
 * The callback is file-private and stateless, so this single instance serves every adapter. Both
 * checks call the old model's method with the new model, so the old item's class decides how the
 * pair is compared.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPoolSettingsItem>() {
    // Decides whether two entries are the same row. The shown models answer by class alone. For
    // example, old [Name, Password] against new [Name, OpenInvites, Password] gives two matched
    // rows and one insertion.
    override fun areItemsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean =
            oldItem.areItemsSame(newItem)

    // Consulted only for pairs already matched above. A true result means no change is dispatched
    // for that row, so its holder keeps what it last bound and onBindViewHolder is not rerun for
    // it.
    override fun areContentsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean =
            oldItem.areContentsSame(newItem)
}

/**
 * The holder type parameter is the plain RecyclerView.ViewHolder, so onBindViewHolder must test
 * the holder's class and cast the model to match it.
 */
class PickemPoolSettingsAdapter : ListAdapter<IPoolSettingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Passed to fifteen holder kinds at creation; if it is still null then, those holders receive
     * null.
     */
    var settingsClickListener: IPoolSettingsClickListener? = null
    /**
     * A second listener, given only to the missed-weeks, game-weights and pick-deadline holders,
     * alongside settingsClickListener.
     */
    var settingsUIClickListener: IPickemPoolSettingsInfoClickListener? = null
    /**
     * Used only by PicksGameTypeViewHolder.
     */
    var defaultSettingsClickListener: IPicksDefaultSettingsClickListener? = null
    /**
     * Read on every bind of CommonInlineMessageViewHolder rather than at creation, so a
     * reassignment reaches existing message rows at their next bind.
     */
    var retryAction: View.OnClickListener? = null
    /**
     * Used only by PicksPoolSettingsMulligansViewHolder.
     */
    var mulligansClickListener: IMulliganSettingsClickListener? = null
    /**
     * Used only by PicksPoolStartDateViewHolder.
     */
    var startDateClickListener: IPicksPoolStartClickListener? = null
    /**
     * Given only to the name, password and additional-rules holders, together with
     * settingsClickListener.
     */
    var onEditTextOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Returns the type constant of the holder that shows the model at this position. For example,
     * a PickemPoolSettingsNameModel yields PickemPoolSettingsNameViewHolder.type, which
     * onCreateViewHolder then matches. A model class with no branch throws IllegalStateException
     * as soon as RecyclerView asks for its type.
     */
    override fun getItemViewType(position: Int) = getItem(position).let { item ->
        when (item) {
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is PickemPoolSettingsNameModel -> PickemPoolSettingsNameViewHolder.type
            is PickemPoolSettingsPasswordModel -> PickemPoolSettingsPasswordViewHolder.type
            is PickemEditPoolSettingsOpenInvitesModel -> PickemEditPoolSettingsOpenInvitesViewHolder.type
            is PicksGameTypeModel -> PicksGameTypeViewHolder.type
            is PickemPoolSettingsMissedWeeksModel -> PickemPoolSettingsMissedWeeksViewHolder.type
            is PickemPoolSettingsGameWeightsModel -> PickemPoolSettingsGameWeightsViewHolder.type
            is PickemPoolSettingsRestartPoolIfWinnerModel -> PickemPoolSettingsRestartPoolIfWinnerViewHolder.type
            is PickemPoolSettingsTiesCountsAsWinsModel -> PickemPoolSettingsTiesCountsAsWinsViewHolder.type
            is PickemPoolSettingsContinueIfAllLosesModel -> PickemPoolSettingsContinueIfAllLosesViewHolder.type
            is PickemPoolSettingsGameFormatModel -> PickemPoolSettingsGameFormatViewHolder.type
            is PickemPoolSettingsAmountOfGamesModel -> PickemPoolSettingsAmountOfGamesViewHolder.type
            is PickemPoolSettingsWeeklyTiebreakerModel -> PickemPoolSettingsWeeklyTiebreakerViewHolder.type
            is PickemPoolSettingsIncludePostseasonModel -> PickemPoolSettingsIncludePostseasonViewHolder.type
            is PickemPoolSettingsDisplayPickPercentageModel -> PickemPoolSettingsDisplayPickPercentageViewHolder.type
            is PickemPoolSettingsPickDeadlineModel -> PickemPoolSettingsPickDeadlineViewHolder.type
            is PickemPoolSettingsAdditionalRulesModel -> PickemPoolSettingsAdditionalRulesViewHolder.type
            is PicksPoolSettingsMulligansModel -> PicksPoolSettingsMulligansViewHolder.type
            is PicksStartDateModel -> PicksPoolStartDateViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Each holder receives the listener fields' values at this moment, so a listener assigned
     * after a holder is built never reaches that holder. Set the listeners before the first list
     * is submitted. The type constants must differ from one another, because when takes the first
     * branch that equals viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // No listener here; this holder's retry handler is supplied at bind time instead.
        CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
        // The name, password and additional-rules holders also get the focus listener.
        PickemPoolSettingsNameViewHolder.type -> PickemPoolSettingsNameViewHolder(parent, settingsClickListener, onEditTextOnFocusChangeListener)
        PickemPoolSettingsPasswordViewHolder.type -> PickemPoolSettingsPasswordViewHolder(parent, settingsClickListener, onEditTextOnFocusChangeListener)
        PickemEditPoolSettingsOpenInvitesViewHolder.type -> PickemEditPoolSettingsOpenInvitesViewHolder(parent, settingsClickListener)
        // This row reports through defaultSettingsClickListener, not settingsClickListener, unlike
        // the pool-specific rows around it.
        PicksGameTypeViewHolder.type -> PicksGameTypeViewHolder(parent, defaultSettingsClickListener)
        // The missed-weeks, game-weights and pick-deadline holders are the only ones that also get
        // settingsUIClickListener.
        PickemPoolSettingsMissedWeeksViewHolder.type -> PickemPoolSettingsMissedWeeksViewHolder(parent, settingsClickListener, settingsUIClickListener)
        PickemPoolSettingsGameWeightsViewHolder.type -> PickemPoolSettingsGameWeightsViewHolder(parent, settingsClickListener, settingsUIClickListener)
        PickemPoolSettingsRestartPoolIfWinnerViewHolder.type -> PickemPoolSettingsRestartPoolIfWinnerViewHolder(parent, settingsClickListener)
        PickemPoolSettingsTiesCountsAsWinsViewHolder.type -> PickemPoolSettingsTiesCountsAsWinsViewHolder(parent, settingsClickListener)
        PickemPoolSettingsContinueIfAllLosesViewHolder.type -> PickemPoolSettingsContinueIfAllLosesViewHolder(parent, settingsClickListener)
        PickemPoolSettingsGameFormatViewHolder.type -> PickemPoolSettingsGameFormatViewHolder(parent, settingsClickListener)
        PickemPoolSettingsAmountOfGamesViewHolder.type -> PickemPoolSettingsAmountOfGamesViewHolder(parent, settingsClickListener)
        PickemPoolSettingsWeeklyTiebreakerViewHolder.type -> PickemPoolSettingsWeeklyTiebreakerViewHolder(parent, settingsClickListener)
        PickemPoolSettingsIncludePostseasonViewHolder.type -> PickemPoolSettingsIncludePostseasonViewHolder(parent, settingsClickListener)
        PickemPoolSettingsDisplayPickPercentageViewHolder.type -> PickemPoolSettingsDisplayPickPercentageViewHolder(parent, settingsClickListener)
        PickemPoolSettingsPickDeadlineViewHolder.type -> PickemPoolSettingsPickDeadlineViewHolder(parent, settingsClickListener, settingsUIClickListener)
        PickemPoolSettingsAdditionalRulesViewHolder.type -> PickemPoolSettingsAdditionalRulesViewHolder(parent, settingsClickListener, onEditTextOnFocusChangeListener)
        PicksPoolSettingsMulligansViewHolder.type -> PicksPoolSettingsMulligansViewHolder(parent, mulligansClickListener)
        PicksPoolStartDateViewHolder.type -> PicksPoolStartDateViewHolder(parent, startDateClickListener)
        else -> throw IllegalStateException("Not supported ViewHolder")
    }


    /**
     * Matches on the holder's class and casts the current model to the class that getItemViewType
     * paired with that holder. A model bound to a holder from another view type would fail the
     * cast with ClassCastException. Since this when has no else branch, a holder class missing
     * from it is simply left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads the list ListAdapter holds now, which is the latest list after any diff
        // has been applied.
        getItem(position).let { item ->
            when (holder) {
                is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, retryAction)
                is PickemPoolSettingsNameViewHolder -> holder.bind(item as PickemPoolSettingsNameModel)
                is PickemPoolSettingsPasswordViewHolder -> holder.bind(item as PickemPoolSettingsPasswordModel)
                is PickemEditPoolSettingsOpenInvitesViewHolder -> holder.bind(item as PickemEditPoolSettingsOpenInvitesModel)
                is PicksGameTypeViewHolder -> holder.bind(item as PicksGameTypeModel)
                is PickemPoolSettingsMissedWeeksViewHolder -> holder.bind(item as PickemPoolSettingsMissedWeeksModel)
                is PickemPoolSettingsGameWeightsViewHolder -> holder.bind(item as PickemPoolSettingsGameWeightsModel)
                is PickemPoolSettingsRestartPoolIfWinnerViewHolder -> holder.bind(item as PickemPoolSettingsRestartPoolIfWinnerModel)
                is PickemPoolSettingsTiesCountsAsWinsViewHolder -> holder.bind(item as PickemPoolSettingsTiesCountsAsWinsModel)
                is PickemPoolSettingsContinueIfAllLosesViewHolder -> holder.bind(item as PickemPoolSettingsContinueIfAllLosesModel)
                is PickemPoolSettingsGameFormatViewHolder -> holder.bind(item as PickemPoolSettingsGameFormatModel)
                is PickemPoolSettingsAmountOfGamesViewHolder -> holder.bind(item as PickemPoolSettingsAmountOfGamesModel)
                is PickemPoolSettingsWeeklyTiebreakerViewHolder -> holder.bind(item as PickemPoolSettingsWeeklyTiebreakerModel)
                is PickemPoolSettingsIncludePostseasonViewHolder -> holder.bind(item as PickemPoolSettingsIncludePostseasonModel)
                is PickemPoolSettingsDisplayPickPercentageViewHolder -> holder.bind(item as PickemPoolSettingsDisplayPickPercentageModel)
                is PickemPoolSettingsPickDeadlineViewHolder -> holder.bind(item as PickemPoolSettingsPickDeadlineModel)
                is PickemPoolSettingsAdditionalRulesViewHolder -> holder.bind(item as PickemPoolSettingsAdditionalRulesModel)
                is PicksPoolSettingsMulligansViewHolder -> holder.bind(item as PicksPoolSettingsMulligansModel)
                is PicksPoolStartDateViewHolder -> holder.bind(item as PicksStartDateModel)
            }
        }
    }
}
