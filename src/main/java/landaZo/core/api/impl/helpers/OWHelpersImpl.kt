/*
 * Implements the public helper API by storing a few settings and forwarding the rest to the
 * LandaZoSdkManager singleton. The language and locale setters report an analytics event through
 * sendEvent before they store the new value, while orientation enforcement is stored without any
 * event. Conversation counters are fetched asynchronously, and the response is unwrapped into the
 * caller's callback.
 */
package landaZo.core.api.impl.helpers

import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.helpers.OWHelpers
import landaZo.common.api.helpers.logger.OWLoggerConfiguration
import landaZo.common.api.model.AdditionalConfiguration
import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.common.api.model.orientation.OWOrientationEnforcement
import landaZo.core.LandaZoSdkManager
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.api.extras.toSpotException
import landaZo.core.api.impl.helpers.logger.OWLoggerConfigurationImpl
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.responses.LandaZoResponse

internal class OWHelpersImpl : OWHelpers {
    override var languageStrategy: OWLanguageStrategy = OWLanguageStrategy.Device
        set(value) {
            val params = OWConfigurationEventParams(languageStrategy = value)
            // The event goes out before the field is assigned, so if sending throws, the old
            // strategy stays in place.
            sendEvent(AnalyticEventType.CONFIGURE_LANGUAGE_STRATEGY, params)
            field = value
        }

    /**
     * No setter here, so changing orientation enforcement sends no analytics event.
     */
    override var orientationEnforcement: OWOrientationEnforcement =
        OWOrientationEnforcement.EnableAll

    override var localeStrategy: OWLocaleStrategy = OWLocaleStrategy.Device
        set(value) {
            val params = OWConfigurationEventParams(localeStrategy = value)
            sendEvent(AnalyticEventType.LOCALE_STRATEGY, params)
            field = value
        }

    override fun getConversationCounters(
        postIds: List<String>,
        callback: SpotCallback<Map<String, ConversationCounters>>
    ) {
        // On success, posts whose counter is null are dropped before the map reaches the callback,
        // so {"a": c, "b": null} arrives as {"a": c}. The !! cannot fail because those nulls were
        // already filtered out.
        LandaZoSdkManager.instance.getConversationCounters(postIds) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data.filterValues { it != null }.mapValues { it.value!! })
                is LandaZoResponse.Error -> {
                    // The callback receives a SpotException, not the raw response error.
                    callback.onFailure(response.error.toSpotException())
                }
            }
        }
    }

    override fun setAdditionalConfigurations(vararg configuration: AdditionalConfiguration) {
        // The vararg array becomes a list, so calling with no arguments passes an empty list.
        AdditionalConfigurationProvider.setConfigurations(configuration.toList())
    }

    /**
     * Points at a singleton object, so every OWHelpersImpl instance shares one log level and one
     * method list.
     */
    override val loggerConfiguration: OWLoggerConfiguration = OWLoggerConfigurationImpl

    private fun sendEvent(
        eventType: AnalyticEventType,
        params: OWConfigurationEventParams
    ) {
        LandaZoSdkManager.instance
            .sendEvent(eventType, params)
    }
}
