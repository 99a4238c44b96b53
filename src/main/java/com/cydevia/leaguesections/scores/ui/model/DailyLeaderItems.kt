/*
 * Wraps a daily-leaders body as a scores list item, supports list diffing and hands out its
 * categories one at a time in rotation. The constructor stores the body and resets the rotation
 * index. areItemsSame matches any two instances, so areContentsSame decides whether the item is
 * redrawn.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.dailyleaders.model.LeadersBody
import com.cydevia.dailyleaders.model.LeadersCategory
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class DailyLeaderItems(dailyLeaders: LeadersBody) : IScoresUIDataItem {

    var dailyLeaders: LeadersBody? = null
        private set

    private var categoryIndex = 0

    init {
        setLeaders(dailyLeaders)
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is DailyLeaderItems)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes areItemsSame already returned true; any other type throws here.
        val o = other as DailyLeaderItems
        if ((dailyLeaders == null) && (o.dailyLeaders != null)) {
            return true
        } else if ((dailyLeaders != null) && (o.dailyLeaders != null)) {
            val l1: ArrayList<LeadersCategory?>? = if (dailyLeaders != null) {
                this.dailyLeaders!!.leadersCategories
            } else {
                null
            }
            val l2: ArrayList<LeadersCategory?>? = if (o.dailyLeaders != null) {
                o.dailyLeaders!!.leadersCategories
            } else {
                null
            }

            // Two missing or empty category lists count as equal content, while only one being
            // missing or empty counts as different.
            if (((l1 == null) || (l1.isEmpty())) && ((l2 == null) || (l2.isEmpty()))) {
                return true
            }

            if ((l1 == null) || (l1.isEmpty())
                    || (l2 == null) || (l2.isEmpty())){
                return false
            }

            if (l1.size != l2.size) {
                return false
            }

            // Order is ignored, so [A, B] and [B, A] count as the same content.
            return l1.containsAll(l2)

        } else {
            return false
        }

    }

    private fun setLeaders(dailyLeaders: LeadersBody) {
        categoryIndex = 0
        this.dailyLeaders = dailyLeaders
    }

    // Cycles through the categories, wrapping back to the first one after the last.
    fun getNextCategory(): LeadersCategory? {
        return dailyLeaders?.let { dailyLeaders ->
            dailyLeaders.leadersCategories?.takeIf { it.isNotEmpty() }?.let { list ->
                if (categoryIndex > list.size - 1) categoryIndex = 0
                // Returns from getNextCategory itself and advances the index, so three categories
                // give indices 0, 1, 2, 0.
                return list[categoryIndex++]
            }
        }
    }

    /**
     * False when the body or week is null, or week is empty.
     */
    fun isWeekly() = dailyLeaders?.week?.isNullOrEmpty()?.not() ?: false
}
