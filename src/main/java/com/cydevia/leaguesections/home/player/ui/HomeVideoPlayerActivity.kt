package com.cydevia.leaguesections.home.player.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.cydevia.cast.CastUtils
import com.cydevia.common.CommonBaseActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.player.HomeVideoPlayerManager
import com.cydevia.leaguesections.home.player.ui.model.HomeVideoPlayerDeepLinkConfiguration
import com.cydevia.leaguesections.home.player.ui.model.HomeVideoPlayerLaunchExtras
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.leaguesections.home.player.viewmodel.PlayerLaunchRequest
import com.cydevia.leaguesections.home.player.viewmodel.PlayerLaunchState
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.widget.ClosedCaptionButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityHomeVideoPlayerBinding

import kotlinx.coroutines.launch

/**
 * Activity container for a single fullscreen Home Feed video.
 *
 * Hosts a [HomeVideoPlayerFragment], exposes the [Toolbar] to it, and handles the CC + mute
 * menu items. The activity also reports onStart/onStop to [HomeVideoPlayerManager].
 */
class HomeVideoPlayerActivity : CommonBaseActivity() {
    /** Tag for Diagnostics logging */
    val TAG = HomeVideoPlayerActivity::class.java.name

    internal lateinit var binding: ActivityHomeVideoPlayerBinding
    /**
     * Stays null until onCreate creates it, or forever if the launch is rejected. Menu reads then
     * fall back to false, meaning unmuted and captions off.
     */
    internal var videoPlayerViewModel: HomeVideoPlayerViewModel? = null

    /**
     * The [PlayerLaunchRequest] and [OmnitureData] derived from the launching Intent.
     *
     * Resolved once on first access. A null value means the Intent carried no usable extras.
     */
    private val launchExtras: HomeVideoPlayerLaunchExtras? by lazy { resolveLaunchRequest() }

    /**
     * The [ViewModelProvider.Factory] for [videoPlayerViewModel]. Fails when no launch
     * request could be resolved from the Intent.
     */
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        // Throws IllegalStateException when the Intent had no usable extras. onCreate finishes and
        // returns before the ViewModel is requested in that case, so this factory is only built
        // for a resolvable launch.
        val launchRequest = checkNotNull(launchExtras) {
            "HomeVideoPlayerActivity started without a launch video or deeplink id"
        }
        HomeVideoPlayerViewModel.HomeVideoPlayerViewModelFactory(launchRequest.request, launchRequest.omnitureData)
    }

    /**
     * Resolves the [PlayerLaunchRequest] for this launch from explicit Intent extras
     * and an [OmnitureData] tracking payload.
     *
     * Returns null when no [OmnitureData] was supplied or when neither launch extra is present.
     * A [SwipeablePlayerVideo] takes precedence; otherwise the deeplink video id is used.
     */
    private fun resolveLaunchRequest(): HomeVideoPlayerLaunchExtras? {
        // OmnitureData is required. Without it the launch is rejected even if a video or deeplink
        // id is present.
        val omnitureData = IntentCompat.getParcelableExtra(intent, EXTRA_OMNITURE_DATA, OmnitureData::class.java)
            ?: return null
        // A full SwipeablePlayerVideo wins over a deeplink id when an Intent carries both.
        val launchVideo = IntentCompat.getParcelableExtra(intent, EXTRA_VIDEO, SwipeablePlayerVideo::class.java)
        if (launchVideo != null) {
            return HomeVideoPlayerLaunchExtras(PlayerLaunchRequest.Resolved(launchVideo), omnitureData)
        }
        val videoIdToPlay = intent.getStringExtra(EXTRA_DEEPLINK_VIDEO_ID)
        // An empty id counts as absent, so it never reaches FromVideoId.
        if (!videoIdToPlay.isNullOrEmpty()) {
            return HomeVideoPlayerLaunchExtras(PlayerLaunchRequest.FromVideoId(videoIdToPlay), omnitureData)
        }
        return null
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Add menu items here
            menuInflater.inflate(R.menu.menu_home_video_player, menu)

            // Check if the state is muted or not
            val isMuted = videoPlayerViewModel?.getVideoPlayerMuteFlow()?.value ?: false
            // Set the current state
            menu.findItem(R.id.home_video_player_menu_mute).setIcon(
                if (isMuted) ContextCompat.getDrawable(binding.root.context, R.drawable.home_player_menu_item_muted)
                else ContextCompat.getDrawable(binding.root.context, R.drawable.home_player_menu_item_unmuted)
            )

            // Setup the Closed Caption Button
            val ccMenuItem = menu.findItem(R.id.home_video_player_menu_cc).actionView as ClosedCaptionButton
            // Captions state is read only when the menu is created; later changes come through the
            // checked listener.
            val isCcEnabled = videoPlayerViewModel?.getVideoPlayerCaptionsFlow()?.value ?: false
            ccMenuItem.setChecked(isCcEnabled)
            // The background is re-applied after each checked state change.
            ccMenuItem.setOnCheckedChangeListener { _, _ ->
                videoPlayerViewModel?.updateClosedCaptionsStatus()
                applyCircleBackground(ccMenuItem)
            }
            applyCircleBackground(ccMenuItem)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Hide the mute icon while the preroll is playing.
            val isPrerollPlaying = videoPlayerViewModel?.isPrerollPlaying() ?: false
            // The safe call skips hiding when the item is not in the menu.
            menu.findItem(R.id.home_video_player_menu_mute)?.isVisible = !isPrerollPlaying
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.home_video_player_menu_mute -> {
                    // The icon shows the inverse of the current flow value, which is the state
                    // after updateMuteStatus toggles it.
                    val isMuted = videoPlayerViewModel?.getVideoPlayerMuteFlow()?.value ?: false
                    // Set the icon for the new state before updating the mute status
                    menuItem.setIcon(
                        if (isMuted) ContextCompat.getDrawable(binding.root.context, R.drawable.home_player_menu_item_unmuted)
                        else ContextCompat.getDrawable(binding.root.context, R.drawable.home_player_menu_item_muted)
                    )
                    videoPlayerViewModel?.updateMuteStatus()
                    // Returning true consumes the selection; any other id returns false so other
                    // handlers can see it.
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Back closes the player activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun applyCircleBackground(ccButton: ClosedCaptionButton) {
        ccButton.apply {
            background = ContextCompat.getDrawable(context, R.drawable.home_video_player_cc_button_background)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setUpInsets and setUpToolbar, since both read it.
        val currentBinding = ActivityHomeVideoPlayerBinding.inflate(layoutInflater)
        binding = currentBinding

        setContentView(binding.root)
        setUpInsets()

        setUpToolbar()

        // onConfigurationChanged does not fire for the starting configuration, so the current
        // orientation is applied here once.
        applyStatusBarVisibilityForOrientation(resources.configuration.orientation)

        // A player launched without its Intent extras cannot fetch or play any video,
        // so the activity finishes before the ViewModel is created.
        val resolvedExtras = resolveLaunchRequest()
        if (resolvedExtras == null) {
            Diagnostics.w(TAG) { "No launch video or deeplink config in intent — closing player" }
            finish()
            return
        }
        // launchExtras is the lazy value that viewModelFactory reads, so this check keeps
        // checkNotNull there from throwing.
        if (launchExtras == null) {
            Diagnostics.w(TAG) { "No launch video or deeplink config in intent — closing player" }
            finish()
            return
        }

        // The factory is only invoked when no HomeVideoPlayerViewModel is stored for this activity
        // yet, so the instance outlives configuration changes.
        videoPlayerViewModel = ViewModelProvider(this, viewModelFactory)[HomeVideoPlayerViewModel::class.java]

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on every start, re-applying the latest
            // launch state each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoPlayerViewModel?.launchState?.collect { state ->
                    when (state) {
                        is PlayerLaunchState.Loading -> {
                            binding.homeVideoPlayerLaunchProgress.isVisible = true
                        }

                        is PlayerLaunchState.Ready -> {
                            binding.homeVideoPlayerLaunchProgress.isVisible = false

                            // Only portrait videos lock the orientation; other videos leave
                            // requestedOrientation as it is.
                            if (state.launchVideo.video.isPortrait) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }

                        is PlayerLaunchState.Error -> {
                            binding.homeVideoPlayerLaunchProgress.isVisible = false
                            Diagnostics.w(TAG, "Launch video failed to resolve: ${state.message}")
                            Toast.makeText(this@HomeVideoPlayerActivity, R.string.home_video_player_video_unavailable, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                }
            }
        }

        // After recreation the fragment is restored automatically; adding it again would stack a
        // second player.
        if (supportFragmentManager.findFragmentById(binding.homeVideoPlayerFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.homeVideoPlayerFragmentContainer.id, HomeVideoPlayerFragment.newInstance())
                .commit()
        }

        // The provider is removed when the lifecycle falls below CREATED, so menu callbacks stop
        // once the activity is destroyed.
        addMenuProvider(menuProvider, this, Lifecycle.State.CREATED)

        // Observe the Chromecast "Live" state and close the Activity once it is live
        CastUtils.liveState.observe(this) { isLive ->
            if (isLive == true)
                // Only an explicit true closes the player; false and null are ignored.
                finish()
        }
    }

    /**
     * Pads the toolbar for the system bar insets in edge-to-edge and sets dark
     * status and navigation bar icons off.
     */
    private fun setUpInsets() {
        // Insets are not consumed, so views after the toolbar still receive them.
        binding.homeVideoPlayerToolbar.applyEdgeToEdgeInsets(true, true, true, consumeInsetsForAllChildViews = false)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False means light icons, suited to the dark player background.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applyStatusBarVisibilityForOrientation(newConfig.orientation)
    }

    /**
     * Hides the system bars in landscape for immersive fullscreen, and reveals them in portrait.
     * Applied only on phones; tablets keep the status bar visible in every orientation.
     */
    private fun applyStatusBarVisibilityForOrientation(orientation: Int) {
        // Skip on tablets — keep system bars visible there.
        if (com.cydevia.data.Configuration.isTabletDevice()) return

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hidden bars can be revealed transiently by a swipe.
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.homeVideoPlayerToolbar)
        supportActionBar?.apply {
            // Hide the UP/DOWN icon as 'BACK' will be handled with the CLOSE button
            setHomeButtonEnabled(false)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            setDisplayHomeAsUpEnabled(false)
            // Hide the Title
            setDisplayShowTitleEnabled(false)
        }

        // Register as a callback so we fully override the parent behavior
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.homeVideoPlayerClose.setOnClickListener {
            // Routing the close button through the dispatcher makes it take the same path as
            // system back, which reaches onBackPressedCallback.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun getToolbar(): Toolbar = binding.homeVideoPlayerToolbar

    /**
     * Re-sizes the toolbar to [widthPx]. A full-width toolbar is anchored to the top start,
     * any other width is centered horizontally at the top.
     *
     * @param widthPx The toolbar width in px, or [ViewGroup.LayoutParams.MATCH_PARENT].
     */
    fun setToolbarWidth(widthPx: Int) {
        val toolbar: Toolbar = binding.homeVideoPlayerToolbar
        // Returns silently unless the toolbar sits in a FrameLayout, because gravity is set on
        // FrameLayout params.
        val params = toolbar.layoutParams as? FrameLayout.LayoutParams ?: return
        // Skip when the width hasn't changed.
        if (params.width == widthPx) return
        params.width = widthPx
        params.gravity = if (widthPx == ViewGroup.LayoutParams.MATCH_PARENT) {
            Gravity.TOP or Gravity.START
        } else {
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        // The params are reassigned so the toolbar requests a new layout with the changed width
        // and gravity.
        toolbar.layoutParams = params
    }

    override fun onStart() {
        super.onStart()
        // The active flag is true only between onStart and onStop, so a backgrounded player
        // reports inactive.
        HomeVideoPlayerManager.setHomeVideoPlayerActive(true)
    }

    override fun onStop() {
        super.onStop()
        HomeVideoPlayerManager.setHomeVideoPlayerActive(false)
    }

    companion object {
        /** Intent extra carrying the Parcelable [SwipeablePlayerVideo] to play. */
        const val EXTRA_VIDEO = "extraVideo"

        /** Intent extra carrying the [OmnitureData] tracking payload for the launching surface. */
        const val EXTRA_OMNITURE_DATA = "extraOmnitureData"

        /** Intent extra carrying the videoId string when only a deeplink config is available. */
        private const val EXTRA_DEEPLINK_VIDEO_ID = "extraDeeplinkVideoId"

        /**
         * Launches the Home Video Player in a new Activity.
         *
         * @param context The calling [Context].
         * @param video The [Video] to play fullscreen.
         * @param relatedContent Related content merged into the player.
         * @param infoModel The Home Feed content info model that produced [video].
         * @param omnitureData The tracking payload for the launching surface.
         */
        fun launchActivity(
            context: Context,
            video: Video,
            relatedContent: ContentMetaDataRelated,
            infoModel: HomeFeedContentInfoModel?,
            omnitureData: OmnitureData,
            relatedGameId: String?,
        ) {
            // The video and its related data travel as a single Parcelable, which
            // resolveLaunchRequest prefers over a deeplink id.
            val intent = Intent(context, HomeVideoPlayerActivity::class.java).apply {
                putExtra(
                    EXTRA_VIDEO,
                    SwipeablePlayerVideo(video, relatedContent, infoModel, relatedGameId),
                )
                putExtra(EXTRA_OMNITURE_DATA, omnitureData)
            }
            context.startActivity(intent)
        }

        fun getIntent(context: Context, config: HomeVideoPlayerDeepLinkConfiguration): Intent {
            val intent = Intent(context, HomeVideoPlayerActivity::class.java)
            // No EXTRA_VIDEO is added, so this Intent resolves to PlayerLaunchRequest.FromVideoId.
            intent.putExtra(EXTRA_DEEPLINK_VIDEO_ID, config.videoIdToPlay)
            intent.putExtra(EXTRA_OMNITURE_DATA, config.omnitureData)
            return intent
        }
    }
}
