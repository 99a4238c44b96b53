/*
 * Runs a search screen: it expands a SearchView inside the toolbar and forwards each text change
 * and tab selection to MoreSearchViewModel. It then shows whatever list searchQueryLiveData emits
 * through MoreSearchAdapter. Tapping a result saves and tracks the choice through the view model,
 * then navigates to a team or arena destination, and collapsing the search item pops the back
 * stack. The input method manager and view model are set in onAttach, before any view exists.
 * Binding, searchView and the adapter observer exist only between onCreateView and onDestroyView,
 * which releases them.
 */
package com.cydevia.leaguesections.more.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.arenapage.ArenaFragment
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cydevia.leaguesections.more.viewmodels.MoreSearchViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.teampage.TeamFragment
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentMoreSearchBinding

class MoreSearchFragment : Fragment() {

    private var binding: FragmentMoreSearchBinding? = null
    private var searchView: SearchView? = null
    private var imm: InputMethodManager? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Built while the fragment is constructed, when searchViewModel is still null. The listeners
     * read searchViewModel only when a click fires, so they see the instance set in onAttach. The
     * adapter outlives each view, so onDestroyView detaches it.
     */
    private val adapter = MoreSearchAdapter(getSearchClickListener(),getClearSearchListener())

    private var searchViewModel: MoreSearchViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        // ViewModelProvider(this) scopes the view model to this fragment, so query state survives
        // view recreation but not removal of the fragment.
        searchViewModel = ViewModelProvider(this).get(MoreSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreSearchBinding.inflate(inflater, container, false).apply {
            this.moreSearchRoot.applyEdgeToEdgeInsets(hasRightInset = true, consumeInsetsForAllChildViews = false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchView()
        initSearchResults()
        setUpTabs()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A null
        // emission leaves the current list untouched.
        searchViewModel?.searchQueryLiveData?.observe(viewLifecycleOwner) {
            it?.let { searchQuery -> adapter.setList(searchQuery.items) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so the keyboard request repeats whenever the screen
        // returns to the foreground.
        showSoftKeyboard(searchView)
    }

    private fun initSearchView() {
        binding?.moreSearchToolBar?.inflateMenu(R.menu.menu_search)
        val menuItem = binding?.moreSearchToolBar?.menu?.findItem(R.id.action_search)
        // Expanding before reading actionView shows the field open from the start. Collapsing it
        // later fires the collapse listener below, which leaves the screen.
        menuItem?.expandActionView()
        searchView = menuItem?.actionView as? SearchView

        if (Build.VERSION.SDK_INT >= 29) {
            searchView?.isForceDarkAllowed = false
        }
        searchView?.queryHint = getString(R.string.more_search_hint_message)
        setSearchViewTextColor(searchView)
        // Int.MAX_VALUE lifts SearchView's width cap so the field can fill the toolbar.
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is consumed without further work because results already update on each
            // keystroke through onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                searchViewModel?.updateSearchQuery(newText)
                return true
            }
        })

        menuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // A collapsed search item has no use on this screen, so collapsing pops this
                // destination instead.
                findNavController().popBackStack()
                return true
            }

        })
    }


    private fun initSearchResults() {
        binding?.moreSearchRecyclerView?.adapter = adapter
        // Any insert or removal scrolls back to position 0, so a new result list starts at its
        // first item. The observer is stored because the adapter outlives the view and must be
        // unregistered in onDestroyView.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding?.moreSearchRecyclerView?.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding?.moreSearchRecyclerView?.scrollToPosition(0)
            }
        }.also { dataObserver = it })

        // Scrolling the list while the search field has focus hides the keyboard and moves focus
        // onto the list. The check is skipped when the previous vertical offset was zero.
        binding?.moreSearchRecyclerView?.setOnScrollChangeListener { view, _, _, _, oldScrollY ->
            if (oldScrollY != 0 && searchView?.hasFocus() == true) {
                hideSoftKeyboard(view)
                view.requestFocus()
            }
        }
    }

    private fun setUpTabs() {
        binding?.moreSearchTabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                searchViewModel?.setCurrentTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // Called only after the tab listener is attached.
        searchViewModel?.initSearch()
    }

    private fun showSoftKeyboard(view: View?) {
        view?.let {
            imm?.toggleSoftInputFromWindow(view.windowToken, InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    private fun hideSoftKeyboard(view: View?) {
        view?.let {
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun getClearSearchListener() = object : TitleActionHeaderListener {
        override fun onActionClicked(title: String, action: String) {
            searchViewModel?.clearRecentSearch()
        }

    }

    private fun getSearchClickListener() = object : MoreSearchClickListener {
        override fun onTeamSearchClicked(teamId: String,teamName: String, teamLeague: String, isRecentSearch: Boolean) {
            // Saves the pick first, then tracks it, then navigates. R.id.moreSearchFragment is
            // passed to safeNavigate as the current destination id.
            searchViewModel?.saveTeamsSearch(teamId)
            searchViewModel?.trackTeamsSearchResultSelection(teamId,teamName, teamLeague, isRecentSearch)

            findNavController().safeNavigate(
                R.id.action_moreSearchFragment_to_team_container_dest,
                R.id.moreSearchFragment, TeamFragment.buildArgs(teamId,teamLeague, null))
        }

        override fun onLeagueSearchClicked(cbsLeagueAbbr: String, leagueName: String, isRecentSearch: Boolean) {
            // If NavigationSpec2 cannot be built for the abbreviation, the click is ignored:
            // nothing is saved, tracked or navigated.
            val spec = NavigationSpec2.build(cbsLeagueAbbr) ?: return
            searchViewModel?.saveLeaguesSearch(cbsLeagueAbbr)
            searchViewModel?.trackLeaguesSearchResultSelection(leagueName, isRecentSearch)

            findNavController().safeNavigate(
                R.id.action_moreSearchFragment_to_arena_container_dest,
                R.id.moreSearchFragment, ArenaFragment.buildArgs(spec))
        }

    }

    /**
     * Sets the search field's text color to the theme's primary text color,
     * keeping the current color as fallback.
     */
    private fun setSearchViewTextColor(searchView: SearchView?) {
        searchView?.findViewById<EditText>(R.id.search_src_text)?.apply {
            // Only one attribute is requested, so index 0 in getColor below is textColorPrimary.
            // If the theme lacks it, the field keeps its current color.
            val typedArray = requireContext().theme.obtainStyledAttributes(intArrayOf(
                android.R.attr.textColorPrimary
            ))
            this.setTextColor(typedArray.getColor(0, this.currentTextColor))
            // Recycled only after the color is read, since a recycled TypedArray must not be
            // accessed again.
            typedArray.recycle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering the observer first stops scroll calls into a binding that is about to be
        // cleared. Nulling the RecyclerView's adapter then lets the long-lived adapter release the
        // old view before binding is dropped.
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        searchView = null
        binding?.moreSearchRecyclerView?.adapter = null
        binding = null
    }
}
