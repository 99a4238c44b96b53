/*
 * Hosts the first-run navigation graph and reacts to the outcomes of the login flows shown inside
 * it. onCreate inflates the layout and gets the selected-teams view model for this activity.
 * onStart may sync the push setting before the superclass starts. On a successful login, the
 * user's teams are loaded into a FollowTeamsViewModel and the selected-teams model, and then the
 * login screen is left. Social login success and failure only move the nav controller forward or
 * back, and every login callback returns early while the binding is null.
 */
package com.cydevia.ftue

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.FollowTeamsViewModel
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.ftue.welcome.ui.viewmodel.WelcomeFragmentViewModel
import com.cydevia.login.model.SocialLoginCredentials
import com.cydevia.login.ui.ILoginHandler
import com.cydevia.login.ui.SocialLoginWebViewFragment
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityFtueBinding
import com.urbanairship.UAirship

class FtueActivity : CommonBaseActivity(), ILoginHandler {

    /**
     * This stays null until onCreate inflates the layout. The login callbacks check it, and
     * without it they skip all navigation.
     */
    private var binding: ActivityFtueBinding? = null
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this activity.
     * onLogInSuccessful adds the logged-in user's teams to it.
     */
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, FtueActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding
        binding = ActivityFtueBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        selectedTeamsViewModel = ViewModelProvider(this).get(SelectedTeamsViewModel::class.java)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStart() {
        // Runs only on API 33 and later, only on the very first launch, and only once Airship is
        // flying, so shared() is not called before Airship is ready. The user-notification flag is
        // set to match the app's alert setting before super.onStart().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Preferences.isFirstLaunchEver() && UAirship.isFlying()) {
            UAirship.shared().pushManager.setUserNotificationsEnabled(AlertsManager.areAppNotificationsEnabled())
        }
        super.onStart()
    }

    override fun shouldPresentStartupConsentUi(): Boolean {
        return true
    }

    /**
     * Sends the toolbar Up action through the back dispatcher so it behaves like a back press.
     * Returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onLogInSuccessful(teamList: List<Team>) {
        val navHostFragment =
            binding?.navHostFragment ?: return
        val navController =
            findNavController(navHostFragment.id)

        // Uses the view model scoped to the ftue navigation graph. The flag is cleared even when
        // getOmnitureData returns null and no registration event is sent.
        if (FantasyHelper.isNewRegisteredUser()) {
            val welcomeFragmentViewModel = ViewModelProvider(
                navController.getViewModelStoreOwner(R.id.ftue_graph_xml)
            ).get(WelcomeFragmentViewModel::class.java)
            welcomeFragmentViewModel.getOmnitureData(0)
                ?.trackAction_successfulUserRegistration()
            FantasyHelper.clearNewRegistrationFlag()
        }

        // ViewModelProvider uses the factory's seeded teams only if no instance exists yet for
        // this activity. setPreLaunchFollowedTeams then applies the list in either case.
        val viewModel = ViewModelProvider(this, FollowTeamsViewModel.Companion.FollowTeamsViewModelFactory(teamList.map {
            FtueTeam.build(SectionType.MY_TEAMS, isUserSelected = true, dbTeam = it)
        })).get(FollowTeamsViewModel::class.java)
        viewModel.setPreLaunchFollowedTeams(teamList)

        // We'll hide the "Followed" section if it's empty
        viewModel.setSuppressMyTeamsSection(teamList.isEmpty())

        selectedTeamsViewModel?.addTeams(teamList.map { team: Team ->
            FtueTeam.build(SectionType.MY_TEAMS, isUserSelected = true, dbTeam = team)
        })

        // Navigation happens only while a login screen is showing. navigateUp leaves that screen
        // first, then safeNavigate is called with action_leagues and welcome_dest. From any other
        // destination, the teams are stored but the screen stays put.
        if (navController.currentDestination?.id == R.id.login_dest
            || navController.currentDestination?.id == R.id.social_login_dest) {
            navController.navigateUp()
            navController.safeNavigate(R.id.action_leagues, R.id.welcome_dest)
        }
    }

    override fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials) {
        if (! lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Navigation is skipped unless the activity is at least STARTED
            Diagnostics.d(TAG, "Login navigation flow stopped since FtueActivity isFinishing")
            return
        }
        val navHostFragment =
            binding?.navHostFragment ?: return
        navHostFragment.apply {
            val navController: NavController = this@FtueActivity.findNavController(id)
            navController.safeNavigate(
                R.id.action_social_login,
                R.id.login_dest,
                SocialLoginWebViewFragment.buildArgs(socialCredentials)
            )
        }
    }

    override fun onSocialLogInFailed() {
        val navHostFragment =
            binding?.navHostFragment ?: return
        val navController =
            findNavController(navHostFragment.id)
        // Pops back only from the social login screen. Any other destination is left unchanged by
        // a failure.
        if (navController.currentDestination?.id == R.id.social_login_dest) {
            navController.navigateUp()
        }
    }
}
