/*
 * Shows the account settings web page in a WebView, with back and forward buttons that track the
 * WebView's history. onViewCreated wires both buttons in a disabled state, then initWebview
 * configures the WebView, installs a client and loads the settings URL. The client checks each
 * navigation request. When the URL contains the sign-in-after-sign-out path, handleOverride logs
 * the user out, asks the nav-graph-scoped view model to refresh the account, and pops this
 * fragment. binding is non-null only between onCreateView and onDestroyView, so every access goes
 * through safe calls.
 */
package com.cydevia.paramountplus.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.model.ParamountPlusViewModel
import com.cydevia.utils.WebViewUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentParamountPlusAccountBinding

/**
 * A {@link Fragment} that shows the loaded URL for managing/modification on account settings.
 */
class ParamountPlusAccountFragment : Fragment() {

    companion object {
        private val TAG = "ParamountPlusAccountFragment"
        private const val PARAMOUNT_PLUS_REDIRECT_SIGNIN_AFTER_SIGNOUT =
            "www.paramountplus.com/account/signin"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. WebView callbacks that arrive after that
     * reach no views, because every access uses safe calls.
     */
    private var binding: FragmentParamountPlusAccountBinding? = null

    /**
     * [ViewModel] for handling interactions between account related actions
     */
    private val paramountPlusViewModel: ParamountPlusViewModel by navGraphViewModels(R.id.settings_graph)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentParamountPlusAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.navActionBack?.setOnClickListener { binding?.contentPplusAccountWebView?.goBack() }
        // Both buttons start disabled and are only enabled by onPageFinished once the WebView has
        // history in that direction.
        binding?.navActionBack?.isEnabled = false
        binding?.navActionForward?.setOnClickListener { binding?.contentPplusAccountWebView?.goForward() }
        binding?.navActionForward?.isEnabled = false

        initWebview()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment lifecycle so the WebView resumes the processing it suspended in
        // onPause.
        binding?.contentPplusAccountWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.contentPplusAccountWebView?.onPause()
    }

    private fun initWebview() {
        // Pinch zoom works without on-screen controls, and wide viewport with overview mode fits
        // the page width to the screen. JavaScript, DOM storage and database storage are switched
        // on.
        binding?.contentPplusAccountWebView?.settings?.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        binding?.contentPplusAccountWebView?.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the string "null". That string never matches, so the
                // WebView loads the request normally.
                val url = request?.url.toString()
                Diagnostics.v(TAG, "shouldOverride(api 24) $url")
                // Returning true cancels the load in the WebView. Returning false lets it proceed.
                return handleOverride(url)
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                // Shows the loading indicator, which onPageFinished hides again.
                binding?.pplusAccountWebViewToolbarStatus?.visibility = View.VISIBLE
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)

                // Button icons and enabled state are recomputed after every finished load. For
                // example, after moving from the settings page to a subpage, canGoBack is true, so
                // back becomes active and forward stays inactive.
                webView?.let {
                    if (webView.canGoBack()) {
                        binding?.navActionBack?.setImageResource(R.drawable.ic_webview_back_active)
                        binding?.navActionBack?.isEnabled = true
                    } else {
                        binding?.navActionBack?.setImageResource(R.drawable.ic_webview_back_inactive)
                        binding?.navActionBack?.isEnabled = false
                    }
                    if (webView.canGoForward()) {
                        binding?.navActionForward?.setImageResource(R.drawable.ic_webview_forward_active)
                        binding?.navActionForward?.isEnabled = true
                    } else {
                        binding?.navActionForward?.setImageResource(R.drawable.ic_webview_forward_inactive)
                        binding?.navActionForward?.isEnabled = false
                    }
                    binding?.pplusAccountWebViewToolbarStatus?.visibility = View.GONE
                }
            }
        }

        // The client is installed before this load, so callbacks for the first page already update
        // the toolbar.
        binding?.contentPplusAccountWebView?.loadUrl(ParamountPlusManager.getParamountPlusAccountSettingsUrl())

    }

    private fun handleOverride(url: String?): Boolean {
        if (url?.contains(
                PARAMOUNT_PLUS_REDIRECT_SIGNIN_AFTER_SIGNOUT, ignoreCase = true
            ) == true
        ) {
            // The steps run in order: clear the local login, ask the shared view model to refresh
            // so the previous screen can reflect the signed-out state, then leave this screen.
            val paramountPlusManager = ParamountPlusManager()
            paramountPlusManager.logOutUser()
            paramountPlusViewModel.requestAccountRefresh()
            findNavController().popBackStack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // The WebView is destroyed while binding still references it. binding is cleared last so
        // no view is held past the view's lifetime.
        WebViewUtils.destroy(binding?.contentPplusAccountWebView)
        super.onDestroyView()
        binding = null
    }
}
