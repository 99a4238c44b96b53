/*
 * Shows an empty state with two buttons: one opens the follow-teams screen, and one starts the
 * short login flow. Before opening follow-teams, the tap is tracked through HomeNewsViewModel, but
 * only when the parent fragment is a HomeNewsFragment. The login button is visible and enabled
 * only while the user is logged out. That check runs on every resume, so returning from login
 * hides it. The binding lives from onCreateView until onDestroyView, so every access to it uses a
 * safe call.
 */
package com.cydevia.leaguesections.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.news.HomeNewsFragment
import com.cydevia.leaguesections.news.viewmodels.HomeNewsViewModel
import com.cydevia.login.ui.LoginActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cysario.sclib.databinding.FragmentMyTeamsEmptyBinding

class MyTeamsEmptyFragment : Fragment() {
    companion object {
        fun newInstance() = MyTeamsEmptyFragment()
    }

    /**
     * Null before onCreateView and after onDestroyView, so listeners and onResume do nothing when
     * there is no view.
     */
    var binding: FragmentMyTeamsEmptyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTeamsEmptyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.myTeamsEmptyAddTeams?.setOnClickListener {
            // Without a context the fragment is detached, so the tap is ignored entirely,
            // including tracking.
            context?.let {
                // ViewModelProvider is scoped to the parent fragment, so it returns the parent's
                // view model instance. Any other parent skips tracking but still opens the screen.
                val fragment = parentFragment as? HomeNewsFragment
                fragment?.let { newsFragment ->
                    ViewModelProvider(newsFragment).get(HomeNewsViewModel::class.java).omnitureData.trackAction_HomeNewsNoFavoritesAddButton()
                }
                FollowTeamsActivity.launchActivity(it)
            }
        }

        binding?.myTeamsEmptyHaveAccount?.setOnClickListener {
            LoginActivity.launchActivityForShortFlow(it.context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
        }
    }

    /**
     * This runs on every resume rather than once, so the button reflects a login that happened in
     * LoginActivity.
     */
    override fun onResume() {
        super.onResume()
        //show have_account button only for non-logged-in users.
        binding?.myTeamsEmptyHaveAccount?.apply {
            if (!FantasyHelper.isLoggedIn()) {
                visibility = View.VISIBLE
                isEnabled = true
            } else {
                visibility = View.GONE
                isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to a destroyed view hierarchy.
        binding = null
    }
}
