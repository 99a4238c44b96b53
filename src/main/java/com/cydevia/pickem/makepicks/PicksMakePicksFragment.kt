package com.cydevia.pickem.makepicks

private const val DRAG_SCROLL_MULTIPLIER = 18
/**
 * These are argument keys for the entry id, the survivor flag and the pool id.
 */
private const val EXTRA_ENTRY_ID = "extraEntryId"
private const val EXTRA_IS_SURVIVOR = "extraIsSurvivor"
private const val EXTRA_POOL_ID = "extraPoolId"
private const val PICKS_TOOLS_HINT_DELAY: Long = 400L
