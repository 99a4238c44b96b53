package com.cydevia.tweets.server.model

/**
 * Holds one variant URL for a media item, as listed in Media.variants.
 */
class MediaVariant(val url: String?)
