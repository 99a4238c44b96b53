/*
 * Callback that passes a string from an edit click to its handler.
 */
package com.cydevia.pickem.finances.ui.adapter

interface IOnEditClickedListener {
    fun onEditClicked(text: String)
}
