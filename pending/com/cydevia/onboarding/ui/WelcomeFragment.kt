/*
 * Shows the onboarding welcome screen with log-in and continue buttons that push LogInFragment or
 * AddTeamsFragment through OnboardingHelper. On the first visit the logo animation plays and the
 * buttons slide in after a two-second delay; on later view creations they appear at once. onStart
 * saves the window flags and status bar colour before applying the brand colour, and onStop puts
 * them back. onResume records an analytics state, except for the first resume after a
 * configuration change, which saved instance state marks.
 */
package com.cydevia.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.cydevia.data.Configuration
import com.cydevia.utils.OmnitureData
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R

class WelcomeFragment : Fragment() {

    companion object {
        const val STATE_IN_CONFIGURATION_CHANGE = "STATE_IN_CONFIGURATION_CHANGE"
        const val EXTRA_FIRST_VISIT = "EXTRA_FIRST_VISIT"

        /**
         * Only instances made here start with the first-visit flag set to true.
         */
        fun newInstance(): WelcomeFragment {
            val fragment = WelcomeFragment()

            val args = Bundle()
            args.putBoolean(EXTRA_FIRST_VISIT, true)
            fragment.setArguments(args)

            return fragment
        }
    }

    /**
     * The flags and colour are captured in onStart; while they are null, onStop leaves the window
     * unchanged.
     */
    private var originalWinFlags: Int? = null
    private var originalStatusBarColor: Int? = null
    /**
     * True only for the first resume after recreation caused by a configuration change; onResume
     * reads it and then resets it.
     */
    private var configChange = false
    private var firstTimeVisit = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            configChange = savedInstanceState.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
        }

        // Saved state wins over arguments, and it always holds false. For example, a fresh
        // newInstance gives true and the animation plays; after a rotation the saved false shows
        // the buttons immediately.
        firstTimeVisit = savedInstanceState?.getBoolean(EXTRA_FIRST_VISIT, false) ?: arguments?.getBoolean(EXTRA_FIRST_VISIT, false) ?: false
        // Clearing the argument stops the animation from replaying when the view is rebuilt
        // without saved state, such as on return from the back stack.
        arguments?.putBoolean(EXTRA_FIRST_VISIT, false);
        if (!firstTimeVisit) {
            showButtons()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.cbs_sports_logo_animation)?.playAnimation()
            view.postDelayed({
                // The view can be destroyed and recreated within the delay, so buttons are shown
                // only if this fragment still holds the same view.
                if (this.view === view) {
                    showButtons()
                }
            }, 2000)
        }

        requireView().findViewById<TextView>(R.id.welcome_fragment_login).setOnClickListener {
            OnboardingHelper.addFragment(activity, LogInFragment.newInstance("onboarding - log in"), requireView().findViewById(R.id.welcome_fragment_continue))
        }

        requireView().findViewById<AppCompatButton>(R.id.welcome_fragment_continue).setOnClickListener {
            OnboardingHelper.addFragment(
                activity,
                AddTeamsFragment.newInstance(null, true),
                requireView().findViewById(R.id.welcome_fragment_continue)
            )
        }
    }

    /**
     * Drawing the system bar background is needed for statusBarColor to take effect; in the light
     * theme, the light-status-bar flag is cleared so the icons contrast with the brand colour.
     */
    override fun onStart() {
        super.onStart()

        activity?.window?.let { window ->
            context?.let { context ->
                originalWinFlags = window.attributes.flags

                originalStatusBarColor = window.statusBarColor

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(context, R.color.brand_light)
                if (!Configuration.isDarkTheme()) {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    /**
     * The saved flags and colour are restored before super.onStop; in the light theme, the
     * light-status-bar flag is set again.
     */
    override fun onStop() {
        originalWinFlags?.let { winFlags ->
            val originalColor = originalStatusBarColor
            activity?.window?.apply {
                attributes = attributes.also { it.flags = winFlags }
                if (originalColor != null) {
                    statusBarColor = originalColor
                }
                if (!Configuration.isDarkTheme()) {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        (activity as OnboardingActivity).selectedTeamsViewModel?.clearSelectedFavorites()
        if (!configChange) {
            OmnitureData.newInstance("onboarding - get started", null).trackState(WelcomeFragment::class.java.simpleName)
        }
        configChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_FIRST_VISIT, false)
        // A true value here makes the next onResume skip tracking.
        outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, activity!!.isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    /**
     * firstTimeVisit must be set before this runs; on a first visit the login button's slide-in is
     * offset by 150 from the continue button's.
     */
    private fun showButtons() {
        if (!firstTimeVisit) {
            requireView().findViewById<AppCompatButton>(R.id.welcome_fragment_continue).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.welcome_fragment_login).visibility = View.VISIBLE
        } else {
            AnimationUtils.slideInUp(requireView().findViewById(R.id.welcome_fragment_continue), null,
                               android.R.anim.decelerate_interpolator, 0)
            AnimationUtils.slideInUp(requireView().findViewById(R.id.welcome_fragment_login), null,
                               android.R.anim.decelerate_interpolator, 150)
        }
    }
}
