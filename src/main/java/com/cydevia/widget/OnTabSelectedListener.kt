/*
 * Callback interface with a single method that takes a tab name as a string.
 */
package com.cydevia.widget

interface OnTabSelectedListener {
    fun onTabSelected(tabName: String)
}
