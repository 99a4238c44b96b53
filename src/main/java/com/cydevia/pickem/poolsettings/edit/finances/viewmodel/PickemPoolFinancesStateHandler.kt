package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

/**
 * Log tag for this file; being private, it is not visible outside it.
 */
private val TAG = "PickemPoolFinancesStateHandler"
