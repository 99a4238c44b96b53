package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

context(PickemPoolSettingsViewModel)
/**
 * Every call still pushes its text after 500 ms unless it is cancelled during the delay.
 */
internal suspend fun onAdditionalRulesChanged(rules: String) {
    // Debounce typing before pushing the rules text to the state handler
    delay(500.milliseconds)
    poolSettingsStateHandler.updateAdditionalRules(newRules = rules)
}
