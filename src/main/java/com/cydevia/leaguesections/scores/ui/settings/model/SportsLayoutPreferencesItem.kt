package com.cydevia.leaguesections.scores.ui.settings.model

import com.cydevia.leaguesections.scores.ui.settings.HomeScoresPreferencesAdapter

/**
 * Item to populate the sports layout preferences section of the Sports Preferences screen.
 */
class SportsLayoutPreferencesItem : HomeScoresPreferencesAdapter.ISportsPreference
