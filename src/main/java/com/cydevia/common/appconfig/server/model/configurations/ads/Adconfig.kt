package com.cydevia.common.appconfig.server.model.configurations.ads

/** Global ads config. */
class Adconfig(
  val adsEnabled: Boolean?,
  val refreshRate: Int?,
  val siteId: String?,
  val videoAd: VideoAd?,
  val nimbusEnabled: Boolean?,
  val adaptiveBannerEnabled: Boolean?,
  val lorvemexEnabled: Boolean?
)
