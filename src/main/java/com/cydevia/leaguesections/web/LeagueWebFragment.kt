/*
 * Shows a web placement taken from a navigation spec inside a WebView, with an optional ad and an
 * optional back/forward/refresh/share bar. newInstance stores the spec in the arguments. onAttach
 * reads it and builds the view model. onViewCreated then sets up the ad and the buttons,
 * configures the WebView and loads the URL, and MyWebViewClient keeps the buttons in step with the
 * page history. The page script toggles skipBroadcastReceived through the JavaScript interface,
 * and that flag decides whether login changes reload the page.
 */
package com.cydevia.leaguesections.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.adobe.marketing.mobile.Identity
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.model.placements.WebPlacement
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.web.viewmodel.LeagueWebViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.observeChanges
import com.cydevia.utils.WebViewUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentLeagueWebBinding

class LeagueWebFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use is a safe call, so web-client or
     * Identity callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentLeagueWebBinding? = null
    /**
     * Holds isChangingConfigurations between onPause and the next onResume; being a ViewModel, it
     * outlives recreation of this fragment.
     */
    private var leagueWebViewModel: LeagueWebViewModel? = null
    /**
     * Null when the spec is missing or its placement is not a WebPlacement; then onViewCreated
     * sets up nothing web-related and login changes load nothing.
     */
    private var webPlacement: WebPlacement? = null
    /**
     * True between onWebSignInStart and onWebSignInEnd from page script; while set, login-state
     * emissions are only logged instead of reloading the page.
     */
    private var skipBroadcastReceived = false

    /**
     * Lazy, so it is first built in configureWebView; the same instance also receives onUrlChanged
     * from onPageStarted.
     */
    private val javaScriptInterface by lazy {
        JavaScriptInterface(activity, object : JavaScriptInterface.JSCallbackListener {

            override fun onFinishActivity() {
                activity?.finish()
            }

            override fun onWebSignInStart() {
                skipBroadcastReceived = true
            }

            override fun onWebSignInEnd() {
                skipBroadcastReceived = false
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one written in newInstance.
        val navigationSpec = arguments?.getParcelable<NavigationSpec2>("extraNavSpec")
        webPlacement = navigationSpec?.placement as? WebPlacement
        // ViewModelProvider returns the existing instance for this fragment if there is one, so
        // the factory arguments matter only on first creation.
        leagueWebViewModel = ViewModelProvider(
            this,
            LeagueWebViewModel.Companion.LeagueWebViewModelFactory(
                navigationSpec?.arenaId,
                webPlacement?.name,
                webPlacement?.tracking
            )
        ).get(LeagueWebViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a themed context so the inflated views pick up that style.
        binding = FragmentLeagueWebBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadLightDarkWebOverlay)),
            container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webPlacement?.let { placement ->
            val adView: SportsAdView = view.findViewById(R.id.league_web_adview)
            // A null or blank adUnitId hides the ad view; otherwise the unit id is appended to the
            // display-ad site prefix with no separator added.
            placement.adUnitId.let { adUnitId ->
                if (!adUnitId.isNullOrBlank()) {
                    val adConfig = SportsAdConfig.Builder(AppConfigManager.getDisplayAdSiteIdPrefix() + adUnitId).build()
                    adView.setSportsAdConfig(adConfig)
                    // Ties the ad to the view lifecycle rather than the fragment's.
                    adView.setLifecycleOwner(viewLifecycleOwner)
                    adView.visibility = View.VISIBLE
                }
                else {
                    adView.visibility = View.GONE
                }
            }

            // Navigation buttons start out inactive
            binding?.navactionForward?.setImageResource(R.drawable.ic_webview_forward_inactive)
            // The buttons stay disabled until onPageFinished finds history to move through.
            binding?.navactionForward?.isEnabled = false

            binding?.navactionBack?.setImageResource(R.drawable.ic_webview_back_inactive)
            binding?.navactionBack?.isEnabled = false

            // When the bar is hidden, no click listeners are ever set.
            if (placement.hideBrowserBar) {
                binding?.navactions?.visibility = View.GONE
            }
            else {
                setNavBarClickListeners(view)
            }
            // Configured before loading, so settings, client and JS interface are in place for the
            // first page.
            binding?.webWebview?.let { configureWebView(it) }
            loadWebView(placement)
            // Refresh stays hidden until onPageFinished shows it.
            binding?.navactionRefresh?.visibility = View.INVISIBLE
        }

        UserManager.userLoggedInLiveData.observeChanges(viewLifecycleOwner) {
            // Each emission reloads the placement URL from scratch unless a web sign-in is in
            // progress.
            if (!skipBroadcastReceived) {
                webPlacement?.let { placement -> loadWebView(placement) }
            }

            else {
                Diagnostics.v(TAG, "skipped reloading")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.startSection(this)

        // Tracks the page view only when the last pause was not a configuration change, so
        // recreation is not reported again; the flag is then reset for later resumes.
        if (leagueWebViewModel?.isChangingConfigurations == false) {
            leagueWebViewModel?.omnitureData?.trackState("LeagueWebFragment")
        }

        leagueWebViewModel?.isChangingConfigurations = false
        binding?.webWebview?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Records at pause time whether the activity is being recreated, for onResume to read;
        // false when there is no activity.
        leagueWebViewModel?.isChangingConfigurations = activity?.isChangingConfigurations ?: false
        binding?.webWebview?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is handed to WebViewUtils.destroy before the binding is dropped.
        WebViewUtils.destroy(binding?.webWebview)
        binding = null
    }

    private fun loadWebView(placement: WebPlacement) {
        // With Performance consent, Identity appends visitor info asynchronously and
        // brandPlatformId is then added with "&". The load goes through
        // FragmentExtensions.safePost, and binding?. makes it a no-op if the view is gone. Without
        // consent, the token-checked URL loads with neither addition.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(FantasyHelper.checkForAccessToken(placement.url)) { uri ->
                FragmentExtensions.safePost(this@LeagueWebFragment) {
                    val urlString = "$uri&brandPlatformId=cydevia_app_android"
                    binding?.webWebview?.loadUrl(urlString)
                }
            }
        }
        else {
            binding?.webWebview?.loadUrl(FantasyHelper.checkForAccessToken(placement.url))
        }
    }

    private fun setNavBarClickListeners(view: View) {
        binding?.navactionBack?.setOnClickListener {
            binding?.webWebview?.goBack()
        }

        binding?.navactionForward?.setOnClickListener {
            binding?.webWebview?.goForward()
        }

        binding?.navactionRefresh?.setOnClickListener {
            binding?.webWebview?.reload()
        }

        // Found by id rather than through the binding; shares the current URL, which may be null,
        // as plain text, and opens the chooser only if some activity can handle the intent.
        view.findViewById<View>(R.id.navaction_share).setOnClickListener {
            context?.let { ctx ->
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                val url = binding?.webWebview?.getUrl()
                sendIntent.putExtra(Intent.EXTRA_TEXT, url)
                if (sendIntent.resolveActivity(ctx.packageManager) != null) {
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
                }
            }
        }
    }

    private fun configureWebView(view: WebView) {
        val settings: WebSettings = view.getSettings()

        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.setDisplayZoomControls(false)
        settings.setJavaScriptEnabled(true)

        settings.useWideViewPort = true
        settings.setLoadWithOverviewMode(true)
        settings.setGeolocationEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)

        // The client is always set. The chrome client is set only if the host activity supports
        // full screen, and its wrapper looks up the activity on every call, so it forwards to the
        // current host or does nothing when detached.
        view.setWebViewClient(MyWebViewClient())
        val hostActivity = activity
        if (hostActivity is CbsWebChromeClient.ISupportFullScreenWebContent) {
            view.setWebChromeClient(CbsWebChromeClient(object : CbsWebChromeClient.ISupportFullScreenWebContent {
                override fun startFullScreenMode(view: View, cb: WebChromeClient.CustomViewCallback) {
                    val main = activity as? CbsWebChromeClient.ISupportFullScreenWebContent
                    main?.startFullScreenMode(view, cb)
                }

                override fun endFullScreenMode() {
                    val main = activity as? CbsWebChromeClient.ISupportFullScreenWebContent
                    main?.endFullScreenMode()
                }
            }))
        }
        // Page scripts reach the interface through the global name Android.
        view.addJavascriptInterface(javaScriptInterface, "Android")
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Non-web schemes are routed to the in-app link handler
            val url = request?.url.toString()
            // A URL such as "mailto:x" goes to InternalLinkHandler and returns true so the WebView
            // does not load it; with no context it falls through to false and the WebView handles
            // it.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                context?.let { ctx ->
                    InternalLinkHandler.go(ctx, url, webPlacement?.hideBrowserBar ?: false)
                    return true
                }
            }

            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Diagnostics.d(TAG, "onPageStarted, url=$url")
            super.onPageStarted(view, url, favicon)
            // The JS interface learns each new URL as loading starts; refresh is hidden while the
            // page loads.
            javaScriptInterface.onUrlChanged(url)
            binding?.navactionRefresh?.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Diagnostics.d(TAG, "onPageFinished, url=$url")
            super.onPageFinished(view, url)
            val hostActivity = activity
            // Button updates are skipped once the activity is gone or finishing.
            if (hostActivity == null || hostActivity.isFinishing || view == null) {
                return
            }

            // The back and forward icons and enabled states mirror the WebView history after each
            // finished load.
            if (view.canGoBack()) {
                // actually set to active
                binding?.navactionBack?.setImageResource(R.drawable.ic_webview_back_active)
                binding?.navactionBack?.isEnabled = true
            }
            else {
                binding?.navactionBack?.setImageResource(R.drawable.ic_webview_back_inactive)
                binding?.navactionBack?.isEnabled = false
            }

            if (view.canGoForward()) {
                // actually set to active
                binding?.navactionForward?.setImageResource(R.drawable.ic_webview_forward_active)
                binding?.navactionForward?.isEnabled = true
            }
            else {
                binding?.navactionForward?.setImageResource(R.drawable.ic_webview_forward_inactive)
                binding?.navactionForward?.isEnabled = false
            }
            // Refresh becomes available only after a load finishes.
            binding?.navactionRefresh?.visibility = View.VISIBLE
            binding?.webWebview?.invalidate()
            binding?.webWebview?.refreshDrawableState()
            binding?.webWebview?.postInvalidate()

            // Only whether cookies exist for the URL is logged, never their values.
            val cookie = CookieManager.getInstance().getCookie(url)
            Diagnostics.i(TAG, "Cookies: " + if (cookie != null) "present" else "none")
        }
    }

    companion object {

        private val TAG = LeagueWebFragment::class.java.simpleName

        /**
         * Factory method for this fragment class. Constructs the
         * fragment and passes the navigation spec whose placement is loaded in the web view
         *
         * @param navigationSpec the navigation spec holding the web placement
         * @return a newly constructed instance of LeagueWebFragment
         */
        fun newInstance(navigationSpec: NavigationSpec2): LeagueWebFragment {
            // Uses the same key that onAttach reads back.
            return LeagueWebFragment().apply {
                arguments = bundleOf(
                        "extraNavSpec" to navigationSpec
                )
            }
        }
    }
}
