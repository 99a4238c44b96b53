/*
 * A locally recorded vote; a true voteThisSession makes PollsPayload add that vote to the counts.
 */
package com.cydevia.polls.ui.model

data class PollUserSelection(val pollId: String, val answerId: String, var voteThisSession: Boolean = false)
