package com.cydevia.common.appconfig.server.model.configurations.ads

/** Video Ad config. */
class VideoAd(
  val alertPrerollCounter: Int?,
  val playlistPrerollCounter: Int?
)
