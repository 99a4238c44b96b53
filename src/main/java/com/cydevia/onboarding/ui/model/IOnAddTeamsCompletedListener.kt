package com.cydevia.onboarding.ui.model

/**
 * Interface to allow callbacks to the creator of the view.  In this case, after the user has
 * selected some teams, and makes a decision, this is how the view informs its creator (activity).
 *
 */
interface IOnAddTeamsCompletedListener {
    /**
     * Called when the user has finished adding teams.
     */
    fun onAddTeamsCompleted()
    /**
     * Called when the user skipped adding teams.
     */
    fun onAddTeamsSkipped()
}
