/*
 * Shows a searchable list of a pool's players and hands the chosen one back to the caller as an
 * activity result. onCreate wires the toolbar search view, the view model (keyed by the intent's
 * entry id), the list adapter and the observers, then requests the pool players. A successful load
 * rebuilds the list and enables typing. A failed load builds the list in its error form and
 * disables typing, and the error action re-requests. Query text goes to the view model on each
 * change. isConfigChange is written in onSaveInstanceState and read in onResume, so a rotation
 * does not count as a new page view.
 */
package com.cydevia.pickem.playersearch

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.pickem.playersearch.adapter.PlayerSearchItemDecoration
import com.cydevia.pickem.playersearch.adapter.PlayerSearchListAdapter
import com.cydevia.pickem.playersearch.model.OnPlayerSelectedListener
import com.cydevia.pickem.playersearch.model.PlayerSearchDataList
import com.cydevia.pickem.playersearch.model.PlayerSearchPlayerModel
import com.cydevia.pickem.playersearch.viewmodel.PlayerSearchViewModel
import com.cydevia.pickem.playersearch.viewmodel.PlayerSearchViewModel.Companion.PlayerSearchViewModelFactory
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityPlayerSearchBinding

/**
 * Player Search View
 *
 * This is the activity that will be displayed when a user is searching for a player
 *
 */
class PlayerSearchActivity : CommonBaseActivity() {
    private var binding: ActivityPlayerSearchBinding? = null
    private var searchView: SearchView? = null
    private var playerSearchViewModel : PlayerSearchViewModel? = null
    private var imm: InputMethodManager? = null
    private var adapter: PlayerSearchListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Force portrait mode when configured.
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Set up keyboard manager
        imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        binding = ActivityPlayerSearchBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // playerSearchViewModel is still null here, so any query change fired during this setup
        // reaches no view model because of the safe call.
        initSearchView()

        //Set up the ViewModel
        val entryId = intent.extras?.getString(ENTRY_ID)
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory and its entryId only matter on first creation.
        playerSearchViewModel = ViewModelProvider(this, PlayerSearchViewModelFactory(entryId)).get(PlayerSearchViewModel::class.java)

        //Set up Adapter
        binding?.playerSearchRecyclerView?.addItemDecoration(PlayerSearchItemDecoration())
        // Both listeners are property initializers declared further down. They have already run at
        // construction, so they are non-null here.
        adapter = PlayerSearchListAdapter(onPlayerSelectedListener, onMakePicksErrorActionClickedListener)
        binding?.playerSearchRecyclerView?.adapter = adapter

        // Observe Request Pool Players
        playerSearchViewModel?.searchPayloadLiveData?.observe(this) {
            // A null payload is ignored. A non-null one builds the normal list (error flag false)
            // and re-enables typing.
            if(it != null) {
                playerSearchViewModel?.buildDataList(entryId,false)
                enableDisableSearchView(true)
            }
        }
        playerSearchViewModel?.progressLiveData?.observe(this) { loading ->
            binding?.playerSearchProgress?.setVisibleOrGone(loading)
        }
        playerSearchViewModel?.playerSearchRequestErrorLiveData?.observe(this) { error : String? ->
            if(error != null) {
                // Builds the list with the error flag true and blocks typing until a later
                // successful load calls enableDisableSearchView(true).
                playerSearchViewModel?.buildDataList(entryId, true)
                enableDisableSearchView(false)
            }
        }
        //Set up search list observer
        playerSearchViewModel?.let {
            it.playerSearchDataListLiveData.observe(this) { dataList : PlayerSearchDataList ->
                adapter?.setDataList(dataList)
            }
        }

        // Without a pool id no request is made, so neither load observer fires and the search
        // stays in its initial state.
        if (getPoolId().isNotEmpty()) {
            playerSearchViewModel?.requestPoolPlayers(getPoolId())
        }

        // Apply window insets to adjust for edge-to-edge display
        binding?.playerSearchToolBar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.playerSearchRecyclerView?.apply {
            // The bottom padding is the system bar inset plus the keyboard inset. For example, 48
            // px of navigation bar and 300 px of keyboard give 348 px, so the last rows can scroll
            // above the keyboard. Turning off clipToPadding lets rows draw into that padding, and
            // returning CONSUMED stops the insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                (view as RecyclerView).apply {
                    clipToPadding = false
                    setPadding(paddingLeft, paddingTop, paddingRight, systemBarsInsets.bottom + imeInsets.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)
        // The flag is true only when the last save happened during a configuration change. It is
        // then reset, so a later ordinary resume tracks the page view again.
        if(playerSearchViewModel?.isConfigChange != true) {
            playerSearchViewModel?.trackPageView()
        }
        playerSearchViewModel?.isConfigChange = false
        // The expand listener deliberately does nothing and relies on this call to bring up the
        // keyboard.
        showSoftKeyboard(searchView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Set before super so the surviving view model carries it into the next onResume.
        playerSearchViewModel?.isConfigChange = isChangingConfigurations
        super.onSaveInstanceState(outState)
    }

    private fun initSearchView() {
        binding?.playerSearchToolBar?.inflateMenu(R.menu.menu_search)
        val searchMenuItem = binding?.playerSearchToolBar?.menu?.findItem(R.id.action_search)
        // Expanded at once so the field is ready without a tap on the search icon.
        searchMenuItem?.expandActionView()
        searchView = searchMenuItem?.actionView as? SearchView
        searchView?.queryHint = getString(R.string.player_search_hint)
        // Lifts the default width cap so the field spans the toolbar.
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting is swallowed. Filtering is driven only by text changes.
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change is forwarded, including cleared or null text.
                playerSearchViewModel?.updateSearchQuery(newText)
                return true
            }
        })
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                //don't do anything here because onResume deals with that.
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search field, for example with the toolbar's up arrow, leaves the
                // screen through the normal back path.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        })
    }

    private fun showSoftKeyboard(view: View?) {
        view?.let {
            imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun getPoolId(): String {
        // A missing extra yields "", which the callers treat as having no pool.
        intent.extras?.getString(POOL_ID)?.let { poolId -> return poolId }
        return ""
    }

    private fun enableDisableSearchView(enable: Boolean) {
        if (enable) {
            // Restores text input and focus after an earlier failure disabled them.
            searchView?.inputType = InputType.TYPE_CLASS_TEXT
            searchView?.onActionViewExpanded()
            searchView?.requestFocus()
        } else {
            // TYPE_NULL together with collapsing and clearing focus keeps the user from typing
            // while the list shows its error.
            searchView?.inputType = InputType.TYPE_NULL
            searchView?.onActionViewCollapsed()
            searchView?.clearFocus()
        }
    }

    /**
     * Retries the load with the same empty-pool guard as onCreate. The load observers then rebuild
     * the list and re-enable or disable typing.
     */
    private val onMakePicksErrorActionClickedListener = View.OnClickListener {
        if (getPoolId().isNotEmpty()) {
            playerSearchViewModel?.requestPoolPlayers(getPoolId())
        }
    }

    private val onPlayerSelectedListener = object : OnPlayerSelectedListener {
        override fun playerSelected(playerSearchPlayerModel: PlayerSearchPlayerModel) {
            // The result carries the selected model's own entryId and name, not the intent's entry
            // id, under the public keys that the caller reads.
            this@PlayerSearchActivity.setResult(RESULT_OK, Intent().apply {
                this.putExtra(ENTRY_ID, playerSearchPlayerModel.entryId)
                this.putExtra(SELECTED_PLAYER_NAME, playerSearchPlayerModel.name)
            })
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling these makes later safe-call uses inert. LiveData observers bound to this
        // activity are removed when it is destroyed.
        binding = null
        searchView = null
        imm = null
        adapter = null
    }

    companion object {
        /**
         * Private because only buildIntent writes it. ENTRY_ID and SELECTED_PLAYER_NAME are public
         * because callers also read them back from the result.
         */
        private const val POOL_ID = "poolId"
        const val ENTRY_ID = "entryId"
        const val SELECTED_PLAYER_NAME = "selectedPlayerName"

        /**
         * entryId may be null. getString then returns null, and the view model factory receives
         * null.
         */
        fun buildIntent(context: Context, poolId: String, entryId: String?): Intent {
            return Intent(context, PlayerSearchActivity::class.java).apply {
                this.putExtra(POOL_ID, poolId)
                this.putExtra(ENTRY_ID, entryId)
            }
        }
    }
}
