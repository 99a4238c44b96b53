/*
 * Watch playlist setting for vertical video, held as one nullable string.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class VerticalVideoWatchConfiguration(
    val playlists: String?
)
