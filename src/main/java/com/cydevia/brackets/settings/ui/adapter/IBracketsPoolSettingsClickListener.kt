/*
 * Callback through which settings rows report which option was tapped.
 */
package com.cydevia.brackets.settings.ui.adapter

import com.cydevia.brackets.settings.ui.BracketsPoolSettings

interface IBracketsPoolSettingsClickListener {
    fun onSettingClicked(setting: BracketsPoolSettings)
}
