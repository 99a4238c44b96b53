package com.cydevia.common.video;

/**
 * Interface for shared video properties across our models.
 */
public interface CommonVideoInterface {
    /**
     * Nullable, unlike videoGuid, slug, id and title, which every implementation must supply.
     */
    String getVideoUrl();

    // Same as the MPX guid
    String getVideoGuid();

    String getHighQualityUrl();

    String getSlug();

    String getVideoThumbnailUrl();

    String getVideoDescription();

    String getId();

    String getTitle();
}
