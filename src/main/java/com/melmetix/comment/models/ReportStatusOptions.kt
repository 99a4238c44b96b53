/*
 * Lists report statuses, each paired with its lowercase wire string.
 */
package com.melmetix.comment.models

enum class ReportStatusOptions(val serializedName: String) {
    PENDING("pending"),
    DISMISSED("dismissed")
}
