/*
 * Converts a polls payload into the adapter items for the polls fragment, one shell model per poll
 * in payload order.
 */
package com.cydevia.polls.ui

import com.cydevia.polls.ui.adapter.PollsFragmentListAdapter
import com.cydevia.polls.ui.model.PollsPayload
import com.cydevia.polls.ui.model.PollsShellModel

internal class PollsFragmentDataList {

    val items: List<PollsFragmentListAdapter.IPollFragmentItem>

    constructor(items: List<PollsFragmentListAdapter.IPollFragmentItem>) {
        this.items = items
    }

    companion object {
        fun build(pollsPayload: PollsPayload): PollsFragmentDataList {
            val models = mutableListOf<PollsFragmentListAdapter.IPollFragmentItem>()

            // Only the poll at index 0 gets the header; both teams are null and more-polls is off.
            // A poll shows progress when its id is in pollIdsShowingProgress. For example, three
            // polls give three items, with the header on the first.
            pollsPayload.pollModels.forEachIndexed { index, it ->
                models.add(
                    PollsShellModel.build(
                        pollItem = it,
                        rightTeam = null,
                        leftTeam = null,
                        addHeader = index == 0,
                        showMorePolls = false,
                        pollShowingProgress = pollsPayload.pollIdsShowingProgress
                            .contains(it.pollId)
                    )
                )
            }

            return PollsFragmentDataList(models)
        }
    }
}
