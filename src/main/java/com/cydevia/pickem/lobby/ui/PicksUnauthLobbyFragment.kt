/*
 * Shows the pickem lobby to signed-out users, offering sign-up in a web view and login in the
 * login activity. A view model scoped to the parent fragment is used for tap and registration
 * tracking and for a flag that remembers a configuration change across recreation. Each resume
 * checks login state: a signed-in user is navigated to the full lobby and this screen is removed
 * from the back stack, otherwise a page view is tracked. While the screen is started, the status
 * bar is forced to light icons for its dark layout, and the app theme's appearance is restored on
 * stop.
 */
package com.cydevia.pickem.lobby.ui

import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.glide.GlideWrapper
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.lobby.viewmodels.PicksLobbyViewModel
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksFootballUnauthLobbyBinding

private const val PICKS_UNAUTH_OMNITURE_NODE = "opm splash"

class PicksUnauthLobbyFragment : Fragment() {

    private val omnitureData = OmnitureData.newInstance(PICKS_UNAUTH_OMNITURE_NODE, null)

    private var binding: FragmentPicksFootballUnauthLobbyBinding? = null

    // Shared with the parent fragment, set in onAttach()
    private var picksLobbyViewModel: PicksLobbyViewModel? = null

    /**
     * The view model is taken from the parent's scope so the inConfigChange flag outlives this
     * fragment's recreation; with no parent it stays null and every tracking call below is
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent != null) {
            picksLobbyViewModel = ViewModelProvider(parent).get(PicksLobbyViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This layout always uses the dark theme, even if the rest of the app is light mode.
        // Force the theme via a ContextThemeWrapper to ensure that styles applied later are correct.
        val themeWrapperContext = ContextThemeWrapper(activity, R.style.ArrowheadThemePicksUnauthDark)
        // Inflating through the cloned inflater makes every view in the layout resolve attributes
        // from the dark theme, not from the activity's theme.
        val localInflater = inflater.cloneInContext(themeWrapperContext)

        binding = FragmentPicksFootballUnauthLobbyBinding.inflate(localInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because the toolbar comes from the binding set there.
        setupToolbar()

        binding?.let { binding ->
            binding.picksUnauthAppbar.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

            // The same registration URL is passed to the login flow below as well as to the
            // sign-up web view.
            val url = AppConfigManager.getOpmRegistrationUrl()
            binding.picksUnauthLobbySignUpButton.setOnClickListener {
                picksLobbyViewModel?.trackUnauthenticatedLobbyRegisterTap(binding.picksUnauthLobbySignUpButton.getText().toString())
                WebViewActivity.launchActivity(
                    binding.picksUnauthLobbySignUpButton.context, url, getString(R.string.pickem_register)
                )
            }
            AppConfigManager.getFootballPickemLogo()?.let { logo ->
                GlideWrapper.loadInto(requireContext(), logo, binding.picksUnauthLobbyLogo)
            }
            binding.picksUnauthLobbyTitle.text = AppConfigManager.getPicksLobbyUnauthenticatedTitle()
            binding.picksUnauthLobbyDescription.text = AppConfigManager.getPicksLobbyUnauthenticatedDescription()

            val loginTextStyled = SpannableStringBuilder(getString(R.string.bracket_games_log_in_label))
            // indexOf returns -1 when the phrase is missing; the span is applied only for an index
            // greater than zero, so a label starting with the phrase is also left unstyled. For a
            // 20-character label with the phrase at index 14, characters 14 to 20 are coloured.
            SafeLet.safeLet(context, loginTextStyled.indexOf("Log In")) { _, logInLabelStartIndex ->
                if (logInLabelStartIndex > 0) {
                    loginTextStyled.setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.action_text_link_primary_dark)),
                        logInLabelStartIndex,
                        loginTextStyled.length,
                        0
                    )
                }
            }
            binding.picksUnauthLobbyLogInButtonLabel.text = loginTextStyled

            binding.picksUnauthLobbyLogInButtonLabel.setOnClickListener {
                picksLobbyViewModel?.trackUnauthenticatedLobbyLoginTap()
                LoginActivity.launchActivityForFullFlow(binding.picksUnauthLobbyLogInButtonLabel.context, PICKS_UNAUTH_OMNITURE_NODE, url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Login may have completed in the activities launched above, so this check runs on each
        // resume rather than once at creation.
        if (FantasyHelper.isLoggedIn()) {
            // The registration is tracked once, then the flag is cleared so later resumes do not
            // count it again.
            if (FantasyHelper.isNewRegisteredUser()) {
                picksLobbyViewModel?.trackUnauthenticatedLobbySuccessfulRegistration()
                FantasyHelper.clearNewRegistrationFlag()
            }
            // Popping this destination inclusively keeps Back from returning a signed-in user to
            // the signed-out screen, and the destination guard skips the navigation if the
            // controller is already elsewhere.
            findNavController().safeNavigate(
                R.id.picks_lobby_dest,
                onlyFromDestInation = R.id.picks_unauth_lobby_dest,
                navOptions =
                    NavOptions.Builder().setPopUpTo(R.id.picks_unauth_lobby_dest, inclusive = true).build(),
            )
        } else {
            // A recreation caused by a configuration change such as rotation is not tracked as a
            // new page view; a null view model also skips tracking.
            if (picksLobbyViewModel?.inConfigChange == false) {
                omnitureData.trackState("PicksUnauthLobbyFragment")
            }
            // Resetting the flag here limits its effect to the first resume after the recreation
            // that set it.
            picksLobbyViewModel?.inConfigChange = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Force dark status bar while this screen is shown
        val window = activity?.window
        window?.let {
            val windowInsetsController = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            windowInsetsController.isAppearanceLightStatusBars = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Restore the status bar appearance for the app theme
        val window = activity?.window
        window?.let {
            val windowInsetsController = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            // Light status bar icons are restored only when the app is not in its dark theme.
            windowInsetsController.isAppearanceLightStatusBars = !Configuration.isDarkTheme()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let { myActivity ->
            picksLobbyViewModel?.inConfigChange = myActivity.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { parentActivity ->
            parentActivity.setSupportActionBar(binding?.picksUnauthLobbyToolbar)
            NavigationUI.setupActionBarWithNavController(parentActivity, findNavController())
            parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy, because the
        // fragment can outlive its view.
        binding = null
    }

    companion object {
        fun newInstance(): PicksUnauthLobbyFragment = PicksUnauthLobbyFragment()
    }
}
