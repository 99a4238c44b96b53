@file:JvmName("BracketEntryViewModelKt")

package com.cydevia.brackets.entry.viewmodel

import com.cydevia.common.appconfig.AppConfigManager

private val CLICK_TEXT_MANUAL: String = "manual"

private val CLICK_TEXT_AUTOFILL: String = "autofill"

private val BRACKET_TOOLS_DELETE_CLICK_TEXT: String = "delete bracket"

private val BRACKET_TOOLS_MODULE_LOCATION: String = "bracket tools"

private val BRACKET_TOOLS_MODULE_NAME: String = "bracket tools"

private val MODULE_NAME_FILL_OPTIONS: String = "bracket fill options"

private val TAG: String = "BracketEntryViewModel"

/**
 * Key includes the current brackets year, so a "don't show" choice does not carry into a new year.
 * It is read once, when this file's class is first loaded.
 */
public val PREF_DONT_SHOW_INTRA_GAME: String = "interstitialDontShowIntra" + AppConfigManager.getCurrentBracketsYear()

public val PREF_DONT_SHOW_INTER_GAME: String = "interstitialDontShowInter" + AppConfigManager.getCurrentBracketsYear()
