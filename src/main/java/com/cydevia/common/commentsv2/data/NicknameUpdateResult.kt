/*
 * Outcomes of a nickname change: applied, taken with suggested alternatives, or failed.
 */
package com.cydevia.common.commentsv2.data

sealed interface NicknameUpdateResult {

    data class Updated(val nickname: String) : NicknameUpdateResult

    data class Unavailable(val suggestions: List<String>) : NicknameUpdateResult

    data object Failed : NicknameUpdateResult
}
