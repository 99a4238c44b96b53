// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/** The answer to dismissing every report of a comment. */
data class DismissAllReports(
    @SerializedName("detail") val detail: String? = null,
)
