/*
 * Holds the optional configuration values attached to an analytics event: theme mode, font family,
 * language and locale strategies, sort option and title. Every field defaults to null, so callers
 * set only what applies.
 */
package landaZo.core.data.remote.analytics

import landaZo.common.api.model.OWSortOption
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.common.internal.model.customizations.OWThemeMode

data class OWConfigurationEventParams(
    val themeMode: OWThemeMode? = null,
    val fontFamily: AnalyticsFontFamily? = null,
    val languageStrategy: OWLanguageStrategy? = null,
    val localeStrategy: OWLocaleStrategy? = null,
    val sort: OWSortOption? = null,
    val title: String? = null,
)
