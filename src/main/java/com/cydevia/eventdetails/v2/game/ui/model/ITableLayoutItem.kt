/*
 * Implemented by items that report an Int table id, read through
 * getSportsTableLayoutManagerTableId.
 */
package com.cydevia.eventdetails.v2.game.ui.model

interface ITableLayoutItem {
    fun getSportsTableLayoutManagerTableId(): Int
}
