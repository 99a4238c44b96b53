/*
 * Plain holder for one built poll; it is not a list item, so it has no diff rules.
 */
package com.cydevia.polls.ui.model

class PollModel(val pollId: String?, val pollTitle: PollTitleModel, val pollOptions: List<PollOptionModel>, val footerText: String, val pollClosed: Boolean) {
}
