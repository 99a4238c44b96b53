/*
 * Shows the bracket games screen for users who are not signed in. It inflates a dark-themed
 * layout, fills its text from AppConfigManager, and wires a sign-up button (opens the registration
 * URL in a web view) and a log-in label (starts the login flow), both tracked through
 * omnitureData. onAttach looks up the LobbyContainerViewModel scoped to the parent fragment.
 * onResume reads and clears that model's inConfigChange flag, so state tracking is skipped once
 * after a configuration change. The binding exists only between onCreateView and onDestroyView.
 */
package com.cydevia.brackets.lobby.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.cydevia.brackets.lobby.viewmodel.LobbyContainerViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketGamesPreSignInBinding

class PreSignInFragment : Fragment() {

    companion object {
        fun newInstance() = PreSignInFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?., so calls outside
     * that window do nothing.
     */
    private var binding: FragmentBracketGamesPreSignInBinding? = null
    private var lobbyContainerViewModel: LobbyContainerViewModel? = null
    private val omnitureData = OmnitureData.newInstance("bracket login", null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a parent fragment this stays null, and onResume then returns before starting the
        // view section or tracking state.
        parentFragment?.let { lobbyContainerViewModel = ViewModelProvider(it).get(LobbyContainerViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Apply the ArrowHeadThemeDarkActionBar theme to the inflater so that the appropriate themed screen
        // attributes are loaded.
        binding = FragmentBracketGamesPreSignInBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)), container, false)

        // Pads the app bar for both system bar insets and consumes them, so child views do not
        // apply them again.
        binding?.bracketPreSignAppbar?.applyEdgeToEdgeInsets(hasBottomInset = true, hasTopInset = true, consumeInsetsForAllChildViews = true)
        val window = activity?.window
        window?.let {
            val appearanceController = WindowCompat.getInsetsController(it, it.decorView)
            val isLightTheme = false // Force dark theme for pre-signin
            // False keeps status bar icons suited to the dark background, whatever the rest of the
            // app uses.
            appearanceController.isAppearanceLightStatusBars = isLightTheme
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        binding?.let {
            it.marchMadness.text = getString(R.string.march_madness_with_registered_trademark, AppConfigManager.getCurrentBracketsYear())
            it.bracketPreSignInBpcPromoTextView.text = AppConfigManager.getUnauthenticatedPromoLine1()
            it.bracketPreSignInBpmPromoTextView.text = AppConfigManager.getUnauthenticatedPromoLine2()

            // Read once per view creation; the same URL is captured by the sign-up listener and
            // passed to the login flow.
            val bracketRegistrationUrl = AppConfigManager.getBracketsRegistrationUrl()
            it.preSignInSignUpButton.setOnClickListener {
                omnitureData.trackAction_bracketsSignUp()
                WebViewActivity.launchActivity(it.context, bracketRegistrationUrl, getString(R.string.bracket_register))
            }

            val spannable = SpannableStringBuilder(getString(R.string.bracket_games_log_in_label))
            // indexOf gives -1 when "Log In" is absent, and the > 0 check also skips a match at
            // index 0. For "Have an account? Log In" the match is at 17, so the link colour covers
            // index 17 through the end of the text.
            SafeLet.safeLet(context, spannable.indexOf("Log In")) { context: Context, logInTextIndex: Int ->
                if (logInTextIndex > 0) {
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.action_text_link_primary_dark)), logInTextIndex, spannable.length, 0)
                }
            }

            it.bracketPreSignInLogInButtonLabel.text = spannable

            it.bracketPreSignInLogInButtonLabel.setOnClickListener {
                omnitureData.trackAction_bracketsLogIn()
                LoginActivity.launchActivityForFullFlow(it.context, "login", bracketRegistrationUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val lobbyContainerViewModel = this.lobbyContainerViewModel ?: return
        ViewGuidProvider.getInstance().startSection(this)
        // After a rotation the fragment resumes again; the flag suppresses a duplicate state hit
        // for the same screen.
        if (!lobbyContainerViewModel.inConfigChange) {
            omnitureData.trackState("PreSignInFragment")
        }
        // Cleared on every resume so the next ordinary resume is tracked again.
        lobbyContainerViewModel.inConfigChange = false
    }

    private fun setupToolbar() {
        var mainActivity: AppCompatActivity? = null
        val activity = this.activity
        // Hosts that are not AppCompatActivity get no toolbar setup at all.
        if (activity is AppCompatActivity) {
            mainActivity = activity
        }
        if (mainActivity != null) {
            mainActivity.setSupportActionBar(binding?.preSignInToolbar)
            // Inside MainActivity the navigation controller drives the up button. Other hosts get
            // a blank title and subtitle and an explicit light back arrow.
            if (activity is MainActivity) {
                mainActivity.setupActionBarWithNavController(findNavController())
                mainActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            } else {
                mainActivity.supportActionBar?.title = ""
                mainActivity.supportActionBar?.subtitle = ""
                mainActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
                mainActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
                mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held while the fragment
        // itself lives on.
        binding = null
    }
}
