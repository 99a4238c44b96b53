package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * An edge for a CMSLiveBlogItem
 */
class CMSLiveBlogItemEdge {

	companion object {
		/**
		 * The name must match the schema type exactly. No interfaces or key fields are declared
		 * for it.
		 */
		val type = ObjectType.Builder("CMSLiveBlogItemEdge").build()
	}
}
