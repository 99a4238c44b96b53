/*
 * Gives each widget location a fixed integer code that is used to choose its placement name.
 */
package com.cydevia.utils

enum class TaboolaWidgetLocation(val location: Int) {
    ARTICLE(0), PREVIEW(1), RECAP(2), LIVE_BLOG(3)
}
