/*
 * Hosts an ArenaFragment and lets embedded web content take over the screen for full-screen video.
 * The fragment is built from a NavigationSpec2 extra or, for deep links, from the intent's URI
 * once a navigation payload is delivered. startFullScreenMode swaps the fragment container for a
 * full-screen container holding the web view's custom view, hides the system bars, locks
 * orientation and stashes the root background in the view's tag. endFullScreenMode undoes each of
 * those steps. Back and up leave full screen before leaving the activity.
 */
package com.cydevia.arenapage

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer

import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.Configuration
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityArenaBinding

import java.util.UUID

class ArenaActivity : CommonBaseActivity(), CbsWebChromeClient.ISupportFullScreenWebContent {
    private var binding: ActivityArenaBinding? = null
    /**
     * Set by startFullScreenMode and cleared by endFullScreenMode; back handling and both mode
     * methods treat non-null as full screen being active.
     */
    private var inlinePlayerView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (inlinePlayerView != null) {
                endFullScreenMode()
            } else {
                // Removing itself before re-dispatching lets the dispatcher fall through to the
                // next callback or the default finish; otherwise the call would come straight back
                // here.
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityArenaBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Only a fresh launch adds the fragment; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (intent.hasExtra("extraNavSpec")) {
                val navSpec: NavigationSpec2? = intent.getParcelableExtra("extraNavSpec")
                navSpec?.let {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.arena_fragment_container, ArenaFragment.newInstance(it))
                        .commit()
                }
            } else {
                // Deep link: wait for the navigation payload before building the spec
                intent.data?.let {
                    // The first payload delivered, which comes at once if the LiveData already
                    // holds one, triggers building the spec from the intent URI. The observer then
                    // removes itself, so later payload updates add no more fragments. A null spec
                    // adds nothing, but the observer is still removed.
                    NavigationManager.navigationLiveData.observe(this, object : Observer<NavigationPayload> {
                        override fun onChanged(t: NavigationPayload) {
                            val spec = NavigationSpec2.build(it)
                            spec?.let { nonNullSpec ->
                                nonNullSpec.alertTrackingDetails = intent.getParcelableExtra("alertTrackingDetails")
                                supportFragmentManager
                                    .beginTransaction()
                                    .add(R.id.arena_fragment_container, ArenaFragment.newInstance(nonNullSpec))
                                    .commit()
                            }
                            NavigationManager.navigationLiveData.removeObserver(this)
                        }
                    })
                }
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false while in full screen, so up only exits full screen; otherwise it takes the
        // same path as back.
        return if (inlinePlayerView != null) {
            endFullScreenMode()
            false
        } else {
            onBackPressedDispatcher.onBackPressed()
            true
        }
    }

    override fun endFullScreenMode() {
        // Calls made while not in full screen do nothing, so back and up can both call this
        // freely.
        if (inlinePlayerView != null && !isFinishing) {
            binding?.arenaActivityRootView?.keepScreenOn = false
            binding?.arenaFragmentContainer?.visibility = View.VISIBLE
            binding?.arenaActivityEmbeddedVideoFullScreenContainer?.visibility = View.GONE
            WindowCompat.setDecorFitsSystemWindows(this.window, true)
            binding?.let { ViewCompat.getWindowInsetsController(it.arenaActivityEmbeddedVideoFullScreenContainer) }
                ?.let {
                    it.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                    it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
                }
            inlinePlayerView?.visibility = View.GONE
            binding?.arenaActivityEmbeddedVideoFullScreenContainer?.removeView(inlinePlayerView)
            inlinePlayerView = null
            // The fields are cleared before onCustomViewHidden, so a call back into
            // endFullScreenMode from the web content finds no active view and returns.
            val hiddenCallback = customViewCallback
            customViewCallback = null
            hiddenCallback?.onCustomViewHidden()
            this.requestedOrientation = if (Configuration.shouldForcePortraitOrientation()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // Restores the copy stashed by startFullScreenMode; if the tag holds no Drawable, the
            // cast yields null and the background is cleared.
            val origWvBgDrawable = binding?.arenaActivityRootView?.tag as? Drawable
            binding?.arenaActivityRootView?.background = origWvBgDrawable
        }
    }

    override fun startFullScreenMode(view: android.view.View, callback: WebChromeClient.CustomViewCallback?) {
        // A second request while a view is already full screen is refused by reporting the new
        // view as hidden at once.
        if (this.inlinePlayerView != null) {
            callback?.onCustomViewHidden()
        } else if (!this.isFinishing) {
            this.inlinePlayerView = view
            this.customViewCallback = callback
            binding?.arenaFragmentContainer?.visibility = View.GONE
            binding?.arenaActivityEmbeddedVideoFullScreenContainer?.visibility = View.VISIBLE
            binding?.arenaActivityEmbeddedVideoFullScreenContainer?.addView(view)
            WindowCompat.setDecorFitsSystemWindows(this.window, false)
            binding?.let { ViewCompat.getWindowInsetsController(it.arenaActivityEmbeddedVideoFullScreenContainer) }
                ?.let {
                    it.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                    it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            // Keeps the current orientation for the duration; endFullScreenMode restores portrait
            // or sensor.
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            // An independent copy is kept in the tag because setBackgroundColor below replaces the
            // background; it is null when there is no background or no constant state.
            val originalWvDrawable: Drawable? = binding?.arenaActivityRootView?.background?.mutate()?.constantState?.newDrawable()?.mutate()
            binding?.arenaActivityRootView?.tag = originalWvDrawable
            binding?.arenaActivityRootView?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.inline_webview_fullscreen_bg
                )
            )
            binding?.arenaActivityRootView?.keepScreenOn = true
        }
    }

    /**
     * Read only from the launch extra, so a deep-link launch without extraNavSpec yields null.
     */
    val arenaId: String?
        get() {
            val navSpec: NavigationSpec2? = intent.getParcelableExtra("extraNavSpec")
            return navSpec?.arenaId
        }

    /**
     * Has no effect while the container holds no ArenaFragment, for example before a deep-link
     * payload arrives.
     */
    fun showPlacementId(placementId: String) {
        (supportFragmentManager.findFragmentById(R.id.arena_fragment_container) as? ArenaFragment)?.setSelectedPlacementId(placementId)
    }

    companion object {
        fun launchActivity(context: Context, navigationSpec2: NavigationSpec2) {
            val intent = Intent(context, ArenaActivity::class.java)
            intent.putExtra("extraNavSpec", navigationSpec2)
            // Starting an activity from an Application context requires a new task, so the flag is
            // added only in that case.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun navigateToArenaNews(context: Context, arenaId: String) {
            NavigationManager.getLeagueById(arenaId)?.let {
                val placementId: String?
                if (it.isEligibleForNews()) {
                    placementId = it.placements.firstOrNull { placement -> placement.type == "news" }?.id
                } else {
                    placementId = it.placements.firstOrNull()?.id
                }
                // Nothing is launched when the league id is unknown, no placement matches, or the
                // spec cannot be built.
                placementId?.let {pid ->
                    val spec = NavigationSpec2.build(it.id, pid)
                    spec?.let { ns ->
                        launchActivity(context, ns)
                    }
                } ?: return
            } ?: return
        }

        fun buildIntent(context: Context, deepLinkUri: Uri, alertTrackingDetails: AlertTrackingDetails?): Intent {
            val intent = Intent(context, ArenaActivity::class.java)
            // A random type gives every intent a distinct data and type pair, so two intents for
            // the same URI never compare equal under Intent.filterEquals.
            intent.setDataAndType(deepLinkUri, UUID.randomUUID().toString())
            intent.putExtra("alertTrackingDetails", alertTrackingDetails)
            return intent
        }
    }
}
