/*
 * Wraps a call-to-action label as a news list item. Any two instances count as the same row and
 * differ only by label. The companion builds one only when the app config supplies a label.
 */
package com.cydevia.saag.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

class SaagCtaModel(val ctaLabel: String) : INewsListItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SaagCtaModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws a ClassCastException if other is not a SaagCtaModel.
        val otherCell = other as SaagCtaModel
        return (ctaLabel ==  otherCell.ctaLabel)
    }

    companion object {
        fun build(): SaagCtaModel? { // builds the CTA model or returns null if we would not show one
            AppConfigManager.getSaagCtaLabel()?.let { ctaLabel ->
                return SaagCtaModel(ctaLabel)
            }
            return null
        }
    }
}
