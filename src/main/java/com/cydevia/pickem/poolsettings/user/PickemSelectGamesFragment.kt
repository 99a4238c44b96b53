/*
 * Hosts a web page, inside a themed toolbar layout, where the user picks games for a pool. The
 * pool URL and name come in through the arguments built by buildArgs and are read in onAttach. The
 * URL is then turned into the page address and loaded, with visitor info appended first when
 * performance consent is allowed. The page closes the screen by navigating to a cbsapi close link.
 * That link is caught in the WebViewClient, which may show a confirmation and then pops the back
 * stack. Lifecycle callbacks keep the WebView paused, resumed and destroyed in step with the
 * fragment.
 */
package com.cydevia.pickem.poolsettings.user

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.adobe.marketing.mobile.Identity
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.SafeLet
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsSelectGamesBinding

/**
 * Key shared by buildArgs when writing the URL and onAttach when reading it back, so both must use
 * this constant.
 */
private const val EXTRA_POOL_URL = "extra_select_games_url"

class PickemSelectGamesFragment : Fragment() {

    companion object {
        /**
         * Builds the Bundle passed in as arguments to this PickemSelectGamesFragment.
         */
        fun buildArgs(
            poolUrl: String?,
            poolName: String?,
            isPoolSettingsFlow: Boolean
        ): Bundle {
            // The pool URL and name keys must match the getString calls in onAttach, or those
            // fields stay null.
            return bundleOf(
                EXTRA_POOL_URL to poolUrl,
                "extra_pool_name" to poolName,
                "extra_is_pool_settings_flow" to isPoolSettingsFlow
            )
        }
    }

    /**
     * Only non-null between onCreateView and onDestroyView, which is why every access goes through
     * a safe call.
     */
    private var binding: FragmentPickemPoolSettingsSelectGamesBinding? = null
    private var snackbar: Snackbar? = null

    /**
     * Read once in onAttach; if it is null, onViewCreated skips WebView setup and nothing is
     * loaded.
     */
    private var poolUrl: String? = null
    private var poolName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            poolUrl = it.getString(EXTRA_POOL_URL)
            poolName = it.getString("extra_pool_name")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone with a themed context makes the layout's views use the
        // web-overlay style instead of the activity's theme.
        val webOverlayInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.ArrowHeadLightDarkWebOverlayWithDarkActionBar
            )
        )
        binding = FragmentPickemPoolSettingsSelectGamesBinding.inflate(webOverlayInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        setupInsets()

        // The clients and JavaScript setting must be in place before the first loadUrl, so setup
        // runs first.
        poolUrl?.let {
            setupWebView()
            buildUrlAndLoad(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set to false while the fragment is started; onStop sets it back to true.
        activity?.let { it.setIsLightStatusBar(false) }
    }

    override fun onStop() {
        super.onStop()
        activity?.let { it.setIsLightStatusBar(true) }
    }

    override fun onResume() {
        super.onResume()
        binding?.pickemPoolSettingsSelectGamesWebview?.onResume()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, the mirror of onResume, which resumes it
        // after super.
        binding?.pickemPoolSettingsSelectGamesWebview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Must run before binding is cleared, because the WebView reference is lost after that.
        WebViewUtils.destroy(binding?.pickemPoolSettingsSelectGamesWebview)
        binding = null
        super.onDestroyView()
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding?.pickemPoolSettingsSelectGamesToolbar)
            // Links the toolbar's up button to the navigation controller, so up pops this
            // destination.
            setupActionBarWithNavController(findNavController())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The activity title is left blank, and the pool name shows in the subtitle view
            // instead, or empty text when the name is null.
            title = ""
            binding?.pickemPoolSettingsSelectGamesToolBarSubtitle?.text = poolName ?: ""
        }
    }

    private fun setupInsets() {
        binding?.pickemPoolSettingsSelectGamesToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)

        binding?.pickemPoolSettingsSelectGamesWebview?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Assumes the WebView's parent uses margin layout params. For example, a 48px
                // bottom system-bar inset gives a 48px bottom margin, and the other margins stay
                // unchanged.
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    private fun buildUrlAndLoad(basicPoolUrl: String) {
        val url = PickemPoolSettingsUtils.buildSelectGamesUrl(basicPoolUrl)
        // The visitor-info callback may arrive later, so that load is posted through safePost, and
        // binding may already be null by then.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(url) { urlWithVisitorInfo ->
                safePost {
                    binding?.pickemPoolSettingsSelectGamesProgressBar?.visibility = View.VISIBLE
                    binding?.pickemPoolSettingsSelectGamesWebview?.loadUrl(urlWithVisitorInfo)
                }
            }
        } else {
            // Without consent, the plain URL is loaded right away.
            binding?.pickemPoolSettingsSelectGamesProgressBar?.visibility = View.VISIBLE
            binding?.pickemPoolSettingsSelectGamesWebview?.loadUrl(url)
        }
    }

    private fun setupWebView() {
        binding?.pickemPoolSettingsSelectGamesWebview?.apply {
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    // A missing request returns false, so the WebView handles the load itself.
                    val url = request?.url?.toString() ?: return false
                    // This is a substring match, so any URL containing the close link anywhere
                    // triggers the close handling.
                    if (url.contains("cbsapi://close")) {
                        // In the pool settings flow, show a success Snackbar as confirmation
                        // that the games were changed.
                        if (PickemPoolSettingsUtils.isPoolSettingsFlow(arguments)) {
                            SafeLet.safeLet(activity, parentFragment?.view) { activity, view ->
                                val message = activity.getString(R.string.picks_set_custom_games_success)
                                // Built on the parent fragment's view rather than this one, whose
                                // view goes away after the pop below.
                                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                                snackbar?.show()
                            }
                        }
                        // Regardless of what flow this is from, go back to the previous fragment.
                        findNavController().popBackStack()
                        // Returning true stops the WebView from trying to load the close link.
                        return true
                    }
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs on every page finish, so the spinner shown before loadUrl is hidden
                    // once the page completes.
                    binding?.pickemPoolSettingsSelectGamesProgressBar?.visibility = View.GONE
                }
            }
        }
    }
}
