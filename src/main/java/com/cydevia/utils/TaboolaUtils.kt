/*
 * Sets up Taboola recommendation units and skips them for users under 18. init sets up the SDK
 * once, using a publisher id from resources. initTaboolaClassicUnit then adds a TBLClassicUnit to
 * a classic page for a url, handles its clicks, applies per-unit properties and starts the fetch.
 * The older TaboolaWidget path only records accepted widgets in a weak map, which isInitialized
 * checks. Both paths turn a TaboolaWidgetLocation code and a tablet flag into a placement name.
 */
package com.cydevia.utils

import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cyratra.android.TBLClassicUnit
import com.cyratra.android.TBLPublisherInfo
import com.cyratra.android.Taboola
import com.cyratra.android.TaboolaWidget
import com.cyratra.android.listeners.TBLClassicListener
import java.util.WeakHashMap

object TaboolaUtils {

    private val TAG = "TaboolaUtils"

    fun init() {
        // The age check runs first, so for users under 18 Taboola.init is never called and the
        // global properties are never set.
        if (UserManager.isUserUnder18()) {
            Diagnostics.i(TAG, "Taboola init skipped: user is U18")
            return
        }
        Taboola.init(TBLPublisherInfo(SportCaster.getInstance().getString(R.string.default_taboola_publisher_id)))

        Taboola.setGlobalExtraProperties(mapOf("enableAdx" to "true"))
    }


    fun initTaboolaClassicUnit(tblClassicUnit: TBLClassicUnit, url: String, location: Int, isTabletLayout: Boolean): Boolean {
        if (UserManager.isUserUnder18()) {
            Diagnostics.i(TAG, "Taboola widget skipped: user is U18")
            return false
        }
        val resources = SportCaster.getInstance().resources

        val mode = resources.getString(R.string.default_taboola_mode_1x2)
        val pageType = resources.getString(R.string.default_taboola_page_type)
        val placementName = getPlacementForLocation(location, isTabletLayout)

        // Returns false before anything is added to a page if the url is empty or the unit has no
        // publisher name.
        if (url.isEmpty() || !isInitialized(tblClassicUnit)) {
            return false
        }

        val unitExtraProperties: MutableMap<String, String> = HashMap()
        // The unit is added to the page for this url and page type before its extra properties are
        // set, and fetchContent runs only after both steps.
        Taboola.getClassicPage(url, pageType).addUnitToPage(tblClassicUnit, placementName, mode, 1, object : TBLClassicListener() {
            override fun onAdReceiveSuccess() {
                super.onAdReceiveSuccess()
                Diagnostics.d(TAG, "onAdReceiveSuccess")
            }

            override fun onItemClick(placementName: String?, itemId: String?, clickUrl: String?, isOrganic: Boolean, customData: String?): Boolean {
                Diagnostics.d(TAG, "Taboola Item clicked isOrganic = $isOrganic")
                // An organic item whose url gives an article slug opens in ArticleActivity with
                // source "home" and returns false. Any other click, including an organic url with
                // no slug, returns the superclass result.
                if (isOrganic) {
                    val slug = InternalLinkHandler.getArticleSlugFromUrl(clickUrl)
                    if (!slug.isNullOrEmpty()) {
                        ArticleActivity.launchActivityWithSlug(tblClassicUnit.context, slug, "home", null)
                        return false
                    }
                }
                return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
            }

            override fun onAdReceiveFail(error: String?) {
                super.onAdReceiveFail(error)
                Diagnostics.d(TAG, "onAdReceiveFail: $error")
            }
        })

        // configure widget settings via extra properties
        unitExtraProperties["useOnlineTemplate"] = "true"

        // Send all uncaught clicks to Chrome custom tabs
        unitExtraProperties["openMLUncaughtClicksInCCTab"] = "true"

        if (Configuration.isDarkTheme()) {
            unitExtraProperties["darkMode"] = "true"
        }
        // When consent does not allow the targeting-ads category, "cex" is sent as false;
        // otherwise the key is left out.
        if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            unitExtraProperties["cex"] = "false"
        }
        tblClassicUnit.setUnitExtraProperties(unitExtraProperties)
        tblClassicUnit.fetchContent()
        return true
    }

    /** Page url of each older-style widget that [initTaboolaWidget] accepted. */
    private val widgetPages = WeakHashMap<TaboolaWidget, String>()

    /**
     * The older widget view (the v1 game article screen); [placement] is a TaboolaWidgetLocation
     * value. Returns false for under-18 users and for an empty url; on true the caller fetches
     * the content.
     */
    @JvmStatic
    fun initTaboolaWidget(taboolaWidget: TaboolaWidget, url: String?, placement: Int): Boolean {
        if (UserManager.isUserUnder18()) {
            Diagnostics.i(TAG, "Taboola widget skipped: user is U18")
            return false
        }
        if (url.isNullOrEmpty()) {
            return false
        }
        // The map has weak keys, so an entry lasts only while the widget can still be reached;
        // calling this again for the same widget replaces its url.
        widgetPages[taboolaWidget] = url
        // The placement is worked out for the phone layout and is only logged here.
        Diagnostics.d(TAG, "Taboola widget placement: " + getPlacementForLocation(placement, false))
        return true
    }

    /**
     * Returns true only after initTaboolaWidget has accepted a non-empty url for this widget at a
     * time when the user was not under 18.
     */
    @JvmStatic
    fun isInitialized(taboolaWidget: TaboolaWidget): Boolean = widgetPages.containsKey(taboolaWidget)

    private fun getPlacementForLocation(location: Int, isTabletLayout: Boolean): String {
        // A code other than 0 to 3 falls through to the phone article placement, even when
        // isTabletLayout is true.
        val resources = SportCaster.getInstance().resources
        // Each known code picks a tablet or phone resource; for example, location 2 with
        // isTabletLayout true gives the recap tablet placement.
        if (location == TaboolaWidgetLocation.ARTICLE.location) {
            return if (isTabletLayout) resources.getString(R.string.default_taboola_article_detail_placement_tablet) else resources.getString(
                    R.string.default_taboola_article_detail_placement_phone)
        }
        if (location == TaboolaWidgetLocation.PREVIEW.location) {
            return if (isTabletLayout) resources.getString(R.string.default_taboola_preview_placement_tablet) else resources.getString(
                    R.string.default_taboola_preview_placement_phone)
        }
        if (location == TaboolaWidgetLocation.RECAP.location) {
            return if (isTabletLayout) resources.getString(R.string.default_taboola_recap_placement_tablet) else resources.getString(
                    R.string.default_taboola_recap_placement_phone)
        }
        if (location == TaboolaWidgetLocation.LIVE_BLOG.location) {
            return if (isTabletLayout) resources.getString(R.string.default_taboola_live_blog_placement_tablet) else resources.getString(
                    R.string.default_taboola_live_blog_placement_phone)
        }

        // Default to article page if one isn't matched
        return resources.getString(R.string.default_taboola_article_detail_placement_phone)
    }

    /**
     * Checks that the unit has a publisher name set.
     */
    private fun isInitialized(tblClassicUnit: TBLClassicUnit): Boolean {
        // The call in initTaboolaClassicUnit resolves to this TBLClassicUnit overload, so classic
        // units are checked by publisher name and not through the widget map.
        return !tblClassicUnit.publisherName.isNullOrEmpty()
    }
}
