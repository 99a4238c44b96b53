/*
 * Callbacks that report login results to the hosting activity; LoginActivity and
 * OnboardingActivity implement them.
 */
package com.cydevia.onboarding.ui

import com.cydevia.database.teams.Team
import com.cydevia.onboarding.model.SocialLoginCredentials

import java.util.ArrayList

interface ILoginHandler {
    fun onLogInSuccessful(teamList: ArrayList<Team>)
    fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials)
    fun onSocialLogInFailed()
}
