package com.cydevia.tweets.viewmodel.model

/**
 * Photo specific media model.
 */
class PhotoMedia(
    key: String,
    thumbnailUrl: String,
    height: Int,
    width: Int
) : BaseMediaModel(key, thumbnailUrl, height, width)
