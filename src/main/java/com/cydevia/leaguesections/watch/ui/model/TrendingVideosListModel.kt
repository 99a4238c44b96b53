/*
 * Turns one row of on-demand videos into a list item holding TrendingVideoUiModel entries and
 * attaches a score model to videos judged to be game highlights. The constructor does all the
 * work: for each video it applies the highlights rule against the user's favorite teams, asks the
 * score provider for the related game's score and keeps the video's index as its row position. The
 * finished item compares itself with another row for a list differ by size, row index, per-entry
 * ids, entry contents and then header.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

class TrendingVideosListModel(val headerUiModel: WatchListHeaderUiModel,
                              private val vods: List<VideoOnDemandInterface>,
                              val rowIndex: Int,
                              scoreProvider: IScoreProvider): IWatchVideoData {
    /**
     * Filled only in init. A video with a null id is dropped, but later entries keep their
     * original index, so ids [a, null, c] give positions 0 and 2.
     */
    val trendingVideos = arrayListOf<TrendingVideoUiModel>()
    /**
     * Must stay above the init block, because init reaches it through isGameHighlightsVideo and
     * Kotlin runs initializers in source order.
     */
    private val favoritesManager = FavoritesManager.getInstance()

    init {
        vods.forEachIndexed { index, vod ->
            val selectedScores = if (isGameHighlightsVideo(vod)) {
                val relatedGameId = (vod as? RelatableVideo)?.getRelatedGameId()
                // A video with no related game id gets no score model.
                relatedGameId?.let { id -> scoreProvider.getScoreForGameId(id.toString()) }
            } else null

            vod.id?.let {
                trendingVideos.add(TrendingVideoUiModel(id = it, video = vod,
                        channelRowName = headerUiModel.label, rowIndex = rowIndex,
                        videoPositionInRow = index, watchTeamGameUiModel = selectedScores))
            }
        }
    }

    private fun getTeamLeague(video: VideoOnDemandInterface): String? {
        val relatableVideo = video as? RelatableVideo
        // Takes the first favorite team the video relates to by cbsId; with no match, or a video
        // that isn't relatable, the league is null.
        val team: Team? = relatableVideo?.let { relatable ->
            favoritesManager.favoriteTeams.find { team -> relatable.isRelatedToTeam(team.cbsId) }
        }
        return team?.league
    }

    private fun isGameHighlightsVideo(video: VideoOnDemandInterface): Boolean {
        val teamLeague = getTeamLeague(video)
        // All three must hold: the matched team's league isn't "pga" (a null league passes), the
        // video has a related game id, and its content tags include "game-highlights-video". The
        // plain cast on the last term runs only after the as? cast gave a non-null id.
        return teamLeague != "pga" &&
                (video as? RelatableVideo)?.getRelatedGameId() != null &&
                (video as RelatableVideo).getContentTags()?.contains("game-highlights-video") == true
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects another TrendingVideosListModel, as after areItemsSame; another type throws
        // here.
        other as TrendingVideosListModel
        if (this.trendingVideos.size != other.trendingVideos.size ||
                this.rowIndex != other.rowIndex) {
            return false
        }
        // A different id at any position means the content changed. Otherwise every item's content
        // and the header are compared.
        this.trendingVideos.forEachIndexed { index, testTin ->
            if (testTin.id != other.trendingVideos[index].id) {
                return false
            }
        }
        // Ids already match at every index here, so this loop turns on each entry's content.
        this.trendingVideos.forEachIndexed { innerIndex, it ->
            if (!(it.areItemsSame(other.trendingVideos[innerIndex]) &&
                            it.areContentsSame(other.trendingVideos[innerIndex]))) {
                return false
            }
        }
        if (!this.headerUiModel.areContentsSame(other.headerUiModel)) {
            return false
        }
        return true
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two trending rows are the same item, so whether a row changed is decided by
        // areContentsSame alone.
        return other is TrendingVideosListModel
    }
}
