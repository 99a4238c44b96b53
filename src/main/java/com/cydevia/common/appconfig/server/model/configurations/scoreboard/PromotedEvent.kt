/*
 * Describes one event inside a promo unit: light and dark logos, title, action and two
 * descriptions.
 */
package com.cydevia.common.appconfig.server.model.configurations.scoreboard

class PromotedEvent(val logoDark: String?,
                    val logoLight: String?,
                    val title: String?,
                    val action: String?,
                    val description1: String?,
                    val description2: String?)
