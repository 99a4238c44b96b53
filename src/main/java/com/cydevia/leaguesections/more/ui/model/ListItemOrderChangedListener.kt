/*
 * Callback that receives the whole list in its new order.
 */
package com.cydevia.leaguesections.more.ui.model

interface ListItemOrderChangedListener<T> {
    fun orderChanged(newOrderedList: List<T>)
}
