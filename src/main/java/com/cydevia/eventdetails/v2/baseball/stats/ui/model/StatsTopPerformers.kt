/*
 * Picks, from one game's hitter and pitcher lists, a single leader for each of six stats. The
 * constructor first filters each list down to qualified players. Each selector then sorts that
 * qualified list with its own comparator chain and takes the first element. The six fields are
 * fixed once init finishes, and isEmpty reports whether any category found a leader.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer

/**
 * Either list may be empty; an empty list, or one where nobody qualifies, leaves the matching
 * three fields null.
 */
class StatsTopPerformers(hitters: List<PrimpyGameDetailsStatsPlayer>, pitchers: List<PrimpyGameDetailsStatsPlayer>) {
    val topPitcherEra: PrimpyGameDetailsStatsPlayer?
    val topPitcherStrikeouts: PrimpyGameDetailsStatsPlayer?
    val topPitcherWins: PrimpyGameDetailsStatsPlayer?
    val topHitterAverage: PrimpyGameDetailsStatsPlayer?
    val topHitterHrs: PrimpyGameDetailsStatsPlayer?
    val topHitterRbis: PrimpyGameDetailsStatsPlayer?

    fun isEmpty(): Boolean {
        // True only when all six leaders are null, for example when both input lists are empty or
        // no player qualifies.
        return (topPitcherEra == null) && (topPitcherStrikeouts == null) && (topPitcherWins == null)
                && (topHitterAverage == null) && (topHitterHrs == null) && (topHitterRbis == null)
    }

    /**
     * The qualified lists must be built before the selectors that read them; sortedWith returns a
     * new list, so the order of the six selector calls does not matter.
     */
    init {
        val qualifiedPitchers = getQualifiedPitchers(pitchers)
        val qualifiedHitters = getQualifiedHitters(hitters)

        topPitcherEra = getTopPitcherEra(qualifiedPitchers)
        topPitcherStrikeouts = getTopPitcherStrikeouts(qualifiedPitchers)
        topPitcherWins = getTopPitcherWins(qualifiedPitchers)

        topHitterAverage = getTopHitterAve(qualifiedHitters)
        topHitterHrs = getTopHitterHrs(qualifiedHitters)
        topHitterRbis = getTopHitterRbis(qualifiedHitters)
    }

    private fun getQualifiedPitchers(pitchers: List<PrimpyGameDetailsStatsPlayer>?): List<PrimpyGameDetailsStatsPlayer>? {
        // Returns null rather than an empty list for empty input; the selectors treat null and an
        // empty filtered list alike.
        return if (pitchers?.isNotEmpty() == true) pitchers.filter { p -> p.isQualifiedPitchingLeader() } else null
    }

    private fun getQualifiedHitters(hitters: List<PrimpyGameDetailsStatsPlayer>?): List<PrimpyGameDetailsStatsPlayer>? {
        return if (hitters?.isNotEmpty() == true) hitters.filter { h -> h.isQualifiedHittingLeader() } else null
    }

    private fun getTopPitcherEra(pitchers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (pitchers?.isNotEmpty() == true)
            // A missing or unparsable ERA is ranked as Double.MAX_VALUE, so it sorts last. For
            // example, "2.10", "n/a" and "1.50" order as 1.50, 2.10, then the unparsable one. Ties
            // go to more innings pitched, then to last name and first name alphabetically.
            pitchers.sortedWith(compareBy<PrimpyGameDetailsStatsPlayer> { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.era?.toDoubleOrNull() ?: Double.MAX_VALUE } // ERA is ascending
                .thenByDescending { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.inningsPitched }
                .thenBy { p -> p.lastName }
                .thenBy { p -> p.firstName })[0]
        else null
    }

    private fun getTopPitcherStrikeouts(pitchers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (pitchers?.isNotEmpty() == true)
            // Only the first playerStats entry is read. A null strikeout count sorts below every
            // number, so descending order puts it last.
            pitchers.sortedWith(compareByDescending<PrimpyGameDetailsStatsPlayer> { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.strikeOuts } // Strikeouts are descending
                .thenByDescending { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.inningsPitched }
                .thenBy { p -> p.lastName }
                .thenBy { p -> p.firstName })[0]
        else null
    }

    private fun getTopPitcherWins(pitchers: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (pitchers?.isNotEmpty() == true)
            // Equal win counts fall back to innings pitched and then names, as in the other
            // pitcher selectors.
            pitchers.sortedWith(compareByDescending<PrimpyGameDetailsStatsPlayer> { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.wins } // Wins are descending
                .thenByDescending { p -> p.playerStats?.get(0)?.assets?.baseballPitching?.inningsPitched }
                .thenBy { p -> p.lastName }
                .thenBy { p -> p.firstName })[0]
        else null
    }

    private fun getTopHitterHrs(hitters: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (hitters?.isNotEmpty() == true)
            // Equal home-run counts go to the player with more hits, then to last name and first
            // name.
            hitters.sortedWith(compareByDescending<PrimpyGameDetailsStatsPlayer>{ h -> h.playerStats?.get(0)?.assets?.baseballHitting?.homeRuns } // Homeruns are descending
                .thenByDescending<PrimpyGameDetailsStatsPlayer>{ h -> h.playerStats?.get(0)?.assets?.baseballHitting?.hits }
                .thenBy { h -> h.lastName }
                .thenBy { h -> h.firstName })[0]
        else null
    }

    private fun getTopHitterAve(hitters: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (hitters?.isNotEmpty() == true)
            // A missing or unparsable average becomes null and sorts last, unlike ERA, which uses
            // Double.MAX_VALUE. For example, ".300" parses to 0.3 and outranks ".250".
            hitters.sortedWith(compareByDescending<PrimpyGameDetailsStatsPlayer> { h -> h.playerStats?.get(0)?.assets?.baseballHitting?.average?.toDoubleOrNull() } // Average is descending
                .thenByDescending { h -> h.playerStats?.get(0)?.assets?.baseballHitting?.hits }
                .thenBy { h -> h.lastName }
                .thenBy { h -> h.firstName })[0]
        else null
    }

    private fun getTopHitterRbis(hitters: List<PrimpyGameDetailsStatsPlayer>?): PrimpyGameDetailsStatsPlayer? {
        return if (hitters?.isNotEmpty() == true)
            // RBI ties are broken by hits and then by names, as in the home-run selector.
            hitters.sortedWith(compareByDescending<PrimpyGameDetailsStatsPlayer> { h -> h.playerStats?.get(0)?.assets?.baseballHitting?.rbis } // RBIs are descending
                .thenByDescending { h -> h.playerStats?.get(0)?.assets?.baseballHitting?.hits }
                .thenBy { h -> h.lastName }
                .thenBy { h -> h.firstName })[0]
        else null
    }
}
