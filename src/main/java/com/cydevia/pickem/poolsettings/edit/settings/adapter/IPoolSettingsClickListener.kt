/*
 * Receives changed setting values from the pool-settings rows: PickemPoolSettingsAdapter passes
 * its settingsClickListener into fifteen holder kinds when it creates them. Each method returns
 * nothing and carries the new value for one setting, except onIncludePostseasonChanged, which
 * carries two.
 */
package com.cydevia.pickem.poolsettings.edit.settings.adapter

import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType

interface IPoolSettingsClickListener {
    fun onNameChanged(newName: String)
    fun onPasswordChanged(newPassword: String)
    fun onUsePasswordChanged(usePassword: Boolean)
    fun onGameFormatChanged(newGameFormat: PickemPoolSpreadType)
    /**
     * The value is nullable, as is the count given to PickemPoolSettingsAmountOfGamesModel.build,
     * which uses 16, 15 or 31 by game type when the count is null.
     */
    fun onAmountOfGameChanged(newNumberPicksPerPeriod: Int?)
    fun onGameWeightsChanged(newGameWeightsOption: PoolSettingsGameWeightsType)
    /**
     * Both postseason flags arrive in one call, so an implementer always gets the pair together.
     */
    fun onIncludePostseasonChanged(includeNFLPostseason: Boolean, includeCollegePostseason: Boolean)
    fun onTiesCountsAsWinsChanged(tiesCountsAsWins: Boolean)
    fun onContinueIfAllLoseChanged(continueIfAllLose: Boolean)
    fun onUseGameWeightsChanged(useGameWeights: Boolean)
    fun onRestartIfWinnerChanged(restart: Boolean)
    fun onMissedWeeksChanged(missedWeeks: PoolSettingsMissedWeeksType)
    fun onPickDeadlineChanged(deadlineOption: PickemPoolPickDeadlineType)
    fun onDisplayPickPercentageChanged(display: Boolean)
    fun onWeeklyTiebreakerChanged(useWeeklyTiebreaker: Boolean)
    fun onAdditionalRulesChanged(rules: String)
    fun onOpenInvitesChanged(isOpenInvitesEnabled: Boolean)

}
