package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A Live Blog Item -- an item that is part of a CMSLiveBlog.
 */
class CMSLiveBlogItem {

	companion object {
		/**
		 * The name must match the schema type exactly. CMSObjectType lists it as a possible union
		 * member.
		 */
		val type = ObjectType.Builder("CMSLiveBlogItem").build()
	}
}
