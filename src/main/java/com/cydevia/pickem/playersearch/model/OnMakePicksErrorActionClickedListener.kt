/*
 * Callback that receives a make-picks error model to perform its action.
 */
package com.cydevia.pickem.playersearch.model

interface OnMakePicksErrorActionClickedListener {
    fun performErrorAction(model: PicksMakePicksErrorModel)
}
