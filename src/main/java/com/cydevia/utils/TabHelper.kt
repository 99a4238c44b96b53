package com.cydevia.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R

object TabHelper {

    private val MIN_TAB_WIDTH_IN_PX = Configuration.getDimenAsPx(SportCaster.getInstance(), R.dimen.tab_min_width)
    private val ASSUMED_CHAR_WIDTH_IN_PX = Configuration.getDimenAsPx(SportCaster.getInstance(), R.dimen.tab_assumed_text_size)
    private const val CUSTOM_VIEW_BADGE_PADDING = 1

    /**
     * Calculates whether the tab titles fit on a single row within the tablayout's width.
     * If tabs can fit, tab mode is set to FIXED, otherwise set to scrollable.
     *
     * DO NOT TOUCH UNLESS YOU ARE TOTALLY SURE IT'S NOT USED!
     *
     */
    @Deprecated("Prefer `setupForDynamicTabs` approach. Should be removed after Soccer GTv2")
    @JvmStatic
    @JvmOverloads
    fun configureTabsAttributesForScreen(tabs: TabLayout?, isCustomView: Boolean = false) {
        if (tabs != null) {
            if (tabs.tabCount > 1) {
                // When portrait is forced, the width from Configuration.getSwPx() is used instead
                // of the current screen width.
                val screenWidthPx = if (Configuration.shouldForcePortraitOrientation())
                    Configuration.getSwPx() else Configuration.getScreenWidth()
                // Initial shot at an appropriate width for each tab.
                val targetTabWidth = screenWidthPx / tabs.tabCount

                var tabMode = TabLayout.MODE_FIXED
                // Too narrow even before looking at titles, so skip the per-tab estimate.
                if (targetTabWidth < MIN_TAB_WIDTH_IN_PX) {
                    tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    var i = 0
                    val size = tabs.tabCount
                    while (i < size) {
                        val tab = tabs.getTabAt(i)
                        if (tab != null) {
                            val paddingStartPx = tab.view.paddingStart
                            val paddingEndPx = tab.view.paddingEnd
                            val badgeIconPadding = if (isCustomView) CUSTOM_VIEW_BADGE_PADDING else 0
                            // The badge padding only counts for tabs that have text
                            val textLength = tab.text?.let { it.length + badgeIconPadding } ?: 0
                            // Example: 24 + 24 px padding and 10 chars at 20 px each is 248 px,
                            // which fits in 270 px.
                            val estimatedWidth = paddingStartPx + paddingEndPx + textLength * ASSUMED_CHAR_WIDTH_IN_PX
                            if (estimatedWidth > targetTabWidth) {
                                tabMode = TabLayout.MODE_SCROLLABLE
                                break
                            }
                        }
                        ++i
                    }
                }
                tabs.tabMode = tabMode
                tabs.visibility = View.VISIBLE
            } else {
                // Zero or one tab hides the layout entirely.
                tabs.visibility = View.GONE
            }
        }
    }

    fun getTabNameWithFixedSize(tabName: CharSequence): CharSequence {
        val dimensionPixelSize = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.tab_text_size)
        val spannableString = SpannableString.valueOf(tabName)
        // Span covers the whole name. INCLUSIVE_EXCLUSIVE means text inserted at the start also
        // takes this size.
        spannableString.setSpan(AbsoluteSizeSpan(dimensionPixelSize), 0, tabName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun TabLayout.setupForDynamicTabs() {
        if (tabCount < 2) {
            visibility = View.GONE
            return
        }
        // On phones, more tabs than the fixed maximum go scrollable at once with no measuring.
        // Tablets always take the measured path.
        if (tabCount > context.resources.getInteger(R.integer.tab_count_max_for_fixed) && !Configuration.isTabletLayout()) {
            tabMode = TabLayout.MODE_SCROLLABLE
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            visibility = View.VISIBLE
        } else {
            // Show Tab Layout
            if (visibility == View.GONE) visibility = View.VISIBLE
            // Need to wait until Layout is measured so will calculate width of tabs
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the check runs once. Changing layoutParams below triggers
                    // another layout pass that would otherwise call this again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Get margin of between all tabs
                    val margin = SportCaster.getInstance().resources.getDimension(R.dimen.tab_margin)
                    // Get Width of tabs
                    val tabLayoutWidth = this@setupForDynamicTabs.measuredWidth + margin
                    // Only match the parent width if doesn't fit
                    if (tabLayoutWidth >= (parent as ViewGroup).measuredWidth) {
                        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    } else { // Fixed if it will fit
                        // Both branches end at MATCH_PARENT. Only this one switches to fixed,
                        // filled tabs; the other keeps the current mode.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        tabMode = TabLayout.MODE_FIXED
                        tabGravity = TabLayout.GRAVITY_FILL
                    }
                    // Posted so the layout is visible only after the width change has been
                    // applied.
                    post {
                        // Make tabs visible after width is changed
                        visibility = View.VISIBLE
                    }
                }
            })
        }
    }
}
