/*
 * Converts a polls query response into display models. build walks each poll node and drops polls
 * that cannot be shown or have not started yet. It merges the user's local votes with the server
 * vote status to get totals, per-answer shares, the selected option and the locked state. Each
 * kept poll becomes a PollModel with a title row, option rows and a footer from getFooterText.
 * Dates go through parseTimestamp, which falls back to the current time, so the started and ended
 * checks depend on that fallback.
 */
package com.cydevia.polls.ui.model

import android.content.Context

import com.cydevia.debug.Diagnostics
import com.cydevia.helios.CMSPollsQuery
import com.cydevia.helios.type.CMSPollVoteStatus
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PollsPayload(val pollModels: List<PollModel>, val pollIdsShowingProgress: Set<String>) {

    companion object {
        private const val TAG = "PollsPayload"
        /**
         * Minimum total votes, including any vote from this session, before the footer shows a
         * count.
         */
        private const val MINIMUM_VOTE_COUNT_FOOTER = 500
        /**
         * selectedPollId turns on the answer animation for every option of that poll.
         * pollIdsShowingProgress is stored in the payload unchanged.
         */
        fun build(context: Context,
                  response: CMSPollsQuery.Data,
                  userVotes: Set<PollUserSelection>,
                  selectedPollId: String? = null,
                  pollIdsShowingProgress: Set<String>
        ): PollsPayload {
            val pollArray = mutableListOf<PollModel>()
            response.cmsPolls.nodes.forEach { nodes ->
                //Skip poll if we don't need to show it to the user ex. this multiselect poll
                if (nodes.cMSPollFields.maxVotes > 1 ||
                    nodes.cMSPollFields.question.isNullOrEmpty() ||
                    nodes.cMSPollFields.answers.isEmpty()) {
                    return@forEach
                }

                //Skip poll if it hasn't started yet
                val startDate = (nodes.cMSPollFields.startDate as? String)?.let { parseTimestamp(it) }
                // A start date that is missing or not a String counts as started. An empty or
                // unparseable one becomes the current time and also passes.
                if (!pollHasStarted(startDate)) return@forEach

                val pollOptionsList = mutableListOf<PollOptionModel>()
                val pollId = nodes.cMSPollFields.id
                // Only the first local selection for this poll is used; the set can hold entries
                // that differ only in voteThisSession.
                val existingPollSelection = userVotes.find { it.pollId == pollId }
                // A vote counts for this session if it was recorded locally with voteThisSession
                // or is still pending on the server; either case adds one to the total.
                val userHasVotedThisSession = existingPollSelection?.voteThisSession == true ||
                        nodes.cMSPollFields.voteStatus == CMSPollVoteStatus.VOTE_PENDING
                val voteCountBase = nodes.cMSPollFields.answers.sumOf { it.votes }
                // Example: answers with 3 and 1 votes plus a vote from this session give a
                // voteCountBase of 4 and a voteCount of 5.
                val voteCount: Long = if (userHasVotedThisSession) (voteCountBase + 1).toLong() else voteCountBase.toLong()
                val pollEndDateString = nodes.cMSPollFields.endDate as? String
                // A missing end date makes hasPollEnded report the poll as ended. An empty or
                // unparseable end date becomes the current time, which also counts as ended.
                val pollEndDate: Date? = pollEndDateString?.let { parseTimestamp(it) }
                val pollHasEnded = hasPollEnded(pollEndDate)
                // Any local selection, even one from an earlier session, locks the poll, as does a
                // pending or server-confirmed vote.
                val disablePoll = userHasVotedThisSession || nodes.cMSPollFields.voteStatus == CMSPollVoteStatus.VOTED || (existingPollSelection != null)

                // The chosen answer gets one extra vote when it was picked this session or is
                // pending, which matches the extra one in voteCount.
                nodes.cMSPollFields.answers.forEach { answer ->
                    val answerVotes = if ((existingPollSelection?.answerId == answer.id && existingPollSelection?.voteThisSession == true) || answer.voteStatus == CMSPollVoteStatus.VOTE_PENDING) answer.votes + 1 else answer.votes
                    // The share ranges from 0 to 1 and is 0 when there are no votes, which avoids
                    // dividing by zero.
                    val votePercentageFloat: Float = if (voteCount == 0L) 0f else (answerVotes.toFloat() / voteCount.toFloat())
                    // In the example, the chosen answer has 4 of 5 votes: 0.8 formats as "80.0%",
                    // and removing ".0" gives "80%", while "12.5%" keeps its decimal.
                    val percentageString = String.format("%.1f%%", votePercentageFloat * 100f).replace(".0", "")
                    val answerId = answer.id
                    val imageUrl = getImageUrl(answer.image?.url, context)
                    val optionText = answer.text
                    val showAnimation = selectedPollId == pollId
                    // An option is marked as the user's when the server reports it pending or
                    // voted, or when a local selection names it. The lock flag goes into
                    // userHasVoted.
                    pollOptionsList.add(
                        PollOptionModel(
                            pollId,
                            answerId,
                            optionText,
                            votePercentageFloat,
                            percentageString,
                            pollHasEnded,
                            answer.voteStatus == CMSPollVoteStatus.VOTE_PENDING || answer.voteStatus == CMSPollVoteStatus.VOTED || existingPollSelection?.answerId == answer.id,
                            disablePoll,
                            imageUrl,
                            showAnimation
                        )
                    )
                }

                //Add poll if we have PollOptionModels we can show in UI.
                if (pollOptionsList.isNotEmpty()) {
                    // A poll is added only if it produced options; pollClosed mirrors
                    // pollHasEnded.
                    val pollModel = PollModel(
                        pollId,
                        PollTitleModel(nodes.cMSPollFields.question),
                        pollOptionsList,
                        getFooterText(
                            voteCount,
                            disablePoll,
                            pollHasEnded,
                            nodes.cMSPollFields.showVoteCount,
                            pollEndDate,
                            context
                        ),
                        pollHasEnded
                    )
                    pollArray.add(pollModel)
                }
            }
            return PollsPayload(pollArray, pollIdsShowingProgress)
        }

        private fun getImageUrl(url: String?, context: Context): String?{
            return url?.let { ImageHelper.getImageUrlLimitingSize(context, it) }
        }
        private fun getFooterText(
            voteCount: Long, pollDisabled: Boolean, pollHasEnded: Boolean, showVoteCount: Boolean, pollEndDate: Date?, context: Context,
        ): String {
            // The status text is closed if the poll has ended, voted if it is locked, or otherwise
            // the local closing time. The count or in-progress text follows after " • ".
            val builder = StringBuilder()
            //Set footer Poll Text
            if (pollHasEnded) {
                builder.append(SportCaster.getInstance().getString(R.string.poll_footer_text_closed))
            } else if (pollDisabled) {
                builder.append(SportCaster.getInstance().getString(R.string.poll_footer_text))
            } else if (pollEndDate != null) {
                builder.append("Poll closes on " + SimpleDateFormat("MMM d h:mm a z", Locale.getDefault()).format(pollEndDate))
            }

            // Set footer Vote Count or In Progress text
            if (voteCount >= MINIMUM_VOTE_COUNT_FOOTER && showVoteCount) {
                // Example: 1234 votes becomes "1,234" under default-locale grouping. A count below
                // 500 or a hidden count shows the progress text while the poll is open, and an
                // ended poll then gets no second part.
                val formattedCount = String.format("%,d", voteCount)
                builder.append(" • ").append(context.getString(R.string.polls_bottom_vote_count, formattedCount))
            } else if (!pollHasEnded) {
                builder.append(" • ")
                    .append(SportCaster.getInstance().getString(R.string.poll_footer_text_progress))
            }
            return builder.toString()
        }

        private fun parseTimestamp(timeStamp: String): Date {
            // Expects a numeric offset such as +0000 for the Z letter; Locale.US makes parsing
            // independent of the device locale.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            // Empty input, a null parse result and unparseable input all return the current time,
            // so callers never get null.
            if (timeStamp.isNotEmpty()) {
                return try {
                    parser.parse(timeStamp) ?: Date()
                } catch (e: ParseException) {
                    Diagnostics.w(TAG, e)
                    Date()
                }
            }
            return Date()
        }

        private fun hasPollEnded(pollEndDate: Date?): Boolean {
            // A missing end date counts as ended, and reaching the exact end millisecond counts as
            // ended too.
            return if (pollEndDate == null) true else Date().time >= pollEndDate.time
        }

        private fun pollHasStarted(pollStartDate: Date?): Boolean {
            // A missing start date counts as started, so the poll is shown.
            return if (pollStartDate == null) true else Date().time >= pollStartDate.time
        }

    }
}
