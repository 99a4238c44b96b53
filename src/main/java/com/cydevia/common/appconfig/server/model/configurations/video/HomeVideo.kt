/*
 * Nullable preroll frequency setting for home video, read from configuration.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class HomeVideo(
    val prerollFrequency: Int?
)
