/*
 * Fetches the A/B test groups for a post from the config service and maps them to domain
 * AbTestData, returning the result as a LandaZoResponse instead of throwing.
 */
package landaZo.core.data.remote.datasource

import javax.inject.Inject

import landaZo.core.data.api.service.ConfigService
import landaZo.core.data.remote.AbRemoteMapper
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.source.LandaZoBaseDataSource
import landaZo.core.domain.model.AbTestData

internal class AbTestGroupsRemoteDataSource @Inject constructor(
    private val configService: ConfigService
) : LandaZoBaseDataSource {
    suspend fun getAbTestGroupData(postId: String): LandaZoResponse<List<AbTestData>> =
        try {
            val abTestGroups = configService.getAbTestGroupsAsync(postId)
            LandaZoResponse.Success(AbRemoteMapper.AbDataMapper.toDomain(abTestGroups))
        } catch (ex: Exception) {
            // Any exception, including network failures, goes to debugHandlingException, and the
            // value it returns becomes this method's response.
            ex.debugHandlingException()
        }
}
