@file:JvmName("PollsFragmentKt")

package com.cydevia.polls.ui

/**
 * PollsFragment passes this name to trackState as its tracking tag.
 */
internal val TAG = "PollsFragment"
