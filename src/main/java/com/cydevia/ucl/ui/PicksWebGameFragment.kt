/*
 * Shows a web game inside a WebView, with a toolbar styled from the view model's arena data. After
 * the view is created, the toolbar is set up, then the WebView, then the URL is built from the
 * view model's path and loaded with an Authorization header. The progress bar stays visible until
 * a page finishes loading. When the view model enables web navigation, back and forward menu items
 * follow the WebView's history and are refreshed through invalidateMenu. All view access goes
 * through the nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.cydevia.ucl.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.adobe.marketing.mobile.Identity
import com.cydevia.api.Api
import com.cydevia.brackets.server.PicksApiEnv
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.ucl.viewmodel.PicksWebGameViewModel
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.revertStatusBarToThemeDefault
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.WebViewUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksWebgameBinding

class PicksWebGameFragment: Fragment(), MenuProvider {
    /**
     * The view model is scoped to the parent fragment, so this fragment must be nested in one, and
     * it shares that state with the parent's other children.
     */
    private val viewModel: PicksWebGameViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onCreateView and cleared in onDestroyView; late WebView or identity callbacks
     * check it and do nothing once it is null.
     */
    private var binding: FragmentPicksWebgameBinding? = null

    companion object {
        private const val TAG = "PicksWebGameFragment"

        fun newInstance(): PicksWebGameFragment = PicksWebGameFragment()
    }

    /**
     * The menu is inflated only when web navigation is on, and its items start enabled or disabled
     * from the current WebView history.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (viewModel.shouldDisplayWebNav()) {
            menuInflater.inflate(R.menu.menu_picks_webgame, menu)
            updateWebNavMenuState(menu)
        }
    }

    /**
     * Back and forward are consumed even when there is no history; invalidateMenu leads to
     * onPrepareMenu, which re-checks which items are enabled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val wv = binding?.picksWebgameWebview

        return when (menuItem.itemId) {
            R.id.action_web_back -> {
                if (wv != null && wv.canGoBack()) {
                    wv.goBack()
                    activity?.invalidateMenu()
                }
                true
            }

            R.id.action_web_forward -> {
                if (wv != null && wv.canGoForward()) {
                    wv.goForward()
                    activity?.invalidateMenu()
                }
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        if (viewModel.shouldDisplayWebNav()) {
            updateWebNavMenuState(menu)
        }
        super.onPrepareMenu(menu)
    }

    private fun updateWebNavMenuState(menu: Menu) {
        // If the view is already gone, the items keep their previous enabled state.
        val wv = binding?.picksWebgameWebview ?: return
        menu.findItem(R.id.action_web_back)?.isEnabled = wv.canGoBack()
        menu.findItem(R.id.action_web_forward)?.isEnabled = wv.canGoForward()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a themed context, so the inflated views take this style
        // instead of the activity theme.
        binding = FragmentPicksWebgameBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadLightDarkWebOverlayWithDarkActionBar)), container, false)
        // The binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Set on start and reverted on stop, so the status bar change lasts only while this
        // fragment is visible.
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.revertStatusBarToThemeDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The WebView client must be installed before the load, so that onPageFinished can hide
        // the progress bar on the first page.
        setupWebView()
        loadGame()
    }

    private fun setupToolbar() {
        viewModel.getArena()?.let {
            binding?.picksWebgameToolbar?.setBackgroundColor(it.colorPrimary)
            // The logo loads only when both the logo and the image view are non-null; otherwise
            // the image is cleared.
            SafeLet.safeLet(it.logoOnDark, binding?.picksWebgameArenaLogo) { logo, imageView ->
                GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), imageView, logo)
            } ?: binding?.picksWebgameArenaLogo?.setImageDrawable(null)
        }
        binding?.picksWebgameToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding?.picksWebgameToolbar)
            it.supportActionBar?.title = ""
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding?.picksWebgameTitle?.text = viewModel.getTitle()
            if (viewModel.shouldDisplayWebNav()) {
                // Registered against the view lifecycle and active only while it is resumed, so
                // the menu goes away with the view.
                it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
            }
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A system back press leaves the screen through navigation; it does not step
                    // back through WebView history, which only the menu does.
                    findNavController().navigateUp()
                }
            })
        }
    }

    private fun loadGame() {
        // Without a path nothing is loaded, and the progress bar and WebView keep their layout
        // visibility.
        viewModel.getPath()?.let { path ->
            val root = when (DebugSettingsRepository.picksApiForcedEnv) {
                PicksApiEnv.DEV -> "${Api.host}/"
                PicksApiEnv.QA -> "${Api.host}/"
                PicksApiEnv.PROD -> "${Api.host}/"
            }
            binding?.picksWebgameProgressBar?.visibility = View.VISIBLE
            binding?.picksWebgameWebview?.visibility = View.GONE
            // path() replaces the root's trailing slash, so path "picks/game" gives
            // host/picks/game?c=sc&brandPlatformId=sportsapp_app_android.
            val visitorUrl = Uri.parse(root).buildUpon().apply {
                path(path)
                appendQueryParameter("c", "sc")
                appendQueryParameter("brandPlatformId", "sportsapp_app_android")
            }.build().toString()

            // Visitor info is added through an asynchronous callback only when the Performance
            // consent category is allowed; otherwise the plain URL loads at once.
            if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
                Identity.appendVisitorInfoForURL(visitorUrl) { url ->
                    // Only load once the callback arrives while the fragment's view still exists
                    safePost {
                        if (binding != null)
                            loadUrl(url)
                    }
                }
            } else {
                loadUrl(visitorUrl)
            }
        }
    }

    private fun loadUrl(url: String) {
        Diagnostics.w(TAG) { "loadurl: $url" }
        // The header map applies to this top-level load request.
        binding?.picksWebgameWebview?.loadUrl(url, mapOf(Pair("Authorization", UserManager.getAccessToken())))
    }

    private fun setupWebView() {
        binding?.picksWebgameWebview?.apply {
            // The interface is exposed to page scripts under the name "Android" and is told the
            // URL of each page that starts loading.
            val jsi = JavaScriptInterface(context, null)
            addJavascriptInterface(jsi, "Android")
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request becomes the string "null", which the next check treats as an
                    // internal link.
                    val url = request?.url.toString()
                    val isInternalLink = !(url.startsWith("http://") || url.startsWith("https://"))
                    if (isInternalLink) {
                        this@apply.context?.let {
                            InternalLinkHandler.go(it, url, false)
                            return true
                        }
                    }
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    jsi.onUrlChanged(url)
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Each finished page hides the progress bar and shows the WebView, and the
                    // menu refresh then updates back and forward to match the new history.
                    binding?.picksWebgameProgressBar?.visibility = View.GONE
                    binding?.picksWebgameWebview?.visibility = View.VISIBLE
                    if (viewModel.shouldDisplayWebNav()) {
                        activity?.invalidateMenu()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.picksWebgameWebview?.onResume()
    }

    override fun onPause() {
        // The WebView is paused before the fragment's own onPause runs.
        binding?.picksWebgameWebview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is cleared, so the instance is still
        // reachable here.
        WebViewUtils.destroy(binding?.picksWebgameWebview)
        super.onDestroyView()
        binding = null
    }
}
