package com.cydevia.api

/**
 * Manages Image APIs
 */
object ImageApi {
    /**
     * Build a posterUrl based on the eventId
     */
    fun getUfcPosterUrl(eventId: String): String {
        return "${Api.host}/images/ufc/event/posters/$eventId.jpeg"
    }

    val BASE_PLAYER_IMAGE_URL: String get() = "${Api.host}/i/sports/player/headshot/"

    val BASE_TEAM_LOGO_URL: String get() = "${Api.host}/images"

    /**
     * The %s is filled with a flag code via String.format, under BASE_TEAM_LOGO_URL.
     */
    val flagUrl: String get() = "$BASE_TEAM_LOGO_URL/flags/160x100/%s.png"
}
