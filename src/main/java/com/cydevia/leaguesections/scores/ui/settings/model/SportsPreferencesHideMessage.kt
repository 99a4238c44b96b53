package com.cydevia.leaguesections.scores.ui.settings.model

import com.cydevia.leaguesections.scores.ui.settings.HomeScoresPreferencesAdapter

/**
 * Text explaining hide functionality to populate the item of the sports layout
 * preferences section of the Sports Preferences screen.
 */
class SportsPreferencesHideMessage : HomeScoresPreferencesAdapter.ISportsPreference
