/*
 * Groups three formatting flags for scoreboard display and defines three preset combinations. All
 * flags are off in the default preset. The full-width preset turns on the first two flags. The
 * SAAG preset turns on only the third.
 */
package com.cydevia.leaguesections.scores.ui.model

data class ScoreboardFormatConfig(
    val ignoreAbbreviatedCellSetting: Boolean,
    val forceFullStartDate: Boolean,
    val avoidShortenedMlbStatus: Boolean,
)

val DEFAULT_SCOREBOARD_CONFIG = ScoreboardFormatConfig(
    ignoreAbbreviatedCellSetting = false,
    forceFullStartDate = false,
    avoidShortenedMlbStatus = false,
)

val FULL_WIDTH_SCOREBOARD_CONFIG = ScoreboardFormatConfig(
    ignoreAbbreviatedCellSetting = true,
    forceFullStartDate = true,
    avoidShortenedMlbStatus = false,
)

val SAAG_SCOREBOARD_CONFIG = ScoreboardFormatConfig(
    ignoreAbbreviatedCellSetting = false,
    forceFullStartDate = false,
    avoidShortenedMlbStatus = true,
)
