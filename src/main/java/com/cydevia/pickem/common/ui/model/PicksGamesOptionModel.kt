/*
 * Holds one games option label with an optional subtitle.
 */
package com.cydevia.pickem.common.ui.model

data class PicksGamesOptionModel (val title: String,
                                  val subtitle: String? = null)
