/*
 * Hosts the brackets section in one child container and, on every resume, checks app config and
 * login state to choose the child to show. It shows a roadblock when bracket games are
 * unavailable, a pre-sign-in screen when logged out, and the lobby otherwise. Checking on resume
 * lets a sign-in or config change made elsewhere take effect when the user returns.
 */
package com.cydevia.brackets.lobby.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.utils.revertStatusBarToThemeDefault
import com.cysario.sclib.R

class BracketContainerFragment : Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_bracket_container, container, false)

	override fun onResume() {
		super.onResume()
		val isAvailable = AppConfigManager.isBracketGamesAvailable()
		val isLoggedIn = FantasyHelper.isLoggedIn()
		// This is read first so that a child already matching the current state is kept instead of
		// being recreated, which would otherwise reset it on every resume.
		val currentFragment = childFragmentManager.findFragmentById(R.id.bracket_home_root)

		if (isAvailable) {
			if (!isLoggedIn && currentFragment !is PreSignInFragment) {
				childFragmentManager.beginTransaction()
					.replace(
						R.id.bracket_home_root,
						PreSignInFragment.newInstance()
					).commit()
			} else if (isLoggedIn && currentFragment !is LobbyContainerFragment) {
				// Both values come from this fragment's arguments. leagueCode is null when there
				// are no arguments or no such key, and isBpc falls back to false when arguments
				// are null.
				val leagueCode = arguments?.getString(getString(R.string.extra_lobby_container_league_code))
				val isBpc = arguments?.getBoolean(getString(R.string.extra_lobby_container_createBpc)) ?: false
				childFragmentManager.beginTransaction()
					.replace(
						R.id.bracket_home_root,
						LobbyContainerFragment.newInstance(leagueCode, isBpc)
					).commit()
			}
		} else {
			// Display the roadblock if bracket games are unavailable in AppConfig.
			val title = AppConfigManager.getBracketsRoadblockTitle()
			val description = AppConfigManager.getBracketsRoadblockDescription()

			// Unlike the other branches, this one replaces the child on every resume, even when a
			// roadblock is already showing.
			childFragmentManager.beginTransaction()
				.replace(
					R.id.bracket_home_root,
					RoadblockFragment.newInstance(
						getString(R.string.my_brackets),
						title,
						description
					)
				).commit()
		}
	}

	/**
	 * Reverts the status bar color back to themed default when this fragment is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		activity?.run {
			this.revertStatusBarToThemeDefault()
		}
	}
}
