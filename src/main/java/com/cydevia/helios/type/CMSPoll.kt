/*
 * Holds the Apollo schema descriptor for the GraphQL object type CMSPoll.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A Poll
 */
class CMSPoll {

	companion object {
		val type = ObjectType.Builder("CMSPoll").build()
	}
}
