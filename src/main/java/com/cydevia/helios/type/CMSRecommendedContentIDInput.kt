package com.cydevia.helios.type

/**
 * A reference to a recommended content entry
 */
data class CMSRecommendedContentIDInput (
	/**
	 * Id of the CMS recommended content
	 */
	val id: String,
	/**
	 * Type of the CMS recommended content
	 */
	val contentType: CMSRecommendedContentType
)
