package com.cydevia.pickem.poolsettings.finances.ui.model

/**
 * Private, so this log tag is visible only within this file.
 */
private const val TAG = "PickemPoolFinancesState"
