/*
 * Writes key/value attributes to the Urban Airship channel and keeps a stored flag recording that
 * the initial team attribute has been set. setAttribute writes nothing and returns false until the
 * SDK is flying, so its Boolean tells the caller whether the write happened. The flag is stored in
 * Preferences under PREF_INITIAL_TEAM_ATTRIBUTE_SET and read back with a default of false.
 */
package com.cydevia.common.airship

import android.widget.Toast

import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.urbanairship.UAirship

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "AirshipAttributeRepository"
const val ATTRIBUTE_MY_TEAM_NUM = "myTeamNum"
/**
 * Preference key shared by setInitialTeamAttributeSet and hasInitialTeamAttributeBeenSet; it reads
 * false until the setter has run once.
 */
const val PREF_INITIAL_TEAM_ATTRIBUTE_SET = "initialTeamNumAttrSet"

object AirshipAttributeRepository {
    fun setAttribute(key: String, value: String): Boolean {
        // The attribute is only set if the UAirship instance is already available.
        if (UAirship.isFlying()) {
            UAirship.shared().channel.editAttributes().setAttribute(key, value).apply()

            if (com.cydevia.debug.Diagnostics.getInstance().isEnabled) {
                val debugString = "Urban Airship set attribute: $key=$value"

                if (DebugSettingsRepository.isUrbanAirshipTrackingDisplay()) {
                    // The toast is launched on Dispatchers.Main through the app-wide scope, so it
                    // shows on the main thread whatever thread setAttribute runs on.
                    ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                        Toast.makeText(SportCaster.getInstance(), debugString, Toast.LENGTH_LONG).show()
                    }
                }
                Diagnostics.d(TAG, debugString)
            }
            return true
        } else {
            return false
        }
    }

    fun setInitialTeamAttributeSet() {
        Preferences.setSimplePref(PREF_INITIAL_TEAM_ATTRIBUTE_SET, true)
    }

    fun hasInitialTeamAttributeBeenSet(): Boolean {
        return Preferences.getSimplePref(PREF_INITIAL_TEAM_ATTRIBUTE_SET, false)
    }
}
