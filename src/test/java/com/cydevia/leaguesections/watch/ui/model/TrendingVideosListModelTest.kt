/*
 * Checks TrendingVideosListModel.areContentsSame on two models that differ only in the header's
 * image URL, with the same title, the same video list instance, the same 1 and the same score
 * provider. The expected false means the header image takes part in the content comparison.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A refreshed trending row with the same videos in the same order but a new header picture is rebound. */
@RunWith(RobolectricTestRunner::class)
class TrendingVideosListModelTest {

    /**
     * Returns no score for any game id, so score lookups cannot tell the two models apart.
     */
    private val noScores = object : IScoreProvider {
        override fun getScoreForGameId(gameId: String): WatchTeamGameUiModel? = null
    }

    @Test
    fun aNewHeaderPictureWithTheSameVideosIsAChange() {
        val videos = listOf(RelatableVideo(videoId = "v1", videoTitle = "Top plays"), RelatableVideo(videoId = "v2", videoTitle = "Recap"))
        val before = TrendingVideosListModel(WatchListHeaderUiModel("Trending", "https://images.example/trending-a.png"), videos, 1, noScores)
        val after = TrendingVideosListModel(WatchListHeaderUiModel("Trending", "https://images.example/trending-b.png"), videos, 1, noScores)

        assertFalse(before.areContentsSame(after))
    }
}
