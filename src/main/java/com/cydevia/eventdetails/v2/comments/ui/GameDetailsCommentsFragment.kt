/*
 * Shows the comments chat for a game inside the game details screen and keeps its bottom padding
 * clear of the keyboard, the video banner and the red zone sheet. onAttach fetches view models
 * scoped to the parent and grandparent fragments, so it must run before the view and resume
 * callbacks that read them. A chat child fragment is built on resume and removed on pause. The
 * keepCommentsFragmentAlive flag lets login and consent flows that leave the screen survive that
 * pause. Whether the red zone view model exists decides which padding rules apply.
 */
package com.cydevia.eventdetails.v2.comments.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.Consumable
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.openweb.OpenWebManager
import com.cydevia.openweb.ui.BaseCommentsFragment
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsCommentsBinding
import landaZo.common.api.model.CustomizableViewType

class GameDetailsCommentsFragment : BaseCommentsFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access uses a safe call.
     */
    private var binding: FragmentGameDetailsCommentsBinding? = null
    /**
     * Scoped to the parent fragment, so it is the same instance the game details screen uses.
     */
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    /**
     * Set only when the parent fragment itself has a parent, and isRedZoneContained depends on
     * that.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null
    /**
     * Scoped to the parent, so its flag outlives this fragment's pause and resume.
     */
    private var gameDetailsCommentsViewModel: GameDetailsCommentsViewModel? = null

    // Needed to adjust padding based on the keyboard and/or the video banner
    private var bottomBannerHeight = 0
    /**
     * Written either by the red zone observer or once from a dimension, then read by the insets
     * listener.
     */
    private var additionalBottomPadding = 0
    /**
     * Written by the insets listener and read by the red zone observer, so sheet changes don't
     * overwrite keyboard padding.
     */
    private var isKeyboardVisible = false

    /**
     * If the parent is not a BaseGameDetailsFragment, every view model stays null and most
     * callbacks do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? BaseGameDetailsFragment)?.let { gameDetailsFragment ->
            val leagueInt = gameDetailsFragment.leagueInt

            gameDetailsViewModel = ViewModelProvider(
                gameDetailsFragment,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt)
            )[GameDetailsViewModel::class.java]

            // Replaced on every attach, so tracking after this uses the comments label and league.
            gameDetailsViewModel?.omnitureData = OmnitureData.newInstance("gametracker comments", Constants.leagueDescFromId(leagueInt))

            gameDetailsFragment.parentFragment?.let { gameTrackerFragmentFragment ->
                scoresRedZoneViewModel = ViewModelProvider(gameTrackerFragmentFragment)[ScoresRedZoneViewModel::class.java]
            }

            gameDetailsCommentsViewModel = ViewModelProvider(gameDetailsFragment)[GameDetailsCommentsViewModel::class.java]

            // Stays 0 when the parent did not match, which removes the banner from the padding
            // sums.
            bottomBannerHeight =
                context.resources.getDimensionPixelSize(R.dimen.video_banner_height)
        }
    }

    /**
     * The red zone view model is set only when the game details sit inside the red zone sheet.
     */
    private fun isRedZoneContained() = scoresRedZoneViewModel != null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameDetailsCommentsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In red zone mode the padding follows the sheet; otherwise it is a fixed dimension.
        if (scoresRedZoneViewModel != null) {
            scoresRedZoneViewModel?.redZoneSheetInfoLiveData?.observe(viewLifecycleOwner) { redZoneState ->
                // Sheet states 1 and 5 leave the padding untouched.
                if (redZoneState?.bottomSheetState == 1
                    || redZoneState?.bottomSheetState == 5
                ) {
                    return@observe
                }
                // Pad the bottom by the red zone sheet so the comments can still be scrolled.
                additionalBottomPadding = when (redZoneState?.bottomSheetState) {
                    3 -> 0
                    // The float height is truncated, so a sheet 300.7 px tall gives 300 px of
                    // padding.
                    4 -> redZoneState.bottomSheetHeight.toInt()
                    else -> bottomBannerHeight
                }

                // While the keyboard is up, the insets listener owns the padding and picks up the
                // new value on its next dispatch.
                if (!isKeyboardVisible) {
                    binding?.root?.setPadding(0, 0, 0, additionalBottomPadding)
                }
            }
        } else {
            // Falls back to 0 if the fragment has no context.
            additionalBottomPadding =
                context?.resources?.getDimensionPixelSize(R.dimen.comments_non_redzone_gametracker_bottom_space)
                    ?: 0
        }

        binding?.commentsFragmentParent?.let {
            // Runs on every insets dispatch, so the padding is recomputed whenever the keyboard or
            // the system bars change.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                // Keyboard cases are tested first, and the order matters. Outside the red zone
                // with no keyboard, system bars of 48 plus a space of 60 give 108.
                val bottomPadding = when {
                    isKeyboardVisible && isRedZoneContained() -> {
                        context?.run {
                            // On tablet landscape the keyboard is ignored and the normal red zone
                            // padding is kept.
                            if (Configuration.isTabletLayout(this) && Configuration.isLandscape(this)) {
                                additionalBottomPadding
                            } else {
                                // A keyboard inset of 900, a banner of 150 and system bars of 50
                                // give 700.
                                keyboardInsets.bottom - bottomBannerHeight - systemBars.bottom
                            }
                        } ?: 0
                    }

                    isKeyboardVisible && !isRedZoneContained() -> {
                        context?.run {
                            if (Configuration.isTabletLayout(this) && Configuration.isLandscape(this)) {
                                additionalBottomPadding
                            } else {
                                keyboardInsets.bottom
                            }
                        } ?: 0
                    }
                    // No keyboard in the red zone: the system bar inset is not added here.
                    isRedZoneContained() -> {
                        additionalBottomPadding
                    }

                    else -> systemBars.bottom + additionalBottomPadding
                }

                // Only the bottom edge changes; the other paddings are kept as they are.
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    bottomPadding
                )
                // Return CONSUMED if you don't want want the window insets to keep passing
                // down to descendant views.
                windowInsets
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Creates the chat only if none is present, so a resume after a kept-alive pause does not
        // add a second one.
        if (childFragmentManager.findFragmentById(R.id.chat_fragment_container) == null) {
            birthChatFragment()
        }
        // Reset here so the next pause removes the chat unless a flow sets the flag again.
        gameDetailsCommentsViewModel?.keepCommentsFragmentAlive = false

        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Skips tracking when the resume comes from a configuration change.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onPause() {
        super.onPause()

        // The chat survives the pause only while a login or consent flow has set the flag.
        if (gameDetailsCommentsViewModel?.keepCommentsFragmentAlive != true) {
            killChatFragment()
        }
    }

    private fun killChatFragment() {
        val fragment = childFragmentManager.findFragmentById(R.id.chat_fragment_container)
        if (fragment != null) {
            // Runs synchronously and does not throw if the state has already been saved.
            childFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
    }

    private fun birthChatFragment() {
        // With no event id or no post id for the game, no chat is built.
        val postId = gameDetailsViewModel?.eventId?.let { OpenWebManager.getPostIdForGame(it) }
        if (postId != null) {
            val title = gameDetailsViewModel?.eventName
            val leagueInt = (parentFragment as? BaseGameDetailsFragment)?.leagueInt

            // When setup is not finished, building waits for the setup callback.
            if (!OpenWebManager.isInitialized) {
                OpenWebManager.setup {
                    // The last argument is true only outside the red zone.
                    buildChatFragment(postId, title, leagueInt, !isRedZoneContained())
                }
            } else {
                buildChatFragment(postId, title, leagueInt, !isRedZoneContained())
            }

        }
    }

    private fun trackState() {
        // Does nothing when no tracking data was set in onAttach; otherwise it marks tracking as
        // done before it tracks.
        gameDetailsViewModel?.omnitureData?.run {
            gameDetailsViewModel?.setHasTrackedOnce()
            trackState(GameDetailsCommentsFragment::class.java.simpleName)
        }
    }

    companion object {
        fun newInstance(): GameDetailsCommentsFragment {
            return GameDetailsCommentsFragment()
        }
    }

    override fun onBeginCBSLogin(context: Context, observer: Observer<Boolean>) {
        // Keeps the chat through the pause caused by leaving for login.
        gameDetailsCommentsViewModel?.keepCommentsFragmentAlive = true
        super.onBeginCBSLogin(context, observer)
    }

    override fun onCompleteCBSLogin(
        isLoginSuccessful: Boolean,
        observer: Observer<Boolean>
    ) {
        // Login is finished, so the next pause may remove the chat again.
        gameDetailsCommentsViewModel?.keepCommentsFragmentAlive = false
        super.onCompleteCBSLogin(isLoginSuccessful, observer)
    }

    override fun onConsentGranted(result: ActivityResult) {
        gameDetailsCommentsViewModel?.keepCommentsFragmentAlive = false
        super.onConsentGranted(result)
    }

    override fun onConsentUrlProvided(consentUrl: Consumable<String>) {
        // Opening the consent URL leaves the screen, so the chat is kept through that pause.
        gameDetailsCommentsViewModel?.keepCommentsFragmentAlive = true
        super.onConsentUrlProvided(consentUrl)
    }

    // Tapping the first TextView of the conversation footer expands the red zone.
    override fun onViewTypeCustomization(viewType: CustomizableViewType, view: View) {
        // Only the footer is changed; every type still goes to super.
        if (viewType == CustomizableViewType.CONVERSATION_FOOTER_VIEW) {
            (view as? ConstraintLayout)?.children?.firstOrNull { child -> child is TextView }
                ?.apply {
                    setOnTouchListener { view, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Does nothing outside the red zone, because the view model is null
                            // there.
                            scoresRedZoneViewModel?.forceExpandRedZone()
                            view?.performClick()
                        }
                        //Act like we aren't handling this touch event so the view can behave normally.
                        false
                    }
                }
        }
        super.onViewTypeCustomization(viewType, view)
    }
}
