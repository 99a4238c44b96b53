/*
 * Hosts a web page tab inside a parent team screen, with back, forward and refresh buttons under
 * the page. It reads a URL and tab name from its arguments and builds a TFSSportsViewModel from
 * the parent's TeamViewModel data in onAttach, before the view exists; analytics tracking in
 * onResume depends on that view model. onViewCreated configures the WebView and starts the load.
 * MyWebViewClient then follows each page load and sets the navigation bar from the WebView's
 * history, while the bar's click listeners drive that same WebView. The binding is cleared in
 * onDestroyView, so every view access uses safe calls and late callbacks become no-ops.
 */
package com.cydevia.teampage.tfs_sports.ui

import android.content.Context
import android.graphics.Bitmap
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
import androidx.lifecycle.ViewModelProvider

import com.adobe.marketing.mobile.Identity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.teampage.tfs_sports.viewmodel.TFSSportsViewModel
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.WebViewUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTfsSportsWebBinding

class TFSSportsWebFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; WebView or visitor-info callbacks
     * arriving outside that window do nothing.
     */
    private var binding: FragmentTfsSportsWebBinding? = null

    private var teamViewModel: TeamViewModel? = null
    private var tfsViewModel: TFSSportsViewModel? = null

    companion object {
        private const val TAG: String = "TFSSportsWebFragment"

        private const val EXTRA_URL = "url"
        private const val EXTRA_TAB_NAME = "tabName"

        /**
         * tabName may be null and reaches the view model factory as is; an empty url is tolerated
         * later by onViewCreated, which then loads nothing.
         */
        fun newInstance(url: String, tabName: String?) = TFSSportsWebFragment().apply {
            arguments = bundleOf(
                Pair(EXTRA_URL, url),
                Pair(EXTRA_TAB_NAME, tabName)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a parent fragment both view models stay null, so onResume skips tracking and the
        // configuration-change flag is never stored.
        parentFragment?.let { parentFragment ->
            teamViewModel = ViewModelProvider(parentFragment).get(TeamViewModel::class.java)

            // create the viewModel and pass the viewModelFactory to the ViewModelProvider
            val factory = TFSSportsViewModel.Companion.TFSSportsViewModelFactory(
                teamViewModel?.teamCbsId,
                teamViewModel?.teamDisplayName,
                teamViewModel?.leagueDesc,
                arguments?.getString(EXTRA_TAB_NAME)
            )

            // Scoped to this fragment's ViewModelStore, so it survives rotation and carries
            // isChangingConfigurations from onPause to the next onResume.
            tfsViewModel = ViewModelProvider(this, factory).get(TFSSportsViewModel::class.java)

            // share the omniture data with the teamViewModel
            teamViewModel?.omnitureData = tfsViewModel?.omnitureData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTfsSportsWebBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arrows start disabled and inactive; only onPageFinished enables them, based on the
        // history.
        binding?.navactionForward?.setImageResource(R.drawable.ic_webview_forward_inactive)
        binding?.navactionForward?.isEnabled = false

        binding?.navactionBack?.setImageResource(R.drawable.ic_webview_back_inactive)
        binding?.navactionBack?.isEnabled = false

        setNavBarClickListeners()

        binding?.webWebview?.apply {
            configureWebView(this)
        }
        // A missing url argument becomes an empty string, leaving the WebView configured but
        // blank.
        val url = arguments?.getString(EXTRA_URL) ?: ""
        if (url.isNotEmpty()) {
            loadWebView(url)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.startSection(this)
        // Tracks the screen only on a genuine return. Before a rotation, onPause stores true, so
        // the following resume skips trackState, and the flag is then reset. The comparison with
        // false also skips tracking when the view model is null.
        if (tfsViewModel?.isChangingConfigurations == false) {
            tfsViewModel?.omnitureData?.trackState("TFSSportsWebFragment")
        }
        tfsViewModel?.isChangingConfigurations = false
        binding?.webWebview?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.webWebview?.onPause()
        // A null activity counts as no configuration change.
        tfsViewModel?.isChangingConfigurations = activity?.isChangingConfigurations ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is dropped, since after the next line the WebView can no longer
        // be reached.
        WebViewUtils.destroy(binding?.webWebview)
        binding = null
    }

    private fun loadWebView(url: String) {
        // With Performance consent the visitor identifiers are appended asynchronously, and the
        // load is posted back through safePost before touching the view. Without consent the URL
        // is loaded at once. Both paths first pass the URL through checkForAccessToken.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(FantasyHelper.checkForAccessToken(url)) { visitorUrl ->
                safePost {
                    val loadUrl = "$visitorUrl&brandPlatformId=cydevia_app_android"
                    binding?.webWebview?.loadUrl(loadUrl)
                    Diagnostics.d(TAG) { "loadWebView through consent repo, url=$loadUrl" }
                }
            }

        } else {
            Diagnostics.d(TAG) { "loadWebView loading unchanged url , url=${FantasyHelper.checkForAccessToken(url)}" }
            binding?.webWebview?.loadUrl(FantasyHelper.checkForAccessToken(url))
        }
    }

    /**
     * The listeners act on whatever page is current. Their enabled state is set elsewhere, in
     * onViewCreated and onPageFinished.
     */
    private fun setNavBarClickListeners() {
        binding?.navactionBack?.setOnClickListener {
            binding?.webWebview?.goBack()
        }
        binding?.navactionForward?.setOnClickListener {
            binding?.webWebview?.goForward()
        }
        binding?.navactionRefresh?.setOnClickListener {
            binding?.webWebview?.reload()
        }
    }

    /**
     * With multiple windows and automatic window opening turned off, pop-up requests don't open
     * new windows. Pinch zoom works while the on-screen zoom controls stay hidden. JavaScript and
     * DOM storage are on for the page's scripts.
     */
    private fun configureWebView(webView: WebView) = webView.apply {
        settings.apply {
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true //start webview in 'zoom-out' mode
            domStorageEnabled = true
        }
        webViewClient = MyWebViewClient()
        // The chrome client is installed only when the host activity supports full-screen web
        // content. Each callback looks up the activity again, so a call after detaching does
        // nothing.
        if (activity is CbsWebChromeClient.ISupportFullScreenWebContent) {
            webChromeClient = CbsWebChromeClient(object :
                CbsWebChromeClient.ISupportFullScreenWebContent {
                override fun startFullScreenMode(
                    view: View,
                    callback: WebChromeClient.CustomViewCallback
                ) {
                    val context =
                        activity as? CbsWebChromeClient.ISupportFullScreenWebContent
                    context?.startFullScreenMode(view, callback)
                }

                override fun endFullScreenMode() {
                    val context =
                        activity as? CbsWebChromeClient.ISupportFullScreenWebContent
                    context?.endFullScreenMode()
                }
            })
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()

            // Any scheme other than http or https is routed to InternalLinkHandler, and returning
            // true stops the WebView from loading it. If the fragment has no context, the WebView
            // handles the URL itself.
            if (!(url.startsWith("http://") || url.startsWith("https://"))) //non-web links are handed to the internal link handler
            {
                val context = context
                if (context != null) {
                    InternalLinkHandler.go(context, url, false)
                    return true
                }
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Diagnostics.d(TAG){ "onPageStarted, url=${url}" }
            super.onPageStarted(view, url, favicon)
            // Refresh is hidden while a page loads and shown again in onPageFinished.
            binding?.navactionRefresh?.visibility = View.INVISIBLE

        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            Diagnostics.d(TAG){ "onPageFinished, url=${url}" }
            super.onPageFinished(webView, url)

            // Skipped when the activity is null or finishing, so views aren't updated during
            // teardown.
            if (activity?.isFinishing == false && webView != null) {
                //update states of navigation arrows based on the history stack from this point on
                val shouldEnableBackButton = webView.canGoBack()
                if (shouldEnableBackButton) {
                    binding?.navactionBack?.setImageResource(R.drawable.ic_webview_tfs_back_active)
                    binding?.navactionBack?.isEnabled = true
                } else {
                    binding?.navactionBack?.setImageResource(R.drawable.ic_webview_back_inactive)
                    binding?.navactionBack?.isEnabled = false
                }

                val shouldEnableForwardButton = webView.canGoForward()
                if (shouldEnableForwardButton) {
                    binding?.navactionForward?.setImageResource(R.drawable.ic_webview_tfs_forward_active)
                    binding?.navactionForward?.isEnabled = true
                } else {
                    binding?.navactionForward?.setImageResource(R.drawable.ic_webview_forward_inactive)
                    binding?.navactionForward?.isEnabled = false
                }

                // only show reload button after url has loaded
                binding?.navactionRefresh?.visibility = View.VISIBLE
                // Asks the WebView to redraw once the navigation bar state has changed.
                binding?.webWebview?.apply {
                    invalidate()
                    refreshDrawableState()
                    postInvalidate()
                }

            }
        }
    }
}
