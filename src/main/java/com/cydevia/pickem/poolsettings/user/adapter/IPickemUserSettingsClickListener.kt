/*
 * Callback given to option rows so a tap reports which setting was chosen.
 */
package com.cydevia.pickem.poolsettings.user.adapter

import com.cydevia.pickem.poolsettings.user.PickemPoolUserSettings

interface IPickemUserSettingsClickListener {
    fun onSettingClicked(setting : PickemPoolUserSettings)
}
