/*
 * Callback that reports the removal of an expert by its integer id.
 */
package com.cydevia.settings.teams.ui

interface ExpertRemovedListener {
    fun onExpertRemoved(expertId:Int)
}
