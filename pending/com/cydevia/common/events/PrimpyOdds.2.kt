package com.cydevia.common.events

/**
 * Returns the first entry whose marketName matches exactly. Null entries are skipped, and null
 * comes back when nothing matches.
 */
fun List<PrimpyOdds?>.getMarket(marketName: String): PrimpyOdds? {
    forEach {
        if (it?.marketName == marketName) {
            return it
        }
    }
    return null
}
