package com.cydevia.leaguesections.scores.ui.settings.model

import com.cydevia.leaguesections.scores.ui.settings.HomeScoresPreferencesAdapter

/**
 * Class used to provide header text elements to the rows throughout the preferences screen
 */
class SportsPreferencesRowHeader(val headerText: String) : HomeScoresPreferencesAdapter.ISportsPreference
