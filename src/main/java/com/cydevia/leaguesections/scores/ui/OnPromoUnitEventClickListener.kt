/*
 * Click callback for a promo unit event, with a nullable id, action and title plus a bottom-sheet
 * webview flag.
 */
package com.cydevia.leaguesections.scores.ui

interface OnPromoUnitEventClickListener {
    fun onPromoUnitEventClick(id: String?, action: String?, title: String?, isBottomsheetWebviewAction: Boolean)
}
