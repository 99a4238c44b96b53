/*
 * Debug screen that lists every event from EventsManager and lets the user change where each one
 * is mapped in the app. onCreate builds a LiveVideoMappingList once and hands it to
 * LiveVideoSiteAdapter. Each row reports edits through the LiveVideoMappingsUpdated listener,
 * which writes the event and its site list back through DebugSettingsRepository.onMappingsUpdated.
 * The activity also sets up a toolbar with up navigation, a help menu entry and system-bar inset
 * padding.
 */
package com.cydevia.settings.debug.livevideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.CommonBaseActivity
import com.cydevia.leaguesections.picks.ui.PicksInfoBottomSheetDialogFragment
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityDebugLiveVideoSiteBinding

/**
 * Debug setting to Associate Live Home Screen's Videos to places they should
 * show up in the app
 */
class LiveVideoSiteActivity : CommonBaseActivity() {
    /**
     * Set in onCreate; the safe calls below depend on that having run first.
     */
    private var binding: ActivityDebugLiveVideoSiteBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugLiveVideoSiteBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.liveVideoSitesToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        // menuProvider is initialised during construction, before onCreate runs, so it is already
        // non-null here even though it is declared lower in the class.
        addMenuProvider(menuProvider)

        // The listener only forwards each edited item to the repository; the adapter itself does
        // not persist anything.
        val videoAdapter = LiveVideoSiteAdapter(getMappingUpdatedListener())
        binding?.liveVideosList?.adapter = videoAdapter
        // LiveVideoMappingList reads all events and their mappings when it is built, so the list
        // shows the state at the moment the screen opened.
        videoAdapter.setItemList(LiveVideoMappingList())

        // Apply the top system bar inset to the app bar
        binding?.liveVideoSitesListAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
        // Keep the last list items above the system navigation bar
        binding?.liveVideosList?.let { liveVideosList ->
            ViewCompat.setOnApplyWindowInsetsListener(liveVideosList) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (view as RecyclerView).clipToPadding = false
                // Only the bottom padding is replaced by the navigation-bar inset, and the other
                // paddings are kept. With clipToPadding off, rows scroll through that padding
                // instead of being cut off. Returning CONSUMED stops the insets from reaching
                // child views.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Sends the toolbar up arrow through the back dispatcher, so it behaves the same as the system
     * back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_live_video_mapping, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the help item is handled here; returning false for any other item leaves it to
            // other menu handlers.
            return when (menuItem.itemId) {
                R.id.menu_help -> {
                    PicksInfoBottomSheetDialogFragment.newInstance(
                        message = "This screen lists every event returned from the Kitchen Sink api and allows you to override where they show up in the app. You can either define a general area for the item to show or define a specific league and game id override.\n\nUse the button to set the league and game id (in the {league}/{gameId} format where the league matches a `videoIdMapping` item from hera). This is particularly helpful in Watch cells\n\nOR map the item to a general area, like event details, by tapping the row and checking the EVENT_DETAILS check box",
                        title = "How to use this area",
                        imgRes = R.drawable.ic_gt_info
                    ).show(supportFragmentManager, null)
                    // Returning true marks the help tap as consumed.
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Each call creates a new listener object. It saves the item's event together with its current
     * mapped-sites list.
     */
    private fun getMappingUpdatedListener(): LiveVideoMappingsUpdated {
        return object: LiveVideoMappingsUpdated {
            override fun mappedVideoUpdated(mappedItem: LiveVideoMappedItem) {
                DebugSettingsRepository.onMappingsUpdated(mappedItem.liveVideo, mappedItem.mappedSitesList)
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent; no extras are needed.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, LiveVideoSiteActivity::class.java))
        }
    }

    /**
     * Rows call this after the user changes an item's mappings.
     */
    interface LiveVideoMappingsUpdated {
        fun mappedVideoUpdated(mappedItem: LiveVideoMappedItem)
    }
}
