/*
 * Fills the local notification store from the remote source as a Paging RemoteMediator. Each load
 * works out an offset, fetches 30 items at that offset, maps them to entities and writes them
 * locally. Refresh replaces the stored rows, append adds to them, and prepend never fetches.
 */
package landaZo.core.data.pagingsource

import androidx.paging.LoadType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import java.io.IOException
import retrofit2.HttpException
import landaZo.core.data.cache.datasource.NotificationsLocalDataSource
import landaZo.core.data.local.model.NotificationEntity
import landaZo.core.data.mappers.toEntity
import landaZo.core.data.remote.datasource.NotificationsRemoteDataSource
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.utils.logger.OWLogger

@OptIn(androidx.paging.ExperimentalPagingApi::class)
internal class NotificationMediator(
    private val remoteDataSource: NotificationsRemoteDataSource,
    private val localeDataSource: NotificationsLocalDataSource
) : RemoteMediator<Int, NotificationEntity>() {

    /**
     * Makes Paging run a REFRESH load as soon as paging starts, rather than skipping it and
     * showing the stored rows as they are.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, NotificationEntity>
    ): MediatorResult {
        return try {
            val offset = when (loadType) {
                LoadType.REFRESH -> 0
                // Returning from inside the when ends the load at once: the list only grows at its
                // end, so a prepend never reaches the network.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // The offset is the number of items before the loaded pages plus those loaded,
                    // e.g. two full pages from the start give 60.
                    val itemsBefore = state.pages.firstOrNull()?.itemsBefore
                        ?.takeIf { it != PagingSource.LoadResult.Page.COUNT_UNDEFINED } ?: 0
                    val loadedItemsCount = itemsBefore + state.pages.sumOf { it.data.size }
                    OWLogger.d("PagingMediator: append: loadedItemsCount = $loadedItemsCount")
                    loadedItemsCount
                }
            }
            OWLogger.d("PagingMediator: offset:$offset")
            // The page size 30 here must match the 30 in the end-of-pagination check below.
            val response = remoteDataSource.getUserNotifications(offset, 30)
            val data = when (response) {
                is LandaZoResponse.Success -> {
                    response.data.notifications.toEntity()
                }
                is LandaZoResponse.Error -> {
                    // A remote error ends the load here, before anything is written, so the stored
                    // rows stay as they were.
                    return MediatorResult.Error(response.error)
                }
            }
            // Existing entries are cleared only on refresh
            localeDataSource.clearAndInsert(
                data,
                loadType == LoadType.REFRESH
            )
            OWLogger.d("PagingMediator: inserted: ${data.size}")

            // A short page means nothing is left: 30 items allow another append, while 12 or 0
            // stop it.
            MediatorResult.Success(endOfPaginationReached = data.size < 30)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
