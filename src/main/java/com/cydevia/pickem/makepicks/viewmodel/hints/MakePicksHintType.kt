/*
 * Names the hints the make-picks screen can show, one at a time.
 */
package com.cydevia.pickem.makepicks.viewmodel.hints

enum class MakePicksHintType {
    WELCOME_BACK_MANAGER_AND_REVIEW_SETTINGS,
    PARTICIPANT_OPEN_INVITES,
    WEIGHTED_POOL_TOOLTIP,
    PICKING_TOOLS
}
