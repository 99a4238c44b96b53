/*
 * Turns MMA fight-detail fragments into a display model for one fighter. build takes the fighter's
 * details, that fighter's total stats, the per-round stats for both fighters and the fight
 * outcome. It formats the record and rank, derives a flag URL from the fighting-out-of country
 * code, and keeps the headshot only when it is not a placeholder. isChampion depends on build
 * writing the champion rank as RANK_CHAMPION.
 */
package com.cydevia.common.events.ufc

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightRound
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightRoundDetails
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.fragment.MMAMatchFighterDetailsFragment
import com.cydevia.helios.fragment.MMAStatsFragment
import com.cydevia.helios.type.MMAFightOutcome
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class MMAEventFighter(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val record: String?,
        val weighIn: Double?,
        val rank: String?,
        val flagUrl: String?,
        val imageUrl: String?,
        val headshotUrl: String?,
        val outcome: FightOutcome?,
        val totalExtendedFightStats: MMAFighterStatExtendedDetails?,
        val roundExtendedFightStats: List<MMAFightRound>?,
        val extendedFighterAboutDetails: MMAFighterAboutExtendedDetails?,
        val useImagePlaceholder: Boolean,
) {
    /**
     * For instances made by build, this is true only when the source rank was 0; numbered ranks
     * are stored as "#n" and never equal RANK_CHAMPION.
     */
    fun isChampion() = rank == RANK_CHAMPION

    companion object {
        fun build(mmaFighterDetails: MMAMatchFighterDetailsFragment,
                  imageUrl: String?,
                  totalStatsForFighter: MMAStatsFragment?,
                  statsByRoundForFighter: List<MMAFightFragment.Round>?,
                  useImagePlaceholder: Boolean,
                  outcome: MMAFightOutcome?,
                  forceFallbackForHeadshotDebugOnly: Boolean): MMAEventFighter {
            val fighter = mmaFighterDetails.fighter
            // headshotUrl is null when the headshot is a placeholder, when its placeholder flag is
            // null, or when forceFallbackForHeadshotDebugOnly is set.
            return MMAEventFighter(
                    id = fighter.id,
                    firstName = fighter.firstName,
                    lastName = fighter.lastName,
                    record = mmaFighterDetails.fighter.getRecord(),
                    weighIn = mmaFighterDetails.weighIn,
                    // A rank of 0 marks the champion; other ranks are shown as "#n"
                    rank = mmaFighterDetails.rank?.let { if (it == 0) RANK_CHAMPION else "#$it" },
                    flagUrl = fighter.fightingOutOf?.alpha3code?.let { GolfUtils.buildFlagUrl(it) },
                    imageUrl = imageUrl,
                    headshotUrl = fighter.headshotView?.url?.takeIf { fighter.headshotView?.isPlaceholder == false && !forceFallbackForHeadshotDebugOnly },
                    outcome = getOutcome(outcome),
                    totalExtendedFightStats = totalStatsForFighter?.let {
                        // Total stats are converted only when given; a null input leaves the field
                        // null.
                        MMAFighterStatExtendedDetails.build(it)
                    },
                    roundExtendedFightStats = statsByRoundForFighter?.mapNotNull { statsRound ->
                        statsRound.fighterStats.firstOrNull { it.mMAStatsFragment.fighter.id == fighter.id }?.let {
                            // mapNotNull drops rounds that have no stats entry with this fighter's
                            // id, so the list can be shorter than the input. For example, three
                            // rounds with entries for this fighter in only rounds 1 and 2 give a
                            // two-item list.
                            val roundDetails = MMAFightRoundDetails(statsRound.number, false)
                            val mmaFighterStatExtendedDetails = MMAFighterStatExtendedDetails.build(it.mMAStatsFragment)
                            MMAFightRound(roundDetails, mmaFighterStatExtendedDetails)
                        }
                    },
                    extendedFighterAboutDetails = fighter.getExtendedDetails()?.let {
                        // The cydevia deep link may be null and is passed through as is.
                        MMAFighterAboutExtendedDetails.build(it, fighter.deepLink?.cydevia)
                    },
                    useImagePlaceholder = useImagePlaceholder,
            )
        }

        private fun MMAMatchFighterDetailsFragment.Fighter.getRecord(): String? =
                record?.run {
                    // Formats wins, losses and draws in that order through the shared string
                    // resource; a null record gives a null string.
                    SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record,
                            wins, losses, draws)
                }

        /**
         * Any source value other than the four listed, including null, maps to null.
         */
        private fun getOutcome(outcome: MMAFightOutcome?): FightOutcome? =
                when (outcome) {
                    MMAFightOutcome.WIN -> FightOutcome.WIN
                    MMAFightOutcome.LOSS -> FightOutcome.LOSS
                    MMAFightOutcome.DRAW -> FightOutcome.DRAW
                    MMAFightOutcome.NO_CONTEST -> FightOutcome.NO_CONTEST
                    else -> null
                }
    }
}
