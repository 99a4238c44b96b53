/*
 * Callback receiving the poll and answer ids of a chosen option; either id may be null.
 */
package com.cydevia.polls.ui.model

interface PollOptionClickedListener {
    fun pollOptionSelected(pollId: String?, answerId: String?)
}
