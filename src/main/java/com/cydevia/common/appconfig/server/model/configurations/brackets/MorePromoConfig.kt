package com.cydevia.common.appconfig.server.model.configurations.brackets

/**
 * More tab sponsor module config for Bracketology. This sponsor should differ between those who
 * have active brackets and those who do not.
 *
 * @property title The title to display
 * @property logoLight URL to light/white logo
 * @property logoDark URL to dark/black logo
 * @property description The desc. to display
 */
class MorePromoConfig(
  val title: String?,
  val logoLight: String?,
  val logoDark: String?,
  val description: String?
)
