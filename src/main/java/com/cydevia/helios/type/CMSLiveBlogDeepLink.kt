package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A deep link for a CMSLiveBlog
 */
class CMSLiveBlogDeepLink {

	companion object {
		/**
		 * The name must match the schema type exactly. No interfaces or key fields are declared
		 * for it.
		 */
		val type = ObjectType.Builder("CMSLiveBlogDeepLink").build()
	}
}
