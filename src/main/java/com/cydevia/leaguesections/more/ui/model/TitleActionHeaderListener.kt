/*
 * Callback for a header's action tap, plus the action strings that header models pass back through
 * it.
 */
package com.cydevia.leaguesections.more.ui.model

interface TitleActionHeaderListener {
    fun onActionClicked(title: String, action: String)

    companion object {
        const val ADD_ACTION = "add"
        const val EDIT_ACTION = "edit"
    }
}
