/*
 * A list item model for one inline ad that many feed and event-detail adapters can hold, since it
 * implements each of their item interfaces. It carries the request settings the view holder reads
 * when it builds an ad view: unit id, sizes, targeting, content url, margins, padding and the
 * prebid flag. The view holder sets this model as the ad view's listener, so onAdReceived marks it
 * loaded and tells adStatusListener. The two diff methods split identity (position, sizes, unit
 * id) from content (colour, padding, loaded state, content url).
 */
package com.cydevia.common.ads

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import com.cydevia.ads.SportsAdView
import com.cydevia.ads.SportsAdViewListener
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.sportcaster.SportCaster
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R

class InlineAdModel (
        val lifecycleOwner: LifecycleOwner,
        val adUnitId: String,
        val adSizes: List<AdSize>?,
        private var extraParams: Map<String, String>?
) : SportsAdViewListener,
    INewsListItem,
    IPicksItem,
    IScoresUIDataItem,
    IPreviewItem,
    IRecapItem,
    ISoccerPreviewItem,
    ISoccerRecapItem,
    IFootballStatsItem,
    IBaseballStatsItem,
    IBasketballStatsItem,
    IHockeyStatsItem,
    BaseballPlaysAdapter.IBaseballPlayItem,
    FootballPlaysAdapter.IFootballPlayItem,
    BasketballPlaysAdapter.IBasketballPlayItem,
    HockeyPlaysAdapter.IHockeyPlayItem,
    BaseballBoxScoreAdapter.IBaseballBoxScoreItem,
    FootballBoxScoreAdapter.IFootballBoxScoreItem,
    BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
    HockeyBoxScoreAdapter.IHockeyBoxScoreItem,
    IBaseballLineupItem,
    IOddsItem,
    ILeaderboardMarker,
    MoreAdapter.IMoreTabItem,
    ISoccerLineupItem,
    ISummaryItem,
    ISoccerTableItem,
    IPicksTabItem,
    IMatchStatListItem,
    IExpertPicksItem,
    IForYouItem,
    ITrendingItem,
    com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter.ISoccerPlaysItem, com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.ISoccerStatsItem, com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter.ISoccerLineup, com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter.GameInfoModelItem {

    // Default inline ad models don't support horizontal scrolling.
    var allowHorizontalScrollingAds: Boolean = false

    /**
     * Null means no colour was set, and the backgroundColor getter then returns Color.TRANSPARENT.
     */
    private var backgroundColorInt: Int? = null
    /**
     * When true, the view holder stops ancestors from intercepting touches, turns off force dark
     * on Android Q and later, and adds the WilliamHillHelper global target params.
     */
    var isWilliamHillAd: Boolean = false

    /**
     * Called from onAdReceived after isLoaded has been set to true.
     */
    var adStatusListener: AdStatusListener? = null

    interface AdStatusListener {
        fun onAdLoaded(model: InlineAdModel)
    }

    // Minimum height of the ad view bounds
    var minHeight = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.inline_ad_min_height)
    /**
     * The view holder turns each prebid flow on only if this is true and the matching debug
     * setting does not disable it.
     */
    var prebidFlowEnabled = true
    /**
     * -1 means use the inline_ad_top_margin or inline_ad_bottom_margin dimension; any other value
     * goes to setMargins unchanged, as pixels.
     */
    var topMarginInDp = -1
    var bottomMarginInDp = -1

    var sidePadding = 0
    init {
        // Read from resources when the model is built, and applied by the view holder as both left
        // and right padding.
        sidePadding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.inline_ad_side_padding)
    }

    /**
     * Used as the key under which the ad handler stores the ad view, and as part of item identity
     * in areItemsSame.
     */
    var position = 0
    /**
     * Turns true only in onAdReceived; areContentsSame compares it, so the item counts as changed
     * once its ad arrives.
     */
    var isLoaded = false

    /**
     * The "pos" target param is sent only when this is true and positionTargeting is not null.
     */
    var isSendPositionTargetingSet = false
    var positionTargeting: String? = null

    /**
     * Sent with the request only when it is non-null and not empty.
     */
    var contentUrl: String? = null
    val extraTargetParams: Map<String, String>
        get() {
            // If no map was given, an empty mutable map is created and stored, so later reads
            // return that same map.
            return extraParams ?: mutableMapOf<String, String>().also {
                extraParams = it
            }
        }

    var backgroundColor
        get() = backgroundColorInt ?: Color.TRANSPARENT
        set(value) {
            backgroundColorInt = value
        }

    /**
     * Only delegates to the listener's default, so isLoaded stays false after a failed request.
     */
    override fun onAdRequestFailed(adView: SportsAdView, errorCode: Int, errorMessage: String?) {
        super<SportsAdViewListener>.onAdRequestFailed(adView, errorCode, errorMessage)

    }
    override fun onAdRequested(adView: SportsAdView) {
        super<SportsAdViewListener>.onAdRequested(adView)
    }
    override fun onAdReceived(adView: SportsAdView) {
        super<SportsAdViewListener>.onAdReceived(adView)
        // Set before the callback so the listener already sees the model as loaded.
        isLoaded = true
        adStatusListener?.onAdLoaded(this)
    }

    /**
     * Two models are the same item only if position, ad sizes and unit id all match; any other
     * item type gives false.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = if (other is InlineAdModel) {
        position == other.position &&
        adSizes == other.adSizes &&
        adUnitId == other.adUnitId
    } else {
        false
    }

    /**
     * Casts without a check, so the caller must pass an InlineAdModel, as it has when areItemsSame
     * returned true; margins, minHeight and position are not compared here.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return backgroundColorInt == (other as InlineAdModel).backgroundColorInt &&
                sidePadding == other.sidePadding &&
                isLoaded == other.isLoaded &&
                contentUrl == other.contentUrl
    }
}
