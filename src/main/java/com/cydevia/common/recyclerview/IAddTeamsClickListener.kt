/*
 * Receives taps on the add-teams and login actions.
 */
package com.cydevia.common.recyclerview

interface IAddTeamsClickListener {
    fun onAddTeamsClicked()
    fun onLoginClicked()
}
