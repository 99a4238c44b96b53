/*
 * Immutable poll data, with its answers and their optional images, that the response adapter reads
 * from and writes back to GraphQL JSON.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CMSPollVoteStatus

data class CMSPollFields(
  val __typename: String,
  val id: String,
  val question: String?,
  val voteStatus: CMSPollVoteStatus?,
  val showVoteCount: Boolean,
  val endDate: Any?,
  val startDate: Any?,
  val answers: List<Answer>,
  val maxVotes: Int,
) : Fragment.Data {
  /**
   * One poll choice; voteStatus and image may be null, while text and votes are non-null.
   */
  data class Answer(
    val __typename: String,
    val voteStatus: CMSPollVoteStatus?,
    val id: String,
    val image: Image?,
    val text: String,
    val votes: Int,
  )

  data class Image(
    val __typename: String,
    val url: String,
  )
}
