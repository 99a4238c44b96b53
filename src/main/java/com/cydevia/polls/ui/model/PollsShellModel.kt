/*
 * Wraps one poll, with optional team data, into a single list item for diff-based adapters. The
 * companion build method flattens a PollModel into an ordered list of poll rows and picks the
 * league and team colours and logos. The two diff methods use that list: areItemsSame matches
 * models by question id, and areContentsSame compares the rows one by one and then the team
 * fields.
 */
package com.cydevia.polls.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.polls.ui.adapter.PollShellListAdapter
import com.cydevia.polls.ui.adapter.PollsFragmentListAdapter
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class PollsShellModel(
        val pollItems: List<PollShellListAdapter.IPollsItem>,
        val awayTeamLogoUrl: String?,
        val homeTeamLogoUrl: String?,
        private val leftTeamColor: Int?,
        private val rightTeamColor: Int?,
        private val questionId: String?,
        val leagueDesc: String?,
        val pollShowingProgress: Boolean) : IPreviewItem, ISoccerPreviewItem, PollsFragmentListAdapter.IPollFragmentItem {

    override fun areItemsSame(item: IDiffCompare): Boolean {
        // Identity rests only on questionId, so two models whose ids are both null also count as
        // the same item.
        return item is PollsShellModel && questionId == item.questionId
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Assumes item is a PollsShellModel; any other type throws ClassCastException here.
        val model = item as PollsShellModel
        if (pollItems.size != model.pollItems.size) {
            return false
        }
        for ((index, pollItem) in pollItems.withIndex()) {
            // Rows are compared by position, so each row must implement IDiffCompare, and a
            // reordered list counts as changed.
            if (!pollItem.areItemsSame(model.pollItems[index] as IDiffCompare) ||
                    !pollItem.areContentsSame(model.pollItems[index] as IDiffCompare)) {
                return false
            }
        }

        // leagueDesc and questionId are left out, so a change to either alone does not mark the
        // contents as changed.
        return pollItems == model.pollItems &&
                leftTeamColor == model.leftTeamColor &&
                awayTeamLogoUrl == model.awayTeamLogoUrl &&
                rightTeamColor == model.rightTeamColor &&
                homeTeamLogoUrl == model.homeTeamLogoUrl &&
                pollShowingProgress == model.pollShowingProgress
    }

    /* Convenience to get a colorIntArray from leftTeamColor and rightTeamColor */
    val colorIntArray: IntArray?
        get() = SafeLet.safeLet(leftTeamColor, rightTeamColor) {
            // Left colour twice, then right colour twice: for example, left 1 and right 2 give [1,
            // 1, 2, 2].
            leftColor, rightColor -> intArrayOf(leftColor, leftColor, rightColor, rightColor)
        }

    companion object {
        // Build a model from a PollModel and right and/or left TeamMeta objects
        fun build(pollItem: PollModel, rightTeam: BaseGameMetaModel.TeamMeta?, leftTeam: BaseGameMetaModel.TeamMeta?,
                  addHeader: Boolean, showMorePolls: Boolean, pollShowingProgress: Boolean): PollsShellModel {
            // Row order is: optional header, title, options, footer, then the optional more-polls
            // row.
            val pollItems = mutableListOf<PollShellListAdapter.IPollsItem>()

            if (addHeader) {
                pollItems.add(SectionHeaderModel(R.drawable.fan_pulse_bubbles, R.string.fan_pulse))
            }

            pollItems.add(pollItem.pollTitle)
            pollItems.addAll(pollItem.pollOptions)
            pollItems.add(PollFooterModel(pollItem.pollId, pollItem.footerText))

            // The right team's league wins whenever it is present; the left team's league is used
            // only when there is no right team.
            val leagueInt = when {
                rightTeam != null -> {
                    rightTeam.leagueInt
                }
                leftTeam != null -> {
                    leftTeam.leagueInt
                }
                else -> {
                    null
                }
            }

            // With no team, leagueDesc stays null and Constants is never consulted.
            val leagueDesc = leagueInt?.let { Constants.leagueDescFromId(it) }

            if (showMorePolls) {
                pollItems.add(MorePollsModel())
            }

            // The left team supplies the away logo and left colour; the right team supplies the
            // home logo and right colour.
            return PollsShellModel(pollItems = pollItems,
                    awayTeamLogoUrl = leftTeam?.getTeamLogoUrl(),
                    rightTeamColor = rightTeam?.color,
                    homeTeamLogoUrl = rightTeam?.getTeamLogoUrl(),
                    leftTeamColor = leftTeam?.color,
                    questionId = pollItem.pollId,
                    leagueDesc = leagueDesc,
                    pollShowingProgress = pollShowingProgress)
        }

    }
}
