/*
 * Rank string that build stores for a source rank of 0.
 */
package com.cydevia.common.events.ufc

internal const val RANK_CHAMPION = "0"
