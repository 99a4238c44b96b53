/*
 * Reports, per item type, sticky-header status and horizontal stacking.
 */
package com.cydevia.eventdetails.v2.game.ui

interface ITableLayoutHelper {
    fun isStickyHeader(itemType: Int): Boolean
    fun isItemStackedHorizontally(itemType: Int): Boolean
}
