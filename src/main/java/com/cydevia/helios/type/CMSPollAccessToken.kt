package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A PollAccessToken, used for voting
 */
class CMSPollAccessToken {

	companion object {
		/**
		 * The name must match the schema type exactly. No interfaces or key fields are declared
		 * for it.
		 */
		val type = ObjectType.Builder("CMSPollAccessToken").build()
	}
}
