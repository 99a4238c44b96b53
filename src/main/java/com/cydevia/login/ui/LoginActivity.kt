/*
 * Hosts the login navigation graph and acts as the ILoginHandler that decides what happens after a
 * login. onCreate sets a cancelled result and turns its intent extras into LogInFragment
 * arguments; a successful login changes the result to OK. The flow flag in the intent picks the
 * next step. The full flow fills SelectedTeamsViewModel and navigates to team selection, and the
 * short flow saves the teams as favorites and finishes. Social credentials move the graph to the
 * social web-view destination, and a social failure navigates back from it.
 */
package com.cydevia.login.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.login.model.SocialLoginCredentials
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityLoginBinding

class LoginActivity : CommonBaseActivity(), ILoginHandler {

    private var binding: ActivityLoginBinding? = null

    /**
     * Read from the EXTRA_OMNITURE_TAG extra and passed to the fragment as an empty string when
     * absent.
     */
    private var omnitureDataTag: String? = null

    /**
     * Receives the merged team list in the full flow before navigation to team selection.
     */
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Starts as cancelled, so leaving without logging in reports RESULT_CANCELED;
        // onLogInSuccessful overwrites it.
        setResult(RESULT_CANCELED)
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        intent?.getStringExtra(EXTRA_OMNITURE_TAG)?.let {
            omnitureDataTag = it
        }
        selectedTeamsViewModel = ViewModelProvider(this).get(SelectedTeamsViewModel::class.java)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // buildArgs moves the omnitureDataTag extra to the fragment's own argument key and drops a
        // blank sign-up URL.
        navHostFragment.navController.setGraph(R.navigation.login_graph, LogInFragment.buildArgs(omnitureDataTag.orEmpty(), intent.getStringExtra(EXTRA_SIGN_UP_URL)))
    }

    override fun onResume() {
        super.onResume()
        // A user who is already logged in leaves this screen at once through back handling.
        if (FantasyHelper.isLoggedIn()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onLogInSuccessful(teamList: List<Team>) {
        // The OK result is set before the lifecycle check, so it holds even when navigation is
        // skipped.
        setResult(RESULT_OK)
        val isShortFlow = intent.getBooleanExtra(LOGIN_SHORT_FLOW, false)
        val isFullFlow = intent.getBooleanExtra(LOGIN_FULL_FLOW, false)
        // Navigation happens only while the activity is at least STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Diagnostics.d(TAG, "Login navigation flow stopped since LoginActivity isFinishing")
            return
        }
        // Merge example: teamList [A, B] with favorites [B, C] gives [A, B, C]. The duplicate
        // check uses Team equality.
        if (isFullFlow) {
            // Newly chosen teams first, then existing favorites not already in the list
            val selectedTeams = mutableListOf<Team>().apply {
                addAll(teamList)
                FavoritesManager.getFavoriteTeams().forEach {
                    if (!contains(it)) {
                        add(it)
                    }
                }
            }
            binding?.navHostFragment?.let {
                selectedTeamsViewModel?.addTeams(selectedTeams.map { team ->
                    FtueTeam.build(
                        SectionType.MY_TEAMS,
                        true,
                        team
                    )
                })
                val navController = findNavController(it.id)
                // Uses login_dest as the source when there is no current destination.
                navController.safeNavigate(R.id.action_login_to_teams, navController.currentDestination?.id ?: R.id.login_dest, null)
            }
        } else if (isShortFlow) {
            // Keyed by cbsId in insertion order, so a repeated cbsId replaces the earlier provider
            // but keeps the first position.
            val teamMap = linkedMapOf<String, ActionProvider>()
            // Only the last team in teamList gets the final flag; with three teams that is index
            // 2. An empty list leaves the map empty, and it is still passed on.
            teamList.takeIf { it.isNotEmpty() }?.forEachIndexed { index, team ->
                teamMap[team.cbsId] = AddFavoritesActionProvider(
                    team.cbsId,
                    team.fullName,
                    team.league,
                    index == teamList.size - 1,
                    OmnitureData.newInstance()
                )
            }
            FavoritesManager.getInstance().addTeamFavorites(teamMap)
            finish()
        } else if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("onLogInSuccessful with unknown flow requested")
        } else {
            finish()
        }
    }

    override fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials) {
        // Same STARTED check as onLogInSuccessful before navigating.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Diagnostics.d(TAG, "Login navigation flow stopped since LoginActivity isFinishing")
            return
        }
        binding?.navHostFragment?.let {
            findNavController(it.id).safeNavigate(R.id.action_login_to_social_login, R.id.login_dest, SocialLoginWebViewFragment.buildArgs(socialCredentials))
        }
    }

    override fun onSocialLogInFailed() {
        // Leaves only the social login destination; on any other destination this does nothing.
        binding?.navHostFragment?.let { findNavController(it.id) }?.apply {
            if (this.currentDestination?.id == R.id.social_login_dest) {
                navigateUp()
            }
        }
    }

    /**
     * Sends the toolbar up arrow through back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_OMNITURE_TAG = "omnitureDataTag"
        const val EXTRA_SIGN_UP_URL = "sign_up_url"
        private const val TAG = "LoginActivity"
        const val LOGIN_SHORT_FLOW = "shortFlow"
        const val LOGIN_FULL_FLOW = "fullFlow"

        fun launchActivityForShortFlow(context: Context, omnitureDataTag: String, signUpUrl: String) {
            context.startActivity(getIntentForShortFlow(context, omnitureDataTag, signUpUrl))
        }

        fun getIntentForShortFlow(context: Context, omnitureDataTag: String, signUpUrl: String) =
            Intent(context, LoginActivity::class.java).apply {
                putExtra(LOGIN_SHORT_FLOW, true)
                putExtra(EXTRA_OMNITURE_TAG, omnitureDataTag)
                putExtra(EXTRA_SIGN_UP_URL, signUpUrl)
                // Starting an activity from an Application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

        fun launchActivityForFullFlow(context: Context, omnitureDataTag: String, signUpUrl: String) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra(LOGIN_FULL_FLOW, true)
                putExtra(EXTRA_OMNITURE_TAG, omnitureDataTag)
                putExtra(EXTRA_SIGN_UP_URL, signUpUrl)
            }
            context.startActivity(intent)
        }
    }
}
