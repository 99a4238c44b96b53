/*
 * Empty-state screen with two actions: open the follow-teams screen, and start the short login
 * flow for users who are not logged in. Both click handlers are wired once in onViewCreated. The
 * login button's visibility is rechecked on every resume.
 */
package com.cydevia.leaguesections.myteamsoverview.ui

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

/**
 * This is the fragment we show if there is no favorites to show.
 */
class MyTeamsEmptyFragment : Fragment() {
    companion object {
        fun newInstance(): MyTeamsEmptyFragment {
            return MyTeamsEmptyFragment()
        }
    }

    var binding: FragmentMyTeamsEmptyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTeamsEmptyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if the fragment has no context. The tracking event is recorded only when
        // the parent is a HomeNewsFragment, using the view model scoped to that parent. The
        // follow-teams screen opens either way.
        binding?.myTeamsEmptyAddTeams?.setOnClickListener {
            context?.let { context ->
                (parentFragment as? HomeNewsFragment)?.let {
                    ViewModelProvider(it)[HomeNewsViewModel::class.java].omnitureData
                        .trackAction_HomeNewsNoFavoritesAddButton()
                }
                FollowTeamsActivity.launchActivity(context)
            }
        }
        binding?.myTeamsEmptyHaveAccount?.setOnClickListener {
            LoginActivity.launchActivityForShortFlow(it.context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.myTeamsEmptyHaveAccount?.let {
            // Checked in onResume rather than onViewCreated, so the button hides once a login
            // finished on another screen and the user comes back.
            if (!FantasyHelper.isLoggedIn()) {
                it.visibility = View.VISIBLE
                it.isEnabled = true
            } else {
                it.visibility = View.GONE
                it.isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
