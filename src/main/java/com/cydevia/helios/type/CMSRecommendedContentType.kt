/*
 * Maps the GraphQL enum naming a recommended content kind to Kotlin, and is the contentType
 * carried by CMSRecommendedContentIDInput.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * The type of recommended object
 */
enum class CMSRecommendedContentType(val rawValue: String) {
	CMS_ARTICLE("CMS_ARTICLE"),
	CMS_LIVE_BLOG("CMS_LIVE_BLOG"),
	CMS_SOCIAL_IMAGE_CONTENT("CMS_SOCIAL_IMAGE_CONTENT"),
	CMS_SOCIAL_MULTI_MEDIA_CONTENT("CMS_SOCIAL_MULTI_MEDIA_CONTENT"),
	CMS_SOCIAL_VIDEO_CONTENT("CMS_SOCIAL_VIDEO_CONTENT"),
	CMS_VIDEO("CMS_VIDEO"),
	GRAPHICS_CARD("GRAPHICS_CARD"),
	X_TWEET("X_TWEET"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Lists the eight schema values in the same order as knownEntries; UNKNOWN__ is absent
		 * from both, so it is never reported as a schema value.
		 */
		val type = EnumType("CMSRecommendedContentType", listOf(
			"CMS_ARTICLE",
			"CMS_LIVE_BLOG",
			"CMS_SOCIAL_IMAGE_CONTENT",
			"CMS_SOCIAL_MULTI_MEDIA_CONTENT",
			"CMS_SOCIAL_VIDEO_CONTENT",
			"CMS_VIDEO",
			"GRAPHICS_CARD",
			"X_TWEET"
			))

		/**
		 * All values except UNKNOWN__
		 */
		val knownEntries: List<CMSRecommendedContentType>
			get() = listOf(
				CMS_ARTICLE,
				CMS_LIVE_BLOG,
				CMS_SOCIAL_IMAGE_CONTENT,
				CMS_SOCIAL_MULTI_MEDIA_CONTENT,
				CMS_SOCIAL_VIDEO_CONTENT,
				CMS_VIDEO,
				GRAPHICS_CARD,
				X_TWEET)

		/**
		 * Copies knownEntries into a fresh array on every call.
		 */
		@Deprecated(message = "Use knownEntries instead", replaceWith=ReplaceWith("this.knownEntries"))
		fun knownValues(): Array<CMSRecommendedContentType> {
			return knownEntries.toTypedArray()
		}

		/**
		 * Walks entries in declaration order, so "X_TWEET" matches the eighth entry, while a raw
		 * value not declared here maps to UNKNOWN__ instead of throwing as valueOf would.
		 */
		fun safeValueOf(rawValue: String): CMSRecommendedContentType {
			return entries.firstOrNull { it.rawValue == rawValue } ?: CMSRecommendedContentType.UNKNOWN__
		}
	}
}
