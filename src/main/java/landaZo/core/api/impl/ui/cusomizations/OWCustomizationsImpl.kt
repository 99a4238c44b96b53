/*
 * Groups the UI customization settings. Comment actions, font, theme, sorting and theme
 * enforcement are held as properties. The custom UI delegate, accessory view provider, Giphy
 * provider and navigation colour flag are handed straight to LandaZoSdkManager. The nested font,
 * sorting and theme-enforcement objects each report analytics events when their own settings
 * change.
 */
package landaZo.core.api.impl.ui.cusomizations

import landaZo.common.api.model.customizations.OWCommentActionsCustomizations
import landaZo.common.api.model.customizations.OWFontGroupFamily
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewManager
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewProvider
import landaZo.common.api.ui.customizations.OWCustomizations
import landaZo.common.api.ui.customizations.OWSortingCustomizations
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.common.api.ui.customui.CustomUIDelegate
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType

internal class OWCustomizationsImpl : OWCustomizations {

    /**
     * These start as fresh default instances, and assigning commentActions, customizedTheme or
     * sorting sends no analytics event.
     */
    override var commentActions: OWCommentActionsCustomizations =
        OWCommentActionsCustomizations()

    /**
     * fontFamily and themeEnforcement are val, so callers change their inner properties, and those
     * setters fire the events, rather than replacing the objects.
     */
    override val fontFamily: OWFontGroupFamily = OWFontGroupFamilyImpl()
    override var customizedTheme = OWTheme()
    override var sorting: OWSortingCustomizations = OWSortingCustomizationsImpl()
    override val themeEnforcement: OWThemeStyleEnforcement = OWThemeStyleEnforcementImpl()

    override fun setCustomUIDelegate(customUIDelegate: CustomUIDelegate) {
        LandaZoSdkManager.instance.setCustomUIDelegate(customUIDelegate)
    }

    /**
     * Null is accepted, and the manager returned is whatever LandaZoSdkManager gives back for that
     * provider.
     */
    override fun setAccessoryViewProvider(viewProvider: OWAccessoryViewProvider?): OWAccessoryViewManager {
        return LandaZoSdkManager.instance.setAccessoryViewProvider(viewProvider)
    }

    override fun setGiphyProvider(giphyProvider: SpotGiphyProvider) {
        LandaZoSdkManager.instance.setGiphyProvider(giphyProvider)
    }

    override fun setUseWhiteNavigationColor(useWhiteNavigationColor: Boolean) {
        LandaZoSdkManager.instance.setUseWhiteNavigationColor(useWhiteNavigationColor)
    }

    private fun sendEvent(
        eventType: AnalyticEventType,
        params: OWConfigurationEventParams
    ) {
        LandaZoSdkManager.instance
            .sendEvent(eventType, params)
    }
}
