/*
 * Holds the label of the default filter row and gives it diff identity. Any two instances count as
 * the same row, and only a changed title counts as changed content.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NewsFilterDefaultOption(val defaultTitle: String) : ILatestPreferencesItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NewsFilterDefaultOption
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is NewsFilterDefaultOption && this.defaultTitle == other.defaultTitle
    }

    companion object {
        /**
         * A null title falls back to the localized "none" string, read through the SportCaster
         * instance.
         */
        fun build(title: String?): NewsFilterDefaultOption {
            return NewsFilterDefaultOption(
                    title ?: SportCaster.getInstance().getString(R.string.latest_preferences_default_none))
        }
    }
}
