/*
 * Pairs a source tile id, which may be null, with a required target tile id.
 */
package com.zalravio.android.avia.common.model

data class MultiviewTileChange(val fromTileId: String?, val toTileId: String)
