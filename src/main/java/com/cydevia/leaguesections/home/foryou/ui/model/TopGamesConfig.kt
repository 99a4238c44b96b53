/*
 * Holds the Top Games module settings and can only be created through build, because the
 * constructor is private.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

/**
 * ForYou configuration model for the "Top Games" module.
 */
data class TopGamesConfig private constructor(
    val title: String,
    val subtitle: String,
    val cta: String?,
    val position: Int,
) {

    companion object {
        fun build(
            enabled: Boolean,
            title: String,
            subtitle: String,
            cta: String?,
            position: Int?,
        ): TopGamesConfig? {
            // A disabled module or a missing position yields null, so every built config carries a
            // position.
            return if (enabled && position != null) {
                TopGamesConfig(
                    title,
                    subtitle,
                    cta,
                    position,
                )
            } else {
                null
            }
        }
    }
}
