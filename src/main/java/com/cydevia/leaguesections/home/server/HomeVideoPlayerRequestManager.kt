/*
 * Fetches data for the home video player through the shared Helios Apollo client on the IO
 * dispatcher: a playlist of related videos, and the info for one game. Both suspend functions post
 * true to the same LiveData flag once their query returns, whether it failed or not. When the
 * response reports errors, the code logs them and returns an empty list or null, so callers get no
 * exception for GraphQL errors.
 */
package com.cydevia.leaguesections.home.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Optional
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GameInfoQuery
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.LatestOrientationVideosQuery
import com.cydevia.helios.type.CMSOrderByDir
import com.cydevia.helios.type.CMSVideoCondition
import com.cydevia.helios.type.CMSVideoInput
import com.cydevia.helios.type.CMSVideoOrderBy
import com.cydevia.helios.type.CMSVideoOrientation
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "HomeVideoPlayerRequestManager"
/**
 * Caps the playlist size and is sent as the query's `first` argument.
 */
private const val MAX_VIDEOS_REQUESTED = 30

class HomeVideoPlayerRequestManager {
    /**
     * Starts false and only ever moves to true, since nothing here resets it. After the first
     * request of either kind returns, it stays true for the life of this manager.
     */
    private val relatedVideosFinishedLoadingMutable = MutableLiveData(false)
    val relatedVideosFinishedLoadingLiveData : LiveData<Boolean> = relatedVideosFinishedLoadingMutable

    /**
     * Asks for up to 30 videos with the given orientation, excluding the selected one, ordered by
     * publish date, newest first. For example, selectedVideoId "v1" with a portrait orientation
     * yields at most 30 portrait videos other than v1.
     */
    suspend fun fetchRelatedVideos(orientation : CMSVideoOrientation, selectedVideoId : String, relatedContent : ContentMetaDataRelated?, relatedGameId : String?): List<LatestOrientationVideosQuery.Node> {
        return withContext(Dispatchers.IO){
            val cmsVideoRelatedContentIn = buildCmsVideoRelatedContentIn(relatedContent, relatedGameId)
            val excludeIds = Optional.Present(true)
            val orientations = Optional.Present(listOf(orientation))
            val excludeIdsList = Optional.Present(listOf(selectedVideoId))

            val cmsVideoCondition = CMSVideoCondition(excludeIDs = excludeIdsList, orientations = orientations, relatedContentIn = cmsVideoRelatedContentIn)
            val cmsVideoOrderBy = listOf(
                CMSVideoOrderBy(publishedAt = Optional.Present(
                    CMSOrderByDir.DESC)))
            val cmsVideoInput = CMSVideoInput(filters = Optional.Present(cmsVideoCondition), orderBy = Optional.Present(cmsVideoOrderBy), first = Optional.Present(MAX_VIDEOS_REQUESTED))
            val apolloCall = HeliosClientProvider.apolloClient.query(LatestOrientationVideosQuery(input = Optional.Present(cmsVideoInput)))

            val apolloResponse = apolloCall.execute()
            // Uses postValue because this runs on an IO thread, where setValue is not allowed. The
            // flag is posted before the error check, so observers also hear about failed loads.
            relatedVideosFinishedLoadingMutable.postValue(true)
            if (apolloResponse.hasErrors()) {
                Diagnostics.d(TAG) {
                    apolloResponse.getErrorText()
                        ?: "HomeVideoRequestManager failed request for video playlist. selectedVideoId: $selectedVideoId"
                }
                emptyList()
            } else {
                // A null data, cmsVideos or nodes all collapse to an empty list, the same result
                // an error gives.
                apolloResponse.data?.cmsVideos?.nodes
                    ?: emptyList()

            }
        }
    }

    /**
     * Looks up a single game by id. Returns null both on GraphQL errors and when the response
     * carries no game.
     */
    suspend fun requestRelatedGameData(gameId : String): GameInfoQuery.Game? {
        return withContext(Dispatchers.IO){
            val gameQuery = GameInfoQuery(gameId)
            val gameInfoQuery : ApolloCall<GameInfoQuery.Data> = HeliosClientProvider.apolloClient.query(gameQuery)

            val response = gameInfoQuery.execute()
            // Raises the same flag as fetchRelatedVideos, so a finished game lookup also reads as
            // related videos finished loading.
            relatedVideosFinishedLoadingMutable.postValue(true)
            if (response.hasErrors().not()){
                response.data?.game
            } else {
                Diagnostics.d(TAG){response.getErrorText() ?: "HomeVideoRequestManager failed request for video highlights data. gameId: $gameId"}
                null
            }
        }
    }


}
