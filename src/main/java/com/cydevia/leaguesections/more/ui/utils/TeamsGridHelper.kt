/*
 * Works out how many team cards fit across the screen and the even gap between them. Callers pass
 * the column count from calculateColumns into calculateOffset.
 */
package com.cydevia.leaguesections.more.ui.utils

import android.content.res.Resources

import com.cydevia.data.Configuration
import com.cysario.sclib.R

object TeamsGridHelper {

    fun calculateColumns(resources: Resources): Int {
        return if (Configuration.isTabletLayout()) {
            val size = resources.getDimensionPixelSize(R.dimen.more_tab_teams_card_size)
            val offset = resources.getDimensionPixelSize(R.dimen.more_tab_teams_card_minimum_offset)
            (resources.displayMetrics.widthPixels / (size + offset)) - 1
        } else {
            5
        }
    }

    fun calculateOffset(resources: Resources, columns: Int): Int {
        val size = resources.getDimensionPixelSize(R.dimen.more_tab_teams_card_size)
        // Spreads the leftover width over columns + 1 gaps, edges included. For example, width
        // 1080, card 200 and 4 columns give (1080 − 800) / 5 = 56 px per gap.
        return (resources.displayMetrics.widthPixels - (size * columns)) / (columns + 1)
    }
}
