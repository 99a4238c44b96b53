/*
 * Builds the header row that opens a fighter section in the fight preview/recap list. It pairs a
 * title resource with each corner's initials, headshot URL and win flag. Either fighter may be
 * null; build then leaves that side's headshot null and its win flag false. Rows are keyed by
 * title, so two headers with one title are treated as one item.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.FightOutcome
import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.eventdetails.v2.mma.fight.getFighterInitials
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem

data class MMAFighterSectionHeader(
    val titleRes: Int,
    val redFighterInitials: String?,
    val blueFighterInitials: String?,
    val redFighterIsWinner: Boolean,
    val blueFighterIsWinner: Boolean,
    val redFighterHeadshotUrl: String? = null,
    val blueFighterHeadshotUrl: String? = null
) : IMMAFightPreviewRecapItem {

    companion object {
        fun build(
            redFighter: MMAEventFighter?,
            blueFighter: MMAEventFighter?,
            @StringRes titleRes: Int
        ): MMAFighterSectionHeader {
            return MMAFighterSectionHeader(
                titleRes = titleRes,
                redFighterInitials = getFighterInitials(redFighter),
                blueFighterInitials = getFighterInitials(blueFighter),
                redFighterIsWinner = (redFighter?.outcome == FightOutcome.WIN),
                blueFighterIsWinner = (blueFighter?.outcome == FightOutcome.WIN),
                redFighterHeadshotUrl = redFighter?.headshotUrl,
                blueFighterHeadshotUrl = blueFighter?.headshotUrl
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is MMAFighterSectionHeader && (titleRes == other.titleRes)

    override fun areContentsSame(other: IDiffCompare?): Boolean =
            this == (other as MMAFighterSectionHeader)
}
