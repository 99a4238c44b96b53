package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * The user has already voted in this poll.
 */
class CMSPollVoteUserAlreadyVotedError {

	companion object {
		/**
		 * Declaring Error lets a selection on Error match this type within CMSPollVoteResult.
		 */
		val type = ObjectType.Builder("CMSPollVoteUserAlreadyVotedError").interfaces(listOf(
			Error.type
		)).build()
	}
}
