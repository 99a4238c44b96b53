/*
 * Lists the hosts a comments board can sit in, each with its own key for a stored height fraction.
 */
package com.cydevia.common.commentsv2.data

enum class CommentsBoardHost(
    internal val heightFractionKey: String,
) {
    GAMETRACKER(
        heightFractionKey = "pref_comments_board_gametracker_height_fraction",
    ),
    REDZONE(
        heightFractionKey = "pref_comments_board_redzone_height_fraction",
    ),
    GOLF(
        heightFractionKey = "pref_comments_board_golf_height_fraction",
    ),
    MMA_FIGHT(
        heightFractionKey = "pref_comments_board_mma_fight_height_fraction",
    ),
    MMA_EVENT(
        heightFractionKey = "pref_comments_board_mma_event_height_fraction",
    ),
    ;

    companion object {
        /**
         * Exact, case-sensitive name match; null or unknown names give null rather than throwing.
         */
        fun fromName(name: String?): CommentsBoardHost? = entries.firstOrNull { it.name == name }
    }
}
