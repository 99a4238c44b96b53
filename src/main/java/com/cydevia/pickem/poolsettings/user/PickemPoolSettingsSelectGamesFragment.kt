/*
 * Shows a pool's game-selection web page inside a WebView under a toolbar. buildArgs packs the
 * pool URL and name, onAttach reads them back into fields, and onViewCreated uses them to set up
 * the toolbar and load the page. The page loads only when a pool URL was passed. The binding
 * exists only between onCreateView and onDestroyView, and every later use checks it for null.
 */
package com.cydevia.pickem.poolsettings.user

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.adobe.marketing.mobile.Identity
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.utils.FragmentExtensions
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsSelectGamesBinding

/**
 * Key shared by buildArgs and onAttach; the pool name key is a literal written in both places, so
 * the two must stay in step.
 */
private const val EXTRA_POOL_URL = "extra_select_games_url"

class PickemPoolSettingsSelectGamesFragment : Fragment() {
    private var binding: FragmentPickemPoolSettingsSelectGamesBinding? = null
    private var poolUrl: String? = null
    private var poolName: String? = null

    companion object {
        fun buildArgs(
            poolUrl: String?,
            poolName: String?
        ): Bundle = bundleOf(
            EXTRA_POOL_URL to poolUrl,
            "extra_pool_name" to poolName
        )
    }

    /**
     * With no arguments both fields stay null, so no page loads and the subtitle is blank.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            poolUrl = it.getString(EXTRA_POOL_URL)
            poolName = it.getString("extra_pool_name")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wrapping the activity in this theme and cloning the inflater styles only this layout,
        // not the host activity.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        binding = FragmentPickemPoolSettingsSelectGamesBinding.inflate(localInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup up app bar icons
        setupAppBar()

        // Pool url is required
        poolUrl?.let {
            setupWebView()
            buildUrlAndLoad(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, a late visitor-info callback finds no WebView and skips the load.
        binding = null
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.run {
            // The toolbar must be the support action bar before setupActionBarWithNavController,
            // which wires itself to the current action bar.
            setSupportActionBar(binding?.pickemPoolSettingsSelectGamesToolbar)
            NavigationUI.setupActionBarWithNavController(this, findNavController())

            // Modifies toolbar the show the left action button
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            // The title is blanked so the pool name appears only in the subtitle view.
            title = ""

            // Update toolbar subtitle with pool name
            (binding?.pickemPoolSettingsSelectGamesToolBarSubtitle)?.apply {
                text = poolName ?: ""
            }
        }
    }

    private fun buildUrlAndLoad(basicPoolUrl: String) {
        // The page loads only inside this callback, after visitor info has been appended to the
        // select-games URL. The binding is read again at that point.
        Identity.appendVisitorInfoForURL(PickemPoolSettingsUtils.buildSelectGamesUrl(basicPoolUrl)) { url ->
            with(FragmentExtensions) {
                safePost {
                    binding?.pickemPoolSettingsSelectGamesWebview?.loadUrl(url)
                }
            }
        }
    }

    private fun setupWebView() {
        // Returning false for every request keeps each link in this WebView rather than handing it
        // to another app.
        binding?.pickemPoolSettingsSelectGamesWebview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Load within the current webview
                return false
            }
        }
    }
}
