/*
 * Reacts to the user cancelling a draft reminder notification prompt by having the scores fragment
 * clear its draft reminder members.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.notifications.OnNotificationPromptResponseListener

class DraftReminderPromptResponseListener(
    private val fragment: LeagueScoresFragment
) : OnNotificationPromptResponseListener {
    override fun onCancel() {
        fragment.clearDraftReminderNotificationMembers()
    }
}
