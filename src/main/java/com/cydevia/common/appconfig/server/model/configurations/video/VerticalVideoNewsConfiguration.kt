/*
 * News playlists for vertical video, as a nullable string-to-string map.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class VerticalVideoNewsConfiguration(
    val playlists: Map<String, String>?
)
