/*
 * Keeps a title for each sort option in a map, plus an optional initial sort option; each title
 * that is set is stored and then reported to analytics.
 */
package landaZo.core.api.impl.ui.cusomizations

import landaZo.common.api.model.OWSortOption
import landaZo.common.api.ui.customizations.OWSortingCustomizations
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType

internal class OWSortingCustomizationsImpl : OWSortingCustomizations {

    private val sortOptionText: MutableMap<OWSortOption, String?> = mutableMapOf()
    override var initialSortOption: OWSortOption? = null

    /**
     * Returns the live map, not a copy, so writes through it change titles without sending any
     * event.
     */
    override fun getSortOptionText(): MutableMap<OWSortOption, String?> = sortOptionText

    override fun setTitle(title: String, sortOption: OWSortOption) {
        // A second title for the same option replaces the first.
        sortOptionText[sortOption] = title
        val params = OWConfigurationEventParams(sort = sortOption, title = title)
        LandaZoSdkManager.instance.sendEvent(AnalyticEventType.CONFIGURE_SORT_TITLE, params)
    }
}
