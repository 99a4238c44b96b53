package com.cydevia.pickem.common.ui.model

/**
 * Enum of the different games options. This separates the option strings shown by the client
 * from the functional type of the option.
 */
enum class GamesOptionType {
    ALL_NFL_GAMES,
    CBS_TOP_15,
    ALL_NFL_CBS_TOP_15,
    CUSTOM,
    /**
     * UNKNOWN stands for any title that matches none of the known options.
     */
    UNKNOWN
}
