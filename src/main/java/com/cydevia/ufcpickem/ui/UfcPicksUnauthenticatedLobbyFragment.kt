/*
 * Shows the UFC Picks lobby to signed-out users. It inflates a themed layout, makes its toolbar
 * the activity's action bar with an optional arena logo, and wires a sign-up button to a web
 * registration page and a log-in label to the full login flow, both using the configured
 * registration URL. The binding exists only between onCreateView and onDestroyView. Page tracking
 * runs on resume unless the previous stop came from a configuration change, using a flag kept in
 * the view model. While started, the status bar icons are set for a dark background, and on stop
 * they are reset from the app theme.
 */
package com.cydevia.ufcpickem.ui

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
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.login.ui.LoginActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.ufcpickem.viewmodel.UfcPicksUnauthenticatedLobbyViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentUfcPicksUnauthLobbyBinding

/**
 * Node name passed to LoginActivity.launchActivityForFullFlow when the log-in label is tapped.
 */
private const val UFC_PICKS_UNAUTH_OMNITURE_NODE = "ufc lobby"

/**
 * Unauthenticated UFC Picks lobby.
 *
 * App bar uses the on-dark arena logo when available, sign-up CTA, and log-in entry via
 * [LoginActivity].
 */
class UfcPicksUnauthenticatedLobbyFragment : Fragment() {

    private val viewModel: UfcPicksUnauthenticatedLobbyViewModel by viewModels()

    /**
     * Nullable because the fragment outlives its view; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: FragmentUfcPicksUnauthLobbyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with a themed context makes views in this layout resolve attributes
        // from this style, layered over the activity context.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.ArrowHeadLightDarkWebOverlayWithDarkActionBar)
        )
        binding = FragmentUfcPicksUnauthLobbyBinding.inflate(themedInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindContent()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // The flag is true only when the last onStop happened during a configuration change, so a
        // recreated screen is not tracked a second time.
        if (!viewModel.inConfigChange) {
            viewModel.trackStateUnAuthPage()
        }
        // Reset so that a later genuine return to the screen is tracked again.
        viewModel.inConfigChange = false
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Recorded here because the view model survives the activity being recreated, and onResume
        // reads the flag afterwards.
        viewModel.inConfigChange = activity?.isChangingConfigurations == true
        // On a light theme the icons become dark again, and on a dark theme they stay light.
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = !Configuration.isDarkTheme()
        }
    }

    private fun setupToolbar() {
        // With no arena the logo view is left untouched. The run branch clears the image when the
        // on-dark logo or the view is missing.
        viewModel.arena?.let { leagueInfo ->
            SafeLet.safeLet(leagueInfo.logoOnDark, binding?.ufcPicksLobbyArenaLogo) { logo, arenaLogo ->
                GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), arenaLogo, logo)
            } ?: run {
                binding?.ufcPicksLobbyArenaLogo?.setImageDrawable(null)
            }
        }

        binding?.ufcPicksLobbyToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding?.ufcPicksLobbyToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The title is emptied and hidden so the toolbar shows only the logo and the up arrow.
            supportActionBar?.title = ""
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun bindContent() {
        // Read once per view. Both listeners capture this value and do nothing if it or the
        // context is null.
        val registrationUrl = AppConfigManager.getUfcGameRegistrationUrl()
        binding?.apply {
            ufcPicksLobbySignUpButton.setOnClickListener {
                SafeLet.safeLet(context, registrationUrl) { cxt, url ->
                    WebViewActivity.launchActivity(
                        cxt,
                        url,
                        getString(R.string.pickem_register)
                    )
                }
            }

            ufcPicksLobbyLogInButtonLabel.text = buildLogInLabel()
            ufcPicksLobbyLogInButtonLabel.setOnClickListener {
                SafeLet.safeLet(context, registrationUrl) { cxt, url ->
                    LoginActivity.launchActivityForFullFlow(cxt, UFC_PICKS_UNAUTH_OMNITURE_NODE, url)
                }
            }
        }
    }

    private fun buildLogInLabel(): SpannableStringBuilder {
        val fullText = getString(R.string.bracket_games_log_in_label)
        return SpannableStringBuilder(fullText).apply {
            val logInStart = fullText.indexOf("Log In")
            // The check is "> 0", so text that starts with "Log In" gets no colour, and neither
            // does text that lacks it. For "Already a member? Log In", the span runs from index 18
            // to the end of the text.
            if (logInStart > 0) {
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.action_text_link_primary_dark)),
                    logInStart,
                    length,
                    0
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding destroyed views.
        binding = null
    }

    companion object {
        fun newInstance(): UfcPicksUnauthenticatedLobbyFragment {
            return UfcPicksUnauthenticatedLobbyFragment()
        }
    }
}
