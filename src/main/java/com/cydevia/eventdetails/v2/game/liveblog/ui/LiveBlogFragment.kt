/*
 * Shows a game's live blog page in a WebView, using view models shared through the parent
 * fragment. onAttach fetches the parent-scoped LiveBlogViewModel and EventDetailsViewModel and
 * reads the redzone flag. onViewCreated sets up the WebView, then either loads a stored or initial
 * url once or follows url updates from LiveData. When a page finishes, the WebView is paused if
 * the view is not resumed, and it scrolls to any anchor taken from the loaded url. Navigations the
 * page requests open in WebViewActivity, and loads add visitor identity only when the Performance
 * consent category is allowed.
 */
package com.cydevia.eventdetails.v2.game.liveblog.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.adobe.marketing.mobile.Identity
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.LiveBlogViewModel
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.CbsWebChromeClient.ISupportFullScreenWebContent
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyGametrackerEdgeToEdgeBottomInset
import com.cysario.sclib.databinding.FragmentLiveBlogBinding
import org.json.JSONObject

/**
 *  The LiveBlog tab
 */
class LiveBlogFragment : Fragment() {

    companion object {
        private val TAG = "LiveBlogFragment"

        /**
         * Argument key for the redzone flag. A missing argument reads as false in onAttach.
         */
        private const val EXTRA_IS_REDZONE = "extraIsRedzone"

        fun newInstance(isRedzoneContained: Boolean): LiveBlogFragment {
            val fragment = LiveBlogFragment()
            fragment.arguments = bundleOf(
                EXTRA_IS_REDZONE to isRedzoneContained,
            )
            return fragment
        }
    }

    private var binding: com.cysario.sclib.databinding.FragmentLiveBlogBinding? = null

    /**
     * Stays null when the fragment has no parent fragment. onViewCreated then configures the
     * WebView but loads nothing.
     */
    private var liveBlogViewModel: LiveBlogViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null
    /**
     * Anchor name from the most recent direct load. It is consumed and cleared by onPageFinished.
     */
    private var pendingAnchorJump: String? = null

    /**
     * When true, the fullscreen-capable chrome client is not installed, even if the activity
     * supports fullscreen.
     */
    private var isRedzoneContained: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view models are scoped to the parent so the parent and its tabs share the same
        // instances. Without a parent, both view models stay null.
        parentFragment?.let { parent ->
            liveBlogViewModel = ViewModelProvider(parent)[LiveBlogViewModel::class.java]
            eventDetailsViewModel = ViewModelProvider(parent)[EventDetailsViewModel::class.java]
        }
        isRedzoneContained = arguments?.getBoolean(EXTRA_IS_REDZONE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cleared in onDestroyView, so every later access goes through a null
        // check.
        binding = FragmentLiveBlogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWebView()
        binding?.webviewContainer?.applyGametrackerEdgeToEdgeBottomInset()

        // configureWebView already ran above, so a missing view model still leaves a configured
        // but empty WebView.
        val liveBlogViewModel = this.liveBlogViewModel ?: return

        // Without a persistent url, and with the initial url already consumed or missing,
        // follow url updates instead. Otherwise load the stored url directly.
        if( (liveBlogViewModel.persistentLiveBlogUrl == null || liveBlogViewModel.persistentLiveBlogUrl?.isEmpty() == true)
            && (liveBlogViewModel.hasConsumedInitialLiveBlogUrl || liveBlogViewModel.initialLiveBlogUrl.isNullOrEmpty())) {
            // Urls that arrive through LiveData get no anchor extraction, so a stale anchor from
            // an earlier load is dropped.
            pendingAnchorJump = null
            liveBlogViewModel.liveBlogUrlLiveData.observe(viewLifecycleOwner) { urlStr ->
                loadUrlWithAdobeIdentity(urlStr)
            }
        } else {
            // A non-empty persistent url wins. For example, a persistent "" with an initial
            // "page#scores" picks the initial url.
            val url: String? = liveBlogViewModel.persistentLiveBlogUrl?.takeIf { it.isNotEmpty() } ?: liveBlogViewModel.initialLiveBlogUrl
            Diagnostics.v(TAG, "Live Blog initial url: $url")
            url?.let { urlStr ->
                // If the URL contains an anchor, extract it and scroll to it after page loads.
                val hashIndex = urlStr.lastIndexOf('#')
                // For "page#scores", hashIndex is 4 and 5 < 11, so the anchor is "scores". For
                // "page#", the hash is the last character and no anchor is set.
                if (hashIndex != -1 && hashIndex + 1 < urlStr.length) {
                    pendingAnchorJump = urlStr.substring(hashIndex + 1)
                }
                loadUrlWithAdobeIdentity(urlStr)
                // we should consume it so only the first screen can use it. Any subsequent navigation
                // should actually fire the url update events
                liveBlogViewModel.hasConsumedInitialLiveBlogUrl = true
            }

        }
    }

    override fun onPause() {
        // Pauses the WebView before the fragment's own pause runs.
        binding?.liveBlogWebview?.onPause()
        super.onPause()
    }

    override fun onResume() {
        // resume web view
        binding?.liveBlogWebview?.onResume()
        // tell viewmodel we have tracked once
        eventDetailsViewModel?.setHasTrackedOnceLiveBlog()
        super.onResume()
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is cleared, because afterwards there is no
        // reference left to it.
        WebViewUtils.destroy(binding?.liveBlogWebview)
        binding = null
        super.onDestroyView()
    }

    private fun configureWebView() {
        // Update the WebView properties manually.
        binding?.liveBlogWebview?.settings?.apply {
            // JavaScript is required for the evaluateJavascript call in scrollToAnchor.
            setJavaScriptEnabled(true)
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            setGeolocationEnabled(false)
            setDomStorageEnabled(true)
            setDatabaseEnabled(true)
        }
        // Each override casts the activity again at call time, so it does nothing once the
        // fragment has no compatible activity.
        if (activity is ISupportFullScreenWebContent && !isRedzoneContained) {
            binding?.liveBlogWebview?.setWebChromeClient(CbsWebChromeClient(object : ISupportFullScreenWebContent {
                override fun startFullScreenMode(view: View, callback: WebChromeClient.CustomViewCallback) {
                    (activity as? ISupportFullScreenWebContent)?.startFullScreenMode(view, callback)
                }

                override fun endFullScreenMode() {
                    (activity as? ISupportFullScreenWebContent)?.endFullScreenMode()
                }
            }))
        }
        binding?.liveBlogWebview?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs only while both the WebView and the fragment's view exist. After
                // onDestroyView the view is null, and reading viewLifecycleOwner there would
                // throw.
                SafeLet.safeLet(view, this@LiveBlogFragment.view) { webView, _ ->
                    // pause if not in resumed state
                    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                        // A page that finishes loading while the fragment is not resumed would
                        // otherwise keep running in the background.
                        webView.onPause()
                    }
                    // If there's a pending "anchor" to scroll to, scroll to it.

                    pendingAnchorJump?.let {
                        scrollToAnchor(it)
                        // Cleanup for next load
                        pendingAnchorJump = null
                    }
                }
                super.onPageFinished(view, url)
            }
            // Returning true cancels the load in this WebView. A null request or url falls back to
            // the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every requested URL is opened in a separate web page instead of this webview.
                request?.url?.let { launchWebPage(it.toString()); return true }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Scroll WebView content to show element at the top
     *
     * @param anchor the A tag value which needs to scroll into view of the web view
     */
    private fun scrollToAnchor(anchor: String) {
        // The anchor is passed as a quoted, escaped JS string literal.
        val html = "function f(){ var r = document.getElementsByName(${JSONObject.quote(anchor)});return r[0].getBoundingClientRect().top} f();"
        // The callback gets the script's result as a JSON value string. It gets "null" when the
        // script returns nothing usable, for example when no element has that name.
        binding?.liveBlogWebview?.evaluateJavascript(html) { result ->
            if (result.isEmpty() || result == "null") {
                Diagnostics.v(TAG, "unable to find position of html element '$anchor' value was $result")
            } else {
                // A plain number such as "152.5" parses directly. A value that still has a
                // trailing quote fails to parse and is caught below.
                val parsedResult = // Trim a leading quote if there is one.
                    if (result.startsWith("\"")) result.substring(1) else result

                try {
                    val element: Double = parsedResult.toDouble()
                    // The root view scrolls, not the WebView, to the element's top offset after
                    // conversion.
                    binding?.root?.scrollTo(0, /* convert to pixels */ Utils.getDIP(element))
                    Diagnostics.v(TAG, "element $anchor is at $element")
                } catch (e: NumberFormatException) {
                    // A value that cannot be parsed is only logged, and no scroll happens.
                    Diagnostics.w(TAG, e)
                }
            }
        }
    }

    private fun loadUrlWithAdobeIdentity(urlString: String) {
        // Visitor identity is added to the url only with Performance consent. Otherwise the url
        // loads unchanged.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            // The load is posted through safePost, and the binding may already be null by the time
            // it runs.
            Identity.appendVisitorInfoForURL(urlString) { appendedUrl ->
                safePost {
                    binding?.liveBlogWebview?.loadUrl(appendedUrl)
                }
            }
        } else {
            binding?.liveBlogWebview?.loadUrl(urlString)
        }
    }

    private fun launchWebPage(url: String) {
        // When the activity is destroyed or finishing, the link is dropped.
        // shouldOverrideUrlLoading has still consumed it.
        activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { activity ->
            activity.run {
                WebViewActivity.launchActivity(
                    this,
                    url,
                )
            }
        }
    }
}
