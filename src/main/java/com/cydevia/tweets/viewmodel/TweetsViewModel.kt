/*
 * Holds the tweet list state for one screen and chooses the request from its TweetsTypeEnum.
 * Responses from TweetsRequestManager and optional team-colour game data are merged in a
 * MediatorLiveData into a TweetsPayload. The payload is rebuilt whenever either input changes, but
 * game data alone emits nothing until a response exists. Errors and refresh state come straight
 * from the request manager. Click tracking only happens once omnitureData has been set.
 */
package com.cydevia.tweets.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.server.TweetsRequestManager
import com.cydevia.tweets.viewmodel.model.TweetGamePayload
import com.cydevia.tweets.viewmodel.model.TweetsPayload
import com.cydevia.utils.OmnitureData

/**
 * Supports three types of [TweetsTypeEnum]:
 *
 * - EventId: Use when getting tweets by event id.
 * - SingleTeam: Use when you want to get all tweets for
 *   a particular team id.
 * - DoubleTeam: Use when you want to get tweets for two
 *   teams, given as "leftTeamId,rightTeamId".
 */
class TweetsViewModel constructor(
    val type: TweetsTypeEnum,
    private val requestParam: String,
    private val tweetsLocation: String,
    val leagueInt: Int
) : ViewModel() {
    companion object {
        private const val NO_TEAM = -1
        private const val TWEET_SELECTED = "tweet selected"
        private const val TWEET_INTERACTION = "tweet interactions"
        private const val MODULE_CAMPAIGN_TWEETS = "tweets"
        const val TWEETS_TRACKING_LOCATION_LEADERBOARD = "leaderboard"
        const val TWEETS_TRACKING_LOCATION_TEAMS = "teams"
        const val TWEETS_TRACKING_LOCATION_LEAGUES = "leagues"

        /**
         * Missing ids become NO_TEAM. For example, (null, 7) gives "-1,7", which the DoubleTeam
         * parsing below understands.
         */
        fun buildRequestParamForGame(leftTeamId: Int?, rightTeamId: Int?): String {
            return "${leftTeamId ?: NO_TEAM},${rightTeamId ?: NO_TEAM}"
        }

        class TweetsViewModelFactory(
            private val type: TweetsTypeEnum,
            private val requestParam: String,
            private val tweetsLocation: String,
            private val leagueInt: Int
        ) : ViewModelProvider.Factory {
            /**
             * This always builds a TweetsViewModel, whatever modelClass asks for, and the cast to
             * T is unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TweetsViewModel(type, requestParam, tweetsLocation, leagueInt) as T
            }
        }
    }

    var isChangingConfiguration = false

    // Request Manager & Integration
    private val requestManager: TweetsRequestManager = TweetsRequestManager()
    private val tweetsPayload: MediatorLiveData<TweetsPayload> = MediatorLiveData()
    val tweetsPayloadLiveData: LiveData<TweetsPayload> get() = tweetsPayload
    /**
     * The identity map only exposes the manager's error stream as read-only LiveData.
     */
    val errorLiveData: LiveData<String?> = requestManager.errorLiveData.map {
        it
    }

    // omniture tracking
    var omnitureData: OmnitureData? = null
    // Team Colors Support
    private val teamColorsEnabled = type == TweetsTypeEnum.DoubleTeam
    /**
     * This is only fed by setGameData, which ignores calls unless the type is DoubleTeam.
     */
    private val tweetGamePayloadLiveData = MutableLiveData<TweetGamePayload>()

    init {
        // Rebuild the payload whenever either the tweets or the game data change.
        tweetsPayload.addSource(requestManager.responseLiveData) {
            // The payload is built with the latest game data, which may still be null.
            tweetsPayload.postValue(TweetsPayload.build(it, tweetGamePayloadLiveData.value))
        }

        tweetsPayload.addSource(tweetGamePayloadLiveData) {
            val value = requestManager.responseLiveData.value
            // Game data that arrives before any tweets are loaded is kept, and it is applied once
            // the first response comes in through the other source.
            if (value != null) {
                tweetsPayload.postValue(
                    TweetsPayload.build(
                        value,
                        it
                    )
                )
            }
        }
    }

    val isRefreshingLiveData: LiveData<Boolean>
        get() = requestManager.isRefreshingLiveData

    fun requestTweets() {
        when (type) {
            TweetsTypeEnum.EventId -> {
                requestManager.requestTweetsByEventId(requestParam)
            }

            TweetsTypeEnum.SingleTeam -> {
                requestManager.requestTweetsByTeamId(requestParam)
            }

            TweetsTypeEnum.DoubleTeam -> {

                // Teams with no id are dropped before the ids are joined. For example, "-1,7"
                // requests "7", while "3,7" requests "3,7".
                val final = getSplitTeamIds()
                    .filter { it != NO_TEAM }
                    .joinToString(separator = ",")
                requestManager.requestTweetsByTeamId(final)
            }
        }
    }

    private fun getSplitTeamIds(): List<Int> {
        if (type != TweetsTypeEnum.DoubleTeam) return emptyList()

        // Parts that are not numbers are dropped, so "a,7" becomes [7], and the size checks below
        // then treat it as unusable.
        return requestParam.split(",").mapNotNull { it.toIntOrNull() }
    }

    fun getLeftTeamId(): Int? {
        val teamIdList = getSplitTeamIds()
        // There must be exactly two parsed ids. Anything else, including any type other than
        // DoubleTeam, gives null.
        if (teamIdList.size != 2) return null

        return if (teamIdList[0] != NO_TEAM) {
            teamIdList[0]
        } else null
    }

    /**
     * This returns the second team id, or null when it is NO_TEAM or the list does not have
     * exactly two ids.
     */
    fun isRightTeam(): Int? {
        val teamIdList = getSplitTeamIds()
        if (teamIdList.size != 2) return null

        return if (teamIdList[1] != NO_TEAM) {
            teamIdList[1]
        } else null
    }

    fun setGameData(leftTeamId: String?, leftTeamColor: Int?, rightTeamId: String?, rightTeamColor: Int?) {
        if (!teamColorsEnabled) return

        // postValue hands the value to the main thread later, so the mediator sees it after this
        // call returns.
        tweetGamePayloadLiveData.postValue(TweetGamePayload(leftTeamId, leftTeamColor, rightTeamId, rightTeamColor))

    }

    fun trackTweetsClick(tweetPosition: String, tweetId: String) {
        // When no OmnitureData has been set, the click is not tracked.
        omnitureData?.run {
            trackTweetClick(this, tweetPosition, tweetId)
        }
    }

    private fun trackTweetClick(data: OmnitureData, tweetPosition: String?, tweetId: String?) {
        // Every module field is set on the same data object inside the trackAction block. A null
        // tweet id is sent as an empty string.
        data.trackAction(TWEET_INTERACTION) {
            kotlin.with(data) {
                setModuleName(tweetsLocation)
                setModuleLocation(tweetPosition)
                setModuleAction("click")
                setModuleCampaign(MODULE_CAMPAIGN_TWEETS)
                setTweetId(tweetId.orEmpty())
                setClickText(TWEET_SELECTED)
            }
        }
    }
}
