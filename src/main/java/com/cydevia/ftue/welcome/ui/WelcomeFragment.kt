/*
 * The dark-themed welcome screen of onboarding: a pager of intro pages with a sliding tag line and
 * dot indicator, plus continue, sign-up, sign-in and a debug-only express button. Page position is
 * kept in WelcomeFragmentViewModel. The fragment reports back presses, swipes and a restored
 * position through handleViewPagerInteraction, and moves the pager when advancePagerLiveData or
 * stepBackPagerLiveData emit. buttonHasTriggeredChange separates pager moves the code makes from
 * user swipes, so only swipes are tracked in onPageSelected. configChange is set in
 * onSaveInstanceState and read in onResume, so a rotation does not track the screen state twice.
 * onResume forces dark system bars, and onPause restores them from the app theme.
 */
package com.cydevia.ftue.welcome.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.welcome.ui.adapter.WelcomePagerAdapter
import com.cydevia.ftue.welcome.ui.viewmodel.WelcomeFragmentViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.ILoginHandler
import com.cydevia.login.ui.LogInFragment
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.observeChanges
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.tabs.TabLayoutMediator
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFtueWelcomeBinding

private const val WELCOME_TEXT_ANIMATION_SPEED = 100L

class WelcomeFragment : Fragment() {
    companion object {
        /**
         * Used for both the slide-out and the slide-in, so a full tag swap takes about 200 ms.
         */
        private const val TAG_ANIMATION_DURATION = 100L
    }

    private var binding: FragmentFtueWelcomeBinding? = null
    private var welcomeFragmentViewModel: WelcomeFragmentViewModel? = null
    /**
     * Starts true so the first page selection after setup is not tracked as a swipe.
     * onPageSelected sets it back to false after each selection.
     */
    private var buttonHasTriggeredChange = true
    /**
     * Registered in onAttach, because the Activity Result API requires registration before the
     * fragment is started.
     */
    private var startSignUpForResult: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a dark theme wrapper keeps this screen dark whatever theme the app
        // uses.
        binding = FragmentFtueWelcomeBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.ArrowHeadThemeDark)
        ), container, false)
        welcomeFragmentViewModel = ViewModelProvider(this)[WelcomeFragmentViewModel::class.java]

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { viewBinding ->
            viewBinding.welcomeContainer.applyEdgeToEdgeInsets(
                hasTopInset = true,
                consumeInsetsForAllChildViews = false,
            )

            // Only the button group gets bottom padding for the system bars. Returning CONSUMED
            // stops the insets from reaching its children.
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.buttonGroup) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(
                    bottom = systemBars.bottom,
                )

                WindowInsetsCompat.CONSUMED
            }

            viewBinding.continueButton.setOnClickListener {
                // Tracking uses the data for the page after the current one. For example, a tap on
                // page 0 tracks page 1, though the tap itself always goes to league preferences.
                binding?.welcomeAnimationPager?.currentItem?.let { currentPagePosition ->
                    val nextPosition = currentPagePosition + 1
                    welcomeFragmentViewModel?.getOmnitureData(nextPosition)?.trackAction_onboardingClick(
                        "continue options",
                        "continue to league preferences",
                        "click"
                    )
                }

                advanceToLeaguePreferences()
            }
            viewBinding.signUpButton.setOnClickListener {
                welcomeFragmentViewModel?.getOmnitureData(0)?.trackAction_onboardingSignUPClick()

                // Launches the registration page through the launcher. The result callback set up
                // in onAttach decides what happens on return.
                SafeLet.safeLet(context, AppConfigManager.getSettingsRegistrationUrl(), startSignUpForResult) { context, signupUrl, activityResultLauncher ->
                    activityResultLauncher.launch(WebViewActivity.getIntent(context, signupUrl))
                }.also {
                    // Fail loudly in diagnostics builds when the sign up url is missing.
                    if (Diagnostics.getInstance().isEnabled) {
                        checkNotNull(it) { "Sign Up Url is null." }
                    }
                }
            }
            viewBinding.signInButton.setOnClickListener {
                welcomeFragmentViewModel?.getOmnitureData(0)?.trackAction_onboardingClick("continue options", "continue with a cbs sports account", "click")
                findNavController().safeNavigate(R.id.action_login, R.id.welcome_dest, LogInFragment.buildArgs(
                        "onboarding - log in",
                        AppConfigManager.getSettingsRegistrationUrl()))
            }
            addExpressOnboardingIfDebug(viewBinding)
            // Steps the pager back while on the welcome destination, otherwise leaves onboarding
            // for the main screen.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val viewModel = welcomeFragmentViewModel ?: return
                    // Steps back only when past the first page and still on the welcome
                    // destination. The flag is set first so the resulting page change is not
                    // tracked as a swipe.
                    if (viewModel.currentPosition > 0) {
                        findNavController().currentDestination?.id?.let {
                            if (it == R.id.welcome_dest) {
                                buttonHasTriggeredChange = true
                                welcomeFragmentViewModel?.handleViewPagerInteraction(viewBinding.welcomeAnimationPager.currentItem-1, false, false)
                                return
                            }
                        }
                    }
                    // Disabling the callback keeps it from catching later back presses while the
                    // main screen is launched and this activity finishes.
                    isEnabled = false

                    activity?.let {
                        MainActivity.launchActivity(it)
                        it.finish()
                    }
                }
            })
            val pager = viewBinding.welcomeAnimationPager
            // The adapter is given its page payload before the pager lays out its pages.
            pager.adapter = WelcomePagerAdapter(this).apply {
                SafeLet.safeLet(pager.context, welcomeFragmentViewModel) { context, vm ->
                    setWelcomePagePayload(vm.getWelcomePagePayload(context))
                }
            }

            welcomeFragmentViewModel?.let {
                // A persisted position above 0 is replayed through the view model. At page 0 no
                // page change follows, so the tag text is set directly from the first page.
                val tagTextIndex = it.getPersistedWelcomePagerPosition()
                if (tagTextIndex > 0) {
                    it.handleViewPagerInteraction(tagTextIndex, false, false)
                } else {
                    viewBinding.welcomeTag.text = (viewBinding.welcomeAnimationPager.adapter as WelcomePagerAdapter)
                        .payload[0].tagText
                }
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    welcomeFragmentViewModel?.let { viewModel ->
                        val pagerAdapter = viewBinding.welcomeAnimationPager.adapter as WelcomePagerAdapter
                        // The text is compared as a string, so the slide animation runs only when
                        // the tag actually changes, for example not on a restored page.
                        val currentTagText = pagerAdapter.payload[viewBinding.welcomeAnimationPager.currentItem].tagText
                        if (viewBinding.welcomeTag.text != currentTagText.toString()) {
                            transitionTagText(currentTagText)
                        }
                        // If the page has been swiped to, report it here,
                        // otherwise the buttons have taken care of it in their click listeners
                        if (!buttonHasTriggeredChange) {
                            // Direction comes from the view model's last position. For example, a
                            // last position of 1 and a selected position of 2 count as forward.
                            val isForwardMotion = position > viewModel.lastPosition
                            welcomeFragmentViewModel?.getOmnitureData(position)?.trackAction_onboardingClick("continue options", "continue to league preferences", "swipe")
                            viewModel.handleViewPagerInteraction(position, isForwardMotion, true)
                        }
                        buttonHasTriggeredChange = false
                    }
                }
            })

            // The configure block is empty, so the tabs act only as page dots.
            TabLayoutMediator(viewBinding.tabDots, pager) { _, _ -> }.attach()
            welcomeFragmentViewModel?.advancePagerLiveData?.observe(viewLifecycleOwner) {
                it?.let {
                    // True leaves for league preferences. False moves one page forward without a
                    // smooth scroll.
                    if (it) {
                        advanceToLeaguePreferences()
                    } else {
                        viewBinding.welcomeAnimationPager.setCurrentItem(viewBinding.welcomeAnimationPager.currentItem + 1, false)
                    }
                }
            }
            welcomeFragmentViewModel?.stepBackPagerLiveData?.observe(viewLifecycleOwner) {
                it?.let {
                    // The emitted value is the page index to jump to, again without a smooth
                    // scroll.
                    viewBinding.welcomeAnimationPager.setCurrentItem(it, false)
                }
            }
            // Sign-up and sign-in are hidden once a login is reported; a logout does not bring
            // them back here.
            UserManager.getUserLoggedInLiveData().observeChanges(viewLifecycleOwner) {
                if (it == true) {
                    hideLogInButton()
                    hideSignUpButton()
                }
            }
        }
        // Marks the onboarding flow as seen the first time this view is created.
        if (!FtueHelper.userHasEverSeenOnboardingFlow()) {
            FtueHelper.setFtueFlowSeenByUser()
        }
    }

    /**
     * The old tag slides out to the left. When that ends, the tag is hidden, its text is replaced
     * and the new text slides in from the right.
     */
    private fun transitionTagText(tagText: CharSequence?) {
        binding?.let { viewBinding ->
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left).apply {
                duration = TAG_ANIMATION_DURATION
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // Swap the text once the old tag has slid out, then slide the new one in
                        viewBinding.welcomeTag.visibility = View.INVISIBLE
                        viewBinding.welcomeTag.text = tagText
                        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right).apply {
                            duration = TAG_ANIMATION_DURATION
                            setAnimationListener(TagTextAnimationEndListener(viewBinding))
                        }
                        viewBinding.welcomeTag.startAnimation(slideIn)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            viewBinding.welcomeTag.startAnimation(animation)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startSignUpForResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs whatever the result code is. Only a logged-in state notifies the login handler
            // with an empty list and moves on to league preferences.
            val loggedIn = FantasyHelper.isLoggedIn()
            if (loggedIn) {
                (activity as? ILoginHandler)?.onLogInSuccessful(ArrayList())
                findNavController().safeNavigate(R.id.action_leagues, R.id.welcome_dest)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dark status and navigation bar styling while this fragment is resumed
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).apply {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }

        // The section is started on every resume, including after a rotation, unlike the state
        // tracking below.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // if we are in a config change, don't re-track
        welcomeFragmentViewModel?.apply {
            // Screen state is tracked only when the last save was not caused by a configuration
            // change. The flag is then cleared, so the next plain resume tracks again.
            if (!configChange) {
                welcomeFragmentViewModel?.getOmnitureData(binding?.welcomeAnimationPager?.currentItem)?.trackState(WelcomeFragment::class.java.simpleName)
            }
        }
        welcomeFragmentViewModel?.configChange = false

        // If coming back into the fragment, ensure that login buttons stay appropriately hidden
        if (FantasyHelper.isLoggedIn()) {
            // Covers a login that happened while this fragment was paused, when the login LiveData
            // observer may not have hidden the buttons.
            hideSignUpButton()
            hideLogInButton()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Remembered so that onResume doesn't re-track after a config change
        activity?.let {
            // Records whether the activity is being recreated, for example by a rotation, so the
            // following onResume can skip tracking.
            welcomeFragmentViewModel?.configChange = it.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    private fun hideSignUpButton() {
        binding?.signUpButton?.visibility = View.GONE
    }

    private fun hideLogInButton() {
        binding?.signInButton?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        //Resetting the color scheme
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).apply {
                // Light bar icons are used only when the app is not in the dark theme.
                isAppearanceLightStatusBars = !Configuration.isDarkTheme()
                isAppearanceLightNavigationBars = !Configuration.isDarkTheme()
            }
        }
    }

    private fun addExpressOnboardingIfDebug(viewBinding: FragmentFtueWelcomeBinding) {
        // The express button is shown and wired only when debug settings are enabled; otherwise it
        // is removed from the layout.
        if (DebugSettingsRepository.isEnabled()) {
            viewBinding.express.setOnClickListener {
                findNavController().safeNavigate(
                    resId = R.id.action_debug_onboarding,
                    onlyFromDestInation = R.id.welcome_dest,
                    args = DebugExpressOnboardingFragment.buildArgs()
                )
            }
            viewBinding.express.visibility = View.VISIBLE
        } else {
            viewBinding.express.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view. Callbacks that reach it through binding then do
        // nothing, while those that captured viewBinding directly still hold the old view.
        binding = null
    }

    private fun advanceToLeaguePreferences() {
        // LiveData hands its latest value to each new observer, so the pager LiveData are cleared
        // before leaving. Otherwise a held value could move the pager or navigate again when the
        // view is recreated on return.
        welcomeFragmentViewModel?.clearPagerLiveData()

        findNavController().safeNavigate(
            resId = R.id.action_leagues,
            onlyFromDestInation = R.id.welcome_dest,
        )
    }
}
