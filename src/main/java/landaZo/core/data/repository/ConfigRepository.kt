/*
 * Fetches the config from the remote source and, on success, updates the validity period and
 * stores the config locally. getConfigLocally reads that stored copy back, but only while the
 * validation time handler still accepts its lastRefreshedTime. removeConfig drops the stored copy.
 */
package landaZo.core.data.repository

import javax.inject.Inject
import landaZo.core.data.cache.datasource.ConfigLocalDataSource
import landaZo.core.data.remote.datasource.ConfigRemoteDataSource
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.domain.model.config.Config
import landaZo.core.utils.logger.OWLogger

class ConfigRepository @Inject internal constructor(
    private val localDataSource: ConfigLocalDataSource,
    private val remoteDataSource: ConfigRemoteDataSource,
    private val configValidationTimeHandler: ConfigValidationTimeHandler
) {

    suspend fun fetchConfigRemotely(spotId: String?, postId: String?): LandaZoResponse<Config> = when (
        val response = remoteDataSource.getConfig(spotId, postId)
    ) {
        is LandaZoResponse.Success -> {
            // The validity period is updated before the config is saved, so the stored copy is
            // judged against the period that came with it. Null is passed when the response has no
            // mobileSdk section.
            configValidationTimeHandler.updateConfigValidationTimeSeconds(
                response.data.mobileSdk?.configValidationTimeSeconds
            )
            localDataSource.saveConfigLocally(response.data)
            LandaZoResponse.Success(response.data)
        }
        is LandaZoResponse.Error -> {
            // On error nothing local is touched, so a previously stored config stays in place.
            OWLogger.w("Error fetching remote config - ${response.error.message}")
            LandaZoResponse.Error(response.error)
        }
    }

    /**
     * Returns null when nothing is stored and also when the stored config is no longer valid. A
     * stale config is not deleted here.
     */
    fun getConfigLocally(): Config? {
        var configResult: Config? = null
        localDataSource.getLocalConfig()?.let { config ->
            if (configValidationTimeHandler.isDataValid(config.lastRefreshedTime)) {
                configResult = config
            }
        }
        return configResult
    }

    fun removeConfig() {
        localDataSource.removeConfig()
    }
}
