package com.cydevia.common.commentsv2.viewmodel

/** Identifies the screen being tracked for analytics. */
enum class CommentsV2TrackingScreen {
    Comments,
    EditProfile;

    /**
     * Exhaustive when: each new screen constant needs a node name here.
     */
    fun omnitureNode(): String = when (this) {
        Comments -> "gametracker comments"
        EditProfile -> "comments edit profile"
    }
}
