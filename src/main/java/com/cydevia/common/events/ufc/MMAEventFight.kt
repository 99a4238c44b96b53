/*
 * Turns one fetched MMA fight fragment into an immutable model that the scores screens can read.
 * The companion's build step builds each corner's fighter with its stats and image settings. It
 * splits the fight's videos into highlights and the rest, and copies the live scoreboard fields.
 * It also joins the referee's name and reduces empty accolades to null. The derived belt flag
 * reads the accolades that build keeps.
 */
package com.cydevia.common.events.ufc

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.type.MMAAccoladeType
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.leaguesections.scores.server.models.tennis.toEventStatusWithDebugSupport
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Scoreboard-derived fields are null when the fragment has no scoreboard, while both video lists
 * are always set by build, possibly empty.
 */
data class MMAEventFight(
    val id: String,
    val order: Int,
    val isMainEvent: Boolean,
    val eventStatus: Int,
    val currentRound: Int?,
    val timeRemaining: String?,
    val elapsedTime: String?,
    val fightAction: MMAFightAction?,
    val result: MMAResultMethod?,
    val weightClass: String,
    val weightClassGender: MMAFightGender,
    val redCornerFighter: MMAEventFighter?,
    val blueCornerFighter: MMAEventFighter?,
    val cardType: CardType?,
    val hightlightVods: List<RelatableVideo>?,
    val nonHighlightVods: List<RelatableVideo>?,
    val judgesScorecards: MMAJudgesScorecards?,
    val rounds: List<Int>?,
    val accolades: List<MMAAccolade>?,
    val refereeFullName: String?
) {
    companion object {
        /**
         * A fight whose order equals this value is flagged as the main event, so the main event is
         * expected at order 1.
         */
        const val MMA_MAIN_EVENT_ORDER = 1

        fun build(fight: MMAFightFragment): MMAEventFight {
            // A missing red corner leaves redCornerFighter null, and the debug setting can force
            // generic headshots in place of the corner's own image.
            val redFighter = fight.getRedCorner()?.let { corner ->
                MMAEventFighter.build(
                    mmaFighterDetails = corner,
                    imageUrl = corner.faceoffView.url,
                    totalStatsForFighter = fight.getExtendedStatsForFighter(corner.fighter.id),
                    statsByRoundForFighter = fight.getRoundStatsForFighter(),
                    useImagePlaceholder = corner.faceoffView.isPlaceholder,
                    outcome = corner.outcome,
                    forceFallbackForHeadshotDebugOnly = DebugSettingsRepository.shouldUseUfcGenericFighterImages()
                )
            }

            // Same construction as the red corner, applied to the blue corner so both fighters are
            // built alike.
            val blueFighter = fight.getBlueCorner()?.let { corner ->
                MMAEventFighter.build(
                    mmaFighterDetails = corner,
                    imageUrl = corner.faceoffView.url,
                    totalStatsForFighter = fight.getExtendedStatsForFighter(corner.fighter.id),
                    statsByRoundForFighter = fight.getRoundStatsForFighter(),
                    useImagePlaceholder = corner.faceoffView.isPlaceholder,
                    outcome = corner.outcome,
                    forceFallbackForHeadshotDebugOnly = DebugSettingsRepository.shouldUseUfcGenericFighterImages()
                )
            }

            val allFightVideos = buildVideos(fight)
            val allHighlights = arrayListOf<RelatableVideo>()
            val nonHighlights = arrayListOf<RelatableVideo>()
            // A video counts as a highlight only if one of its tags has that exact slug; videos
            // with null tags or no match go to nonHighlights.
            allFightVideos.partition { it.tags?.any { tag -> tag?.slug == "game-highlights-video" } ?: false }.apply {
                allHighlights += this.first
                nonHighlights += this.second
            }

            // Null when there is no scoreboard or no rounds; otherwise keeps the scoreboard's
            // round numbers in their given order.
            val rounds: List<Int>? = fight.scoreboard?.rounds?.map { it.number }

            // A missing accolade list becomes empty here, and the takeIf below then turns empty
            // into null, so callers never see an empty list.
            val accolades: List<MMAAccolade>? = fight.accolades?.map { MMAAccolade(it.type) } ?: emptyList()

            val refereeFirstName = fight.referee?.firstName
            // With first "X" and last "Y" this gives "X Y"; with no first name it gives "Y"; a
            // null or empty last name gives null even when a first name exists.
            val refereeLastName: String? = fight.referee?.lastName?.let { lastName ->
                when {
                    !refereeFirstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> "$refereeFirstName $lastName"
                    lastName.isNullOrEmpty() -> null
                    else -> lastName
                }
            }

            return MMAEventFight(
                id = fight.id,
                order = fight.order,
                isMainEvent = fight.order == MMA_MAIN_EVENT_ORDER,
                eventStatus = fight.status.toEventStatusWithDebugSupport(),
                weightClass = fight.weightClass.name,
                weightClassGender = MMAFightGender.fromRaw(fight.weightClass.gender?.rawValue),
                redCornerFighter = redFighter,
                blueCornerFighter = blueFighter,
                cardType = fight.cardSegmentName?.let { CardType.fromRawValue(it) },
                result = fight.scoreboard?.resultMethod,
                currentRound = fight.scoreboard?.currentRound,
                timeRemaining = fight.scoreboard?.timeRemaining,
                elapsedTime = fight.scoreboard?.elapsedTime,
                fightAction = fight.scoreboard?.lastFNTAction?.run { MMAFightAction.build(lastFNTAction = this) },
                judgesScorecards = MMAJudgesScorecards.build(fight.scoreboard?.judgeScorecards),
                rounds = rounds,
                hightlightVods = allHighlights,
                nonHighlightVods = nonHighlights,
                accolades = accolades.takeIf { !it.isNullOrEmpty() },
                refereeFullName = refereeLastName
            )
        }

        /**
         * Videos whose conversion returns null are dropped, and a fight without CMS videos yields
         * an empty list.
         */
        private fun buildVideos(fight: MMAFightFragment): List<RelatableVideo> =
            fight.cmsVideos?.videos?.mapNotNull { video ->
                video.cMSVideoFragment.buildVideo()
            } ?: emptyList()
    }

    /**
     * True only when some accolade has the BELT type; a null accolade list reads as false.
     */
    val hasChampionshipBelt: Boolean
        get() = accolades?.any { it.type == MMAAccoladeType.BELT } ?: false
}
