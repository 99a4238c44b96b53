/*
 * Holds one golfer's standings statistics read from JSON, with assets grouping nine single-value
 * holder classes such as earnings, rounds and points. Every setter is private and no shown code
 * assigns these fields, so their values come only from deserialization writing the fields
 * directly. Readers go from assets to the holder and then to its value, and each step can be null.
 */
package com.cydevia.leaguesections.rankings.model.pgastandings

class PgaStandings {

    var assets: Assets? = null
        private set

    inner class Assets {

        var ranking: Ranking? = null
            private set
        var name: Name? = null
            private set
        var earnings: Earnings? = null
            private set
        var rounds: Rounds? = null
            private set
        var strokes: Strokes? = null
            private set
        var scoringAvg: ScoringAvg? = null
            private set
        var earningsRanking: EarningsRanking? = null
            private set
        var eventsPlayed: EventsPlayed? = null
            private set
        var points: Points? = null
            private set
    }

    //region Type holders for single json items.
    inner class Ranking {
        /**
         * The rank is kept as text, not as a number.
         */
        var ranking: String? = null
            private set

    }

    inner class Name {
        var displayName: String? = null
            private set
    }

    inner class Earnings {
        var amountDesc: String? = null
            private set
    }

    inner class Rounds {
        /**
         * This and the other Int holders default to 0, so a missing JSON key reads the same as a
         * real zero.
         */
        var rounds: Int = 0
            private set
    }

    inner class Strokes {
        var strokes: Int = 0
            private set
    }

    inner class ScoringAvg {
        var avg: String? = null
            private set
    }

    inner class EarningsRanking {
        var earningsAmount: Int = 0
            private set
        var earningsRank: Int = 0
            private set
    }

    inner class Points {
        var points: Int = 0
            private set
    }

    inner class EventsPlayed {
        var events: Int = 0
            private set
    }
    //endregion

}
