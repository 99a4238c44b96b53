/*
 * Receives the hide/show pools tap, passing a list of integer mpids.
 */
package com.cydevia.brackets.lobby.ui.model

interface OnHideShowPoolsClickedListener {
	fun onHideShowPoolsClicked(mpids: List<Int>)
}
