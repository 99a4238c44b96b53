/*
 * Shows a pool page in a WebView under a toolbar, using the URL, pool id and pool name that
 * buildArgs stores and onAttach reads back. onViewCreated sets up the toolbar, insets and WebView,
 * then starts the load. The load adds fixed query parameters and, only when performance consent is
 * given, waits for an asynchronous Identity callback before loading. The progress bar stays up
 * until onPageFinished swaps it for the WebView. onStart and onStop pair up to change and restore
 * the status bar and, below Android R, the window's soft input mode, while every view access goes
 * through the nullable binding.
 */
package com.cydevia.pickem.pool

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.adobe.marketing.mobile.Identity
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.fantasy.FantasyGames
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.pickem.poolsettings.user.PickemPoolUserSettingsChallengeContainerFragment
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksChallengePoolBinding
import java.util.Locale

class PicksChallengePoolFragment : Fragment() {
    /**
     * Note: binding is reset to null in onDestroyView.
     */
    internal var binding: FragmentPicksChallengePoolBinding? = null

    /**
     * Filled from the arguments in onAttach. When poolUrl is null, onViewCreated skips WebView
     * setup and loads nothing.
     */
    private var poolUrl: String? = null
    private var poolId: String? = null
    private var poolName: String? = null

    /**
     * Holds the window's soft input mode that onStart replaced, so onStop can put it back. Null
     * means there is nothing to restore.
     */
    private var previousSoftInputMode: Int? = null

    companion object {
        /**
         * These keys must match the ones onAttach reads. A null value is stored as null and read
         * back as null.
         */
        fun buildArgs(poolUrl: String?, poolId: String?, poolName: String?) = bundleOf(
            "extraPoolUrl".to(poolUrl),
            "extra_pool_id".to(poolId),
            "extra_pool_name".to(poolName)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments, all three fields stay null.
        arguments?.let {
            poolUrl = it.getString("extraPoolUrl")
            poolId = it.getString("extra_pool_id")
            poolName = it.getString("extra_pool_name")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a themed context, so the inflated views use this style
        // rather than the host's theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadLightDarkWebOverlayWithDarkActionBar)
        val inflaterNew = inflater.cloneInContext(contextThemeWrapper)
        binding = FragmentPicksChallengePoolBinding.inflate(inflaterNew, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupInsets()
        poolUrl?.let {
            setupWebView()
            startUrlLoad(it)
            // This is a case-insensitive substring test on the whole URL. For example, a URL with
            // "College" anywhere in it records FFOPC, and any other URL records OPC.
            val isCollegePool = it.lowercase(Locale.ROOT).contains("college")
            if (isCollegePool)
                FantasyHelper.setLastVisitedPool(FantasyGames.FFOPC, null)
            else
                FantasyHelper.setLastVisitedPool(FantasyGames.OPC, null)
        }
    }

    private fun setupInsets() {
        // Installs compat insets dispatch on the root so the toolbar and the WebView container
        // each receive insets through the listeners set below.
        binding?.root?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        binding?.picksChallengePoolToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)

        binding?.picksChallengePoolWebviewContainer?.let {
            // Pad the bottom by the keyboard while it's shown, otherwise by the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insetType = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) WindowInsetsCompat.Type.ime() else WindowInsetsCompat.Type.systemBars()
                val insets = windowInsets.getInsets(insetType)

                // Apply the insets paddings to the view
                view.updatePadding(
                    bottom = insets.bottom
                )

                // Return the insets
                windowInsets
            }
        }
    }

    override fun onStart() {
        super.onStart()

        activity?.setIsLightStatusBar(false)

        // Keyboard visibility handling for input elements on webview.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The window is switched to resize mode only below Android R. The previous mode is
            // saved first so onStop can restore it.
            activity?.window?.let { window ->
                previousSoftInputMode = window.attributes.softInputMode
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        activity?.setIsLightStatusBar(true)

        // keyboard visibility handling for input elements on webview.
        previousSoftInputMode?.let { mode ->
            activity?.window?.setSoftInputMode(mode)
            // Cleared so that a later onStop with no matching onStart does not restore the mode
            // again.
            previousSoftInputMode = null
        }
    }

    private fun setupToolbar() {
        binding?.picksChallengePoolToolbar?.inflateMenu(R.menu.menu_pickem_challenge_pool_home)
        binding?.picksChallengePoolToolbar?.setOnMenuItemClickListener { item ->
             when (item.itemId) {
                 R.id.pool_settings_item -> {
                     // Without a pool id, the settings item still counts as handled but opens
                     // nothing.
                     poolId?.let {
                         childFragmentManager
                             .commit {
                                 // The settings fragment is added through the child fragment
                                 // manager into a container in this fragment's layout.
                                 add(
                                     R.id.picks_user_settings_container_fragment,
                                     PickemPoolUserSettingsChallengeContainerFragment.newInstance(
                                         poolId = it,
                                         poolName = poolName
                                     )
                                 )
                             }
                     }
                     true
                 }
                else -> false
            }
        }

        binding?.picksChallengePoolToolbar?.setNavigationIcon(R.drawable.arrowhead_ic_back)
        binding?.picksChallengePoolToolbar?.setNavigationOnClickListener {
            // Pops this fragment's destination off the host NavController's back stack.
            findNavController().popBackStack()
        }
    }

    private fun startUrlLoad(poolUrl: String) {
        val uri = Uri.parse(poolUrl).buildUpon()
            .appendQueryParameter("brandPlatformId", "cydevia_app_android")
            .appendQueryParameter("c", "sc")
            .build()

        var urlRequest = uri.toString()

        // Only with performance consent is the URL passed through Identity.appendVisitorInfoForURL
        // first. Otherwise it goes straight to checkForAccessToken and loads at once.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            // The callback is asynchronous and is posted back to the fragment. The page loads only
            // if the fragment's view still exists; otherwise this load is dropped.
            Identity.appendVisitorInfoForURL(uri.toString()) { url ->
                safePost {
                    if (binding != null) {
                        urlRequest = FantasyHelper.checkForAccessToken(url)
                        // Only spaces in the final URL are replaced with %20 before loading.
                        loadUrl(urlRequest.replace(" ",  "%20"))
                    }
                }
            }
        } else {
            urlRequest = FantasyHelper.checkForAccessToken(urlRequest)
            loadUrl(urlRequest.replace(" ",  "%20"))
        }
    }

    private fun loadUrl(url: String) {
        // The WebView is hidden and the progress bar shown; onPageFinished reverses both.
        binding?.picksChallengePoolProgressBar?.visibility = View.VISIBLE
        binding?.picksChallengePoolWebview?.visibility = View.GONE
        binding?.picksChallengePoolWebview?.loadUrl(url)
    }

    private fun setupWebView() {
        binding?.picksChallengePoolWebview?.apply {
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // A URL whose scheme is not http or https goes to InternalLinkHandler, and the
                // WebView does not load it. Web URLs load inside the WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()

                    // this will handle internal deep links
                    return when {
                        !(url.startsWith("http://") || url.startsWith("https://")) && context != null -> {
                            InternalLinkHandler.go(context, url, false)
                            true
                        }
                        else -> false
                    }
                }

                // Runs for every finished page, including later in-page navigations. Only loadUrl
                // shows the progress bar again.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding?.picksChallengePoolProgressBar?.visibility = View.GONE
                    binding?.picksChallengePoolWebview?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors the fragment's resume and pause on the WebView itself.
        binding?.picksChallengePoolWebview?.onResume()
    }

    override fun onPause() {
        binding?.picksChallengePoolWebview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still refers to it. The binding is cleared
        // only after super.onDestroyView.
        WebViewUtils.destroy(binding?.picksChallengePoolWebview)
        super.onDestroyView()
        binding = null
    }

    /**
     * Called from outside to hide or show the toolbar. Nothing happens when there is no view.
     */
    fun hideChallengeToolbar() {
        binding?.picksChallengePoolToolbar?.visibility = View.GONE
    }

    fun showChallengePoolToolbar() {
        binding?.picksChallengePoolToolbar?.visibility = View.VISIBLE
    }
}
