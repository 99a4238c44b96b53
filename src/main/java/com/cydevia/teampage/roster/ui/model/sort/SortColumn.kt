/*
 * Int codes for the sortable roster columns, matched by SortHelper.sortPlayers, which returns its
 * list unsorted for any other value.
 */
package com.cydevia.teampage.roster.ui.model.sort

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention keeps this annotation out of compiled classes; only the constants' Int values
 * remain.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SortColumn {
  companion object {
    const val JERSEY_NUMBER = 0
    const val NAME = 1
    const val POSITION = 2
    const val HEIGHT = 3
    const val WEIGHT = 4
    const val AGE = 5
    const val EXPERIENCE = 6
    const val COLLEGE = 7
    const val SHOOTING_HAND = 8
    const val BIRTHPLACE = 9
    const val BATTING_HAND = 10
    const val THROWING_HAND = 11
    const val HOMETOWN = 12
  }
}
