/*
 * Holds an optional font style resource id and reports each assignment to analytics, recording
 * only whether a custom style or the default is in use.
 */
package landaZo.core.api.impl.ui.cusomizations

import landaZo.common.api.model.customizations.OWFontGroupFamily
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.analytics.AnalyticsFontFamily
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType

internal class OWFontGroupFamilyImpl : OWFontGroupFamily {
    private fun sendFontFamilyAnalyticEvent(value: Int?) {
        // Any non-null id, even 0, counts as CUSTOM; only null maps to DEFAULT.
        val fontFamily = if (value == null) {
            AnalyticsFontFamily.DEFAULT
        } else {
            AnalyticsFontFamily.CUSTOM
        }
        val params = OWConfigurationEventParams(
            fontFamily = fontFamily
        )
        LandaZoSdkManager.instance
            .sendEvent(AnalyticEventType.CONFIGURED_FONT_FAMILY, params)
    }

    override var styleResId: Int? = null
        set(value) {
            // The event is sent before the field changes.
            sendFontFamilyAnalyticEvent(value)
            field = value
        }
}
