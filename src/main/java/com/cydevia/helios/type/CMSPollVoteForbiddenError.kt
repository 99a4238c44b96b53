package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * The user is not allowed to enter a vote on this poll.
 */
class CMSPollVoteForbiddenError {

	companion object {
		/**
		 * Declaring Error lets a selection on Error match this type within CMSPollVoteResult.
		 */
		val type = ObjectType.Builder("CMSPollVoteForbiddenError").interfaces(listOf(
			Error.type
		)).build()
	}
}
