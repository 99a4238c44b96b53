package com.cydevia.leaguesections.scores.ui.settings.model

import com.cydevia.leaguesections.scores.ui.settings.HomeScoresPreferencesAdapter

/**
 * Section header of the scores preferences screen: a title and a description, which may carry
 * inline icons.
 */
class SportsPreferencesHeader(val title: String, val subTitle: CharSequence) : HomeScoresPreferencesAdapter.ISportsPreference
