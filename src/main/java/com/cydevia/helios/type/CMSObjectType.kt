/*
 * Declares the GraphQL union CMSObjectType for the Apollo client, listing every object type a
 * generalized CMS object may resolve to, from articles and polls to sports and social content.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

/**
 * A generalized CMS object
 */
class CMSObjectType {

	companion object {
		/**
		 * Each member is read from its class's companion type, so first use of this union
		 * initializes every listed companion.
		 */
		val type = UnionType("CMSObjectType",
			CMSArticle.type,
			CMSCollection.type,
			CMSFeature.type,
			CMSImage.type,
			CMSLiveBlog.type,
			CMSLiveBlogItem.type,
			CMSPoll.type,
			CMSTag.type,
			CMSTemplate.type,
			CMSTemplateLayout.type,
			CMSTopic.type,
			CMSUpdatingStory.type,
			CMSVideo.type,
			Conference.type,
			CMSSportsObjectCoach.type,
			Division.type,
			Event.type,
			Game.type,
			League.type,
			Match.type,
			MMAEvent.type,
			MMAFight.type,
			MMAFighter.type,
			Player.type,
			CMSSportsObjectRecruit.type,
			Sport.type,
			Team.type,
			CMSSportsPodcastEpisode.type,
			CMSUser.type,
			CMSSocialImageContent.type,
			CMSSocialMultiMediaContent.type,
			CMSSocialVideoContent.type
					)
	}
}
