/*
 * Decides whether dark mode applies. When isSupportSystemDarkMode is true, the device's night-mode
 * flag decides; otherwise the stored themeMode does. Changing themeMode reports an analytics event
 * before the value is stored.
 */
package landaZo.core.api.impl.ui.cusomizations

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.common.internal.model.customizations.OWThemeMode
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType

/**
 * As a data class, its equals, hashCode and copy use only the two constructor properties, so
 * themeMode is ignored by equality and is reset to LIGHT by copy().
 */
internal data class OWThemeStyleEnforcementImpl(
    override var isSupportSystemDarkMode: Boolean = true,
    override var darkColor: Int = Color.parseColor(DEFAULT_DARK_COLOR)
) : OWThemeStyleEnforcement {

    override fun isDarkModeEnabled(context: Context): Boolean {
        return if (isSupportSystemDarkMode) {
            isSystemNightModeEnabled(context)
        } else {
            themeMode == OWThemeMode.DARK
        }
    }

    override var themeMode: OWThemeMode = OWThemeMode.LIGHT
        set(value) {
            val params = OWConfigurationEventParams(themeMode = value)
            LandaZoSdkManager.instance
                .sendEvent(AnalyticEventType.CONFIGURE_THEME_ENFORCEMENT, params)
            field = value
        }

    companion object {
        private const val DEFAULT_DARK_COLOR = "#070707"

        internal fun isSystemNightModeEnabled(context: Context): Boolean {
            // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so
            // both NIGHT_NO and NIGHT_UNDEFINED give false.
            return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
