// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.android.configuration

import landaZo.common.api.model.AdditionalConfiguration

/** The options the host app turned on through OWHelpers.setAdditionalConfigurations. */
class AdditionalConfigurationProvider {

    fun shouldUseEncryptedSharedPreferences(): Boolean =
        AdditionalConfiguration.SUPPORT_ENCRYPTED_SHARED_PREFERENCES in configurations

    /** Whether the profile pages are asked to skip the finance-content filter. */
    fun shouldSuppressFinmbFilter(): Boolean =
        AdditionalConfiguration.SUPPRESS_FINMB_FILTER in configurations

    companion object {
        @Volatile
        private var configurations: List<AdditionalConfiguration> = emptyList()

        fun setConfigurations(configurations: List<AdditionalConfiguration>) {
            this.configurations = configurations
        }
    }
}
