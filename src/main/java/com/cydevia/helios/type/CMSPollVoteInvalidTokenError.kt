package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * The access token provided to vote on this poll is not valid.
 */
class CMSPollVoteInvalidTokenError {

	companion object {
		/**
		 * Declaring Error lets a selection on Error match this type within CMSPollVoteResult.
		 */
		val type = ObjectType.Builder("CMSPollVoteInvalidTokenError").interfaces(listOf(
			Error.type
		)).build()
	}
}
