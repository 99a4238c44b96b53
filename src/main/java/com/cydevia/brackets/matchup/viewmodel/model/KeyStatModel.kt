/*
 * Turns either fragment stat type, KeyStat1 or KeyStat, into one KeyStatModel. Player models
 * holding either type then expose the same stat class.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class KeyStatModel(
        val id: String,
        val label: String,
        val formattedValue: String
) {
    companion object {
        fun build(data: MaTeamInfo.KeyStat1) = KeyStatModel(
                id = data.id,
                label = data.label,
                formattedValue = data.formattedValue
        )

        fun build(data: MaTeamInfo.KeyStat) = KeyStatModel(
                id = data.id,
                label = data.label,
                formattedValue = data.formattedValue
        )
    }
}
