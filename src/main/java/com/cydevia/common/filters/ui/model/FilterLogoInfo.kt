/*
 * Holds a filter's logo URLs for light and dark backgrounds, together with a logo type.
 */
package com.cydevia.common.filters.ui.model

data class FilterLogoInfo(
    val logoUrlOnLight: String?,
    val logoUrlOnDark: String?,
    val logoType: FilterLogoType
) {

    companion object {
        /**
         * Takes the dark URL first, the opposite of the constructor order, and always tags the
         * result as APP_CONFIG_LEAGUE_LOGO.
         */
        fun buildForLightDarkLogoUrl(logoUrlOnDark: String?, logoUrlOnLight: String?): FilterLogoInfo {
            return FilterLogoInfo(logoUrlOnLight, logoUrlOnDark, FilterLogoType.APP_CONFIG_LEAGUE_LOGO)
        }
    }
}
