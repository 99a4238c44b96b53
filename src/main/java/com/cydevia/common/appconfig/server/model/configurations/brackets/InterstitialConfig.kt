package com.cydevia.common.appconfig.server.model.configurations.brackets

/** Interstitial config. */
class InterstitialConfig(
  val descriptionWBPMtoWBPC: String?,
  val descriptionMBPCtoWBPC: String?,
  val descriptionWBPCtoMBPC: String?,
  val descriptionMBPMtoMBPC: String?
)
