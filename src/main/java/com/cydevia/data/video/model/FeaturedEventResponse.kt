/*
 * Top-level featured event payload, holding a nullable list of rows.
 */
package com.cydevia.data.video.model

class FeaturedEventResponse constructor (
    val content: List<FeaturedEventContent>?
)
