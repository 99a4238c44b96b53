package com.cydevia.settings.debug

/**
 * Enum representing different types of content that can be displayed on the Home page
 */
enum class HomeContentType(val value: String) {
    /**
     * Each value is the exact string that fromValue matches.
     */
    VIDEO_PLAYER("video_player"),
    INLINE_VIDEO("inline_video"),
    LIVE_BLOG("live_blog"),
    HEADLINE("headline");
    
    companion object {
        /**
         * Gets the HomeContentType from its string value
         * @param value The string value to match
         * @return The corresponding HomeContentType, or null if not found
         */
        fun fromValue(value: String?): HomeContentType? {
            // Matching is exact and case-sensitive; an unknown string returns null rather than
            // throwing.
            return entries.firstOrNull { it.value == value }
        }
    }
}
