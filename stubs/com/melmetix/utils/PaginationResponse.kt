// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.utils

import com.google.gson.annotations.SerializedName

/** One page of a list the server returns: its items, the total count and the URLs of the pages around it. */
data class PaginationResponse<T>(
    @SerializedName("results") val results: List<T> = emptyList(),
    @SerializedName("count") val count: Int = 0,
    @SerializedName("next") val next: String? = null,
    @SerializedName("previous") val previous: String? = null,
)
