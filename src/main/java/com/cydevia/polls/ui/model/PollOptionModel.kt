/*
 * Row for one poll answer, carrying its text, image and vote share plus the flags that lock it.
 * Diffing matches rows by pollId plus answerId. A row is rebound when any shown field differs,
 * including the mutable showAnswerAnimation.
 */
package com.cydevia.polls.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.polls.ui.adapter.PollShellListAdapter

class PollOptionModel(val pollId: String?, val answerId: String?, val optionText: String?, val votePercentageFloat: Float?, val votePercentage: String?, val pollHasEnded: Boolean, val isUsersSelectedOption: Boolean, val userHasVoted: Boolean, val imageUrl: String?, var showAnswerAnimation: Boolean = false): PollShellListAdapter.IPollsItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is PollOptionModel && imageUrl == other.imageUrl &&
                isUsersSelectedOption == other.isUsersSelectedOption &&
                optionText == other.optionText &&
                votePercentage == other.votePercentage &&
                pollHasEnded == other.pollHasEnded &&
                votePercentageFloat == other.votePercentageFloat &&
                userHasVoted == other.userHasVoted &&
                showAnswerAnimation == other.showAnswerAnimation
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PollOptionModel && pollId == other.pollId && answerId == other.answerId
    }

    /**
     * Locks the option once the poll has ended or userHasVoted is set. PollsPayload passes its
     * wider disablePoll into userHasVoted, which also covers votes recorded only locally.
     */
    fun isPollDisabled(): Boolean{
        return pollHasEnded || userHasVoted
    }
}
