/*
 * Runs login as a standalone activity and decides what follows a login from the flow flag in its
 * launch intent. Each companion launcher sets one flow flag and an analytics tag. onCreate reads
 * the tag and places LogInFragment in the container, and that fragment later reports back through
 * ILoginHandler. In the full flow, a successful login swaps in AddTeamsFragment, and its completed
 * or skipped callbacks finish the activity. In the short flow, the returned teams are saved as
 * favorites at once and the activity finishes. A social login pushes a web view fragment onto the
 * back stack, and a social login failure pops it off.
 */
package com.cydevia.onboarding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.onboarding.model.SocialLoginCredentials
import com.cydevia.onboarding.ui.model.IOnAddTeamsCompletedListener
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

import java.util.ArrayList
import java.util.LinkedHashMap

class LoginActivity : CommonBaseActivity(), IOnAddTeamsCompletedListener, ILoginHandler {
    /**
     * Analytics tag from the launch intent; it stays null when the extra is absent, and then an
     * empty string goes to the fragment.
     */
    private var omnitureDataTag: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Defaults to canceled, and nothing in this class replaces that result.
        setResult(Activity.RESULT_CANCELED)
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val launchIntent = intent
        if (launchIntent != null) {
            val tag = launchIntent.getStringExtra(EXTRA_OMNITURE_TAG)
            if (tag != null) {
                omnitureDataTag = tag
            }
        }
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // LogInFragment, and replacing it again would reset its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.login_fragment_container, LogInFragment.newInstance(omnitureDataTag?:""))
                    .commit()
        }
    }

    override fun onLogInSuccessful(teamList: ArrayList<Team>) {
        val launchIntent = intent
        val shortFlow = launchIntent.getBooleanExtra(LOGIN_SHORT_FLOW, false)
        val fullFlow = launchIntent.getBooleanExtra(LOGIN_FULL_FLOW, false)
        // The broadcast goes out before the lifecycle check, so receivers hear of the sign-in even
        // when navigation is then skipped.
        sendBroadcast(Intent("com.handmark.sportcaster.CYDEVIA_SIGNED_IN"))
        // Committing a fragment transaction after state is saved throws, so every branch is
        // skipped unless the activity is at least STARTED, including the short flow's favorite
        // saving.
        if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Diagnostics.d(TAG, "Login navigation flow stopped since LoginActivity isFinishing")
        } else if (fullFlow) {
            val allFavorites: List<Team> = FavoritesManager.getInstance().getFavoriteTeams()
            // Merges existing favorites into the login result in place, skipping any already
            // present by equals; for example a result of [A, B] with favorites [B, C] becomes [A,
            // B, C].
            for (favoriteTeam in allFavorites) {
                if (!teamList.contains(favoriteTeam)) {
                    teamList.add(favoriteTeam)
                }
            }
            val addTeamsFragment: Fragment = AddTeamsFragment.newInstance(teamList, false)
            // Replace without addToBackStack, so back on the add teams screen finds an empty stack
            // and onBackPressed finishes the activity.
            supportFragmentManager.beginTransaction().replace(R.id.login_fragment_container, addTeamsFragment).commit()
        } else if (shortFlow) {
            var index = 0
            // LinkedHashMap keeps insertion order, so the providers follow teamList order; a
            // repeated cbsId overwrites the earlier entry but keeps its position.
            val providerMap = LinkedHashMap<String, ActionProvider>()
            if (teamList.isNotEmpty()) {
                var lastTeam = false
                for (team in teamList) {
                    // Only the provider for the final team gets lastTeam true; with three teams
                    // the flags are false, false, true.
                    if (index == teamList.size - 1) {
                        lastTeam = true
                    }
                    providerMap[team.cbsId] = AddFavoritesActionProvider(OmnitureData.newInstance(), team.cbsId, team.fullName, team.league, lastTeam)
                    index++
                }
            }
            // Still called when teamList is empty, in which case the map is empty.
            FavoritesManager.getInstance().addTeamFavorites(providerMap, true)
            finish()
        } else {
            // Reached when neither flow flag is set; it throws only with diagnostics enabled, and
            // otherwise the activity just closes.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("onLogInSuccessful with unknown flow requested")
            }
            finish()
        }
    }

    override fun onAddTeamsCompleted() {
        finish()
    }

    override fun onAddTeamsSkipped() {
        finish()
    }

    /**
     * Sends the toolbar up arrow through the same back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // A visible child fragment that implements OnBackPressedListener gets the first chance,
        // and a true answer stops all further handling.
        if (OnboardingHelper.isChildConsumingBackKey(this)) {
            return
        }
        val count = supportFragmentManager.backStackEntryCount
        // When there are entries, such as the social login web view, the default back pops one;
        // when there are none, the activity ends.
        if (count > 0) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onSocialLogInSuccessful(socialCredentials: SocialLoginCredentials) {
        if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Diagnostics.d(TAG, "Login navigation flow stopped since LoginActivity isFinishing")
        } else {
            // Uses add rather than replace, so LogInFragment stays underneath and popping the web
            // view returns to it.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.login_fragment_container, SocialLoginWebViewFragment.newInstance(socialCredentials))
                .addToBackStack(SocialLoginWebViewFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onSocialLogInFailed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        private val TAG = LoginActivity::class.java.simpleName
        const val LOGIN_SHORT_FLOW = "shortFlow"
        const val LOGIN_FULL_FLOW = "fullFlow"
        const val EXTRA_OMNITURE_TAG = "omnitureDataTag"
        /**
         * Both launchers use plain startActivity and set exactly one of the two flow flags.
         */
        fun launchActivityForShortFlow(context: Context, omnitureDataTag: String) {
            val loginActivityIntent = Intent(context, LoginActivity::class.java)
            loginActivityIntent.putExtra(LOGIN_SHORT_FLOW, true)
            loginActivityIntent.putExtra(EXTRA_OMNITURE_TAG, omnitureDataTag)
            context.startActivity(loginActivityIntent)
        }

        fun launchActivityForFullFlow(context: Context, omnitureDataTag: String) {
            val loginActivityIntent =  Intent(context, LoginActivity::class.java)
            loginActivityIntent.putExtra(LOGIN_FULL_FLOW, true)
            loginActivityIntent.putExtra(EXTRA_OMNITURE_TAG, omnitureDataTag)
            context.startActivity (loginActivityIntent)
        }
    }
}
