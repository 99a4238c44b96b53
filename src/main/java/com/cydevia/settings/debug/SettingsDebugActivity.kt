/*
 * Hosts a debug settings screen whose toolbar search filters preferences through an
 * activity-scoped view model. onCreate builds the view model and an adapter around it, then
 * observes two streams: the suggestion list, which onSuggestionsUpdated shows or hides, and a
 * selected preference key, which closes the search and asks the hosted settings fragment to show
 * and flash that preference. onCreateOptionsMenu wires the search view so that each text change is
 * sent to the view model as a new query.
 */
package com.cydevia.settings.debug

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.cydevia.common.CommonBaseActivity
import com.cydevia.settings.debug.search.SuggestionModel
import com.cydevia.settings.debug.search.SuggestionsAdapter
import com.cydevia.settings.debug.viewmodel.SearchSuggestionsViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.databinding.ActivitySettingsDebugBinding
import com.cysario.sclib.R

class SettingsDebugActivity : CommonBaseActivity() {

    private var binding: ActivitySettingsDebugBinding? = null
    private var searchMenuItem: MenuItem? = null
    private var searchSuggestionViewModel: SearchSuggestionsViewModel? = null
    private var suggestionsAdapter: SuggestionsAdapter? = null

    /**
     * A null list hides the suggestions; any non-null list, even an empty one, is loaded into the
     * adapter and shown.
     */
    private fun onSuggestionsUpdated(suggestions: List<SuggestionModel>?) {
        if (suggestions == null) {
            binding?.suggestionsListView?.visibility = View.GONE
        } else {
            suggestionsAdapter?.setList(suggestions)
            binding?.suggestionsListView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsDebugBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.settingsDebugToolbar)
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        // The view model is scoped to this activity, so the adapter and both observers below share
        // one instance.
        searchSuggestionViewModel = ViewModelProvider(this).get(SearchSuggestionsViewModel::class.java)
        searchSuggestionViewModel?.let {
            suggestionsAdapter = SuggestionsAdapter(it)

            binding?.suggestionsListView?.adapter = suggestionsAdapter
            binding?.suggestionsListView?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

            // Null keys are ignored; for a real key, the search is collapsed and the suggestions
            // hidden before the fragment is asked to show the preference.
            it.observePreferenceSelectedLiveData(this) { prefKey ->
                if (prefKey != null) {
                    searchMenuItem?.collapseActionView()
                    binding?.suggestionsListView?.visibility = View.GONE
                    // getFragment reads the fragment held by the container view; if the binding or
                    // fragment is missing, the safe calls skip the flash.
                    val f = binding?.settingsDebugFragment?.getFragment<DebugSettingsFragment>()
                    f?.showPrefAndFlash(prefKey)
                }
            }

            it.suggestionsLiveData.observe(this) { data ->
                onSuggestionsUpdated(data)
            }
        }

        binding?.settingsDebugAppbar?.applyEdgeToEdgeInsets(hasRightInset = true, consumeInsetsForAllChildViews = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_debug_settings, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        // A collapsible action view lets both submit and a selected suggestion collapse the search
        // back into the toolbar.
        searchMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        val searchView = searchMenuItem?.actionView
        (searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit only closes the search, because suggestions are driven by text changes
                // alone.
                searchMenuItem?.collapseActionView()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is sent as an empty string, so the view model always gets non-null
                // text.
                searchSuggestionViewModel?.updateSuggestions(newText ?: "")
                return true
            }
        })
        return true
    }

    /**
     * Up only finishes the activity; no parent screen is started.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
