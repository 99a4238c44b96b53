package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A connection to a list of poll items
 */
class CMSPollConnection {

	companion object {
		/**
		 * The name must match the schema type exactly. No interfaces or key fields are declared
		 * for it.
		 */
		val type = ObjectType.Builder("CMSPollConnection").build()
	}
}
