/*
 * Shows the picks web game lobby to a signed-out user, with a sign-up path through a web page and
 * a login path through the full login flow. It shares PicksWebGameViewModel with its parent
 * fragment, reading the arena logo and title from it and sending it sign-up, login and page-view
 * tracking. onStop records whether the activity is changing configurations, and onResume reads
 * that flag so a recreated screen is not tracked twice. onStart and onStop also switch the status
 * bar appearance for as long as the fragment is visible.
 */
package com.cydevia.ucl.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.login.ui.LoginActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.ucl.viewmodel.PicksWebGameViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksWebGameUnauthLobbyBinding

class PicksWebGameUnauthLobbyFragment: Fragment() {

    /**
     * Scoped to the parent fragment, so this instance and its state, including inConfigChange,
     * outlive this child fragment and are shared with it.
     */
    private val viewModel: PicksWebGameViewModel by viewModels({ requireParentFragment() })
    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through safe calls, so
     * use outside that window does nothing.
     */
    private var binding: FragmentPicksWebGameUnauthLobbyBinding? = null

    companion object {
        fun newInstance() = PicksWebGameUnauthLobbyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with this themed context styles the lobby views with this overlay whatever the
        // activity theme is.
        val wrapContext = ContextThemeWrapper(activity, R.style.ArrowHeadLightDarkWebOverlayWithDarkActionBar)
        binding = FragmentPicksWebGameUnauthLobbyBinding.inflate(inflater.cloneInContext(wrapContext), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding?.apply {
            val registrationUrl = AppConfigManager.getUclGameRegistrationUrl()
            picksWebgameLobbySignUpButton.setOnClickListener {
                viewModel.trackActionSignUp()
                WebViewActivity.launchActivity(
                    picksWebgameLobbySignUpButton.context,
                    registrationUrl,
                    getString(R.string.pickem_register)
                )
            }

            val underlinedLoginLabel = SpannableStringBuilder(getString(R.string.bracket_games_log_in_label))
            // indexOf returns -1 when the text is absent, and the check below also skips a match
            // at index 0; for a 20-character label with the text at 14, characters 14 to 20 take
            // the link color.
            SafeLet.safeLet(context, underlinedLoginLabel.indexOf("Log In")) { _, loginIndex ->
                if (loginIndex > 0) {
                    underlinedLoginLabel.setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.action_text_link_primary_dark)),
                        loginIndex,
                        underlinedLoginLabel.length,
                        0
                    )
                }
            }
            picksWebgameLobbyLogInButtonLabel.text = underlinedLoginLabel
            picksWebgameLobbyLogInButtonLabel.setOnClickListener {
                viewModel.trackActionLogin()
                LoginActivity.launchActivityForFullFlow(
                    picksWebgameLobbyLogInButtonLabel.context,
                    PICKS_WEB_GAME_UNAUTH_OMNITURE_NODE,
                    registrationUrl
                )
            }

        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        if (FantasyHelper.isLoggedIn() && FantasyHelper.isNewRegisteredUser()) {
            // Clear the new registration flag.
            FantasyHelper.clearNewRegistrationFlag()
        }

        // After a rotation, onStop set the flag, so the recreated fragment skips this page-view
        // call; clearing it afterwards lets the next ordinary resume be tracked.
        if (!viewModel.inConfigChange) {
            viewModel.trackStateUnAuthPage()
        }
        viewModel.inConfigChange = false
    }

    override fun onStart() {
        super.onStart()
        // Status bar icons stay in non-light mode while the fragment is started; onStop restores
        // them from the app theme.
        activity?.window?.let { window ->
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            @Suppress("MagicNumber")
            val isLightStatusBar = false
            insetsController.isAppearanceLightStatusBars = isLightStatusBar
        }

    }

    override fun onStop() {
        super.onStop()
        // Evaluated on every stop; it is true only when the activity is being recreated, and false
        // when there is no activity.
        viewModel.inConfigChange = activity?.let { it.isChangingConfigurations } == true

        activity?.window?.let { window ->
            val insetsController = WindowCompat.getInsetsController((window), window.decorView)
            insetsController.isAppearanceLightStatusBars = !Configuration.isDarkTheme()
        }
    }

    private fun setupToolbar() {
        // When the arena exists but has no logo or the view is gone, the image is cleared; when
        // there is no arena, the logo view is left untouched.
        viewModel.getArena()?.let {
            SafeLet.safeLet(it.logoOnDark, binding?.picksWebgameLobbyArenaLogo) { gameLeaderDrawable, arenaLogo ->
                GlideLogoWrapper.loadLogo(
                    VersionLeagueSignature("league"),
                    arenaLogo,
                    gameLeaderDrawable
                )
            } ?: binding?.picksWebgameLobbyArenaLogo?.setImageDrawable(null)
        }

        binding?.picksWebgameLobbyToolbar?.let {
            // Only the toolbar takes the top inset; its children get no consumed insets.
            it.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        }

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding?.picksWebgameLobbyToolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The action bar title is blanked and hidden, so the custom toolbar title view below
            // shows viewModel.getTitle() instead.
            appCompatActivity.supportActionBar?.title = ""
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            binding?.picksWebgameLobbyToolbarTitle?.text = viewModel.getTitle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
