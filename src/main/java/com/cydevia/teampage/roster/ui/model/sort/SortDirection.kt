/*
 * Int codes for sort order; SortHelper sorts descending only for DESC, ascending otherwise.
 */
package com.cydevia.teampage.roster.ui.model.sort

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class SortDirection {

  companion object {
    const val ASC = 0
    const val DESC = 1
  }
}
