/*
 * Union a poll vote resolves to: SuccessResult or one of five error object types.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

class CMSPollVoteResult {

	companion object {
		val type = UnionType("CMSPollVoteResult",
			SuccessResult.type,
			CMSPollVoteInvalidTokenError.type,
			CMSPollVoteUserAlreadyVotedError.type,
			CMSPollVoteForbiddenError.type,
			BadRequestError.type,
			InternalServerError.type
					)
	}
}
