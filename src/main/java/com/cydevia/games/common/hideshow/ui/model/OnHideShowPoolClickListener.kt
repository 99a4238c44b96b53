/*
 * Receives hide and show requests for one pool from pool rows.
 */
package com.cydevia.games.common.hideshow.ui.model

interface OnHideShowPoolClickListener {

    fun onHidePool(pool: HideShowPoolModel)

    fun onShowPool(pool: HideShowPoolModel)
}
