package com.cydevia.common.appconfig.server.model.configurations.abtests

/** Range of values. */
data class Range(
  val end: Int?,
  val start: Int?
)
