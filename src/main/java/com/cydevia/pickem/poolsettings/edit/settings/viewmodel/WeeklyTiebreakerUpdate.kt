/*
 * Holds one weekly-tiebreaker flag and, when update is called, passes it to the view model's
 * settings state handler.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

class WeeklyTiebreakerUpdate(private val model : PickemPoolSettingsViewModel, private val useWeeklyTiebreaker : Boolean) {

    suspend fun update() {
        model.poolSettingsStateHandler.updateUseWeeklyTiebreaker(useWeeklyTiebreaker)
    }

}
