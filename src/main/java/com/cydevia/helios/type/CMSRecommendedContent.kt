/*
 * Union of content kinds a recommendation may resolve to; each member has a like-named value in
 * CMSRecommendedContentType.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

class CMSRecommendedContent {

	companion object {
		val type = UnionType("CMSRecommendedContent",
			CMSArticle.type,
			CMSLiveBlog.type,
			CMSVideo.type,
			GraphicsCard.type,
			XTweet.type,
			CMSSocialImageContent.type,
			CMSSocialMultiMediaContent.type,
			CMSSocialVideoContent.type
					)
	}
}
