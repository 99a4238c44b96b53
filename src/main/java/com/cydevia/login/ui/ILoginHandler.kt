/*
 * Callbacks through which the login screen tells its host about password login, social login
 * success and social login failure.
 */
package com.cydevia.login.ui

import com.cydevia.database.teams.Team
import com.cydevia.login.model.SocialLoginCredentials

interface ILoginHandler {
    fun onLogInSuccessful(teamList: List<Team>)
    fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials)
    fun onSocialLogInFailed()
}
