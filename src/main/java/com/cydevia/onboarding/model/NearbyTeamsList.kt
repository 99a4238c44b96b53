/*
 * Pairs an optional list of teams with a required error value of any type.
 */
package com.cydevia.onboarding.model

import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam

data class NearbyTeamsList(var teams: List<OnboardingFavoriteTeam>? = null, var error: Any)
