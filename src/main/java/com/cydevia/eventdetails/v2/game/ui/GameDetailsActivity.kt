/*
 * Hosts one game-details fragment built from a GameSpec carried in the launching intent, and lets
 * an embedded web video take over the whole screen. The companion functions build that intent,
 * rejecting unsupported leagues, and start it. onCreate reads the spec from either a marshalled
 * byte array or a parcelable extra, then reuses a fragment found by tag or adds a new one.
 * startFullScreenMode and endFullScreenMode share inlinePlayerView and customViewCallback as the
 * record of fullscreen state. The back callback ends fullscreen first, and leaving a task-root
 * instance opens MainActivity instead of just closing.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityGameDetailsV2Binding

// Main Activity for the V2 of All Scores Event Details (Event "Gametracker")
class GameDetailsActivity : CommonBaseActivity(), CbsWebChromeClient.ISupportFullScreenWebContent {

    /**
     * Set once in onCreate; both fullscreen methods do nothing to the views while it is null.
     */
    private var binding: ActivityGameDetailsV2Binding? = null
    /**
     * Kept so the back callback can read leagueInt for exit tracking; after recreation it is
     * recovered by tag instead of being rebuilt.
     */
    private var gameDetailsFragment: BaseGameDetailsFragment? = null
    /**
     * Non-null exactly while fullscreen video is showing; the fullscreen methods and the back
     * callback all branch on it.
     */
    private var inlinePlayerView: View? = null
    /**
     * The web client's callback, held so endFullScreenMode can report that the custom view was
     * hidden.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    companion object {
        /**
         * Key for the parcelable GameSpec in the intent; buildArgs reuses it for the fragment
         * argument bundle.
         */
        private const val EXTRA_BUILDER = "extraBuilder"
        /**
         * Key for a GameSpec marshalled to bytes; onCreate checks it before EXTRA_BUILDER, and
         * nothing in this class writes it.
         */
        private const val EXTRA_WIDGET_DATA = "extraWidgetData"

        /**
         * Lets onCreate find a fragment the system already restored, so a second one is not added
         * on recreation.
         */
        private const val GAME_DETAILS_FRAGMENT_TAG = "gameDetailsFragment"

        private val TAG = "GameDetailsActivity"

        // Launch Game Details V2 for most use-cases
        fun launchActivity(
            context: Context,
            leagueInt: Int,
            eventId: String,
            launchedFromBrackets: Boolean = false,
            newTask: Boolean = false
        ) {
            val spec = GameSpec(leagueInt, eventId)
            // The stats tab is preset only when both hold: opened from brackets, and the league's
            // config marks stats as the default pregame tab.
            if (launchedFromBrackets && AppConfigManager.isDefaultPregameTabStats(leagueInt)) {
                // Helps determine what pregame tab should be selected once gametracker opened (before the event starts)
                spec.preEventDefaultTab = context.getString(R.string.stats_tab)
            }
            val intent = getIntent(context, spec)

            // Launch as a new root task if the calling context is the application context.  And, if the caller want it to
            // be treated as a new task when launching back into an existing one.
            if (newTask || context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

        // Launch with a prepared spec
        fun launchActivity(context: Context, gameDetailsSpec: GameSpec, newTask: Boolean = false) {
            // Unlike the other overload, this one never checks for an Application context, so such
            // callers must pass newTask = true themselves.
            val intent = getIntent(context, gameDetailsSpec)

            // Launch as a new root task if the caller want it to
            // be treated as a new task when launching back into an existing one.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

        private fun getIntent(context: Context, gameDetailsSpec: GameSpec): Intent {
            val intent = Intent(context, GameDetailsActivity::class.java)
            // Throws for an unsupported league; neither launchActivity overload nor
            // getIntentForNotification catches it, so the exception reaches their callers.
            if (!BaseGameDetailsFragment.isSupportedLeague(gameDetailsSpec.leagueInt)) {
                throw IllegalStateException("League ${gameDetailsSpec.leagueInt} isn't supported in v2 GT")
            }
            intent.putExtra(EXTRA_BUILDER, gameDetailsSpec)

            return intent
        }

        fun getIntentForNotification(
                context: Context, gameId: String,
                leagueId: Int, alertTrackingDetails: AlertTrackingDetails?,
                type: String?, liveBlogUrl: String?
        ): Intent {
            val spec = GameSpec(leagueId, gameId)
            spec.alertTrackingDetails = alertTrackingDetails
            // Maps the notification type to a tab label, e.g. "liveblog" gives the blog tab
            // string; a null or unknown type leaves forcedTab null.
            spec.forcedTab = when (type) {
                "liveblog" -> context.getString(R.string.blog_tab)
                "game-teams-line-up" -> context.getString(R.string.lineup_tab)
                else -> null
            }
            spec.initialLiveBlogUrl = liveBlogUrl
            return getIntent(context, spec)
        }

        /**
         * Stores the spec under the same EXTRA_BUILDER key, but skips the league support check
         * that getIntent makes.
         */
        fun buildArgs(gameId: String, leagueId: Int): Bundle = GameSpec(leagueId, gameId).let { spec ->
            val bundle = Bundle()
            bundle.putParcelable(
                EXTRA_BUILDER,
                spec
            )
            bundle
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameDetailsV2Binding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        // When both extras are present, the byte-array form wins; GameSpec.CREATOR.from throws
        // IllegalStateException if the event id is missing from the bytes.
        val spec: GameSpec? = if (intent.hasExtra(EXTRA_WIDGET_DATA)) {
            GameSpec.CREATOR.from(intent.getByteArrayExtra(EXTRA_WIDGET_DATA)!!)
        } else {
            intent.getParcelableExtra(EXTRA_BUILDER)
        }

        // With diagnostics enabled a missing spec crashes; otherwise it logs and returns early,
        // leaving no fragment and no back callback registered.
        if (spec == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Missing required spec")
            } else {
                Diagnostics.w(TAG, "Missing required spec")
                return
            }
        }

        // After recreation the fragment manager has already restored the fragment, so it is
        // reused; the cast fails if another fragment type holds this tag.
        supportFragmentManager.findFragmentByTag(GAME_DETAILS_FRAGMENT_TAG)?.let {
            this.gameDetailsFragment = it as BaseGameDetailsFragment
        }

        if (gameDetailsFragment == null) {
            this.gameDetailsFragment = BaseGameDetailsFragment.newInstance(spec).also { newFragment ->
                supportFragmentManager.beginTransaction().apply {
                    // The commit is asynchronous, so the fragment is attached after onCreate
                    // returns.
                    replace(
                        R.id.game_details_fragment_container,
                        newFragment,
                        GAME_DETAILS_FRAGMENT_TAG
                    ).commit()
                }
            }
        }

        // Detect Android Back button
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    /**
     * Every toolbar set as the action bar gets the back arrow and an empty title, whichever screen
     * sets it.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            title = ""
        }
    }

    /**
     * Up is routed through the dispatcher so it gets the same handling as system back: fullscreen
     * exit, tracking, and the task-root check.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Handle Action Bar's CTA for Navigation Options
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun startFullScreenMode(view: View?, webChromeClient: WebChromeClient.CustomViewCallback?) {
        Diagnostics.v(TAG, "startFullScreenMode")
        // A second request while already fullscreen is refused by telling the web client at once
        // that its view is hidden; a finishing activity ignores the request without invoking the
        // callback.
        if (inlinePlayerView != null) {
            webChromeClient?.onCustomViewHidden()
            return
        } else if (this.isFinishing) {
            return
        }
        // If binding is null, nothing is shown and no fullscreen state is recorded.
        binding?.apply {
            inlinePlayerView = view
            customViewCallback = webChromeClient
            // Add inlinePlayerView to the video fullscreen container and make it visible
            embeddedVideoFullScreenContainer.visibility = View.VISIBLE
            embeddedVideoFullScreenContainer.addView(view)

            // Keep a copy of the Activity root background and set a dark one
            gameDetailsV2ActivityRoot.tag = gameDetailsV2ActivityRoot.background?.mutate()?.constantState?.newDrawable()?.mutate()
            // The line above stores a separate copy of the old background in the root's tag, so
            // endFullScreenMode can put it back; with no background, the tag is null.
            gameDetailsV2ActivityRoot.setBackgroundColor(ContextCompat.getColor(root.context, R.color.primary_surface_dark))

            // Not to show game details container
            gameDetailsFragmentContainer.visibility = View.INVISIBLE

            // Hide system bars and set their behaviour
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Hides both bars; a swipe shows them only briefly before they hide again.
            WindowCompat.getInsetsController(window, embeddedVideoFullScreenContainer).also { controller ->
                controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Lock Orientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

            // Keep screen on
            root.keepScreenOn = true
        }
    }

    override fun endFullScreenMode() {
        // Returns early when not in fullscreen, so extra calls from back or the web client do no
        // harm.
        if (inlinePlayerView == null || isFinishing) return
        binding?.apply {
            // Reset screen on
            gameDetailsV2ActivityRoot.keepScreenOn = false

            // Show game details container
            gameDetailsFragmentContainer.visibility = View.VISIBLE

            // Make video fullscreen container hidden
            embeddedVideoFullScreenContainer.visibility = View.GONE

            // Reset system bars hide behaviour
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowCompat.getInsetsController(window,embeddedVideoFullScreenContainer).also { controller ->
                controller.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Handle inline player view and its container's view
            inlinePlayerView?.visibility = View.GONE
            embeddedVideoFullScreenContainer.removeView(inlinePlayerView)
            inlinePlayerView = null
            // The field is cleared before the callback runs, so a startFullScreenMode call made
            // from inside it sees the activity as not fullscreen.
            val hiddenCallback = customViewCallback
            customViewCallback = null
            hiddenCallback?.onCustomViewHidden()

            // Change Orientation
            requestedOrientation = if (!Configuration.shouldForcePortraitOrientation()) {
                // Applies the same portrait rule as onCreate rather than restoring whatever
                // orientation was locked.
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                SCREEN_ORIENTATION_PORTRAIT
            }

            // Restore Root background
            gameDetailsV2ActivityRoot.background = gameDetailsV2ActivityRoot.tag as? Drawable
        }
    }

    /**
     * Enabled from the start; only the non-root exit path turns it off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (inlinePlayerView != null) {
                endFullScreenMode()
                return
            }

            gameDetailsFragment?.let {
                // Records the exit with the league of the hosted fragment; it is skipped if there
                // is no fragment.
                AirshipScreenTracker.trackGametrackerContentExit("gametracker", it.leagueInt)
            }
            // Check if this is the top of the activity stack.
            if (isTaskRoot) {
                // A task root has nothing beneath it, so MainActivity is opened before finishing
                // to keep the user inside the app.
                MainActivity.launchActivity(this@GameDetailsActivity)
                finish()
            } else {
                // Disabling itself first lets the re-dispatched back press fall through to the
                // default handling, which finishes the activity.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
