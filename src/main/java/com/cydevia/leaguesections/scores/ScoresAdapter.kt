/*
 * Feeds a RecyclerView on the scores screens with a mixed list of scoreboard rows, headers, ads,
 * promos, MMA, tennis, golf and draft-tracker cards. setDataList hands each new list to an
 * AsyncListDiffer. Every later lookup (item count, view type, binding, sticky headers) reads the
 * differ's committed list. getItemViewType turns each item into an integer type, using a game's
 * featured, full-view and favorites flags or an event's status. onCreateViewHolder maps that
 * integer back to a holder class and gives it the listeners it needs, and onBindViewHolder casts
 * the item to the model that holder expects, so these three blocks must stay in step. Listeners
 * reach the adapter through the nested Builder, whose build call throws if any of six required
 * ones is missing.
 */
package com.cydevia.leaguesections.scores

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.northstar.NorthStarViewHolder
import com.cydevia.common.northstar.OnNorthStarClickedListener
import com.cydevia.common.recyclerview.IAddTeamsClickListener
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftErrorModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.LiveDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PostDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DayEndDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftErrorViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftLoadingViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.LiveDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PostDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PreDraftViewHolder
import com.cydevia.leaguesections.scores.ui.EndOfGamesListener
import com.cydevia.leaguesections.scores.ui.HomeScoresStickyHeaderListener
import com.cydevia.leaguesections.scores.ui.LeadersSelectedListener
import com.cydevia.leaguesections.scores.ui.OnPromoUnitEventClickListener
import com.cydevia.leaguesections.scores.ui.OnScoreboardPromoRowClickListener
import com.cydevia.leaguesections.scores.ui.ScoresFilteredPlaceholderListener
import com.cydevia.leaguesections.scores.ui.livevideopromo.IHQPromoLabelBuilder
import com.cydevia.leaguesections.scores.ui.livevideopromo.PromoRowItem
import com.cydevia.leaguesections.scores.ui.livevideopromo.ScoresLiveVideoManager
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresStaticLiveVideoItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DailyLeaderItems
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.leaguesections.scores.ui.model.OnGolfCupClickedListener
import com.cydevia.leaguesections.scores.ui.model.OnTennisEventClickListener
import com.cydevia.leaguesections.scores.ui.model.PromoUnitEventModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.ScoresFilteredPlaceholder
import com.cydevia.leaguesections.scores.ui.model.ScoresStickyDateHeader
import com.cydevia.leaguesections.scores.ui.model.TennisSeeMoreMatches
import com.cydevia.leaguesections.scores.ui.model.TennisTournamentSegmentLabelModel
import com.cydevia.leaguesections.scores.ui.model.TennisTournamentSegmentsModel
import com.cydevia.leaguesections.scores.ui.model.WeeklyScoresByeTeam
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBaseballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBasketballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedFootballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameHero
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedHockeyGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedSoccerGame
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegmentsModel
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.model.mma.OnMmaEventClickListener
import com.cydevia.leaguesections.scores.ui.model.mma.ScoreboardMMAEvent
import com.cydevia.leaguesections.scores.ui.viewholders.AbbreviatedBaseballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.AbbreviatedBasketballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.AbbreviatedFootballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.AbbreviatedHockeyScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.AbbreviatedSoccerScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.DailyLeadersViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullFootballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullSoccerScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisLiveEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisPostEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisPreEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.GolfCupScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.GolfScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.HomeScoresHeaderHolder
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cydevia.leaguesections.scores.ui.viewholders.PromoRowViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.PromoUnitEventViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoreboardEndOfGamesViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresDateHeaderViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresFilteredPlaceholderViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresNoFavoritesViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresStaticLiveVideoHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TeamGolfScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TennisScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TennisTournamentSeeMoreMatchesViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TennisTournamentSegmentLabelViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TennisTournamentSegmentsViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.WeeklyScoresByeTeamHolder
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoriteBaseballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoriteFootballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoriteSoccerScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoritesBasketballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoritesHockeyScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.FeaturedGameClickHandler
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedBaseballViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedBasketballViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedCTAViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedFootballViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedGolfViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedHeroViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedHockeyViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.featured.ScoreboardFeaturedSoccerViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAFightPreFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMALiveFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAPostFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.MMACardTypeSelectorViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.MmaEventHeaderViewHolder
import com.cysario.sclib.R

/**
 * The constructor is private, so instances come only from Builder. The lifecycleOwner is passed to
 * the daily-leaders and featured-game holders, and its Lifecycle is passed to the live draft
 * holder, so it should outlive the list it backs.
 */
class ScoresAdapter private constructor(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler
{
    // Payloads passed when a holder is bound without explicit payloads
    private val emptyPayloads = listOf<Any>(0)

    // Each model decides its own identity and content equality. The differ uses these answers to
    // emit moves, inserts, removes and changes instead of a full refresh, and it commits the
    // result to currentList on the main thread.
    private val asyncListDiffer: AsyncListDiffer<IScoresUIDataItem> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<IScoresUIDataItem>() {
        // Identity is asked of the old item, while the content check below is asked of the new
        // item with the old one as argument.
        override fun areItemsTheSame(oldItem: IScoresUIDataItem, newItem: IScoresUIDataItem): Boolean = oldItem.areItemsSame(newItem)
        override fun areContentsTheSame(oldItem: IScoresUIDataItem, newItem: IScoresUIDataItem): Boolean = newItem.areContentsSame(oldItem)

        // Any non-null value returned here is delivered to the holder as a payload, so the holder
        // can update only what changed instead of redrawing the whole row.
        override fun getChangePayload(oldItem: IScoresUIDataItem, newItem: IScoresUIDataItem): Any? {
            return when {
                // Both items must be exactly the same class, not just both scoreboard events, so
                // the cast on the next line cannot fail. For example, two ScoreboardSoccerGame
                // items pass this check, while a soccer game replaced by a golf event falls
                // through to the default.
                oldItem.javaClass == newItem.javaClass && oldItem is BaseScoreboardEvent ->
                    oldItem.getChangePayload(newItem as BaseScoreboardEvent)
                // Golf cups build their own payload. Every other pair falls back to the default,
                // which gives no payload and so a full rebind of the row.
                oldItem is ScoreboardGolfCup && newItem is ScoreboardGolfCup -> oldItem.getChangePayload(newItem)
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    })
    // Holds the listeners and handlers that are handed to holders. Most of them are passed into
    // holder constructors, so a change after a holder exists reaches only holders created later.
    // The ones passed at bind time (inline message, north star, live video, sticky header, bye
    // team, ad handler) take effect at the next bind.
    private var leadersSelectedListener: LeadersSelectedListener? = null
    private var featuredGameClickHandler: FeaturedGameClickHandler? = null
    private var scoreSelectedListener: IScoreSelectedListener? = null
    // These three are public and are read only when the tennis, golf-cup and MMA holders are
    // created.
    var onTennisEventClickListener: OnTennisEventClickListener? = null
    var onGolfCupClickedListener: OnGolfCupClickedListener? = null
    var onMMAEventClickedListener: OnMmaEventClickListener? = null
    private var onHighlightClickedListener: OnHighlightClickedListener? = null
    // Shared by the featured football, basketball, soccer and hockey holders, together with
    // lifecycleOwner. It may stay null when Builder never sets it.
    private var torqConnectionLiveData: LiveData<Boolean>? = null
    private var homeScoresStickyHeaderListener: HomeScoresStickyHeaderListener? = null
    // Used twice: it is passed to InlineAdViewHolder on creation, and it is asked for the ad view
    // of an InlineAdModel's position on every bind.
    private var iAdHandler: InlineAdViewHolder.IAdHandler? = null
    private var byeTeamSelectedListener: IByeTeamSelectedListener? = null
    private var northStarClickedListener: OnNorthStarClickedListener? = null
    private var liveVideoSelectedListener: ScoresLiveVideoManager.LiveVideoSelectedListener? = null
    // Returned by getHQPromoLabelBuilder. No Builder setter fills it; the only assignment is in
    // the static live video branch of onCreateViewHolder.
    private var ihqPromoLabelBuilder: IHQPromoLabelBuilder? = null
    private var scoresFilteredPlaceholderListener: ScoresFilteredPlaceholderListener? = null
    private var homeScoresNoFavoritesListener: IAddTeamsClickListener? = null
    private var endOfGamesListener: EndOfGamesListener? = null
    private var draftComponentClickListener: IDraftComponentClickListener? = null
    private var iDraftImpressionListener: IDraftImpressionListener? = null
    private var scoreboardPromoClickListener: OnScoreboardPromoRowClickListener? = null
    private var inlinePromoUnitEventClickListener: OnPromoUnitEventClickListener? = null
    // Public and read on every bind of a CommonInlineMessageViewHolder, so setting it takes effect
    // at the next bind.
    var commonInlineMessageActionClickListener: View.OnClickListener? = null

    fun getHQPromoLabelBuilder(): IHQPromoLabelBuilder? = ihqPromoLabelBuilder

    // A null ScoresDataList or a null scoresItems both submit an empty list, which removes every
    // row. afterUpdate is wrapped in a Runnable that runs once the differ has committed this list.
    // Code that needs the new positions should wait for it, because currentList still holds the
    // previous list until then.
    fun setDataList(dataList: ScoresDataList?, afterUpdate: (() -> Unit)? = null) {
        asyncListDiffer.submitList(
            when {
                dataList == null || dataList.scoresItems == null -> emptyList()
                else -> dataList.scoresItems
            },
            afterUpdate?.let { Runnable { it() } }
        )
    }

    // This returns the differ's committed list, not the last one submitted. Counts, view types,
    // binds, the bye-team neighbour check and sticky headers all read it, so they always agree
    // with each other.
    fun getCurrentList(): List<IScoresUIDataItem> {
        return asyncListDiffer.currentList
    }

    // itemType is whatever getItemViewType returned. Each value gets a fresh holder built with the
    // adapter's listeners as they are at this moment. Any value without a branch, including the -1
    // produced for a position past the end, reaches the else branch and throws.
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder =
        when (itemType) {
            NorthStarViewHolder.type -> NorthStarViewHolder(parent)
            DailyLeadersViewHolder.type -> DailyLeadersViewHolder(parent, lifecycleOwner, leadersSelectedListener)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            AbbreviatedFootballScoreboardViewHolder.type -> AbbreviatedFootballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FullFootballScoreboardViewHolder.type -> FullFootballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            AbbreviatedBaseballScoreboardViewHolder.type -> AbbreviatedBaseballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FullBaseballScoreboardViewHolder.type -> FullBaseballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            AbbreviatedBasketballScoreboardViewHolder.type -> AbbreviatedBasketballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FullBasketballScoreboardViewHolder.type -> FullBasketballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            AbbreviatedSoccerScoreboardViewHolder.type -> AbbreviatedSoccerScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FullSoccerScoreboardViewHolder.type -> FullSoccerScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            AbbreviatedHockeyScoreboardViewHolder.type -> AbbreviatedHockeyScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FullHockeyScoreboardViewHolder.type -> FullHockeyScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            GolfScoreboardViewHolder.type -> GolfScoreboardViewHolder(parent, scoreSelectedListener)
            TeamGolfScoreboardViewHolder.type -> TeamGolfScoreboardViewHolder(parent, scoreSelectedListener)
            GolfCupScoreboardViewHolder.type -> GolfCupScoreboardViewHolder(parent, scoreSelectedListener, onGolfCupClickedListener)
            TennisScoreboardViewHolder.type -> TennisScoreboardViewHolder(parent, onTennisEventClickListener)
            // Both segment counts build the same holder class. Because RecyclerView pools recycled
            // holders by view type, keeping two types means a holder laid out for two segments is
            // never reused for three.
            TennisTournamentSegmentsViewHolder.twoSegmentType,
            TennisTournamentSegmentsViewHolder.threeSegmentType ->
                TennisTournamentSegmentsViewHolder(parent, onTennisEventClickListener)
            TennisTournamentSegmentLabelViewHolder.type -> TennisTournamentSegmentLabelViewHolder(parent)
            TennisTournamentSeeMoreMatchesViewHolder.type -> TennisTournamentSeeMoreMatchesViewHolder(parent, onTennisEventClickListener)
            // This is the only place ihqPromoLabelBuilder is assigned, and it happens inside apply
            // on the new holder.
            ScoresStaticLiveVideoHolder.type ->
                ScoresStaticLiveVideoHolder(parent).apply {
                    ihqPromoLabelBuilder = hQPromoLabelBuilder
                }
            // The !! relies on build(), which refuses to return an adapter whose
            // scoreboardPromoClickListener is null.
            PromoRowViewHolder.type -> PromoRowViewHolder(parent, scoreboardPromoClickListener!!)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, iAdHandler)
            HomeScoresHeaderHolder.type -> HomeScoresHeaderHolder(parent)
            ScoresDateHeaderViewHolder.type -> ScoresDateHeaderViewHolder(parent)
            WeeklyScoresByeTeamHolder.type -> WeeklyScoresByeTeamHolder(parent)
            ScoreboardEndOfGamesViewHolder.type -> ScoreboardEndOfGamesViewHolder(parent, endOfGamesListener)
            FullTennisPreEventScoreboardViewHolder.type -> FullTennisPreEventScoreboardViewHolder(parent, scoreSelectedListener)
            FullTennisPostEventScoreboardViewHolder.type -> FullTennisPostEventScoreboardViewHolder(parent, scoreSelectedListener)
            FullTennisLiveEventScoreboardViewHolder.type -> FullTennisLiveEventScoreboardViewHolder(parent, scoreSelectedListener)
            FavoriteFootballScoreboardViewHolder.type -> FavoriteFootballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FavoriteBaseballScoreboardViewHolder.type -> FavoriteBaseballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FavoritesBasketballScoreboardViewHolder.getType() -> FavoritesBasketballScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FavoritesHockeyScoreboardViewHolder.type -> FavoritesHockeyScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            FavoriteSoccerScoreboardViewHolder.getType() -> FavoriteSoccerScoreboardViewHolder(parent, scoreSelectedListener, onHighlightClickedListener)
            ScoreboardFeaturedFootballViewHolder.type -> ScoreboardFeaturedFootballViewHolder(parent, scoreSelectedListener, lifecycleOwner, torqConnectionLiveData)
            ScoreboardFeaturedBaseballViewHolder.type -> ScoreboardFeaturedBaseballViewHolder(parent, scoreSelectedListener)
            ScoreboardFeaturedBasketballViewHolder.type -> ScoreboardFeaturedBasketballViewHolder(parent, scoreSelectedListener, lifecycleOwner, torqConnectionLiveData)
            // A layout resource id is used directly as the view-type key here and in the next
            // line. getItemViewType returns the same ids for the CTA and hero models.
            R.layout.layout_scoredboard_featured_game_cta -> ScoreboardFeaturedCTAViewHolder(parent, featuredGameClickHandler)
            R.layout.scoreboard_featured_game_hero -> ScoreboardFeaturedHeroViewHolder(parent, featuredGameClickHandler)
            ScoreboardFeaturedGolfViewHolder.type -> ScoreboardFeaturedGolfViewHolder(parent, scoreSelectedListener)
            ScoreboardFeaturedSoccerViewHolder.type -> ScoreboardFeaturedSoccerViewHolder(parent, scoreSelectedListener, lifecycleOwner, torqConnectionLiveData)
            ScoreboardFeaturedHockeyViewHolder.type -> ScoreboardFeaturedHockeyViewHolder(parent, scoreSelectedListener, lifecycleOwner, torqConnectionLiveData)
            ScoresFilteredPlaceholderViewHolder.type -> ScoresFilteredPlaceholderViewHolder(parent, scoresFilteredPlaceholderListener)
            ScoresNoFavoritesViewHolder.type -> ScoresNoFavoritesViewHolder(parent, homeScoresNoFavoritesListener)
            PromoUnitEventViewHolder.type -> PromoUnitEventViewHolder(parent, inlinePromoUnitEventClickListener)
            MmaEventHeaderViewHolder.type -> MmaEventHeaderViewHolder(parent, onMMAEventClickedListener)
            // The main and non-main types create the same class and differ only in the Boolean
            // flag. The separate types keep main-event and undercard holders in different recycle
            // pools. The same pattern holds for the live and post-fight holders below.
            FullMMAFightPreFightViewHolder.typeNonMain -> FullMMAFightPreFightViewHolder(parent, scoreSelectedListener, false)
            FullMMAFightPreFightViewHolder.typeMain -> FullMMAFightPreFightViewHolder(parent, scoreSelectedListener, true)
            FullMMALiveFightViewHolder.typeNonMain -> FullMMALiveFightViewHolder(parent, scoreSelectedListener, false)
            FullMMALiveFightViewHolder.typeMain -> FullMMALiveFightViewHolder(parent, scoreSelectedListener, true)
            FullMMAPostFightViewHolder.typeNonMain -> FullMMAPostFightViewHolder(parent, scoreSelectedListener, false, onHighlightClickedListener)
            FullMMAPostFightViewHolder.typeMain -> FullMMAPostFightViewHolder(parent, scoreSelectedListener, true, onHighlightClickedListener)
            MMACardTypeSelectorViewHolder.twoSegmentType,
            MMACardTypeSelectorViewHolder.threeSegmentType -> MMACardTypeSelectorViewHolder(parent, onMMAEventClickedListener)
            DraftLoadingViewHolder.type -> DraftLoadingViewHolder(parent, draftComponentClickListener)
            PreDraftViewHolder.type -> PreDraftViewHolder(parent, draftComponentClickListener, iDraftImpressionListener)
            // Unlike the other draft holders, the live draft holder gets the owner's Lifecycle
            // itself.
            LiveDraftViewHolder.type -> LiveDraftViewHolder(parent, draftComponentClickListener, iDraftImpressionListener, lifecycleOwner.lifecycle)
            PostDraftViewHolder.type -> PostDraftViewHolder(parent, draftComponentClickListener, iDraftImpressionListener)
            DraftErrorViewHolder.type -> DraftErrorViewHolder(parent, draftComponentClickListener, iDraftImpressionListener)
            // Reached for any type that getItemViewType can produce but no branch above handles,
            // so adding a model means adding both a type mapping and a branch here.
            DayEndDraftViewHolder.type -> DayEndDraftViewHolder(parent, draftComponentClickListener, iDraftImpressionListener)
            else -> throw IllegalArgumentException("Invalid view holder")
        }

    // Not called by RecyclerView, which uses the overload below. A direct caller gets
    // emptyPayloads instead of the empty list RecyclerView passes for a full bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    // payloads is empty for a full bind, or holds the objects from the differ's getChangePayload
    // for a partial one. Only holders that take payloads receive them; the others always redraw in
    // full.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // A position at or past the end of the committed list has no item, and the holder is left
        // as it was.
        val item = getItem(position) ?: return
        // The first matching branch wins. Most branches cast the item blindly and throw
        // ClassCastException if getItemViewType ever pairs a holder with a different model. A
        // holder that matches no branch is left unbound.
        when {
            holder is AbbreviatedFootballScoreboardViewHolder -> holder.onBind(item as ScoreboardFootballGame, payloads)

            holder is FullFootballScoreboardViewHolder -> holder.onBind(item as ScoreboardFootballGame, payloads)

            holder is AbbreviatedBaseballScoreboardViewHolder -> holder.onBind(item as ScoreboardBaseballGame, payloads)

            // The click listener is read from the public field at bind time, not stored on
            // creation.
            holder is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, commonInlineMessageActionClickListener)

            holder is FullBaseballScoreboardViewHolder -> holder.onBind(item as ScoreboardBaseballGame, payloads)

            holder is AbbreviatedBasketballScoreboardViewHolder -> holder.onBind(item as ScoreboardBasketballGame, payloads)

            holder is FullBasketballScoreboardViewHolder -> holder.onBind(item as ScoreboardBasketballGame, payloads)

            holder is GolfScoreboardViewHolder -> holder.onBind(item as ScoreboardGolfEvent, payloads)

            holder is TeamGolfScoreboardViewHolder -> holder.onBind(item as ScoreboardGolfEvent, payloads)

            holder is GolfCupScoreboardViewHolder -> holder.onBind(item as ScoreboardGolfCup, payloads)

            holder is TennisScoreboardViewHolder -> holder.onBind(item as ScoreboardTennisEvent)

            holder is TennisTournamentSegmentsViewHolder -> holder.onBind(item as TennisTournamentSegmentsModel)

            holder is TennisTournamentSegmentLabelViewHolder -> holder.onBind(item as TennisTournamentSegmentLabelModel)

            holder is TennisTournamentSeeMoreMatchesViewHolder -> holder.onBind(item as TennisSeeMoreMatches)

            holder is AbbreviatedSoccerScoreboardViewHolder -> holder.onBind(item as ScoreboardSoccerGame, payloads)

            holder is FullSoccerScoreboardViewHolder -> holder.onBind(item as ScoreboardSoccerGame, payloads)

            holder is AbbreviatedHockeyScoreboardViewHolder -> holder.onBind(item as ScoreboardHockeyGame, payloads)

            holder is FullHockeyScoreboardViewHolder -> holder.onBind(item as ScoreboardHockeyGame, payloads)

            // The ad view is fetched from the handler by the model's position on every bind. A
            // null handler passes a null view.
            holder is InlineAdViewHolder -> {
                val model = item as InlineAdModel
                holder.bind(model, iAdHandler?.getAdView(model.position), true)
            }

            holder is NorthStarViewHolder -> holder.bind(item as NorthStarModel, northStarClickedListener)

            holder is DailyLeadersViewHolder -> holder.bind(item as DailyLeaderItems)

            // This branch and the others that also test the item's class skip binding silently
            // when the model does not match, where the cast branches would throw.
            holder is ScoresStaticLiveVideoHolder && item is ScoresStaticLiveVideoItem -> holder.bind(item, liveVideoSelectedListener)

            holder is PromoRowViewHolder && item is PromoRowItem -> holder.bind(item)

            holder is HomeScoresHeaderHolder && item is HomeScoresStickyHeader -> holder.onBind(item, homeScoresStickyHeaderListener)

            holder is ScoresDateHeaderViewHolder && item is ScoresStickyDateHeader -> holder.onBind(item)

            // The flag tells the row whether another bye team follows it. With a list [bye A, bye
            // B, header], position 0 gets true and position 1 gets false because the next item is
            // not a bye team. The position + 1 bound check keeps the last row from reading past
            // the end.
            holder is WeeklyScoresByeTeamHolder && item is WeeklyScoresByeTeam -> {
                // True when the following item is another bye team
                val hasNextByeTeam = position + 1 < getCurrentList().size && getCurrentList()[position + 1] is WeeklyScoresByeTeam
                holder.onBind(item, hasNextByeTeam, byeTeamSelectedListener)
            }

            holder is ScoreboardEndOfGamesViewHolder && item is ScoreboardEndOfGamesItem -> holder.onBind(item)

            holder is FavoriteFootballScoreboardViewHolder -> holder.onBind(item as ScoreboardFootballGame, payloads)

            holder is FavoriteBaseballScoreboardViewHolder -> holder.onBind(item as ScoreboardBaseballGame, payloads)

            holder is FavoritesBasketballScoreboardViewHolder -> holder.onBind(item as ScoreboardBasketballGame, payloads)

            holder is FavoritesHockeyScoreboardViewHolder -> holder.onBind(item as ScoreboardHockeyGame, payloads)

            holder is FavoriteSoccerScoreboardViewHolder -> holder.onBind(item as ScoreboardSoccerGame, payloads)

            holder is ScoresNoFavoritesViewHolder -> holder.onBind(item as MyTeamsAddTeamsModel)

            holder is PromoUnitEventViewHolder -> holder.bind(item as PromoUnitEventModel)

            holder is FullTennisPreEventScoreboardViewHolder -> holder.onBind(item as ScoreboardTennisMatch, payloads)

            holder is FullTennisPostEventScoreboardViewHolder -> holder.onBind(item as ScoreboardTennisMatch, payloads)

            holder is FullTennisLiveEventScoreboardViewHolder -> holder.onBind(item as ScoreboardTennisMatch, payloads)

            holder is ScoreboardFeaturedFootballViewHolder -> holder.bind(item as ScoreboardFeaturedFootballGame, payloads)

            holder is ScoreboardFeaturedBasketballViewHolder -> holder.bind(item as ScoreboardFeaturedBasketballGame, payloads)

            holder is ScoreboardFeaturedCTAViewHolder -> holder.bind(item as ScoreboardFeaturedGameCTA)

            holder is ScoreboardFeaturedHeroViewHolder -> holder.bind(item as ScoreboardFeaturedGameHero)

            holder is ScoreboardFeaturedGolfViewHolder -> holder.onBind(item as ScoreboardGolfEvent, payloads)

            holder is ScoreboardFeaturedSoccerViewHolder -> holder.bind(item as ScoreboardFeaturedSoccerGame, payloads)

            holder is ScoreboardFeaturedHockeyViewHolder -> holder.bind(item as ScoreboardFeaturedHockeyGame, payloads)

            holder is ScoreboardFeaturedBaseballViewHolder -> holder.bind(item as ScoreboardFeaturedBaseballGame, payloads)

            holder is ScoresFilteredPlaceholderViewHolder -> holder.bind(item as ScoresFilteredPlaceholder)

            holder is FullMMAFightPreFightViewHolder -> holder.onBind(item as MMAFightCard, payloads)

            holder is FullMMALiveFightViewHolder -> holder.onBind(item as MMAFightCard, payloads)

            holder is FullMMAPostFightViewHolder -> holder.onBind(item as MMAFightCard, payloads)

            holder is MmaEventHeaderViewHolder -> holder.bind(item as ScoreboardMMAEvent)

            holder is MMACardTypeSelectorViewHolder -> holder.onBind(item as MMACardSegmentsModel)

            holder is DraftLoadingViewHolder -> holder.bind(item as DraftLoadingModel)

            holder is PreDraftViewHolder -> holder.bind(item as PreDraftModel)

            holder is LiveDraftViewHolder -> holder.bind(item as LiveDraftModel)

            holder is PostDraftViewHolder -> holder.bind(item as PostDraftModel)

            holder is DraftErrorViewHolder -> holder.bind(item as DraftErrorModel)

            holder is DayEndDraftViewHolder -> holder.bind(item as DayEndDraftModel)
        }
    }

    // Scans the whole committed list and marks every static live-video row as changed. Those rows
    // rebind in full with no payload, picking up current live-video state such as the listener and
    // label builder. Other rows are untouched.
    fun notifyHqSegmentUpdated()
    {
        getCurrentList().forEachIndexed { i, iScoresUIDataItem ->
            if (iScoresUIDataItem is ScoresStaticLiveVideoItem)
                notifyItemChanged(i)
        }
    }

    // Maps an item to a view type using its class first and then its flags. For the team sports, a
    // featured game is checked before full view, so isFullView and isFavoritesLeague matter only
    // for games that are not featured. For example, a soccer game with isScoresFeaturedGame true
    // and the full-width flag false gets the featured soccer type even if isFullView is true.
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            // Only a position past the end of the committed list gives null.
            null -> -1
            is NorthStarModel -> NorthStarViewHolder.type
            is DailyLeaderItems -> DailyLeadersViewHolder.type
            is ScoresStaticLiveVideoItem -> ScoresStaticLiveVideoHolder.type
            is PromoRowItem -> PromoRowViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is ScoreboardFootballGame -> {
                when {
                    // Featured games become either a full-width score cell or the dedicated
                    // featured card, depending on areFeaturedGamesShownAsFullWidthScoreCells.
                    item.isScoresFeaturedGame -> {
                        when {
                            item.areFeaturedGamesShownAsFullWidthScoreCells -> FullFootballScoreboardViewHolder.type
                            else -> ScoreboardFeaturedFootballViewHolder.type
                        }
                    }
                    // A non-featured game in full view uses the favorites layout when it belongs
                    // to the favorites league; any other non-featured game gets the abbreviated
                    // cell.
                    item.isFullView -> {
                        when {
                            item.isFavoritesLeague -> FavoriteFootballScoreboardViewHolder.type
                            else -> FullFootballScoreboardViewHolder.type
                        }
                    }
                    else -> AbbreviatedFootballScoreboardViewHolder.type
                }
            }
            is ScoreboardBaseballGame -> {
                when {
                    // Same three-level choice as football: featured, then full view split by
                    // favorites league, then abbreviated.
                    item.isScoresFeaturedGame -> {
                        when {
                            item.areFeaturedGamesShownAsFullWidthScoreCells -> FavoriteBaseballScoreboardViewHolder.type
                            else -> ScoreboardFeaturedBaseballViewHolder.type
                        }
                    }
                    item.isFullView -> {
                        when {
                            item.isFavoritesLeague -> FavoriteBaseballScoreboardViewHolder.type
                            else -> FullBaseballScoreboardViewHolder.type
                        }
                    }
                    else -> AbbreviatedBaseballScoreboardViewHolder.type
                }
            }
            is ScoreboardBasketballGame -> {
                // Same three-level choice as football; the favorites type comes from getType()
                // instead of a type field.
                when {
                    item.isScoresFeaturedGame -> {
                        when {
                            item.areFeaturedGamesShownAsFullWidthScoreCells -> FullBasketballScoreboardViewHolder.type
                            else -> ScoreboardFeaturedBasketballViewHolder.type
                        }
                    }
                    item.isFullView -> {
                        when {
                            item.isFavoritesLeague -> FavoritesBasketballScoreboardViewHolder.getType()
                            else -> FullBasketballScoreboardViewHolder.type
                        }
                    }
                    else -> AbbreviatedBasketballScoreboardViewHolder.type
                }
            }
            is ScoreboardSoccerGame -> {
                // Same three-level choice as football; the favorites type is read through
                // getType().
                when {
                    item.isScoresFeaturedGame -> {
                        when {
                            item.areFeaturedGamesShownAsFullWidthScoreCells -> FullSoccerScoreboardViewHolder.type
                            else -> ScoreboardFeaturedSoccerViewHolder.type
                        }
                    }
                    item.isFullView -> {
                        when {
                            item.isFavoritesLeague -> FavoriteSoccerScoreboardViewHolder.getType()
                            else -> FullSoccerScoreboardViewHolder.type
                        }
                    }
                    else -> AbbreviatedSoccerScoreboardViewHolder.type
                }
            }
            is ScoreboardHockeyGame -> {
                // Same three-level choice as football for hockey games.
                when {
                    item.isScoresFeaturedGame -> {
                        when {
                            item.areFeaturedGamesShownAsFullWidthScoreCells -> FullHockeyScoreboardViewHolder.type
                            else -> ScoreboardFeaturedHockeyViewHolder.type
                        }
                    }
                    item.isFullView -> {
                        when {
                            item.isFavoritesLeague -> FavoritesHockeyScoreboardViewHolder.type
                            else -> FullHockeyScoreboardViewHolder.type
                        }
                    }
                    else -> AbbreviatedHockeyScoreboardViewHolder.type
                }
            }
            is ScoreboardGolfEvent -> when {
                // Team events are checked first, so a featured team golf event still gets the team
                // layout rather than the featured one.
                item.isTeamGolfEvent -> TeamGolfScoreboardViewHolder.type
                item.isScoresFeaturedGame -> ScoreboardFeaturedGolfViewHolder.type
                else -> GolfScoreboardViewHolder.type
            }
            is ScoreboardGolfCup -> GolfCupScoreboardViewHolder.type
            is ScoreboardTennisEvent -> TennisScoreboardViewHolder.type
            is TennisTournamentSegmentsModel -> {
                when {
                    // Exactly two segments gives the two-segment type. Any other count, whether
                    // one, three or more, gives the three-segment type.
                    item.allSegments.size == 2 -> TennisTournamentSegmentsViewHolder.twoSegmentType
                    else -> TennisTournamentSegmentsViewHolder.threeSegmentType
                }
            }
            is TennisTournamentSegmentLabelModel -> TennisTournamentSegmentLabelViewHolder.type
            is TennisSeeMoreMatches -> TennisTournamentSeeMoreMatchesViewHolder.type
            is ScoreboardMMAEvent -> MmaEventHeaderViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is ScoresStickyDateHeader -> ScoresDateHeaderViewHolder.type
            is HomeScoresStickyHeader -> HomeScoresHeaderHolder.type
            is WeeklyScoresByeTeam -> WeeklyScoresByeTeamHolder.type
            is ScoreboardEndOfGamesItem -> ScoreboardEndOfGamesViewHolder.type
            is ScoreboardFeaturedGameCTA -> R.layout.layout_scoredboard_featured_game_cta
            is ScoreboardFeaturedGameHero -> R.layout.scoreboard_featured_game_hero
            is ScoresFilteredPlaceholder -> ScoresFilteredPlaceholderViewHolder.type
            is MyTeamsAddTeamsModel -> ScoresNoFavoritesViewHolder.type
            is PromoUnitEventModel -> PromoUnitEventViewHolder.type
            is ScoreboardTennisMatch -> {
                when {
                    // The three status checks are tried in order. A status that none of them
                    // accepts falls back to the pre-event layout, the same as a match that has not
                    // started.
                    EventStatus.hasNotStarted(item.localEventStatus) -> FullTennisPreEventScoreboardViewHolder.type
                    EventStatus.hasFinished(item.localEventStatus) -> FullTennisPostEventScoreboardViewHolder.type
                    EventStatus.hasStartedButNotFinished(item.localEventStatus) -> FullTennisLiveEventScoreboardViewHolder.type
                    else -> FullTennisPreEventScoreboardViewHolder.type
                }
            }
            is MMAFightCard -> {
                when {
                    // Not-started fights are split by main event first. Live fights come next, as
                    // reported by isLiveUI. For example, a finished main event skips both live
                    // branches and gets the main post-fight type. Every fight that reaches the
                    // final else gets the non-main post-fight type.
                    EventStatus.hasNotStarted(item.fightEventStatus) && item.isMainEvent -> FullMMAFightPreFightViewHolder.typeMain
                    EventStatus.hasNotStarted(item.fightEventStatus) && !item.isMainEvent -> FullMMAFightPreFightViewHolder.typeNonMain
                    item.isLiveUI() -> {
                        when {
                            item.isMainEvent -> FullMMALiveFightViewHolder.typeMain
                            else -> FullMMALiveFightViewHolder.typeNonMain
                        }
                    }
                    (EventStatus.hasFinished(item.fightEventStatus) || item.hasResult) && item.isMainEvent -> FullMMAPostFightViewHolder.typeMain
                    else -> FullMMAPostFightViewHolder.typeNonMain
                }
            }
            is MMACardSegmentsModel -> {
                when {
                    // A null segment list makes the safe call give null, which is not equal to 2,
                    // so it gets the three-segment type, as does any count other than two.
                    item.allSegments?.size == 2 -> MMACardTypeSelectorViewHolder.twoSegmentType
                    else -> MMACardTypeSelectorViewHolder.threeSegmentType
                }
            }
            is DraftLoadingModel -> DraftLoadingViewHolder.type
            is PreDraftModel -> PreDraftViewHolder.type
            is LiveDraftModel -> LiveDraftViewHolder.type
            is PostDraftModel -> PostDraftViewHolder.type
            is DraftErrorModel -> DraftErrorViewHolder.type
            is DayEndDraftModel -> DayEndDraftViewHolder.type
            else -> {
                // When diagnostics are enabled, an unmapped model throws here so the gap is found.
                // Otherwise the default type of 0 from the base class is returned and handed to
                // onCreateViewHolder.
                if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Missing viewholder for $item")
                super.getItemViewType(position)
            }
        }

    // Holders that implement INeedRecycled are told when RecyclerView recycles them; other holders
    // get only the base behaviour.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? INeedRecycled)?.onViewHolderRecycled()
    }

    // Only the upper bound is checked; a position equal to or beyond the list size gives null.
    private fun getItem(position: Int): IScoresUIDataItem? {
        return when {
            position >= getCurrentList().size -> null
            else -> getCurrentList()[position]
        }
    }

    // Counts the committed list, so it changes only when the differ commits, in step with the
    // notifications it sends.
    override fun getItemCount(): Int {
        return getCurrentList().size
    }

    // Animations of the daily-leaders and live MMA holders resume when the row comes on screen and
    // pause when it leaves. Off-screen holders therefore keep no animation running.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is DailyLeadersViewHolder -> holder.resumeAnimations()
            is FullMMALiveFightViewHolder -> holder.resumeAnimations()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is DailyLeadersViewHolder -> holder.pauseAnimations()
            is FullMMALiveFightViewHolder -> holder.pauseAnimations()
        }
    }

    // The sticky-headers layout reads this list to decide which items are drawn as pinned headers,
    // so it must be the same list the adapter binds from.
    override fun getAdapterData(): List<*> {
        return getCurrentList()
    }

    // The three constructor arguments are required up front. The other listeners are set through
    // chained setters that write straight into one adapter instance, which build() then returns.
    class Builder constructor(
        lifecycleOwner: LifecycleOwner,
        scoreSelectedListener: IScoreSelectedListener,
        onHighlightClickedListener: OnHighlightClickedListener
    ) {
        /**
         * The adapter exists as soon as the Builder does, and every setter mutates it in place.
         * Setters called after build() still change the returned adapter, but they reach only
         * holders created or bound afterwards.
         */
        private val scoresAdapter: ScoresAdapter = ScoresAdapter(lifecycleOwner).apply {
            this.scoreSelectedListener = scoreSelectedListener
            this.onHighlightClickedListener = onHighlightClickedListener
        }

        fun setLeadersSelectedListener(listener: LeadersSelectedListener?): Builder {
            scoresAdapter.leadersSelectedListener = listener
            return this
        }

        fun setFeaturedGameClickHandler(featuredGameClickHandler: FeaturedGameClickHandler?): Builder {
            scoresAdapter.featuredGameClickHandler = featuredGameClickHandler
            return this
        }

        /**
         * Only the featured football, basketball, soccer and hockey holders receive this LiveData.
         */
        fun setTorqConnectionLiveData(liveData: LiveData<Boolean>?): Builder {
            scoresAdapter.torqConnectionLiveData = liveData
            return this
        }

        fun setHomeScoresStickyHeaderListener(homeScoresStickyHeaderListener: HomeScoresStickyHeaderListener?): Builder {
            scoresAdapter.homeScoresStickyHeaderListener = homeScoresStickyHeaderListener
            return this
        }

        /**
         * Required by build(). The handler is used both when ad holders are created and on each ad
         * bind.
         */
        fun setAdHandler(iAdHandler: InlineAdViewHolder.IAdHandler): Builder {
            scoresAdapter.iAdHandler = iAdHandler
            return this
        }

        fun setByeteamSelectedListener(iByeTeamSelectedListener: IByeTeamSelectedListener): Builder {
            scoresAdapter.byeTeamSelectedListener = iByeTeamSelectedListener
            return this
        }

        fun setNorthstarClickedListener(listener: OnNorthStarClickedListener): Builder {
            scoresAdapter.northStarClickedListener = listener
            return this
        }

        /**
         * Required by build(); it is passed to the static live-video holder on each bind.
         */
        fun setLiveVideoSelectedListener(liveVideoSelectedListener: ScoresLiveVideoManager.LiveVideoSelectedListener): Builder {
            scoresAdapter.liveVideoSelectedListener = liveVideoSelectedListener
            return this
        }

        fun setScoresFilteredPlaceholderListener(scoresFilteredPlaceholderListener: ScoresFilteredPlaceholderListener): Builder {
            scoresAdapter.scoresFilteredPlaceholderListener = scoresFilteredPlaceholderListener
            return this
        }

        fun setNoFavoritesListener(listener: IAddTeamsClickListener?): Builder {
            scoresAdapter.homeScoresNoFavoritesListener = listener
            return this
        }

        fun setEndOfGamesListener(endOfGamesListener: EndOfGamesListener): Builder {
            scoresAdapter.endOfGamesListener = endOfGamesListener
            return this
        }

        fun setDraftComponentClickedListener(scoresDraftComponentClickListener: IDraftComponentClickListener?): Builder {
            scoresAdapter.draftComponentClickListener = scoresDraftComponentClickListener
            return this
        }

        fun setScoresDraftComponentImpressionListener(iDraftImpressionListener: IDraftImpressionListener): Builder {
            scoresAdapter.iDraftImpressionListener = iDraftImpressionListener
            return this
        }

        /**
         * Required by build(). onCreateViewHolder force-unwraps it when it creates a promo row.
         */
        fun setScoreboardPromoClickListener(promoRowClickListener: OnScoreboardPromoRowClickListener): Builder {
            scoresAdapter.scoreboardPromoClickListener = promoRowClickListener
            return this
        }

        fun setInlinePromoUnitEventClickListener(inlinePromoUnitEventClickListener: OnPromoUnitEventClickListener): Builder {
            scoresAdapter.inlinePromoUnitEventClickListener = inlinePromoUnitEventClickListener
            return this
        }

        /**
         * This writes the public onTennisEventClickListener field, which the tennis event, segment
         * and see-more holders read when they are created.
         */
        fun setOnTennisTournamentSegmentSelectedListener(onTennisEventClickListener: OnTennisEventClickListener): Builder {
            scoresAdapter.onTennisEventClickListener = onTennisEventClickListener
            return this
        }

        fun setOnGolfCupClickedListener(onGolfCupClickedListener: OnGolfCupClickedListener): Builder {
            scoresAdapter.onGolfCupClickedListener = onGolfCupClickedListener
            return this
        }

        fun setOnMMAEventClickListener(onMmaEventClickListener: OnMmaEventClickListener): Builder {
            scoresAdapter.onMMAEventClickedListener = onMmaEventClickListener
            return this
        }

        /**
         * Throws unless the ad handler, bye-team, live-video, score-selected, north-star and
         * scoreboard-promo listeners are all set. The score-selected listener always comes from
         * the constructor, so its check cannot fail. Every other listener is optional and may stay
         * null.
         */
        fun build(): ScoresAdapter {
            if ((scoresAdapter.iAdHandler == null)
                || (scoresAdapter.byeTeamSelectedListener == null)
                || (scoresAdapter.liveVideoSelectedListener == null)
                || (scoresAdapter.scoreSelectedListener == null)
                || (scoresAdapter.northStarClickedListener == null)
                || (scoresAdapter.scoreboardPromoClickListener == null))
            {
                throw RuntimeException("Scores Adapter Builder is not fully initialized!")
            }
            return scoresAdapter
        }
    }
}
