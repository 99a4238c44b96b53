/*
 * Turns an entry-picks query response into the error for the make-picks screen, or null when picks
 * can be made. build first decides whether any error is needed, then asks getErrorTypeWithDebug
 * for the type, which a debug setting can override. Three manager-facing types also carry manager
 * pool data, and every error carries the start week.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.makepicks.ui.model.ManagerPoolData
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository

data class RequestPicksError(
        val requestPicksErrorType: RequestPicksErrorType,
        val startWeek: Int? = null,
        val managerPoolData: ManagerPoolData? = null
) {
    companion object {
        fun build(response: EntryPicksQuery.Data): RequestPicksError? {
            // No error when events exist, the debug empty-state flag is off, and games are
            // available or the pool has ended; past this point a non-null error is always
            // returned.
            if (response.areEventsPopulated() && !DebugSettingsRepository.isMakePicksEmptyMessageStateForced && (response.areGamesAvailable() || response.poolHasEnded())) {
                return null
            }

            val requestPicksErrorType = getErrorTypeWithDebug(response)

            // Only these three types attach ManagerPoolData built from the response.
            return when (requestPicksErrorType) {
                RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_SELECTED,
                RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_AVAILABLE ,
                RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_MANAGER -> {
                    val managerPoolData = ManagerPoolData.build(response)
                    RequestPicksError(requestPicksErrorType, response.getStartWeek(), managerPoolData)
                }
                else -> RequestPicksError(requestPicksErrorType, response.getStartWeek())
            }
        }

        /**
         * Checks run in a fixed order and the first match wins, so moving one changes the result;
         * e.g. a manager before the start week gets POOL_STARTS_IN_FUTURE_PERIOD_MANAGER even if
         * the pool also uses custom games, provided the two events checks above did not match.
         */
        private fun getErrorTypeWithDebug(response: EntryPicksQuery.Data): RequestPicksErrorType {
            // A type forced in debug settings bypasses every check below.
            val errorTypeToDisplay = DebugSettingsRepository.forceDebugMakePicksEmptyMessageState
            if (errorTypeToDisplay != null) {
                return errorTypeToDisplay
            }
            if (response.areGamesAvailable() && !response.areEventsPopulated()) {
                return RequestPicksErrorType.GENERIC_EMPTY_EVENTS_ERROR
            }
            if (response.poolHasEnded() && !response.areEventsPopulated()) {
                return RequestPicksErrorType.POOL_HAS_ENDED_WITH_NO_VISIBLE_GAMES
            }
            if (response.isPeriodBeforeStartWeek() && response.isManagerRole()) {
                return RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_MANAGER
            }
            if (response.isPeriodBeforeStartWeek() && !response.isManagerRole()) {
                return RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_NON_MANAGER
            }
            if (response.poolUsesCbsGames() && !response.poolHasStarted() && response.isManagerRole()) {
                return RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_MANAGER
            }
            if (response.poolUsesCbsGames() && !response.poolHasStarted() && !response.isManagerRole()) {
                return RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_NON_MANAGER
            }
            if (response.poolUsesCbsGames() && response.poolHasStarted() && response.hasCollegeGames()) {
                return RequestPicksErrorType.CBS_COLLEGE_GAME_SLATE_NOT_FINALIZED
            }
            // Matches CBS games with spreads and no college games, or a started custom-games pool
            // whose manager cannot select games.
            if ((response.poolUsesCbsGames() && !response.hasCollegeGames() && response.poolUsesSpreads())
                    || (response.poolUsesCustomGames() && response.isManagerRole() && !response.canSelectCustomGames() && response.poolHasStarted())) {
                return RequestPicksErrorType.SPREADS_NOT_AVAILABLE_MID_SEASON
            }
            if (response.poolUsesCustomGames() && !response.isManagerRole()) {
                return RequestPicksErrorType.NON_MANAGER_CUSTOM_GAMES_NOT_SELECTED
            }
            if (response.poolUsesCustomGames() && response.isManagerRole() && response.canSelectCustomGames()) {
                return RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_SELECTED
            }
            // After the checks above, this covers the not-yet-started case for a manager who
            // cannot select custom games; the started case was taken at the mid-season check.
            if (response.poolUsesCustomGames() && response.isManagerRole() && !response.canSelectCustomGames() && !response.poolHasStarted()) {
                return RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_AVAILABLE
            }

            // Fallback when no earlier condition matched.
            return RequestPicksErrorType.GENERIC_EMPTY_EVENTS_ERROR
        }
    }
}
