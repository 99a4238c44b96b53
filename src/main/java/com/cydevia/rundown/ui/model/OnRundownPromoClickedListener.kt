/*
 * Callbacks from a promo row for a click on the row, a click on a team by its cbsId, and the row
 * being bound.
 */
package com.cydevia.rundown.ui.model

import android.view.View

interface OnRundownPromoClickedListener {

    fun onRundownPromoClicked(clickedView: View)
    fun onRundownPromoTeamClicked(cbsId: String, clickedView: View)
    fun onRundownPromoBound()
}
