/*
 * Kinds of filter logo; the builder in FilterLogoInfo produces only APP_CONFIG_LEAGUE_LOGO.
 */
package com.cydevia.common.filters.ui.model

enum class FilterLogoType {
    APP_CONFIG_LEAGUE_LOGO,
    UNKNOWN
}
