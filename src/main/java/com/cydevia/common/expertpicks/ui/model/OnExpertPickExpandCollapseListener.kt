/*
 * Callbacks fired when a pick, identified by its id, is expanded or collapsed.
 */
package com.cydevia.common.expertpicks.ui.model

interface OnExpertPickExpandCollapseListener {
    fun onExpandClicked(expertPickId:String)
    fun onCollapseClicked(expertPickId:String)
}
