/*
 * Hosts the my-teams area and keeps one child fragment in my_teams_fragment_container in step with
 * the followed-team list. In onViewCreated it subscribes to favorite-team updates, scoped to the
 * view's lifecycle. An empty list shows the empty-state fragment. A non-empty list shows the teams
 * fragment, then either shows the tab bar or hides it and permanently disables the redirect
 * message. Tab clicks go through selectTab, which swaps in the teams or news-redirect fragment.
 * The redirect-disabled and returning-user flags live in preferences and are exposed through the
 * companion.
 */
package com.cydevia.leaguesections.myteamsoverview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.utils.Preferences
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentMyTeamsContainerBinding

/**
 * Root Fragment that will initialize based on whether user has selected favorites.
 */
class MyTeamsContainerFragment : Fragment() {
    companion object {
        const val MY_TEAMS_NEWS_MODEL = "my teams news"
        const val FORCE_SHOW_TABS = "force show news tab"
        private const val REDIRECT_KEY = "redirect disabled"
        private const val RETURNING_USER = "returning user"
        private const val MY_TEAMS_TAB_POS = 0
        private const val TEAMS_NEWS_TAB_POS = 1

        fun newInstance(): MyTeamsContainerFragment {
            return MyTeamsContainerFragment()
        }
        fun setRedirectMessageDisabled() {
            // Skips the write when the flag is already set; nothing here ever sets it back to
            // false.
            if (!isRedirectMessageDisabled()) {
                Preferences.setSimplePref(REDIRECT_KEY, true)
            }
        }

        /**
         * The flag is persisted in preferences, so once disabled the redirect message stays hidden.
         *
         * @return if the redirect message is disabled
         */
        fun isRedirectMessageDisabled(): Boolean {
            return Preferences.getSimplePref(REDIRECT_KEY,false)
        }

        fun setIsReturningUser() {
            Preferences.setSimplePref(RETURNING_USER, true)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call.
     */
    var binding: FragmentMyTeamsContainerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTeamsContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            (activity as? AppCompatActivity)?.setSupportActionBar(it.myTeamsToolbar)

            // Scoped to viewLifecycleOwner rather than the fragment, so the subscription follows
            // the view's lifetime, not the fragment's.
            FavoritesManager.getInstance()
                .subscribeToTeamIdFavoriteUpdates(viewLifecycleOwner) { favList ->
                    if (favList.isEmpty()) {
                        // The type check keeps repeated updates from replacing an identical child,
                        // which would recreate it and drop its state.
                        if (getCurrentFragment() !is MyTeamsEmptyFragment) {
                            setFragment(MyTeamsEmptyFragment.newInstance())
                        }
                    } else {
                        if (getCurrentFragment() !is MyTeamsFragment) {
                            setFragment(MyTeamsFragment.newInstance())
                        }
                        // Example: a returning user with favorites who has not disabled the
                        // redirect gets the tabs. On the first update where that no longer holds,
                        // the redirect is disabled for good. After that the tabs stay hidden
                        // unless the debug switch is on.
                        if (shouldShowTabLayout()) {
                            it.myTeamsTabLayout.visibility = View.VISIBLE
                            // Runs on every non-empty update, so each update resets the bar to the
                            // first tab and replaces the child with a new teams fragment.
                            initTabs()
                        } else {
                            it.myTeamsTabLayout.visibility = View.GONE
                            setRedirectMessageDisabled()
                        }
                    }
                }
        }
    }

    private fun getCurrentFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.my_teams_fragment_container)
    }

    private fun setFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.my_teams_fragment_container, fragment)
            .commit()
    }

    private fun initTabs() {
        binding?.let {
            // Clearing first keeps listeners from piling up across repeated initTabs calls.
            it.myTeamsTabLayout.clearOnTabSelectedListeners()
            it.myTeamsTabLayout.getTabAt(MY_TEAMS_TAB_POS)?.select()
            it.myTeamsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectTab(tab?.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Needed because the listener is attached only after select() above, so that selection
            // did not reach selectTab.
            selectTab(MY_TEAMS_TAB_POS)
        }
    }

    private fun selectTab(position: Int?) {
        // A null or unknown position matches no branch and leaves the current child in place.
        when (position) {
            MY_TEAMS_TAB_POS -> {
                setFragment(MyTeamsFragment.newInstance())
            }

            TEAMS_NEWS_TAB_POS -> {
                setFragment(MyTeamsNewsRedirectFragment.newInstance())
            }
        }
    }

    private fun shouldShowTabLayout(): Boolean {
        // The debug switch overrides all three conditions.
        return (isReturningUser() && FavoritesManager.getInstance().hasFavorites() && !isRedirectMessageDisabled()) || debugForceShowNewsTab()
    }

    private fun debugForceShowNewsTab(): Boolean {
        // Reads FORCE_SHOW_TABS from the store named by MY_TEAMS_NEWS_MODEL, defaulting to false.
        return PersistenceHelper(MY_TEAMS_NEWS_MODEL).readBoolean(FORCE_SHOW_TABS, false)
    }

    private fun isReturningUser(): Boolean {
        return Preferences.getSimplePref(RETURNING_USER, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
