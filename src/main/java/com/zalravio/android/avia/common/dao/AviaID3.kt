/*
 * Holds one ID3 frame: its type, plus an optional value and metadata fields.
 */
package com.zalravio.android.avia.common.dao

data class AviaID3<out T> @JvmOverloads constructor(
        val type: AviaID3Type,
        val value: T? = null,
        val id: String? = null,
        val owner: String? = null,
        val description: String? = null,
        val mimeType: String? = null,
        val fileName: String? = null

)
