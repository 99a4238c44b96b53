/*
 * Hosts one article fragment under a toolbar. The fragment is built from intent extras that carry
 * an article id or a slug, plus a league. The screen switches to a full-screen container when web
 * content asks for one. Back and up navigation record an article exit for the fragment's primary
 * topic, then open the main screen if this activity is the task root. startFullScreenMode and
 * endFullScreenMode work as a pair: the first stores the custom view, hides the system bars and
 * may force landscape, and the second undoes each of those steps.
 */
package com.cydevia.news.article.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityArticleBinding

class ArticleActivity : CommonBaseActivity(), CbsWebChromeClient.ISupportFullScreenWebContent {

    /**
     * After recreation this is found in the container; otherwise it is built from the extras. It
     * stays null when the extras can't build a fragment, and then nothing is added.
     */
    private var articleFragment: ArticleFragment? = null
    private var binding: ActivityArticleBinding? = null
    /**
     * This is non-null only between startFullScreenMode and endFullScreenMode. It is used both to
     * refuse a second full-screen view and to know which view to remove.
     */
    private var fullScreenCustomView: View? = null

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            articleFragment?.let { fragment ->
                fragment.primaryTopic?.let { topic ->
                    AirshipScreenTracker.trackArticleContentExit("article", topic, articleFragment?.tags)
                }
            }
            when {
                // As the root of its task, finishing alone would leave the app, so the main screen
                // is launched first.
                isTaskRoot -> {
                    MainActivity.launchActivity(this@ArticleActivity)
                    finish()
                }
                else -> {
                    // Disabling itself before re-dispatching lets the dispatcher pass the event to
                    // the next callback or to the default behaviour instead of calling back here
                    // again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ArticleActivity"
        fun launchActivityWithArticleId(context: Context, articleId: String, arenaId: String, initialImageUrl: String?) {
            Intent(context, ArticleActivity::class.java).apply {
                putExtra("extraArticleId", articleId)
                putExtra("extraInitialImageUrl", initialImageUrl)
                putExtra("extraLeague", arenaId)
            }.run {
                // An Application context has no activity task to join, so the new-task flag is
                // needed to start an activity from it.
                if (context is Application) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }

        /**
         * Builds the same intent as the id launcher without starting it, and adds alert tracking
         * details only when they are given.
         */
        fun buildIntentWithArticleId(context: Context, articleId: String, arenaId: String, initialImageUrl: String?, alertTrackingDetails: AlertTrackingDetails?): Intent {
            return Intent(context, ArticleActivity::class.java).apply {
                putExtra("extraArticleId", articleId)
                putExtra("extraInitialImageUrl", initialImageUrl)
                putExtra("extraLeague", arenaId)
                alertTrackingDetails?.run {
                    putExtra("extraAlertTrackingDetails", alertTrackingDetails)
                }

            }
        }

        /**
         * The slug extra takes the place of the article id, and onCreate checks the id first.
         */
        fun launchActivityWithSlug(context: Context, slug: String, arenaId: String, initialImageUrl: String?) {
            Intent(context, ArticleActivity::class.java).apply {
                putExtra("extraSlug", slug)
                putExtra("extraLeague", arenaId)
                putExtra("extraInitialImageUrl", initialImageUrl)
            }.run {
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent there is nothing to show. If diagnostics are enabled, error throws
        // IllegalStateException; otherwise the activity just finishes.
        intent ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                error("$TAG missing intent")
            }
            finish()
            return
        }
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityArticleBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // This runs again in onStart.
        updateActionBar()

        // After recreation the fragment manager has already restored the fragment in the
        // container, so it is looked up here rather than added a second time.
        if (savedInstanceState != null) {
            articleFragment = supportFragmentManager.findFragmentById(R.id.article_fragment_container) as ArticleFragment?
        }
        if (articleFragment == null) {
            val league = intent.getStringExtra("extraLeague")
            val initialImageUrl = intent.getStringExtra("extraInitialImageUrl")
            // The article id wins when both id and slug extras are present. If the league or the
            // chosen value is null, no fragment is created.
            when {
                intent.hasExtra("extraArticleId") -> {
                    league?.let { nonNullLeague ->
                        intent.getStringExtra("extraArticleId")?.let { id ->
                            articleFragment = ArticleFragment.newInstanceByArticleId(
                                id, nonNullLeague, initialImageUrl, intent.getParcelableExtra("extraAlertTrackingDetails")
                            )
                        }
                    }
                }
                intent.hasExtra("extraSlug") -> {
                    league?.let { nonNullLeague ->
                        intent.getStringExtra("extraSlug")?.let { slug ->
                            articleFragment = ArticleFragment.newInstanceBySlugId(slug, nonNullLeague, initialImageUrl)
                        }
                    }
                }
            }

            articleFragment?.run {
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.article_fragment_container, this)
                        .commit()
            }
        }

        // The app bar takes the top system inset and the root takes the bottom one, and neither
        // consumes insets for its child views.
        binding?.articleAppbarlayout?.apply {
            applyEdgeToEdgeInsets(
                hasTopInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
        binding?.root?.apply {
            applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
        // The callback is registered enabled and only disables itself while handing back over to
        // the dispatcher.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Records an article exit the same way the back callback does. At the task root it opens the
     * home news app link, then it always finishes and returns true to mark the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        articleFragment?.let { fragment ->
            fragment.primaryTopic?.let { topic ->
                AirshipScreenTracker.trackArticleContentExit("article", topic, articleFragment?.tags)
            }
        }
        if (isTaskRoot) {
            InternalLinkHandler.getAppLink("home", "news").also {
                MainActivity.launchActivity(this, Uri.parse(it))
            }
        }
        finish()
        return true
    }

    override fun onStart() {
        super.onStart()
        updateActionBar()
    }

    override fun onPause() {
        super.onPause()
        // Chartbeat tracking pauses every time the activity leaves the foreground.
        ChartbeatTracker.pauseTracker()
    }

    /**
     * Sets the toolbar as the action bar with an up arrow and no title, both in onCreate and on
     * each onStart.
     */
    private fun updateActionBar() {
        setSupportActionBar(binding?.articleParentToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun startFullScreenMode(view: View, callback: WebChromeClient.CustomViewCallback) {
        Diagnostics.v(TAG, "startFullScreenMode")

        //Don't replace a full screen view that is already showing.
        if (fullScreenCustomView != null) {
            // The incoming view is refused by reporting it to its own callback as hidden at once.
            callback.onCustomViewHidden()
            return
        }
        // No full-screen change is made once the activity is finishing or has no binding.
        if (isFinishing || binding == null) return

        // The view is stored first so endFullScreenMode can find it and remove it.
        fullScreenCustomView = view

        //Hide and show container(s) for full screen web view
        binding?.run {
            articleFragmentContainer.visibility = View.GONE
            embeddedVideoFullScreenContainer.visibility = View.VISIBLE
            embeddedVideoFullScreenContainer.addView(view)

            //Hide system bars
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The bars stay hidden but can reappear for a moment with a swipe.
            ViewCompat.getWindowInsetsController(embeddedVideoFullScreenContainer)?.run {
                hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            //For full screen support, set to landscape orientation if not a tablet
            if (!Configuration.isTabletLayout()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            //prevent screen dimming
            articleActivityRoot.keepScreenOn = true
        }
    }

    override fun endFullScreenMode() {
        Diagnostics.v(TAG, "endFullScreenMode")

        // Does nothing unless a full-screen view is showing, so a call without a matching start
        // has no effect.
        if (fullScreenCustomView == null || isFinishing || binding == null) return

        //Show system bars
        binding?.run {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            ViewCompat.getWindowInsetsController(embeddedVideoFullScreenContainer)?.run {
                show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            }

            //Hide and show container(s) for full screen web view
            articleFragmentContainer.visibility = View.VISIBLE
            embeddedVideoFullScreenContainer.visibility = View.GONE
            // The view is hidden before it is removed and the reference is then cleared, which
            // allows the next startFullScreenMode.
            fullScreenCustomView?.visibility = View.GONE
            embeddedVideoFullScreenContainer.removeView(fullScreenCustomView)
            fullScreenCustomView = null

            //if exiting from full screen landscape, reset to portrait when portrait is forced.
            if (Configuration.shouldForcePortraitOrientation()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (!Configuration.isTabletLayout()) {
                // Phones go back to the system's choice of orientation. Tablets keep their current
                // orientation, since startFullScreenMode never forced landscape on them.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            //remove prevent screen dimming
            articleActivityRoot.keepScreenOn = false
        }
    }
}
