/*
 * Shows one home-feed content item, found by id, as a one-row list with the same click handling
 * the home feed uses. onCreate takes the id from an intent extra or the last segment of the
 * intent's data URI. It then creates a HomeSingleContentViewModel, sets up the toolbar,
 * RecyclerView and observers, and asks for the content only if the view model holds none. Each
 * content delivery, each favorite-teams change and each "see more" tap goes through buildDataList.
 * That method turns currentContent into a UI model on a background dispatcher, then hands it to
 * the adapter as a single item. The listener factories send taps to other screens, to
 * FavoritesManager and to AlertsManager. They share the expanded-description set, currentContent
 * and the single in-flight build job with the build path.
 */
package com.cydevia.leaguesections.home.singlecontent.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.adobe.marketing.mobile.Identity
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.adapter.buildUiModelFromContent
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.FocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedAutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedFocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.singlecontent.ui.adapter.HomeSingleContentListAdapter
import com.cydevia.leaguesections.home.singlecontent.viewmodel.HomeSingleContentViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.MainActivity
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeChanges
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityHomeSingleContentBinding
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view, adapter and view-model reference is nullable. This lets onDestroy run even when
 * onCreate finished early for a missing id, and lets the provider lambdas return null after
 * teardown.
 */
class HomeSingleContentActivity : CommonBaseActivity() {

    /**
     * Set in onCreate and nulled in onDestroy. Code that runs later, such as posted runnables,
     * observers or snackbar actions, reaches views only through this reference with safe calls.
     */
    private var binding: ActivityHomeSingleContentBinding? = null
    private var viewModel: HomeSingleContentViewModel? = null
    private var adapter: HomeSingleContentListAdapter? = null

    /**
     * Holds the latest content delivered by the view model. Rebuilds started by favorites changes
     * or "see more" taps reuse it without a new request. While it is null, buildDataList does
     * nothing.
     */
    private var currentContent: HomeContentServerMarkerInterface? = null

    /**
     * Holds the only running UI-model build. Each new build cancels the one before it, so a
     * slower, older build cannot replace the list after a newer one.
     */
    private var buildJob: Job? = null

    /**
     * Ids of items whose description the user expanded with "see more". A copy is passed to every
     * build so expanded text stays open across rebuilds. The set lives in the activity instance
     * only and is not written to the saved-state bundle.
     */
    internal val expandedDescriptionIds: MutableSet<String> = mutableSetOf()

    /**
     * Kept so a new error, a successful load or onDestroy can dismiss the snackbar that is
     * showing.
     */
    private var errorSnackbar: Snackbar? = null

    /**
     * Created enabled, so it takes every back press. Back therefore follows the same close() path
     * as the toolbar's up button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            close()
        }
    }

    // region Autoplaying video
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider =
        HomeFeedAutoplayingVideoConfigProvider(
            { binding?.homeSingleContentRecyclerView },
            { adapter?.currentList },
            { adapter },
            { false },
        )

    /**
     * Built at field initialisation, before binding or adapter exist. The lambdas look up the
     * RecyclerView and the adapter's current list each time they are called, so they see the live
     * views once onCreate has run. The focused-content provider is handed the autoplaying-video
     * provider, so both work from the same RecyclerView and list.
     */
    internal val focusedContentProvider: FocusedContentProvider =
        HomeFeedFocusedContentProvider(
            { binding?.homeSingleContentRecyclerView },
            { adapter?.currentList },
            { true },
            autoplayingVideoConfigProvider,
            { },
        )
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before inflating and setContentView so the base activity is set up first.
        super.onCreate(savedInstanceState)

        binding = ActivityHomeSingleContentBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Portrait is requested only when the shared Configuration asks for it. Otherwise the
        // screen can rotate, which the isConfigurationChange handling in onResume and onPause
        // relies on.
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The explicit extra takes priority. A VIEW intent with a URI ending in "/abc123" and no
        // extra resolves to "abc123".
        val contentId = intent.getStringExtra(EXTRA_CONTENT_ID)
            ?: intent.data?.lastPathSegment

        // Without an id there is nothing to load. The activity finishes before any view model,
        // listener or back callback is set up, and onDestroy copes with those still being null.
        if (contentId.isNullOrEmpty()) {
            Diagnostics.w(TAG) { "No content id supplied; finishing." }
            finish()
            return
        }

        // The factory gives the view model its content id. ViewModelProvider returns the same
        // instance after a configuration change, so content loaded before a rotation is still
        // present.
        viewModel = ViewModelProvider(
            this,
            HomeSingleContentViewModel.HomeSingleContentViewModelFactory(contentId),
        )[HomeSingleContentViewModel::class.java]

        // Order matters. The adapter reads viewModel.omnitureData, and observers are attached only
        // after the adapter exists, so the first LiveData delivery has an adapter to fill.
        setUpToolbar()
        setUpRecyclerView()
        setUpObservers()

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A request is made only when contentLiveData has no value. After a rotation the cached
        // content is redelivered by the observer instead of being fetched again.
        viewModel?.contentLiveData?.value ?: viewModel?.request()
    }

    override fun onDestroy() {
        // Dismisses the error snackbar so its retry action cannot call into a destroyed activity.
        errorSnackbar?.dismiss()
        errorSnackbar = null

        // Stops any autoplaying inline video before the views it plays in are released.
        autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()

        // Detaches the adapter so the RecyclerView stops holding it and its view holders before
        // the binding reference is dropped.
        binding?.homeSingleContentRecyclerView?.adapter = null

        binding = null

        super.onDestroy()
    }

    /**
     * Shows a close icon in place of the usual up arrow and leaves the title empty, since the
     * content supplies its own header.
     */
    private fun setUpToolbar() {
        binding?.run {
            setSupportActionBar(homeSingleContentToolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_close_x)
                title = null
            }

            // Pads the app bar for system bars on the left, top and bottom without consuming the
            // insets, so the list below still receives them.
            homeSingleContentAppbar.applyEdgeToEdgeInsets(
                hasLeftInset = true,
                hasTopInset = true,
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
    }

    /**
     * Returning true marks the up action as handled after close() has run.
     */
    override fun onSupportNavigateUp(): Boolean {
        close()
        return true
    }

    /**
     * Shared by the toolbar's up button and the back callback, so both leave the screen the same
     * way.
     */
    private fun close() {
        // True when this screen was opened in its own task, for example by launchActivity from a
        // non-Activity context.
        if (isTaskRoot) {
            // Nothing is underneath this screen, so open the main screen before leaving.
            MainActivity.launchActivity(this)
        }
        finish()
    }

    private fun setUpRecyclerView() {
        // The adapter is built only once per activity. Every listener it receives is created here
        // and captured for the adapter's lifetime.
        if (adapter == null) {
            adapter = HomeSingleContentListAdapter(
                viewModel?.omnitureData ?: OmnitureData.newInstance(),
                { this },
                getOnContentMetaDataClickedListener(),
                getOnContentOverflowMenuClickedListener(),
                getOnSeeMoreClickedListener(),
                getOnTweetClickedListener(),
                autoplayingVideoConfigProvider,
                getInlineVideoClickListener(),
                getInlineVideoImpressionListener(),
                getOnHomeItemClickedListener(),
                getLiveBlogOnClickListener(),
                getTroubleshootLongPressListener(),
                getDiffItemCallback(),
            )
        }

        binding?.homeSingleContentRecyclerView?.run {
            // Set because item changes are not expected to resize the RecyclerView itself, which
            // lets layout skip re-measuring it.
            setHasFixedSize(true)
            adapter = this@HomeSingleContentActivity.adapter
            // Insets go on the left, top and right only; the app bar already handles the bottom
            // edge.
            applyEdgeToEdgeInsets(
                hasLeftInset = true,
                hasTopInset = true,
                hasRightInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Recomputes the focused item each time the screen becomes visible, since views may have
        // moved while it was paused.
        focusedContentProvider.calculateFocusedContent(true)
        ViewGuidProvider.getInstance().startSection(this)

        viewModel?.let { viewModel ->
            if (!viewModel.isConfigurationChange) {
                viewModel.omnitureData.trackState(TAG)
            }
        }
        viewModel?.isConfigurationChange = false
    }

    override fun onPause() {
        super.onPause()
        // Records whether this pause is part of a configuration change. The view model survives
        // that change, so the next instance's onResume can read the value.
        viewModel?.isConfigurationChange = isChangingConfigurations
    }

    private fun setUpObservers() {
        // A null value counts as not requesting and hides the spinner.
        viewModel?.isRequestingLiveData?.observe(this) { isRequesting ->
            binding?.homeSingleContentProgress?.visibility =
                if (isRequesting == true) View.VISIBLE else View.GONE
        }
        // A successful delivery replaces the stored content, clears any earlier error snackbar,
        // then rebuilds the list.
        viewModel?.contentLiveData?.observe(this) { content ->
            currentContent = content
            errorSnackbar?.dismiss()
            buildDataList()
        }
        // Null errors are ignored, so clearing the error value never shows a snackbar.
        viewModel?.requestErrorLiveData?.observe(this) { error ->
            error?.let {
                Diagnostics.w(TAG) { "Failed to load single content: $it" }
                showErrorSnackbar()
            }
        }
        // Rebuilds from currentContent whenever the favorite teams change, including changes made
        // by the follow and unfollow handlers below.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observeChanges(this) {
            buildDataList()
        }
    }

    private fun showErrorSnackbar() {
        // No snackbar is shown once the binding has been released.
        val root = binding?.root ?: return
        // Only keep a single snackbar visible at a time.
        errorSnackbar?.dismiss()
        // The snackbar's action retries the same request. Success then dismisses the snackbar
        // through the content observer.
        errorSnackbar = SnackbarUtils.showSnackbar(
            root,
            getString(R.string.home_single_content_load_error),
        ) {
            viewModel?.request()
        }
    }

    private fun buildDataList() {
        // Rebuilds before the first load are no-ops.
        val content = currentContent ?: return
        // Copied on the main thread before the background work starts, so taps that change
        // expandedDescriptionIds while a build runs don't touch the set being read.
        val expandedIds = LinkedHashSet(expandedDescriptionIds)
        // Cancels the previous build so only the latest request reaches the adapter.
        buildJob?.cancel()
        buildJob = lifecycleScope.launch {
            // Model building runs off the main thread. If the result is null or not an
            // IDiffCompare, the launch returns and the current list is left as it is.
            val dataItem = withContext(Dispatchers.Default) {
                buildUiModelFromContent(
                    content,
                    this@HomeSingleContentActivity,
                    expandedIds,
                    null,
                    LinkedHashSet(),
                ) as? IDiffCompare
            } ?: return@launch
            // The list always holds exactly one item. The diff callback decides whether the
            // existing row is rebound or replaced.
            adapter?.setDataList(listOf(dataItem))
            // Posted so the focused-content calculation runs after the RecyclerView has laid out
            // the new item.
            binding?.homeSingleContentRecyclerView?.post {
                focusedContentProvider.calculateFocusedContent(true)
            }
        }
    }

    // region Adapter Listeners
    private fun getDiffItemCallback(): DiffUtil.ItemCallback<IDiffCompare> {
        // Both checks defer to the items' own IDiffCompare methods, so identity and content
        // equality are defined by each UI model.
        return object : DiffUtil.ItemCallback<IDiffCompare>() {
            override fun areItemsTheSame(
                oldItem: IDiffCompare,
                newItem: IDiffCompare,
            ): Boolean {
                return oldItem.areItemsSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: IDiffCompare,
                newItem: IDiffCompare,
            ): Boolean {
                return oldItem.areContentsSame(newItem)
            }
        }
    }

    private fun getOnContentMetaDataClickedListener(): OnContentMetaDataClickedListener {
        return object : OnContentMetaDataClickedListener {
            override fun onArenaClicked(
                arenaId: String,
                metaTitle: String,
                moduleLocation: HomeTrackingModuleLocation?,
            ) {
                // Opens the arena's news for the tapped arena id. The title and module location
                // are not used here.
                ArenaActivity.navigateToArenaNews(this@HomeSingleContentActivity, arenaId)
            }

            override fun onTeamClicked(
                teamId: String,
                leagueInt: Int,
                metaTitle: String,
                moduleLocation: HomeTrackingModuleLocation?,
            ) {
                // Opens the team page with the news tab chosen. Constants.leagueDescFromId turns
                // the numeric league into the form TeamActivity takes.
                TeamActivity.launchActivity(
                    this@HomeSingleContentActivity,
                    teamId,
                    Constants.leagueDescFromId(leagueInt),
                    null,
                    this@HomeSingleContentActivity.getString(R.string.team_tab_news)
                )
            }

            override fun onFollowTeamCtaClicked(
                dbTeam: Team,
                moduleLocation: HomeTrackingModuleLocation?,
            ) {
                // Works as a toggle: an existing favorite is removed, otherwise the team is added.
                // Only adding checks whether to prompt for notifications. Either change reaches
                // the favorites observer, which rebuilds the list.
                val instance = FavoritesManager.getInstance()
                if (instance.isTeamFavorite(dbTeam.cbsId)) {
                    instance.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            null
                        )
                    )
                } else {
                    instance.addTeamFavorite(
                        dbTeam.cbsId,
                        AddFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            null
                        )
                    )
                    checkIfShouldPromptUserToEnableNotificationsForTeamFollow(this@HomeSingleContentActivity)
                }
            }
        }
    }

    private fun getOnContentOverflowMenuClickedListener(): OnContentOverflowMenuClickedListener {
        return object : OnContentOverflowMenuClickedListener {
            override fun onTeamUnfollowed(
                dbTeam: Team,
                moduleLocation: HomeTrackingModuleLocation?,
            ) {
                // Removes the team only if it is currently a favorite, so a repeated unfollow does
                // nothing.
                val instance = FavoritesManager.getInstance()
                if (instance.isTeamFavorite(dbTeam.cbsId)) {
                    instance.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            null
                        )
                    )
                }
            }

            /**
             * Only checks whether the user should be prompted to turn on system notifications.
             */
            override fun toggleOnSystemNotifications() {
                checkIfShouldPromptUserToEnableNotificationsForOverflow(this@HomeSingleContentActivity)
            }

            override fun toggleOnNotificationsForTeam(
                relatedTeam: RelatedTeam,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
            ) {
                // Gets the team's alerts with the flag set to true across all of the team's league
                // ints, saves each one, then checks whether to prompt for system notifications.
                val alerts = AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    true,
                    relatedTeam.teamAllLeagueInts,
                )
                for (alert in alerts) {
                    AlertsManager.setAlertForId(alert)
                }
                checkIfShouldPromptUserToEnableNotificationsForOverflow(this@HomeSingleContentActivity)
            }

            override fun toggleOffNotificationsForTeam(
                relatedTeam: RelatedTeam,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
            ) {
                // Gets the alerts with the flag set to false and turns each one off explicitly
                // before saving it. No prompt is needed when turning alerts off.
                val alerts = AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    false,
                    relatedTeam.teamAllLeagueInts,
                )
                for (alert in alerts) {
                    alert.isEnabled = false
                    AlertsManager.setAlertForId(alert)
                }
            }

            override fun toggleOnNotificationsForLeague(
                relatedLeague: RelatedLeague,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
            ) {
                // League news alerts are keyed by arena id, not by league int.
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
                checkIfShouldPromptUserToEnableNotificationsForOverflow(this@HomeSingleContentActivity)
            }

            override fun toggleOffNotificationsForLeague(
                relatedLeague: RelatedLeague,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
            ) {
                // Turns league news off for the arena; no notification prompt follows.
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)
            }

            /**
             * Showing more or less of a kind of content has no effect on this screen.
             */
            override fun onShowMeLessClicked(
                infoModel: HomeFeedContentInfoModel?,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
                team: Team?,
            ) = Unit

            override fun onShowMeMoreClicked(
                infoModel: HomeFeedContentInfoModel?,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
                team: Team?,
            ) = Unit
        }
    }

    private fun getOnSeeMoreClickedListener(): OnSeeMoreClickedListener {
        // Adding an id that is already in the set changes nothing, but the list is rebuilt anyway,
        // which the diff then treats as unchanged.
        return OnSeeMoreClickedListener { contentId ->
            expandedDescriptionIds.add(contentId)
            buildDataList()
        }
    }

    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            override fun onTweetClickedListener(
                tweetId: String,
                nativeUrl: String,
                webUrl: String,
                infoModel: HomeFeedContentInfoModel?,
            ) {
                // First tries the tweet's native URL. resolveActivity returns null when no
                // installed app can open it, and the web URL is used instead.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                if (intent.resolveActivity(packageManager) != null) {
                    // Open externally
                    startActivity(intent)
                } else {
                    // Open in a web view if no applications exist
                    WebViewActivity.launchActivity(
                        this@HomeSingleContentActivity,
                        webUrl,
                        null,
                        null,
                        false,
                        true,
                    )
                }
            }

            /**
             * Mute changes on tweet videos are not acted on here.
             */
            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                userInitiated: Boolean,
            ) = Unit
        }
    }

    private fun getOnHomeItemClickedListener(): OnHomeItemClickedListener {
        return object : OnHomeItemClickedListener {
            /**
             * Northstar taps do nothing on this screen.
             */
            override fun onNorthstarClicked(northstar: NorthstarUiModel) = Unit

            /**
             * Opens the article by id, passing "home" as the source and the thumbnail as its
             * preview image.
             */
            override fun onHeadlineClicked(headline: HeadlineUiModel) {
                ArticleActivity.launchActivityWithArticleId(
                    this@HomeSingleContentActivity,
                    headline.id,
                    "home",
                    headline.thumbnailUrl,
                )
            }

            override fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel) {
                // A graphic card with no click-through URL ignores the tap.
                graphicCard.clickThroughUrl?.let {
                    InternalLinkHandler.go(this@HomeSingleContentActivity, it, false)
                }
            }

            override fun onVideoEventClicked(eventData: EventData) {
                // Hands the event to the video launch helper along with this screen's
                // OmnitureData, which may be null.
                VideoPlayerLaunchHelper.handleEventData(
                    this@HomeSingleContentActivity,
                    eventData,
                    false,
                    viewModel?.omnitureData,
                )
            }

            /**
             * Highlight and GT HUD taps do nothing on this screen.
             */
            override fun onVideoHighlightClicked(highlight: RelatableVideo) = Unit

            override fun onGtHudClicked(
                baseTeamGame: BaseScoreboardTeamGame,
                moduleLocation: HomeTrackingModuleLocation,
            ) = Unit
        }
    }

    private fun getInlineVideoImpressionListener(): VerticalVideoImpressionListener {
        // Inline video impressions are not recorded on this screen.
        return VerticalVideoImpressionListener {}
    }

    private fun getInlineVideoClickListener(): HomeVideoClickListener {
        return object : HomeVideoClickListener {
            override fun onInlineVideoClicked(
                video: InlineVideoUiModel,
                infoModel: HomeFeedContentInfoModel?,
            ) {
                // Inline videos carry their own info model and related content. The event id is
                // null when the video has no related content.
                HomeVideoPlayerActivity.launchActivity(
                    this@HomeSingleContentActivity,
                    video.video,
                    video.metaData.relatedContent,
                    video.infoModel,
                    viewModel?.omnitureData ?: OmnitureData.newInstance(),
                    video.relatedContent?.eventId
                )
            }

            /**
             * Sprinklr videos are launched with the caller's metadata and no event id.
             */
            override fun onSprinklrVideoClicked(
                video: Video,
                relatedContent: ContentMetaDataRelated,
                infoModel: HomeFeedContentInfoModel?,
            ) {
                HomeVideoPlayerActivity.launchActivity(
                    this@HomeSingleContentActivity,
                    video,
                    relatedContent,
                    infoModel,
                    viewModel?.omnitureData ?: OmnitureData.newInstance(),
                    null
                )
            }

            /**
             * Twitter videos follow the same path as inline videos, taking their data from the
             * tweet model.
             */
            override fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel) {
                HomeVideoPlayerActivity.launchActivity(
                    this@HomeSingleContentActivity,
                    videoTweetModel.video,
                    videoTweetModel.metaData.relatedContent,
                    videoTweetModel.infoModel,
                    viewModel?.omnitureData ?: OmnitureData.newInstance(),
                    videoTweetModel.relatedContent?.eventId
                )
            }

            /**
             * Mute changes are not tracked on this screen.
             */
            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                userInitiated: Boolean,
            ) = Unit
        }
    }

    private fun getLiveBlogOnClickListener(): LiveBlogOnClickListener {
        return object : LiveBlogOnClickListener {
            override fun onLiveBlogClicked(
                articleId: String,
                articleTitle: String,
                primaryTopic: String?,
                externalUrl: String?,
                leagueInt: Int?,
                eventId: String?,
                infoModel: HomeFeedContentInfoModel?,
            ) {
                // Only the external URL, league and event id decide where the tap goes; title,
                // topic and info model are dropped.
                processLiveBlogClick(externalUrl, leagueInt, eventId)
            }
        }
    }

    private fun getTroubleshootLongPressListener(): TroubleshootLongClickListener {
        return object : TroubleshootLongClickListener {
            override fun onSingleFingerLongClick(
                contentInfoModel: HomeFeedContentInfoModel?,
                rawX: Float,
                rawY: Float,
            ) = Unit

            override fun onTwoFingerLongClick(
                contentInfoModel: HomeFeedContentInfoModel?,
                rawX: Float,
                rawY: Float,
            ) = Unit
        }
    }
    // endregion

    private fun processLiveBlogClick(blogUrl: String?, leagueInt: Int?, eventId: String?) {
        // The event screen wins when both a league and a non-empty event id are present. Otherwise
        // a non-empty URL opens a web view. With neither, the tap does nothing.
        if (leagueInt != null && !eventId.isNullOrEmpty()) {
            // Both event screens open directly on their blog tab.
            val forcedTab = getString(R.string.blog_tab)
            // League 29 events open in the golf event details screen
            if (leagueInt == 29) {
                GolfEventDetailsActivity.launchActivity(
                    this,
                    eventId,
                    false,
                    forcedTab,
                )
            } else {
                // Any other league opens the generic game details screen with its forced tab set
                // on the spec.
                val spec = GameSpec(leagueInt, eventId)
                spec.forcedTab = forcedTab
                GameDetailsActivity.launchActivity(
                    this,
                    spec,
                )
            }
        } else if (!blogUrl.isNullOrEmpty()) {
            updateLiveBlogUrlIfNeededAndLaunch(blogUrl)
        }
    }

    /**
     * Decides whether the URL is decorated before it is opened.
     */
    private fun updateLiveBlogUrlIfNeededAndLaunch(url: String) {
        // Visitor info is added only when performance SDKs are allowed. The launch then waits for
        // the Identity callback, and the return stops a second, undecorated launch.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(url) { appendedUrl ->
                launchWebView(appendedUrl!!)
            }
            return
        }

        // Without performance consent the URL opens unchanged.
        launchWebView(url)
    }

    private fun launchWebView(blogUrl: String) {
        // Opens the blog in the in-app web view, passing null for the third argument.
        WebViewActivity.launchActivity(
            this,
            blogUrl,
            null,
        )
    }

    companion object {
        private const val TAG = "HomeSingleContentActivity"
        /**
         * One key is used both to write the id in buildIntent and to read it in onCreate.
         */
        private const val EXTRA_CONTENT_ID = "extraContentId"

        /**
         * Puts the content id on the intent explicitly, so the screen does not have to rely on a
         * data URI.
         */
        fun buildIntent(context: Context, contentId: String): Intent {
            return Intent(context, HomeSingleContentActivity::class.java).apply {
                putExtra(EXTRA_CONTENT_ID, contentId)
            }
        }

        fun launchActivity(context: Context, contentId: String) {
            val intent = buildIntent(context, contentId)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application. In that new task this screen is the
            // task root, so close() opens the main screen before finishing.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
