package com.cydevia.brackets.lobby.viewmodel

/**
 * Log tag naming AddRemoveEntryViewModel.
 */
private const val TAG = "AddRemoveEntryViewModel"
