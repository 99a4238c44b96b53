/*
 * Turns a RequestPicksError into the title, description, optional action text and optional manager
 * pool data for an error row, usable in both the player search and make-picks lists because it
 * implements both adapters' item interfaces. build chooses the strings by error type from
 * SportCaster's resources and returns null for a pool that ended with no visible games. Pool data
 * is kept only for the pre-season manager type, both manager custom-games types and both
 * future-period types. Diffing treats two models as the same item when their text and pool data
 * match, and always reports equal contents.
 */
package com.cydevia.pickem.playersearch.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.pickem.makepicks.ui.model.ManagerPoolData
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksError
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksErrorType
import com.cydevia.pickem.playersearch.adapter.PlayerSearchListAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksMakePicksErrorModel(val title: String,
                               val description: String,
                               val errorType: RequestPicksErrorType,
                               val actionText: String? = null,
                               val managerPoolData: ManagerPoolData? = null
) : PlayerSearchListAdapter.IPlayerSearchItem, MakePicksListAdapter.IMakePicksItem {

    companion object {
        /**
         * Every string is read through SportCaster.getInstance(), so that instance must be
         * available when this runs. A null result means no error row is built.
         */
        fun build(error: RequestPicksError): PicksMakePicksErrorModel? {
            return when (error.requestPicksErrorType) {
                // Only the request-failure case uses the error title with a retry action; the
                // trailing positional null fills managerPoolData.
                RequestPicksErrorType.REQUEST_FAILED -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_error_title),
                        description = SportCaster.getInstance().getString(R.string.make_picks_retrieve_error),
                        errorType = error.requestPicksErrorType,
                        actionText = SportCaster.getInstance().getString(R.string.retry),
                        null
                    )
                }
                // Mid-season missing spreads get the early title with no action and no pool data.
                RequestPicksErrorType.SPREADS_NOT_AVAILABLE_MID_SEASON -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_mid_season_spreads_not_available),
                        actionText = null,
                        managerPoolData = null
                    )
                }
                // The manager variant of pre-season missing spreads offers an invite action and
                // keeps the pool data, while the non-manager variant below has neither.
                RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_MANAGER -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_pre_season_spreads_not_available_manager),
                        actionText = SportCaster.getInstance().getString(R.string.picks_make_picks_invite_label),
                        errorType = error.requestPicksErrorType,
                        managerPoolData = error.managerPoolData
                    )
                }
                // This case, the unfinalized college slate and non-manager custom games differ
                // only in description; all three use the early title and drop pool data.
                RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_NON_MANAGER -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_pre_season_spreads_not_available_non_manager),
                        actionText = null,
                        managerPoolData = null
                    )
                }
                RequestPicksErrorType.CBS_COLLEGE_GAME_SLATE_NOT_FINALIZED -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_finalizing_college_games),
                        actionText = null,
                        managerPoolData = null
                    )
                }
                RequestPicksErrorType.NON_MANAGER_CUSTOM_GAMES_NOT_SELECTED -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_non_manager_custom_games_not_selected),
                        actionText = null,
                        managerPoolData = null
                    )
                }
                // Unlike the other pre-start cases this uses the ready-for-you title; its action
                // label is for setting custom games and it keeps the pool data.
                RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_SELECTED -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_make_picks_ready_for_you),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_manager_custom_games_not_selected),
                        actionText = SportCaster.getInstance().getString(R.string.picks_make_picks_set_custom_games_label),
                        managerPoolData = error.managerPoolData
                    )
                }
                // Shares the invite action label with the pre-season manager case but has its own
                // description.
                RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_AVAILABLE -> {
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_manager_custom_games_not_available),
                        actionText = SportCaster.getInstance().getString(R.string.picks_make_picks_invite_label),
                        managerPoolData = error.managerPoolData
                    )
                }
                // No model is built for a finished pool with no visible games.
                RequestPicksErrorType.POOL_HAS_ENDED_WITH_NO_VISIBLE_GAMES -> null
                // Both future-period types share one branch and the early title; only the
                // description differs, and both keep the pool data without any action text.
                RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_MANAGER,
                RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_NON_MANAGER -> {
                    // error.startWeek fills the format argument of whichever string is chosen; for
                    // example, a startWeek of 3 is substituted into the manager or non-manager
                    // text.
                    val errorDescription = if (error.requestPicksErrorType == RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_MANAGER) {
                        SportCaster.getInstance().getString(R.string.picks_make_picks_before_start_week_manager, error.startWeek)
                    } else {
                        SportCaster.getInstance().getString(R.string.picks_make_picks_before_start_week_non_manager, error.startWeek)
                    }
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_you_are_early),
                        errorType = error.requestPicksErrorType,
                        description = errorDescription,
                        actionText = null,
                        managerPoolData = error.managerPoolData
                    )
                }
                else -> {
                    // Any other error type falls back to the not-available title and a generic
                    // description, with no action or pool data.
                    PicksMakePicksErrorModel(
                        title = SportCaster.getInstance().getString(R.string.picks_make_picks_not_available),
                        errorType = error.requestPicksErrorType,
                        description = SportCaster.getInstance().getString(R.string.picks_make_picks_generic_pool_games_not_available),
                        actionText = null,
                        managerPoolData = null
                    )
                }
            }
        }
    }

    /**
     * Compares description, title, actionText and managerPoolData with ==; errorType is not
     * compared, so two error types that build the same strings and pool data count as the same
     * item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksMakePicksErrorModel &&
                description == other.description &&
                title == other.title &&
                actionText == other.actionText &&
                managerPoolData == other.managerPoolData
    }

    /**
     * Sameness already covers every displayed field, so DiffUtil never reports a content change
     * for a matched row.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
