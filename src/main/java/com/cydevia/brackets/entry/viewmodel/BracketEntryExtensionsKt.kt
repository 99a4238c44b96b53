@file:JvmName("BracketEntryExtensionsKt")

package com.cydevia.brackets.entry.viewmodel

import com.cydevia.picks.fragment.APIGameInstanceFragment

/**
 * Extension function to extract the BPM Tiebreaker Question ID out of a game instance
 */
public fun APIGameInstanceFragment.getBpmTiebreakerQuestionId(): String? {
    // Reads only the first segment and its first tiebreaker question; returns null if any link is
    // missing or empty.
    return this.currentSeason?.segments?.edges?.firstOrNull()?.node?.period?.tiebreakerQuestions?.getOrNull(0)?.id
}
