package com.cydevia.tweets.viewmodel.model

/**
 * GIF specific media model.
 */
class GifMedia(
    key: String,
    thumbnailUrl: String,
    height: Int,
    width: Int
) : BaseMediaModel(key, thumbnailUrl, height, width)
