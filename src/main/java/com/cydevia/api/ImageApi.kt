package com.cydevia.api

/**
 * Manages Image APIs
 */
object ImageApi {
    /**
     * Build a posterUrl based on the eventId
     */
    fun getUfcPosterUrl(eventId: String): String {
        return "https://posters.example/images/ufc/event/posters/$eventId.jpeg"
    }

    const val BASE_PLAYER_IMAGE_URL: String = "https://headshots.example/i/sports/player/headshot/"

    const val BASE_TEAM_LOGO_URL: String = "https://logos.example/images"

    /**
     * The %s is filled with a flag code via String.format, under BASE_TEAM_LOGO_URL.
     */
    const val flagUrl: String = "$BASE_TEAM_LOGO_URL/flags/160x100/%s.png"
}
