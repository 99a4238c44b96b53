/*
 * Holds one support list entry's label, optional suffix and optional web page URL, and tells
 * subscription entries apart by comparing the label to three localized strings.
 */
package com.cydevia.settings.support.ui.models

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SupportContactModel(val display: String,
                          val optionalSuffix: String? = null,
                          val webPageUrl: String? = null) {

    fun isSubscriptionSelection(): Boolean {
        // The match is on exact text, so a label that differs in case or spacing is not treated as
        // a subscription.
        val application = SportCaster.getInstance()
        return display == application.getString(R.string.settings_subscriptions_paramount_plus) ||
                display == application.getString(R.string.settings_subscriptions_sportsline) ||
                display == application.getString(R.string.settings_subscriptions_other)

    }
}
