/*
 * Builds and runs the home-screen CMS components GraphQL query on the IO dispatcher and wraps the
 * outcome in a Result. Debug settings pick the component id from the forced Helios environment,
 * set the tweet count, optionally pin one tweet id and decide whether Sprinkler content is
 * requested. The query reads through the Apollo normalized cache first, so a cached response can
 * come back without a network call.
 */
package com.cydevia.leaguesections.home.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.helios.HeliosApiEnv
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.type.CMSComponentInput
import com.cydevia.helios.type.GraphicsCardOrderBy
import com.cydevia.helios.type.GraphicsCardsInput
import com.cydevia.helios.type.OrderByDir
import com.cydevia.helios.type.XTweetOrderBy
import com.cydevia.helios.type.XTweetsCondition
import com.cydevia.helios.type.XTweetsInput
import com.cydevia.settings.debug.DebugSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CmsComponentRequestManager {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Fails early when the forced environment has no component id, and fails again when the
     * response holds no data.
     */
    suspend fun requestTestCmsComponents(): Result<CmsComponentsForHomeQuery.Data> = withContext(dispatcher) {
        val componentId = when (DebugSettingsRepository.getHeliosApiForcedEnv()) {
            HeliosApiEnv.QA -> QA_COMPONENT_ID
            HeliosApiEnv.PROD -> PROD_COMPONENT_ID
            else -> return@withContext Result.failure(IllegalArgumentException("Helios dev has no cms component setup"))
        }
        val cmsComponentInput = CMSComponentInput(componentId)
        val apolloClient = HeliosClientProvider.apolloClient
        // The debug flag raises the tweet page from 10 to 50.
        val tweetLimit = if (DebugSettingsRepository.shouldIncreaseDopamineTweets()) 50 else 10
        // Graphics cards are fixed at the newest five, sorted by creation time descending.
        val graphicsCardsInput = GraphicsCardsInput(
            first = Optional.Present(5),
            orderBy = Optional.Present(
                listOf(
                    GraphicsCardOrderBy(
                        createdAt = Optional.Present(OrderByDir.DESC)
                    )
                )
            )
        )
        // A debug tweet id narrows results to that single id; without one the filter stays Absent
        // and is left out of the query variables.
        val tweetsInput = XTweetsInput(
            first = Optional.Present(tweetLimit),
            orderBy = Optional.Present(
                listOf(
                    XTweetOrderBy(
                        createdAt = Optional.Present(OrderByDir.DESC)
                    )
                )
            ),
            filters = DebugSettingsRepository.getDopamineTweetId()?.let { tweetId ->
                Optional.Present(
                    XTweetsCondition(idsIn = Optional.Present(listOf(tweetId)))
                )
            } ?: Optional.Absent
        )
        val query = CmsComponentsForHomeQuery(
            cmsInput = cmsComponentInput,
            xTweetsInput = tweetsInput,
            graphicsInput = graphicsCardsInput,
            includeSprinkler = DebugSettingsRepository.shouldRequestSprinklrHardCodedIds(),
        )
        // With CacheFirst, a cached result wins over the server, so repeated calls may not show
        // server changes; null data becomes a failure.
        apolloClient.query(query).fetchPolicy(FetchPolicy.CacheFirst).execute().data?.let {
            Result.success(it)
        } ?: Result.failure<CmsComponentsForHomeQuery.Data>(Throwable("cms components for home request failed, empty response"))
    }

    /**
     * Component ids exist only for QA and PROD, which is why dev returns a failure above.
     */
    companion object {
        private const val QA_COMPONENT_ID = "7831b94a-ba11-4d38-a3d0-76c970745f83"
        private const val PROD_COMPONENT_ID = "84d067f4-7a3f-4035-ba0e-742a3ada7449"
    }
}
