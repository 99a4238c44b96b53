package com.cydevia.common.video

/**
 * Interface for shared video properties across our models.
 */
interface CommonVideoInterface {
    /**
     * Nullable, unlike videoGuid, slug, id and title, which every implementation must supply.
     */
    val videoUrl: String?

    // Same as the MPX guid
    val videoGuid: String

    val highQualityUrl: String?

    val slug: String

    val videoThumbnailUrl: String?

    val videoDescription: String?

    val id: String

    val title: String
}
