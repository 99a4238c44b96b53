/*
 * Single no-argument callback fired when a poll option is clicked.
 */
package com.cydevia.polls.ui.model

interface PollsProgressListener {
    fun onOptionClicked()
}
