/*
 * Shows an article's HTML body in a WebView and lays native inline ad views over it, each placed
 * at the top of a placeholder element in that HTML. showArticle wraps the body in a full document,
 * loads it, starts observing the owner's lifecycle and registers a scroll listener on the
 * enclosing container. Once the page commits and this view has a measured size,
 * initalizeInjectedAds scans the body for placeholder ids, asks the page through JavaScript for
 * each element's top, and insertAdView adds a paused ad container at that offset. Scrolling
 * resumes each ad the first time its top enters the screen, size changes re-query positions to
 * move ads, and lifecycle events pause, resume and destroy the WebView.
 */
package com.cydevia.news.article.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.ads.SportsAdViewListener
import com.cydevia.api.Api
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.Utils
import com.cydevia.utils.WebViewUtils
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ArticleBodyIncludeBinding
import java.util.Locale
import java.util.regex.Pattern

/**
 * Ad containers are added as later children of this frame, above the WebView, and positioned by
 * top margin, so they overlay the article text at the placeholder offsets.
 */
class ArticleBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    companion object {
        const val TAG = "ArticleBodyView"

        /**
         * Serves both as the id prefix of placeholder elements in the article HTML and as the tag
         * set on each inline ad view, which request() uses to find the ad inside its wrapper.
         */
        const val INLINE_AD_PREFIX = "adPostInline"

        // web views before this version ignore the background-color for the body tag
        private const val WEB_VIEW_VERSION_WHERE_BODY_BACKGROUND_WORKS = 91

        /**
         * A getter, so the base URL is read again on each load instead of being cached.
         */
        private val BASE_URL_FOR_WEB_PAGE get() = Api.getCbsWebBaseUrl()
    }

    /**
     * This is to communicate what the html body should have for ad targeting to the ad objects
     * this view contains
     */
    class ArticleAdSpec(
        val contentUrlForTargeting: String?,
        val inlineDfpAdUnitId: String,
        val cid: String?,
        val numericalCid: String?
    ) {
        /**
         * Targeting values that only the adPostInline2 slot reads in insertAdViewDfp; they are set
         * after construction, so they must be assigned before ads are injected to take effect.
         */
        var williamHillLeagueSlugs: String? = null
        var williamHillTeamCbsIds: String? = null

        fun setWilliamHillTeamIds(williamHillTeamCbsIds: String?) {
            this.williamHillTeamCbsIds = williamHillTeamCbsIds
        }
    }

    /**
     * Receives the element id and the top offset the page reported for it; callers pass y through
     * Utils.getDIP before using it as a margin.
     */
    interface HtmlElementPositionListener {
        fun elementLocatedAt(element: String?, y: Int)
    }

    interface WebContentLoadedListener {
        fun onWebContentLoaded()
    }

    /**
     * Pairs one placeholder id with its ad container; equality and hash use only adElement, so a
     * second insert for the same id replaces the earlier item in injectedAdItems instead of adding
     * one.
     */
    internal inner class InjectedAdItem(val adElement: String, var yPos: Int) {
        var injectedView: View? = null
        var requested = false

        /**
         * Checks only the top edge against the full screen height in window coordinates; for
         * example, with a 2000 px screen a top at 1999 counts as visible and a top at 2000 does
         * not.
         */
        fun isVisible(): Boolean {
            if (injectedView != null) {
                val l = IntArray(2)
                injectedView!!.getLocationInWindow(l)
                return l[1] >= 0 && l[1] < screenHeightPixels
            }
            return false
        }

        /**
         * The ad was paused and hidden when inserted; this unhides and resumes it, then marks the
         * item and bumps requestedAdCount even when no tagged ad view is found, so the scroll
         * listener stops scanning once every item is counted.
         */
        fun request() {
            Diagnostics.v(TAG, "Request injectedView " + adElement)
            val adView = injectedView?.findViewWithTag<View>(INLINE_AD_PREFIX)
            if (adView is SportsAdView) {
                adView.visibility = View.VISIBLE
                adView.resume()
            }
            requested = true
            requestedAdCount++
        }

        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            return if (other !is InjectedAdItem) {
                false
            } else other.adElement == this.adElement
        }

        override fun hashCode(): Int {
            return adElement.hashCode()
        }
    }

    private var injectedAdItems: ArrayList<InjectedAdItem>? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val cbsWebChromeClient = CbsWebChromeClient()
    /**
     * Link taps go through InternalLinkHandler, with league falling back to "home"; its boolean
     * decides whether the WebView itself navigates.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            Diagnostics.v(TAG, "shouldOverride(api 24) $url")
            ChartbeatTracker.userInteracted()
            return InternalLinkHandler.go(context, league ?: "home", url, false, null)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            jsInterface?.onUrlChanged(url)
            super.onPageStarted(view, url, favicon)
        }

        // Fires once page content is drawn; ad injection starts here but returns early if this
        // view is not measured yet, leaving onSizeChanged to start it.
        override fun onPageCommitVisible(view: WebView, url: String) {
            Diagnostics.v(TAG, "onPageCommitVisible $url")
            webContentLoadedListener?.onWebContentLoaded()
            // The WebView is made non-focusable in init and regains focus only after content is
            // visible.
            binding?.articleBodyWebview?.isFocusable = true
            initalizeInjectedAds()
        }
    }

    internal var binding: ArticleBodyIncludeBinding? = null
    /**
     * Height of the whole display from system resources, not of this view; isVisible compares
     * window coordinates against it.
     */
    private val screenHeightPixels = Resources.getSystem().displayMetrics.heightPixels
    /**
     * requestedAdCount counts calls to request(); dfpAdCount holds the number of distinct
     * placeholder ids, the target for isInjectionComplete.
     */
    private var requestedAdCount = 0
    private var dfpAdCount = 0
    internal var jsInterface: JavaScriptInterface? = null
    private var webContentLoadedListener: WebContentLoadedListener? = null
    internal var league: String? = null
    private var whAdTouchListener: OnTouchListener? = null
    private var htmlBodyToShow: String? = null
    private var adSpec: ArticleAdSpec? = null
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var scrollingContainer: ViewGroup? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating into this frame makes the WebView the first child, so ad containers added
        // later draw on top of it.
        binding = ArticleBodyIncludeBinding.inflate(inflater, this)

        binding?.articleBodyWebview?.apply {
            // Keeps the WebView from taking focus before its content is shown; onPageCommitVisible
            // and the container touch listener turn focus back on.
            isFocusable = false
            with(settings) {
                javaScriptEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                // Together with the viewport meta tag from buildHtmlDocument, these fit the page
                // to the view's width with zoom disabled.
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            webChromeClient = cbsWebChromeClient
            webViewClient = this@ArticleBodyView.webViewClient
        }
    }

    fun getWhAdTouchListener(): OnTouchListener? {
        return whAdTouchListener
    }

    fun setWhAdTouchListener(whAdTouchListener: OnTouchListener?) {
        this.whAdTouchListener = whAdTouchListener
    }

    /**
     * Three cases: once every distinct ad is inserted, positions are re-queried because a new size
     * can reflow the page; if injection never started, it starts now that a size exists; a partly
     * filled list is left alone because pending position callbacks will finish it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // ad placement needs the measured size of this view
        if (isInjectionComplete()) {
            relocateInjectedAds()
        } else if (injectedAdItems == null) {
            initalizeInjectedAds()
        }
    }

    /**
     * Pauses and resumes the WebView with the owner; on destroy it tears down the WebView, drops
     * the scroll listener and unregisters itself, so no further events arrive.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                binding?.articleBodyWebview?.onPause()
                isArticleBodyViewResumed = false
            }
            Lifecycle.Event.ON_RESUME -> {
                // Skips WebView.onResume when the flag says the lifecycle already resumed it, so
                // repeated ON_RESUME events do not call it twice.
                if (!this.isArticleBodyViewResumed) {
                    binding?.articleBodyWebview?.onResume()
                }
                isArticleBodyViewResumed = true
            }
            Lifecycle.Event.ON_DESTROY -> {
                WebViewUtils.destroy(binding?.articleBodyWebview)
                removeScrollChangedListener()
                lifecycleOwner?.lifecycle?.removeObserver(this)
            }
            else -> {
                // no-op
            }
        }
    }
    /**
     * Starts false, so the first ON_RESUME after showArticle registers the observer resumes the
     * WebView.
     */
    private var isArticleBodyViewResumed = false

    /**
     * Detaches from the container that was registered and clears both references, so calling it
     * again, or before any registration, does nothing.
     */
    private fun removeScrollChangedListener() {
        scrollChangedListener?.let { scrollingContainer?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        scrollingContainer = null
    }

    /**
     * Asks the page again for each item's top; results come back asynchronously, and each callback
     * moves its container only when the margin changed and makes it visible.
     */
    private fun relocateInjectedAds() {
        if (isInjectionComplete()) {
            injectedAdItems?.forEach { item ->
                getPositionOfHtmlElement(item.adElement, object : HtmlElementPositionListener {
                    override fun elementLocatedAt(element: String?, y: Int) {
                        item.yPos = Utils.getDIP(y.toDouble())
                        item.injectedView?.let { view ->
                            val params = view.layoutParams as LayoutParams
                            if (params.topMargin != item.yPos) {
                                params.topMargin = item.yPos
                                item.injectedView?.layoutParams = params
                            }
                            if (item.injectedView?.visibility != View.VISIBLE) {
                                item.injectedView?.visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }
    }

    fun setFullScreenVideoListener(listener: CbsWebChromeClient.ISupportFullScreenWebContent?) {
        cbsWebChromeClient.setFullScreenListener(listener)
    }

    fun setWebContentLoadedListener(listener: WebContentLoadedListener?) {
        webContentLoadedListener = listener
    }

    /**
     * Replaces jsInterface with a new instance and exposes it to page script as "Android"; WebView
     * exposes injected objects only from the next page load on, so this belongs before
     * showArticle.
     */
    fun setJsCallbackListener(listener: JavaScriptInterface.JSCallbackListener?) {
        jsInterface = JavaScriptInterface(context, listener)
        binding?.articleBodyWebview?.addJavascriptInterface(jsInterface, "Android")
    }

    /**
     * Stores the lifecycle owner, league and ad spec before loading, because insertAdViewDfp reads
     * all three when ads are built; the body is kept for the later placeholder scan, and any
     * earlier scroll listener is removed before the new one is added.
     */
    fun showArticle(lifecycleOwner: LifecycleOwner, scrollingContainer: ViewGroup, league: String, body: String?, cssLink: String, articleAdSpec: ArticleAdSpec?) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)

        this.league = league

        this.adSpec = articleAdSpec

        htmlBodyToShow = body

        val html = buildHtmlDocument(htmlBodyToShow, cssLink)
        binding?.articleBodyWebview?.loadDataWithBaseURL(BASE_URL_FOR_WEB_PAGE, html, "text/html", "utf-8", null)

        removeScrollChangedListener()
        val listener = ViewTreeObserver.OnScrollChangedListener {
            // Runs on every scroll of the container; once requestedAdCount reaches the item count,
            // for example 3 of 3, the loop is skipped entirely.
            injectedAdItems?.apply {
                if (requestedAdCount < this.size) {
                    for (item in this) {
                        if (!item.requested && item.isVisible()) {
                            item.request()
                        }
                    }
                }
            }
        }
        scrollChangedListener = listener
        this.scrollingContainer = scrollingContainer
        scrollingContainer.viewTreeObserver.addOnScrollChangedListener(listener)
        // Returns false so the container still scrolls normally; the first touch makes the WebView
        // focusable in touch mode.
        scrollingContainer.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                ChartbeatTracker.userInteracted()
            }
            if (binding?.articleBodyWebview?.isFocusableInTouchMode == false) {
                binding?.articleBodyWebview?.isFocusableInTouchMode = true
            }
            false
        }
    }

    /**
     * A null body yields an empty document; the WebView version is its major number, so
     * "91.0.4472" parses to 91, and a missing or unparseable version becomes 0, which selects the
     * plain body tag.
     */
    private fun buildHtmlDocument(htmlBodyToShow: String?, cssLink: String): String {
        if (htmlBodyToShow == null) {
            return ""
        }
        if (context == null) {
            return ""
        }
        val webViewVersion = Configuration.getDeviceSystemWebViewVersion(this.context)
            ?.substringBefore('.')
            ?.toIntOrNull() ?: 0

        val bodyTagToUse = if (Configuration.isDarkTheme() &&
            webViewVersion >= WEB_VIEW_VERSION_WHERE_BODY_BACKGROUND_WORKS) {
            // Masking drops the alpha byte before hex formatting; for example 0xFF121212 becomes
            // 0x121212 and the style reads "#121212".
            val color = ContextCompat.getColor(context, R.color.primary_surface_dark) and 0x00FFFFFF
            val hexColor = Integer.toHexString(color)
            "<body style='background-color:#$hexColor;'>"
        } else {
            "<body>"
        }

        // The first %s takes cssLink and the second the body, which lands after the viewport meta
        // tag; the body is passed as an argument, so percent signs in it are not read as format
        // codes.
        return String.format(Locale.getDefault(),
                             "<?xml version='1.0' encoding='UTF-8' ?><html><head><link rel='stylesheet' href='%s'</head>$bodyTagToUse<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' />%s</body></html>",
                             cssLink, htmlBodyToShow)
    }

    /**
     * Returns every prefix-plus-digits match in document order, duplicates included; for example
     * "adPostInline0 … adPostInline1 … adPostInline0" gives three entries, and the caller counts
     * distinct ones.
     */
    private fun getInlineAdIds(htmlbody: String): MutableList<String> {
        val matches = mutableListOf<String>()
        val m = Pattern.compile("$INLINE_AD_PREFIX\\d+").matcher(htmlbody)
        while (m.find()) {
            matches.add(m.group())
        }
        return matches
    }

    /**
     * An item with an id already present replaces it and its old container is removed, so a
     * repeated position callback leaves one ad per id; ids without the inline prefix are kept with
     * no view. When this insert completes the distinct count, all items are relocated.
     */
    private fun insertAdView(adItem: InjectedAdItem) {
        Diagnostics.v(TAG, "insertAdView " + adItem.adElement + " pos " + adItem.yPos)
        if (injectedAdItems == null) {
            injectedAdItems = ArrayList()
        }
        with(injectedAdItems!!) {
            val idx = indexOf(adItem)
            if (idx != -1) {
                val old = set(idx, adItem)
                if (old.injectedView != null) {
                    removeView(old.injectedView)
                }
            } else {
                add(adItem)
            }
            adItem.injectedView = when {
                adItem.adElement.startsWith(INLINE_AD_PREFIX) -> insertAdViewDfp(adItem.adElement, adItem.yPos)
                else -> null
            }
        }
        if (isInjectionComplete()) {
            relocateInjectedAds()
        }
    }

    /**
     * @param adIdElement the ID of the ad element in the html text, 0 based.
     * @param yPos - y position
     */
    private fun insertAdViewDfp(adIdElement: String, yPos: Int): View {
        // The element id "adPostInline2" gets its own sizes, ad unit and targeting and forwards
        // touches; every other id gets a fixed 300 dp medium rectangle.
        val williamHill = "adPostInline2" == adIdElement

        val adConfig = SportsAdConfig.Builder()
        val adView = SportsAdView(context)
        // this framelayout is a wrapper frame for the adview
        var containerWidth = 0
        // Wrapper that passes touches on the adPostInline2 slot to whAdTouchListener without
        // consuming them, so the ad still receives them.
        val adContainer = object : FrameLayout(context) {
            override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                if (williamHill) {
                    whAdTouchListener?.onTouch(adView, ev)
                }
                return false
            }
        }
        // setForceDarkAllowed exists only from API 29, hence the version check.
        if (williamHill && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            adContainer.setForceDarkAllowed(false)
        }
        adView.tag = INLINE_AD_PREFIX
        if (williamHill) {
            adConfig.apply {
                // The slot accepts the AdSetup size list plus a medium rectangle; when a medium
                // rectangle is served, onAdReceived narrows the wrapper to 300 dp through a posted
                // call on the wrapper.
                val additionalAdSizes = AdSetup.williamHillAdSizes.toMutableList()
                additionalAdSizes.add(AdSize.MEDIUM_RECTANGLE)
                adView.listener = object : SportsAdViewListener {
                    override fun onAdReceived(adView: SportsAdView) {
                        if (adView.lastLoadedAdSize == AdSize.MEDIUM_RECTANGLE) {
                            (adView.parent as? ViewGroup)?.let { vg ->
                                vg.post {
                                    vg.layoutParams.width = Utils.getDIP(300.0)
                                }
                            }
                        }
                    }
                }
                containerWidth = measuredWidth
                for (adSize in additionalAdSizes) {
                    addAdSize(adSize)
                }
                WilliamHillHelper.addWilliamHillGlobalTargetParams(this)
                // The ad unit is built from the configured site prefix, the league mapped for ad
                // requests, and "/news/story".
                setAdUnitId((AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(Constants.leagueFromCode(league)) + "/news/story"))
                setAmazonPreBidEnabled(false)
                setNimbusPreBidEnabled(false)
                addTargetParam("ptype", "stories")
                adSpec?.williamHillLeagueSlugs?.let {
                    addTargetParam("league", it)
                }
                adSpec?.williamHillTeamCbsIds?.let {
                    addTargetParam("teamIds", it)
                }
                // "pos" is "dynamic" here only when an ad spec exists; other slots send the
                // numbered position instead.
                if (adSpec != null) {
                    addTargetParam("pos", "dynamic")
                }
                adSpec?.contentUrlForTargeting?.takeIf { it.isNotEmpty() }?.let { setContentUrl(it) }
            }
        } else {
            // Ad unit, position and content URL are set only when adSpec is non-null; without it
            // only the size and refresh settings apply.
            containerWidth = Utils.getDIP(300.0)
            adConfig.apply {
                addAdSize(AdSize.MEDIUM_RECTANGLE)
                adSpec?.let { adSpec ->
                    setAdUnitId(adSpec.inlineDfpAdUnitId)
                    addTargetParam("pos", getInlinePositionParamValue(adIdElement))
                    adSpec.contentUrlForTargeting?.takeIf { it.isNotEmpty() }?.let { setContentUrl(it) }
                }
            }
        }
        adSpec?.cid?.let {
            adConfig.addTargetParam("cid", it)
        }
        adSpec?.numericalCid?.let {
            adConfig.addTargetParam("cid_numerical", it)
        }
        // Ads load once with no refresh and stay invisible until request() shows and resumes them.
        adConfig.disableAdRefresh()
        adView.setSportsAdConfig(adConfig.build())
        adView.visibility = INVISIBLE
        // A missing lifecycle owner throws only when diagnostics are enabled; otherwise the ad is
        // added without one.
        if (lifecycleOwner != null) {
            adView.setLifecycleOwner(lifecycleOwner!!)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing lifecycle owner for ads")
            }
        }
        adContainer.addView(adView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Each container is 250 dp tall and centered horizontally, with its top margin set to the
        // placeholder's offset so it covers that spot in the text.
        val height = Utils.getDIP(250.0)

        val params = LayoutParams(containerWidth, height)
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(0, yPos, 0, 0)
        addView(adContainer, params)
        // doesn't start loading until the adposition looks like it may be visible.
        adView.pause()

        return adContainer
    }

    /**
     * Adds one to the numeric suffix, so "adPostInline0" gives "1" and "adPostInline4" gives "5";
     * a suffix that does not parse gives "1".
     */
    private fun getInlinePositionParamValue(adIdElement: String): String {
        // position ids are 0 based in html
        return ((adIdElement.substring(INLINE_AD_PREFIX.length).toIntOrNull() ?: 0) + 1).toString()
    }

    /**
     * Before measurement it returns and waits for onSizeChanged; if items already exist it only
     * relocates them. Otherwise dfpAdCount is set before any callback so completion is judged
     * against it, and one position query is issued per occurrence, duplicates included.
     */
    internal fun initalizeInjectedAds() {
        if (measuredHeight == 0 || measuredWidth == 0) {
            Diagnostics.i(TAG, "skip ad injection until measure")
            return
        } else if (injectedAdItems != null) {
            Diagnostics.w(TAG, "initializeInjectedAds w/ non-null ad items?")
            relocateInjectedAds()
            return
        }

        htmlBodyToShow?.let { html ->
            val adPostInlineIds = getInlineAdIds(html)
            dfpAdCount = adPostInlineIds.distinct().size
            Diagnostics.v(TAG, "dfpAdCount is $dfpAdCount")
            for (inlineAdId in adPostInlineIds) {
                getPositionOfHtmlElement(inlineAdId, object : HtmlElementPositionListener {
                    override fun elementLocatedAt(ad: String?, y: Int) {
                        ad?.let {
                            // The id handed back by the position lookup names the item, and the
                            // offset is converted with Utils.getDIP before becoming a margin.
                            insertAdView(InjectedAdItem(ad, Utils.getDIP(y.toDouble())))
                        }
                    }
                })
            }
        }
    }

    /**
     * Runs a script returning the element's bounding-box top and reads the result string; an empty
     * or "null" result, for example when the element cannot be found yet, is retried on this view
     * after 150 ms.
     */
    private fun getPositionOfHtmlElement(element: String?, listener: HtmlElementPositionListener) {
        val scriptText = String.format("function f(){ var r = document.getElementById('%s');return r.getBoundingClientRect().top} f();", element)
        binding?.articleBodyWebview?.evaluateJavascript(scriptText) { s ->
            var value = s
            if (value.isNotEmpty() && value != "null") {
                if (value.startsWith("\"")) {
                    value = value.substring(1) // value may come quoted
                }
                try {
                    // Parses as a float and truncates, so "123.7" becomes 123.
                    val topPosition = value.toFloat().toInt()
                    listener.elementLocatedAt(element, topPosition)
                } catch (nfe: NumberFormatException) {
                    Diagnostics.w(TAG, nfe)
                }
            } else {
                // element position not available yet, try again shortly
                Diagnostics.v(TAG, "unable to find position of html element " + element + " value was " + value)
                postDelayed({ getPositionOfHtmlElement(element, listener) }, 150)
            }
        }
    }

    /**
     * Because duplicate ids replace items, the list size equals the distinct ids inserted; with
     * dfpAdCount 3 and two inserted it is false. With no placeholders the list stays null, so
     * onSizeChanged rescans the body on each size change.
     */
    private fun isInjectionComplete() =
        injectedAdItems != null && injectedAdItems!!.size >= dfpAdCount

    /**
     * Resumes the WebView directly without touching isArticleBodyViewResumed.
     */
    fun onResume() {
        binding?.articleBodyWebview?.onResume()
    }
}
