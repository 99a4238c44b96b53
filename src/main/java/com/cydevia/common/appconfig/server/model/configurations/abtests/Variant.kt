package com.cydevia.common.appconfig.server.model.configurations.abtests

/** Variant of the test assigned to current user. */
data class Variant(
  val name: String?,
  val target: Target?
)
