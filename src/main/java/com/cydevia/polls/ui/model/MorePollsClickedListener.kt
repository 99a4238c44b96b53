/*
 * Single no-argument callback for a click on the more-polls entry.
 */
package com.cydevia.polls.ui.model

interface MorePollsClickedListener {
    fun morePollsClicked()
}
