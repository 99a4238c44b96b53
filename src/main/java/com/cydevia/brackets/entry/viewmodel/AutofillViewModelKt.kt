/*
 * Click-analytics string constants; the two picks locations are returned for autofill source ids
 * QUICK_SECTION and EXPERT_SECTION.
 */
@file:JvmName("AutofillViewModelKt")

package com.cydevia.brackets.entry.viewmodel

public const val CLICK_TEXT_AUTOFILL_SUBMIT: String = "auto-fill"

public const val MODULE_LOCATION_AUTOFILL_CONFIRM: String = "confirm"

public const val MODULE_LOCATION_QUICK_PICKS: String = "quick picks"

public const val MODULE_LOCATION_EXPERT_PICKS: String = "expert picks"
