package com.cydevia.leaguesections.home.player.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.cast.CastUtils
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.isOpenFoldingDevice
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.trackAlertsToggled
import com.cydevia.leaguesections.home.common.viewmodel.trackMetaDataClicked
import com.cydevia.leaguesections.home.common.viewmodel.trackPersonalizationFollowUnfollow
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import tv.belsario.api.RemoteButton

/**
 * Holds the layout binding; the methods here treat a null binding as "no view" and skip their
 * work.
 */
class HomeVideoPlayerVideoFragment : Fragment() {

    private var binding: FragmentHomeVideoPlayerVideoBinding? = null
    private var viewModel: HomeVideoPlayerVideoViewModel? = null

    companion object {
        private const val EXTRA_VIDEO = "extraVideo"
        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

        private const val FADE_DURATION = 150L

        /**
         * Both values travel in the arguments bundle, so they are restored with the fragment; the
         * extras may be null.
         */
        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?,
        ): HomeVideoPlayerVideoFragment = HomeVideoPlayerVideoFragment().apply {
            arguments = bundleOf(
                EXTRA_VIDEO to video,
                EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras
            )
        }
    }

    /**
     * The binding is read once, so the click listener uses the view that existed when casting was
     * set up.
     */
    private fun setupCasting(remoteButton: RemoteButton) {
        val localBinding = binding ?: return
        CastUtils.setupCasting()
        remoteButton.setOnClickListener {
            // With an active session the button is clicked bare; otherwise the extras and the
            // current playback position go with it, so a new cast starts where local playback is.
            if (CastUtils.isConnected()) {
                remoteButton.click()
            } else {
                remoteButton.click(
                    viewModel?.videoPlayerExtras,
                    localBinding.videoView.currentPosition
                )
            }
        }
    }

    /**
     * A null view, a view that is not VISIBLE, or one already at alpha 0 is left alone, so
     * repeated calls do not restart the fade.
     */
    private fun fadeOutView(view: View?) {
        if (view?.visibility != View.VISIBLE || view.alpha == 0f) return
        view.animate()?.apply {
            alpha(0f)
            ?.setDuration(FADE_DURATION)
            ?.withEndAction {
                // INVISIBLE rather than GONE keeps the view's layout space, so surrounding views
                // do not shift when it fades out.
                view.visibility = View.INVISIBLE
            }
            ?.start()
        }
    }

    private fun fadeInView(view: View?) {
        view?.apply {
            // A hidden view is made visible at alpha 0 first, so it fades in instead of flashing
            // at its old alpha.
            if (visibility != View.VISIBLE) {
                alpha = 0f
                visibility = View.VISIBLE
            }
            animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .withEndAction(null)
                .start()
        }
    }

    /**
     * Shows the view at full alpha at once, with no fade.
     */
    private fun restoreView(view: View?) {
        view?.apply {
            // Cancelling first means a running fade-out's end action does not run, so it cannot
            // set the view INVISIBLE after this restore.
            animate().cancel()
            if (visibility != View.VISIBLE) {
                alpha = 0f
                visibility = View.VISIBLE
            }
            animate()
                .alpha(1f)
                .setDuration(0)
                .withEndAction(null)
                .start()
        }
    }

    private fun hideView(view: View?) {
        view?.apply {
            // Cancelling stops a running fade-in from raising alpha again after this.
            animate().cancel()
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    private fun getOnContentOverflowMenuClickedListener() = object : OnContentOverflowMenuClickedListener {

        override fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
            val favoritesManager = FavoritesManager.getInstance()
            // Only a team that is currently a favorite is tracked and removed; the metadata flag
            // below is set either way.
            if (favoritesManager.isTeamFavorite(dbTeam.getCbsId())) {
                moduleLocation?.let {
                    trackPersonalizationFollowUnfollow(
                        omniture(),
                        it,
                        dbTeam.getCbsId(),
                        dbTeam.getFullName(),
                        dbTeam.getLeague(),
                        "unfollow"
                    )
                }
                favoritesManager.removeTeamFavorite(
                    dbTeam.getCbsId(),
                    RemoveFavoritesActionProvider(
                        dbTeam.getCbsId(),
                        dbTeam.getFullName(),
                        dbTeam.getLeague(),
                        true,
                        omniture()
                    )
                )
            }
            // Marks the metadata as changed even when nothing was removed.
            viewModel?.setMetaDataUpdated(true)
        }

        override fun toggleOnSystemNotifications() {
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOnNotificationsForTeam(
            relatedTeam: RelatedTeam,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            trackAlertsToggled(
                omniture(),
                true,
                homeTrackingModuleLocation,
                relatedTeam.dbTeam.leagueInt,
                relatedTeam.dbTeam.mediumName,
                relatedTeam.dbTeam.cbsId
            )
            val alerts = AlertsManager.getAlertsForTeamId(
                relatedTeam.dbTeam.cbsId,
                relatedTeam.dbTeam.leagueInt,
                true,
                relatedTeam.teamAllLeagueInts
            )
            alerts.forEach {
                AlertsManager.setAlertForId(it)
            }
            // The system notification prompt is checked only after alerts are turned on, never
            // after they are turned off.
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOffNotificationsForTeam(
            relatedTeam: RelatedTeam,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            trackAlertsToggled(
                omniture(),
                false,
                homeTrackingModuleLocation,
                relatedTeam.dbTeam.leagueInt,
                relatedTeam.dbTeam.mediumName,
                relatedTeam.dbTeam.cbsId
            )
            val alerts = AlertsManager.getAlertsForTeamId(
                relatedTeam.dbTeam.cbsId,
                relatedTeam.dbTeam.leagueInt,
                false,
                relatedTeam.teamAllLeagueInts
            )
            // Only this path sets isEnabled itself; the on path stores alerts as
            // getAlertsForTeamId returns them.
            alerts.forEach {
                it.isEnabled = false
                AlertsManager.setAlertForId(it)
            }
        }

        override fun toggleOnNotificationsForLeague(
            relatedLeague: RelatedLeague,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            trackAlertsToggled(
                omniture(),
                true,
                homeTrackingModuleLocation,
                relatedLeague.leagueInt?.toInt() ?: Constants.SPORT_UNKNOWN,
                null,
                null
            )
            AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOffNotificationsForLeague(
            relatedLeague: RelatedLeague,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        )  {
            trackAlertsToggled(
                omniture(),
                false,
                homeTrackingModuleLocation,
                relatedLeague.leagueInt?.toInt() ?: Constants.SPORT_UNKNOWN,
                null,
                null
            )
            AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)
        }

        override fun onShowMeMoreClicked(
            infoModel: HomeFeedContentInfoModel?,
            homeTrackingModuleLocation: HomeTrackingModuleLocation,
            team: Team?
        ) = Unit // No-op

        override fun onShowMeLessClicked(
            infoModel: HomeFeedContentInfoModel?,
            homeTrackingModuleLocation: HomeTrackingModuleLocation,
            team: Team?
        ) = Unit // No-op
    }

    private fun getOnContentMetaDataClickedListener() = object : OnContentMetaDataClickedListener {
        override fun onArenaClicked(
            arenaId: String,
            metaTitle: String,
            moduleLocation: HomeTrackingModuleLocation?
        ) {
            moduleLocation?.let {
                trackMetaDataClicked(omniture(), metaTitle, it)
            }
            navigateToArenaNews(arenaId)
        }

        override fun onTeamClicked(
            teamId: String,
            leagueInt: Int,
            metaTitle: String,
            moduleLocation: HomeTrackingModuleLocation?
        ) {
            moduleLocation?.let {
                trackMetaDataClicked(omniture(), metaTitle, it)
            }
            context?.let { context ->
                TeamActivity.launchActivity(
                    context,
                    teamId,
                    Constants.leagueDescFromId(leagueInt),
                    null,
                    context.getString(R.string.team_tab_news)
                )
            }
        }

        // Acts as a toggle: a favorite team is unfollowed and any other team is followed.
        override fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
            var isUpdated = false
            val favoritesManager = FavoritesManager.getInstance()
            when (favoritesManager.isTeamFavorite(dbTeam.getCbsId())) {
                true -> {
                    moduleLocation?.let {
                        trackPersonalizationFollowUnfollow(
                            omniture(),
                            it,
                            dbTeam.getCbsId(),
                            dbTeam.getFullName(),
                            dbTeam.getLeague(),
                            "unfollow"
                        )
                    }
                    favoritesManager.removeTeamFavorite(
                        dbTeam.getCbsId(),
                        RemoveFavoritesActionProvider(
                            dbTeam.getCbsId(),
                            dbTeam.getFullName(),
                            dbTeam.getLeague(),
                            true,
                            viewModel?.omnitureData
                        )
                    )
                    isUpdated = true
                }
                false -> {
                    moduleLocation?.let {
                        trackPersonalizationFollowUnfollow(
                            omniture(),
                            it,
                            dbTeam.getCbsId(),
                            dbTeam.getFullName(),
                            dbTeam.getLeague(),
                            "follow"
                        )
                    }
                    favoritesManager.addTeamFavorite(
                        dbTeam.getCbsId(),
                        AddFavoritesActionProvider(
                            dbTeam.getCbsId(),
                            dbTeam.getFullName(),
                            dbTeam.getLeague(),
                            true,
                            viewModel?.omnitureData
                        )
                    )
                    // The notification prompt follows a follow, never an unfollow.
                    checkIfShouldPromptUserToEnableNotificationsForTeamFollow(requireActivity())
                    isUpdated = true
                }
            }
            // isUpdated is true in both branches, so this always passes true.
            viewModel?.setMetaDataUpdated(isUpdated)
        }
    }

    /**
     * Does nothing when the fragment has no context, the arena id is unknown, or no navigation
     * spec can be built.
     */
    private fun navigateToArenaNews(arenaId: String) {
        SafeLet.safeLet(context, NavigationManager.getLeagueById(arenaId)) { context, arena ->
            NavigationSpec2.build(arena.id, "news")?.let {
                ArenaActivity.launchActivity(context, it)
            }
        }
    }

    /**
     * Sets margins from system bar insets each time insets are dispatched.
     */
    private fun applySystemBarInsets(
        view: View?,
        applyBottom: Boolean = true,
        applyBaseMargin: Boolean = true,
        extraBottomMargin: Int = 0,
    ) {
        val targetView = view ?: return
        // Base spacing added inside the side insets when applyBaseMargin is true.
        val baseMargin = targetView.resources.getDimensionPixelSize(R.dimen.spacing_100)

        ViewCompat.setOnApplyWindowInsetsListener(targetView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This cast throws if the parent's layout params are not MarginLayoutParams.
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are recomputed from the insets each time, so repeated dispatches do not add
            // up. With a base of 16 px and a 48 px left inset, leftMargin is 64.
            lp.leftMargin = if (applyBaseMargin) systemBars.left + baseMargin else systemBars.left
            lp.rightMargin = if (applyBaseMargin) baseMargin + systemBars.right else systemBars.right
            // When applyBottom is false, the existing bottom margin is left as it is.
            if (applyBottom) {
                lp.bottomMargin = systemBars.bottom + extraBottomMargin
            }
            v.layoutParams = lp
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for a dispatch now, so margins are applied even if the view is already laid out.
        ViewCompat.requestApplyInsets(targetView)
    }

    private fun updateGradients(showGradients: Boolean) {
        binding?.videoTopGradient?.setVisibleOrGone(showGradients)
        binding?.videoBottomGradient?.setVisibleOrGone(showGradients)
    }

    /**
     * An open folding device counts as portrait whatever its actual orientation.
     */
    private fun isDevicePortrait(): Boolean = Configuration.isPortrait(requireContext()) || requireContext().isOpenFoldingDevice()

    private fun isDeviceLandscape(): Boolean = !isDevicePortrait()

    private fun updateBottomSliderBackground(isLandscape: Boolean) {
        // A background is set only on non-tablet landscape for non-portrait videos; every other
        // case clears it to null.
        binding?.bottomSliderLayout?.let { bottomSliderLayout ->
            bottomSliderLayout.background = if (isLandscape && !Configuration.isTabletLayout(requireContext())) {
                // Portrait videos get no slider background
                if (viewModel?.swipeableVideo?.video?.isPortrait() == true) {
                    null
                } else {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.home_video_player_slider_background
                    )
                }
            } else null
        }
    }

    private fun shouldShowMetadata(): Boolean =
        isDevicePortrait() ||
                Configuration.isTabletLayout(requireContext())

    /**
     * The "== false" check means a missing view model or video hides the share button.
     */
    private fun canShowShareButton() = viewModel?.swipeableVideo?.isExternalVideo == false

    /**
     * In landscape, sharing is offered only on tablet layouts.
     */
    private fun canShowShareButtonInLandscape() = canShowShareButton() && Configuration.isTabletLayout(requireContext())
}
