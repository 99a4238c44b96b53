/*
 * Shows a searchable list of TV providers passed in through the launch intent and returns the
 * picked provider's id to the calling activity. A caller starts it through
 * launchActivityForResult, and onCreate copies the parcelable list into providers and gives a copy
 * to the adapter. Every search path (typing, a delivered search intent, restored state) calls
 * updateListItems, which filters providers by name and pushes the result to the adapter.
 * currentSearchTerm holds the search state: it is saved across re-creation and put back into the
 * search view once the menu is prepared. Picking a provider sets RESULT_OK with its id and
 * finishes, and any other exit leaves RESULT_CANCELED.
 */
package com.cydevia.cbssn.ui.mvpdPicker

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.adapters.AllProvidersListAdapter
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cydevia.common.CommonBaseActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAdobeAllSupportedProvidersBinding

/**
 * Activity to display all of the Adobe TV providers supported by CBSSN inside of a single list.
 */
class AllAdobeProvidersActivity : CommonBaseActivity() {

    private var binding: ActivityAdobeAllSupportedProvidersBinding? = null

    private var allProvidersListAdapter: AllProvidersListAdapter? = null

    /**
     * Full, unfiltered list, filled once in onCreate; each filter pass reads from it and never
     * changes it.
     */
    private val providers: MutableList<MvpdItem> = mutableListOf()

    private var searchWidget: SearchView? = null
    /**
     * Last query seen; null or empty means no filter is applied.
     */
    private var currentSearchTerm: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdobeAllSupportedProvidersBinding.inflate(layoutInflater)
        // Set first so that back, up or the empty-list finish below all report cancel unless
        // onMvpdPicked overrides it.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding?.root)
        setSupportActionBar(binding?.allProvidersToolbar)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }

        // A missing intent and a missing extra both end as an empty list, which finishes the
        // activity before any view work.
        val mvpdsList: ArrayList<MvpdItem> = if (intent != null) intent.getParcelableArrayListExtra(EXTRA_MVPDS) ?: arrayListOf() else arrayListOf()
        if (mvpdsList.isEmpty()) {
            Diagnostics.d(TAG, "Providers List is Empty")
            finish()
            return
        } else {
            providers.addAll(mvpdsList)
        }

        // The adapter gets its own ArrayList copy, so updateList calls never alter providers.
        allProvidersListAdapter = AllProvidersListAdapter(getProviderClickListener(), ArrayList(providers))
        binding?.allProvidersRecyclerView?.adapter = allProvidersListAdapter

        // if re-creating an existing activity
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SAVED_SEARCH_TERM)) {
            val searchTerm = savedInstanceState.getString(EXTRA_SAVED_SEARCH_TERM)
            // The restored term filters the list at once, before the menu exists;
            // onPrepareOptionsMenu later writes it into the search view.
            searchTerm?.let {
                updateListItems(it)
                currentSearchTerm = it
            }
        }

        binding?.allProvidersAppbar?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        binding?.allProvidersRecyclerView?.let { recyclerView ->
            // Keep the list above the system bars and the keyboard
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                (view as RecyclerView).clipToPadding = false
                // Bottom padding is the system bar plus keyboard height, e.g. 48 + 300 = 348 px
                // while typing, and 48 + 0 once the keyboard closes.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBarInsets.bottom + imeInsets.bottom)
                windowInsets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.all_adobe_providers_menu, menu)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null term is stored as null, so on re-creation getString yields null and the let block
        // skips it.
        outState.putString(EXTRA_SAVED_SEARCH_TERM, currentSearchTerm)
        super.onSaveInstanceState(outState)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val searchMenuItem: MenuItem? = menu.findItem(R.id.adobe_all_providers_search)

        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.let {
            this.searchWidget = it
            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.queryHint = getString(R.string.adobe_search_tv_providers_hint)
            currentSearchTerm?.let { searchTerm ->
                if (searchTerm.isNotEmpty()) {
                    // Search term set before 'searchView' was ready
                    it.setQuery(currentSearchTerm, true)
                    it.isIconified = false
                }
            }

            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Only records the term; onQueryTextChange has already filtered the list for
                    // each keystroke.
                    currentSearchTerm = query
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    currentSearchTerm = newText
                    updateListItems(newText)
                    return true
                }
            })
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        // Search intents arrive here because the search view was bound to this activity's
        // searchable info; the widget is updated without submitting again.
        if (Intent.ACTION_SEARCH == intent.action) {
            currentSearchTerm = intent.getStringExtra(SearchManager.QUERY)
            updateListItems(currentSearchTerm)
            searchWidget?.setQuery(currentSearchTerm, false)
        } else {
            super.onNewIntent(intent)
        }
    }

    private fun updateListItems(filterText: String?) {
        val itemsToDisplay = arrayListOf<MvpdItem>()
        itemsToDisplay.addAll(if (filterText.isNullOrEmpty()) {
            providers
        } else {
            // Case-insensitive substring match, e.g. "AB" matches "Cable"; providers with a null
            // name are left out whenever a filter is active.
            providers.filter { it.name?.contains(filterText, ignoreCase = true) ?: false }
        })

        allProvidersListAdapter?.updateList(itemsToDisplay)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun getProviderClickListener(): MvpdSelectionListener {
        return object : MvpdSelectionListener {
            override fun showAllProviders() {
                // Do nothing
            }

            override fun onMvpdPicked(mvpd: MvpdItem) {
                val data = Intent()
                // The caller receives only the id under "selectedMvpdId", not the whole item.
                data.putExtra("selectedMvpdId", mvpd.id)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "AllAdobeProvidersActivity"

        private const val EXTRA_MVPDS = "extraMvpds"

        private const val EXTRA_SAVED_SEARCH_TERM = "savedSearchTerm"

        /**
         * mvpdList must be non-empty, otherwise the activity finishes at once with
         * RESULT_CANCELED.
         */
        fun launchActivityForResult(activity: Activity, mvpdList: ArrayList<MvpdItem>, requestCode: Int) {
            val intent = Intent(activity, AllAdobeProvidersActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_MVPDS, mvpdList)
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
