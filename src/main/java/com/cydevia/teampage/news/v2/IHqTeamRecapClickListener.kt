/*
 * Callback for a click on the hq team recap promo, receiving that view.
 */
package com.cydevia.teampage.news.v2

import android.view.View

interface IHqTeamRecapClickListener {
    fun hqTeamRecapClicked(promoView: View)
}
