package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A piece of content related to another piece of content
 */
class CMSRelatedContent {

	companion object {
		/**
		 * The name must match the schema type exactly. No interfaces or key fields are declared
		 * for it.
		 */
		val type = ObjectType.Builder("CMSRelatedContent").build()
	}
}
