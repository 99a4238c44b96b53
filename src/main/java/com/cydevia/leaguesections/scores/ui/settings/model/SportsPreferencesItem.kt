package com.cydevia.leaguesections.scores.ui.settings.model

import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.scores.ui.settings.HomeScoresPreferencesAdapter

/**
 * Class to represent a visible or hidden sport/league in the sports preferences screen, which represents items
 * that are capable of being hidden or re-ordered.
 */
class SportsPreferencesItem(val league: League) : HomeScoresPreferencesAdapter.ISportsPreference
