/*
 * Hosts onboarding in a single container and moves it forward through ILoginHandler and the
 * add-teams callbacks. onCreate shows WelcomeFragment through OnboardingHelper, which replaces the
 * container and pushes each screen onto the back stack, so the welcome screen is itself the first
 * entry. A successful login pushes AddTeamsFragment, and a social login layers a web view over the
 * current screen. Completing or skipping the teams step calls finishOnboarding. The
 * SelectedTeamsViewModel is obtained with this activity as owner, so it survives configuration
 * changes.
 */
package com.cydevia.onboarding.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.onboarding.model.SocialLoginCredentials
import com.cydevia.onboarding.ui.model.IOnAddTeamsCompletedListener
import com.cydevia.onboarding.viewmodel.SelectedTeamsViewModel
import com.cysario.sclib.R

import java.util.ArrayList

class OnboardingActivity : CommonBaseActivity(), IOnAddTeamsCompletedListener, ILoginHandler {
    /*
    * Hosts the onboarding screens, starting with the welcome screen. Finishing or skipping the
    * add teams step ends onboarding and launches the main screen.
    */
    var selectedTeamsViewModel: SelectedTeamsViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_onboarding)
        selectedTeamsViewModel = ViewModelProvider(this).get(SelectedTeamsViewModel::class.java)
        // Zero for both animations disables the enter transition.
        overridePendingTransition(0, 0)
        // Only on first creation; after recreation the restored back stack already holds the
        // screens.
        if (savedInstanceState == null) {
            OnboardingHelper.addFragment(this, WelcomeFragment.newInstance())
        }
    }

    override fun onBackPressed() {
        if (OnboardingHelper.isChildConsumingBackKey(this)) {
            return
        }
        when {
            // Once the user is logged in, back ends onboarding and opens the main screen instead
            // of returning to earlier steps.
            FantasyHelper.isLoggedIn() -> {
                OnboardingHelper.finishOnboarding(this)
            }
            // The welcome screen is itself a back stack entry, so a count of one means it is the
            // only screen; back then closes the activity rather than popping to an empty
            // container.
            supportFragmentManager.backStackEntryCount <= 1 -> {
                finish()
            }
            else -> {
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onLogInSuccessful(teamList: ArrayList<Team>) {
        // Pushed onto the back stack through OnboardingHelper, so back on the add teams screen
        // returns to the previous step unless the user is already logged in.
        OnboardingHelper.addFragment(this, AddTeamsFragment.newInstance(teamList, true))
    }

    override fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials) {
        // The transaction is skipped when the activity is not at least STARTED, because committing
        // after state is saved throws.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Diagnostics.d(TAG, "Login navigation flow stopped since LoginActivity isFinishing")
        } else {
            // Added on top rather than replacing, so popping it in onSocialLogInFailed or on back
            // reveals the screen underneath.
            supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.onboarding_main_container,
                        SocialLoginWebViewFragment.newInstance(socialCredentials))
                    .addToBackStack(SocialLoginWebViewFragment::class.java.simpleName)
                    .commit()
        }
    }

    override fun onSocialLogInFailed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onAddTeamsCompleted() {
        OnboardingHelper.finishOnboarding(this)
    }

    override fun onAddTeamsSkipped() {
        OnboardingHelper.finishOnboarding(this)
    }

    companion object {
        private val TAG = OnboardingActivity::class.java.simpleName

        /**
         * Launches the onboarding activity
         * @param context Context of calling activity or fragment to perform the launch
         */
        fun launchActivity(context: Context){
            val onboardingActivityIntent = Intent(context, OnboardingActivity::class.java)
            context.startActivity(onboardingActivityIntent)
        }
    }
}
