/*
 * Callbacks for sign-in, team editing, team adding and dismissing the no-teams prompt.
 */
package com.cydevia.leaguesections.news.ui

interface INewsTaagClickListener {

    fun onSignInClicked()

    fun onEditTeamsClicked()

    fun onAddTeamsClicked()

    fun onDismissNoTeamsClicked()

}
