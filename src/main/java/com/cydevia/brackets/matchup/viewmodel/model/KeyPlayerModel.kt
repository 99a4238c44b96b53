/*
 * Maps a MaTeamInfo.KeyPlayer to its name, position and key stats. Each stat goes through
 * KeyStatModel.build, and a null stat list stays null.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class KeyPlayerModel(
        val name: String,
        val positionAbbrev: String,
        val keyStats: List<KeyStatModel>?
) {
    companion object {
        fun build(data: MaTeamInfo.KeyPlayer) = KeyPlayerModel(
                name = data.name,
                positionAbbrev = data.positionAbbrev,
                keyStats = data.keyStats?.map { KeyStatModel.build(it) }
        )
    }
}
