/*
 * Wraps an inline ad as a schedule row that is never current.
 */
package com.cydevia.teampage.schedule.ui.model

import com.cydevia.common.ads.InlineAdModel

import java.util.Date

class ScheduleInlineAdUiModel(val inlineAd: InlineAdModel) : IScheduleUiModel {

    override fun isCurrent(): Boolean {
        return false
    }

    /**
     * Each read yields a new Date holding the time of that read.
     */
    override val eventDateTime: Date
        get() = Date()

    override fun setAsCurrent() {
        // no-op
    }

}
