/*
 * Names the four failures the manage-players view model can report.
 */
package com.cydevia.brackets.manageplayers.viewmodel

enum class BracketsManagePlayersError {
    REMOVE_PLAYER_ERROR,
    GET_FIRST_PAGE_PLAYERS_ERROR,
    GET_NEXT_PAGE_PLAYERS_ERROR,
    GET_PAGE_AFTER_PLAYER_REMOVED_ERROR
}
