package com.cydevia.common.appconfig.server.model.configurations.standings

/**
 * Maps a color value to a standings team row number.
 *
 * [colorInt] the color value in Android's int form
 * [description] an optional description of this standings color when displaying as legend
 * [indices] the 1-based index values that have this color. For example if index 1 and 2 has a green color, then 1 and 2 are indices in the array and ranks on the standings table.
 */
// Used for mapping of API config
class StandingsColor(val colorInt: Int, val description: String, val indices: List<Int>)
