/*
 * Turns an MMA stats payload into the ordered rows the stats adapter displays, plus a flag telling
 * whether the fight had no stats. build starts with a live-content button when a priority stream
 * exists. Then, only when both corners' stats are present, it adds up to four sections, each a
 * HeaderWithFilter sharing the same round choices and selected round, followed by whichever of its
 * rows the payload can build. When nothing but the button, or nothing at all, was produced, an
 * empty-data inline message is added. A GametrackerAttribution item always closes the list.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonModel
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.FightStatsDamageTakenUiModel
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.HeaderWithFilter
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAFightOverviewCircleItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAStatsItem
import com.cydevia.eventdetails.v2.mma.fight.stats.viewmodel.MMAStatsPayload
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightRoundDropdownItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * isEmpty is true when the no-stats message was inserted. items is never empty, because it always
 * ends with the attribution.
 */
data class MMAFightStatsDataList(val items: List<IMMAFightStatsItem>, val isEmpty: Boolean) {

    companion object {

        /**
         * statsPayload may be null, which yields only the message and the attribution.
         * selectedRoundNumber is passed unchanged into every section header, null included.
         */
        fun build(statsPayload: MMAStatsPayload?, selectedRoundNumber: Int?): MMAFightStatsDataList {
            val list = ArrayList<IMMAFightStatsItem>()
            statsPayload?.let { payload ->
                payload.priorityStream?.let {
                    list.add(MMALiveContentButtonModel(it))
                }
            }
            // Without both corners' stats, no section or header is built, though the button added
            // above stays.
            if (statsPayload?.redCornerStatsToShow != null && statsPayload.blueCornerStatsToShow != null) {
                // Round choices for every header's dropdown, null when the payload has no round
                // list. A total entry is labelled with the total string, and other rounds with
                // round_number formatted by their number, so round 3 gets that string filled with
                // 3.
                val allRounds =
                    statsPayload.allRounds?.map {
                        MMAFightRoundDropdownItem(
                            it.roundNumber,
                            it.isTotal,
                            if (it.isTotal) {
                                SportCaster.getInstance().getString(R.string.total)
                            } else {
                                SportCaster.getInstance().getString(R.string.round_number, it.roundNumber)
                            }
                        )
                    }
                // All row builders run before the header is added. Any row that comes back null is
                // skipped, but the header is still added once hasFightOverviewData is true.
                if (statsPayload.hasFightOverviewData()) {
                    val rowSignificantStrikes = statsPayload.buildSignificantStrikes()
                    val rowTotalStrikes = statsPayload.buildTotalStrikesRow()
                    val rowKnockDowns = statsPayload.buildKnockdownsRow()
                    val rowTakeDowns = statsPayload.buildTakedownsRow()
                    val rowReversals = statsPayload.buildReversalsRow()
                    val rowSubmissionAttempts = statsPayload.buildSubmissionAttemptsRow()
                    list.add(HeaderWithFilter(R.string.fight_stats_fight_overview, allRounds, selectedRoundNumber))
                    rowSignificantStrikes?.let {
                        list.add(it)
                    }
                    rowTotalStrikes?.let {
                        list.add(it)
                    }
                    rowKnockDowns?.let {
                        list.add(it)
                    }
                    rowTakeDowns?.let {
                        list.add(it)
                    }
                    rowReversals?.let {
                        list.add(it)
                    }
                    rowSubmissionAttempts?.let {
                        list.add(it)
                    }
                }

                // This section always has exactly one row, built from the whole payload.
                if (statsPayload.hasSignificantDamageTakenData()) {
                    list.add(HeaderWithFilter(R.string.fight_stats_damage_taken, allRounds, selectedRoundNumber))
                    list.add(FightStatsDamageTakenUiModel.build(statsPayload))
                }

                if (statsPayload.hasControlTimeSectionData()) {
                    val controlTimeRow = statsPayload.buildControlTimeRow()
                    val controlTimeClinchRow = statsPayload.buildControlTimeClinchRow()
                    val controlTimeBackRow = statsPayload.buildControlTimeBackRow()
                    val controlTimeGroundRow = statsPayload.buildControlTimeGroundRow()

                    // Rows are added in the order overall, clinch, ground, back, which differs
                    // from the order in which they were built.
                    list.add(HeaderWithFilter(R.string.fight_stats_control_time, allRounds, selectedRoundNumber))
                    controlTimeRow?.let {
                        list.add(it)
                    }
                    controlTimeClinchRow?.let {
                        list.add(it)
                    }
                    controlTimeGroundRow?.let {
                        list.add(it)
                    }
                    controlTimeBackRow?.let {
                        list.add(it)
                    }
                }

                // Same pattern: the header comes first, then the distance, clinch and ground rows,
                // each only if non-null.
                if (statsPayload.hasPositionStrikingData()) {
                    val distanceStrikingRow = statsPayload.buildDistanceStrikingRow()
                    val clinchStrikingRow = statsPayload.buildClinchStrikingRow()
                    val groundStrikingRow = statsPayload.buildGroundStrikingRow()

                    list.add(HeaderWithFilter(R.string.fight_stats_position_striking, allRounds, selectedRoundNumber))
                    distanceStrikingRow?.let {
                        list.add(it)
                    }
                    clinchStrikingRow?.let {
                        list.add(it)
                    }
                    groundStrikingRow?.let {
                        list.add(it)
                    }
                }
            }

            // singleOrNull gives null for an empty list or one with two or more items. So this is
            // true only when the button is the sole item, as with a priority stream and no corner
            // stats.
            val hasOnlyMMALiveContentButtonModel = list.singleOrNull() is MMALiveContentButtonModel

            // Example: a null payload leaves the list empty, so the result is [message,
            // attribution] with isEmpty true. A payload with a stream but no corner stats gives
            // [button, message, attribution], also true. A lone section header counts as content
            // and makes isEmpty false.
            val isEmpty = if (list.isEmpty() || hasOnlyMMALiveContentButtonModel) {
                list.add(
                    CommonInlineMessageModel(
                        null,
                        SportCaster.getInstance().getString(R.string.fight_stats_no_stats),
                        SportCaster.getInstance().getString(R.string.fight_stats_no_stats_description),
                        InlineMessageType.EMPTY_DATA
                    )
                )
                true
            } else {
                false
            }
            // Added after the emptiness check, so it never counts as content.
            list.add(GametrackerAttribution())

            return MMAFightStatsDataList(list, isEmpty)
        }
    }
}
