package com.cydevia.shorts.player

/**
 * Private to this file, so a TAG declared in another file does not clash with it.
 */
private const val TAG = "ShortVideoFragment"
