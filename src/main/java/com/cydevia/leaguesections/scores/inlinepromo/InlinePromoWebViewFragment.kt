/*
 * Shows a promo page in a WebView inside a Material bottom sheet dialog, with a toolbar for title,
 * back, forward, refresh and close. The caller passes the title and URL as a Bundle from
 * buildArgs. onAttach reads that Bundle into a view model. onViewCreated then wires the toolbar,
 * the WebView and the sheet callbacks, and finally starts the load. Two fields link the parts: the
 * WebView's vertical scroll offset, which the sheet callback reads when a drag starts, and the top
 * system-bar inset, which is subtracted when the WebView is sized on first layout. The WebView
 * follows the fragment's pause, resume and view destruction.
 */
package com.cydevia.leaguesections.scores.inlinepromo

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.inlinepromo.viewmodel.InlinePromoWebViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InlinePromoWebviewBottomsheetBinding

/**
 * Bottom sheet dialog fragment whose content height is computed once the sheet has been laid out.
 */
class InlinePromoWebViewFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so
     * listeners that fire after the view is gone do nothing.
     */
    private var binding: InlinePromoWebviewBottomsheetBinding? = null
    /**
     * Stays null unless the safeLet block in onAttach runs. In that case the title is left unset
     * and startUrlLoad loads nothing.
     */
    private var inlineWebViewModel: InlinePromoWebViewModel? = null

    /**
     * Written by the WebView scroll callback and read by the sheet callback when a drag begins.
     */
    private var currentWebviewScrollY: Int = 0
    /**
     * Stays 0 until the insets listener on the WebView has run. setupWebView subtracts it from the
     * sheet height.
     */
    private var topInset: Int = 0

    /**
     * Uses the dialog's BottomSheetBehavior, which is null if the dialog is not a
     * BottomSheetDialog. In that case neither the close action nor the state callback is
     * installed.
     */
    private fun setupBottomSheet() {
        val webDialog = this.dialog
        val behavior = (webDialog as? BottomSheetDialog)?.behavior

        binding?.apply {
            // Close hides the sheet instead of dismissing it directly. The STATE_HIDDEN branch in
            // the callback then dismisses the dialog.
            inlineWebviewPromoClose?.setOnClickListener {
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded while the webview content is scrolled down
                if (newState == BottomSheetBehavior.STATE_DRAGGING && currentWebviewScrollY > 0) {
                    // Forces the sheet back to expanded, for example when the page is scrolled 300
                    // px down. Returning early skips the drag-handle, background and dismiss
                    // handling for this state change.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    return
                }

                // Only on API 35 and above: the drag handle shows in every state except expanded,
                // and the container background's drawable state is switched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    this@InlinePromoWebViewFragment.binding?.apply {
                        inlineWebviewPromoDragHandle?.setVisibleOrGone(newState != BottomSheetBehavior.STATE_EXPANDED)
                    }

                    // Get the container view of the bottom sheet which implements the edge-to-edge method
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // The binding root's parent is the sheet container. If its background is
                        // not a StateListDrawable, the safe cast yields null and nothing changes.
                        val containerView: View? = this@InlinePromoWebViewFragment.binding?.root?.parent as? View
                        val drawable: StateListDrawable? =
                            (containerView?.background as? StateListDrawable)

                        drawable?.state = intArrayOf(android.R.attr.state_focused)   // Drawable state in expanded mode
                    } else {
                        val containerView: View? = this@InlinePromoWebViewFragment.binding?.root?.parent as? View
                        val drawable: StateListDrawable? =
                            (containerView?.background as StateListDrawable?)

                        drawable?.state = intArrayOf(android.R.attr.state_empty)   // Drawable state in collapsed mode
                    }
                }

                // Reached through the close button or a swipe down, so both paths end in a
                // dismiss.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog?.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    // region Lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val screenHeight = Configuration.getScreenHeight()
        val bsDialog = dialog as? BottomSheetDialog
        // The peek height is half the value from Configuration.getScreenHeight, truncated. For
        // example, 2401 gives 1200. The sheet opens collapsed at that height.
        bsDialog?.behavior?.setPeekHeight((screenHeight * 0.5).toInt())
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonBottomsheetTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both values come from the keys written by buildArgs.
        val urlParam = arguments?.getString(EXTRA_URL)
        val titleParam = arguments?.getString(EXTRA_PROMO_UNIT_TITLE)

        SafeLet.safeLet(urlParam, titleParam) { url, title ->
            val factory = InlinePromoWebViewModel.Companion.InlinePromoWebViewModelFactory(title, url)
            // ViewModelProvider returns any existing instance from this fragment's store, so the
            // factory's title and URL apply only when the view model is first created.
            inlineWebViewModel = ViewModelProvider(this, factory)[InlinePromoWebViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog framework adds the returned root itself.
        binding = InlinePromoWebviewBottomsheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setUpToolbar needs the view model from onAttach. startUrlLoad runs last so the
        // WebViewClient and scroll callback are already installed before the first page loads.
        setUpToolbar()
        setupWebView()
        setupBottomSheet()
        startUrlLoad()

        // Apply bottom insets only to the webview's container
        binding?.webviewContainer?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // Records the top system-bar inset and returns the insets unchanged, so they still reach
        // the other views.
        binding?.inlinePromoWebview?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v) { _, windowInsets ->
                val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                topInset = insets.top
                windowInsets
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Forwards the fragment's resume and pause to the WebView so it pauses and resumes with
        // the fragment.
        binding?.inlinePromoWebview?.onResume()
    }

    override fun onPause() {
        super.onPause()

        binding?.inlinePromoWebview?.onPause()
    }

    override fun onDestroyView() {
        // Destroys the WebView while the binding can still reach it, before the binding is
        // dropped.
        WebViewUtils.destroy(binding?.inlinePromoWebview)

        binding = null
        super.onDestroyView()
    }
    // endregion

    // region Initial set-up
    private fun setUpToolbar() {
        // Back and forward start disabled. onPageFinished enables them once the page history
        // allows navigation.
        binding?.let {
            it.inlineWebviewTitle.text = inlineWebViewModel?.title

            it.inlineWebviewBack.setOnClickListener {
                binding?.inlinePromoWebview?.goBack()
            }
            binding?.inlineWebviewBack?.isEnabled = false

            it.inlineWebviewForward.setOnClickListener {
                binding?.inlinePromoWebview?.goForward()
            }
            binding?.inlineWebviewForward?.isEnabled = false

            it.inlineWebviewRefresh.setOnClickListener {
                binding?.inlinePromoWebview?.reload()
            }
        }
    }

    /**
     * Sizes the WebView once after layout, tracks its scroll offset and installs the clients and
     * settings.
     */
    private fun setupWebView() {
        binding?.let { binding ->
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself first so the height is computed only on the first global
                    // layout.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Calculate height of the sheet, toolbar, and webview
                    val sheetHeight = binding.inlinePromoWebviewSheet?.height ?: 0
                    val appBarCornersHeight =
                        binding.appBarCorners?.layoutParams?.height ?: 0
                    val toolbarHeight =
                        binding.inlineWebviewPromoAppBar?.layoutParams?.height ?: 0
                    val bottomPadding = binding.webviewContainer?.paddingBottom ?: 0

                    // Subtract app bar height and bottom padding from the webview height once calculated in order to set the webview's height correctly
                    if (sheetHeight > 0) {
                        // The WebView gets what is left of the sheet. Example: a 2000 sheet minus
                        // (48 padding + 24 corners + 56 toolbar + 80 inset) gives 1792. If the
                        // sheet has no height yet, the layout's own height is kept.
                        binding.inlinePromoWebview.layoutParams?.height =
                            sheetHeight - (bottomPadding + appBarCornersHeight + toolbarHeight + topInset)

                        binding.inlinePromoWebview.invalidate()
                    }
                }
            })
        }

        binding?.inlinePromoWebview?.apply {
            // Each scroll stores the new vertical offset, which the sheet callback uses to decide
            // whether a drag may move the sheet.
            setOnScrollChangedCallback(object : ObservableScrollWebview.OnScrollChangeListener {
                override fun onScrollChanged(
                    currentHorizontalScroll: Int,
                    currentVerticalScroll: Int,
                    oldHorizontalScroll: Int,
                    oldcurrentVerticalScroll: Int
                ) {
                    currentWebviewScrollY = currentVerticalScroll
                }
            })

            webChromeClient = WebChromeClient()

            // Allows pinch zoom without on-screen zoom buttons, and enables JavaScript,
            // geolocation and DOM storage for the page.
            settings.apply {
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                setGeolocationEnabled(true)
                domStorageEnabled = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The binding is null after onDestroyView, so a page that finishes after the
                    // view is gone changes nothing.
                    if (binding != null) {
                        binding?.let {
                            it.inlineWebviewPromoProgressBar?.visibility = View.GONE
                        }

                        super.onPageFinished(view, url)

                        binding?.let {
                            // The button icons and enabled states follow the WebView's history
                            // after every finished page, including pages reached from links.
                            if (view != null && view.canGoBack()) {
                                it.inlineWebviewBack.setImageResource(R.drawable.ic_webview_back_active)
                                it.inlineWebviewBack.isEnabled = true
                            } else {
                                it.inlineWebviewBack.setImageResource(R.drawable.ic_webview_back_inactive)
                                it.inlineWebviewBack.isEnabled = false
                            }

                            if (view != null && view.canGoForward()) {
                                it.inlineWebviewForward.setImageResource(R.drawable.ic_webview_forward_active)
                                it.inlineWebviewForward.isEnabled = true
                            } else {
                                it.inlineWebviewForward.setImageResource(R.drawable.ic_webview_forward_inactive)
                                it.inlineWebviewForward.isEnabled = false
                            }

                            // Refresh stays enabled from the first finished page onward.
                            it.inlineWebviewRefresh.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    private fun startUrlLoad() {
        // Loads only when the view model holds a URL. The progress bar shown here is hidden again
        // in onPageFinished.
        inlineWebViewModel?.url?.let { webviewUrl ->
            binding?.inlineWebviewPromoProgressBar?.visibility = View.VISIBLE
            binding?.inlinePromoWebview?.loadUrl(webviewUrl)
        }
    }
    // endregion

    companion object {
        const val BOTTOM_SHEET_WEBVIEW_LINK_PREFIX = "http"

        /**
         * The Bundle keys shared by buildArgs and onAttach.
         */
        private const val EXTRA_URL = "extraUrl"
        private const val EXTRA_PROMO_UNIT_TITLE = "extraPromoUnitTitle"

        /**
         * Builds the fragment arguments. onAttach needs both values to create the view model.
         */
        fun buildArgs(
            title: String,
            url: String
        ): Bundle = bundleOf(
            EXTRA_PROMO_UNIT_TITLE to title,
            EXTRA_URL to url
        )
    }
}
