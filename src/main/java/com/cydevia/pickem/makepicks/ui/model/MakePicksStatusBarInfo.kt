/*
 * Builds the summary for the make-picks status bar from a MakePicksPayload. build returns null
 * when the payload has no event cards; otherwise it sends the payload to the survivor or pick'em
 * builder according to the pool's isSurvivor flag. The pick'em builder counts ready picks against
 * the period's pick count, and it chooses a status string and two color attributes: one for
 * outstanding picks and one for the status or tiebreaker text. The survivor builder uses the first
 * selected card and the entry's elimination and mulligan state. All text comes from the
 * SportCaster singleton's resources.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.debug.Diagnostics
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Colors are theme attribute ids, not resolved colors. Each result from build fills exactly one of
 * survivorInfo or pickemStatusBarInfo.
 */
data class MakePicksStatusBarInfo(
        val availablePicks: Int,
        val picksSelected: Int,
        val status: String?,
        val survivorInfo: SurvivorStatusBarInfo? = null,
        val pickemStatusBarInfo: PickemStatusBarInfo? = null
) {
    companion object {
        /**
         * Only the pick'em path reads isTiebreakerSet. It is compared only with == true and !=
         * true, so null behaves like false.
         */
        fun build(makePicksPayload: MakePicksPayload, isTiebreakerSet: Boolean? = null): MakePicksStatusBarInfo? {
            if (makePicksPayload.eventCards.isEmpty()) {
                return null
            }

            return if (makePicksPayload.poolMetaInfo.isSurvivor) {
                buildForSurvivor(makePicksPayload)
            } else {
                buildForPickem(makePicksPayload, isTiebreakerSet)
            }
        }

        private fun buildForPickem(makePicksPayload: MakePicksPayload, isTiebreakerSet: Boolean?): MakePicksStatusBarInfo {
            val availablePicks = makePicksPayload.poolMetaInfo.poolPeriodPicksCount
            // A weighted card passes its weight to the readiness check, and any other card passes
            // null.
            val picksSelected = makePicksPayload.eventCards.count { eventCard ->
                eventCard.getPickStateInfo().isPickReadyForSave((eventCard as? MakePicksCardWeightedModel)?.weight)
            }

            var status: String? = null
            // It is assigned only in the two branches that show a correct-pick count.
            var correctCount: Int

            val pickemStatusColor = getPickemStatusColor(makePicksPayload)

            // The branches are tested from the top down, so their order matters. The when yields
            // the tiebreaker color, and as a side effect it sets status. For example, with a
            // tiebreaker in use, not entered, not saved, no lock and eventStatus other than 5, the
            // first branch gives the alert color and the "no tiebreaker" text.
            val pickemTiebreakerInfo = when {
                makePicksPayload.usesTiebreaker() && isTiebreakerSet != true && !makePicksPayload.isTiebreakerSaved() && !makePicksPayload.isTiebreakerLocked() && !makePicksPayload.isTiebreakerDebugLocked() && makePicksPayload.tiebreaker?.eventStatus != 5 -> {
                    status = SportCaster.getInstance().getString(R.string.picks_make_status_bar_no_tiebreaker)
                    R.attr.alert_text_color
                }
                // This test comes before the saved test. So a saved tiebreaker still shows the
                // correct count once it is locked or any card has eventStatus 1 or 2.
                makePicksPayload.usesTiebreaker() && (makePicksPayload.isTiebreakerLocked() || makePicksPayload.isTiebreakerDebugLocked() || makePicksPayload.eventCards.any {
                    it.getPickGameInfo().eventStatus == 1 || it.getPickGameInfo().eventStatus == 2
                }) -> {
                    // Trending results count as correct: 3 CORRECT plus 1 TRENDING_CORRECT gives a
                    // plural string for 4.
                    correctCount = makePicksPayload.eventCards.count { eventCard ->
                        eventCard.determineStatus(makePicksPayload.poolMetaInfo).let {
                            it == MakePickStatusEnum.CORRECT || it == MakePickStatusEnum.TRENDING_CORRECT
                        }
                    }
                    status = SportCaster.getInstance().resources.getQuantityString(R.plurals.picks_correct, correctCount, correctCount)
                    android.R.attr.textColorSecondary
                }
                makePicksPayload.usesTiebreaker() && makePicksPayload.isTiebreakerSaved() -> {
                    status = SportCaster.getInstance().getString(R.string.picks_make_status_bar_tiebreaker_saved)
                    android.R.attr.textColorSecondary
                }
                makePicksPayload.usesTiebreaker() && isTiebreakerSet == true -> {
                    status = SportCaster.getInstance().getString(R.string.picks_make_status_bar_tiebreaker_entered)
                    android.R.attr.textColorSecondary
                }
                // Here status stays null and only the color is returned.
                makePicksPayload.usesTiebreaker() && makePicksPayload.tiebreaker?.eventStatus == 5 -> {
                    android.R.attr.textColorSecondary // leave status blank
                }
                // With diagnostics enabled, a tiebreaker state that no branch above matches
                // throws. With diagnostics off, evaluation falls through to the lock check below.
                makePicksPayload.usesTiebreaker() && Diagnostics.getInstance().isEnabled -> {
                    throw IllegalStateException("Unhandled tiebreaker case for status bar")
                }
                // Pools without a tiebreaker show the correct count once any card is locked by
                // debug force or by the server.
                makePicksPayload.eventCards.any { it.getPickStateInfo().isDebugForceLockedOrLockedByServer() } -> {
                    correctCount = makePicksPayload.eventCards.count { eventCard ->
                        eventCard.determineStatus(makePicksPayload.poolMetaInfo).let {
                            it == MakePickStatusEnum.CORRECT || it == MakePickStatusEnum.TRENDING_CORRECT
                        }
                    }
                    status = SportCaster.getInstance().resources.getQuantityString(R.plurals.picks_correct, correctCount, correctCount)
                    android.R.attr.textColorSecondary
                }
                else -> {
                    android.R.attr.textColorSecondary
                }
            }


            val pickemStatusBarInfo = PickemStatusBarInfo(
                    pickStatusColorRes = pickemStatusColor,
                    tiebreakerColorRes = pickemTiebreakerInfo
            )

            return MakePicksStatusBarInfo(availablePicks, picksSelected, status, null, pickemStatusBarInfo)
        }

        /**
         * Gives the alert color when at least one card is still pickable, not canceled and not
         * ready to save, meaning a pick is still owed. Otherwise it gives the secondary text
         * color.
         */
        private fun getPickemStatusColor(makePicksPayload: MakePicksPayload): Int {
            if (makePicksPayload.eventCards.any { it.getPickStateInfo().isEventPickable() && !it.getPickStateInfo().isCanceled && !it.getPickStateInfo().isPickReadyForSave((it as? MakePicksCardWeightedModel)?.weight) }) {
                return R.attr.alert_text_color
            } else {
                return android.R.attr.textColorSecondary
            }
        }

        private fun buildForSurvivor(makePicksPayload: MakePicksPayload): MakePicksStatusBarInfo {
            // A null survivor state counts as not eliminated, with no mulligan used.
            val isEliminated = makePicksPayload.makePicksSurvivorStateInfo?.survivorEntryStatus == SurvivorEntryStatus.ELIMINATED

            val isMulliganUsedOnActivePeriod = makePicksPayload.makePicksSurvivorStateInfo?.isMulliganUsedOnPeriod == true
            // Only the first selected card is considered, even if more than one is marked.
            val selectedEventCard = makePicksPayload.eventCards.firstOrNull { it.getPickStateInfo().isSelected() }
            val hasPick = selectedEventCard != null

            val selectedCardStatus = selectedEventCard?.determineStatus(makePicksPayload.poolMetaInfo, isMulliganUsedOnPeriod = isMulliganUsedOnActivePeriod)
            val showCorrect = selectedCardStatus == MakePickStatusEnum.CORRECT || selectedCardStatus == MakePickStatusEnum.TRENDING_CORRECT
            // A MULLIGAN result is treated as incorrect.
            val showIncorrect = selectedCardStatus == MakePickStatusEnum.INCORRECT || selectedCardStatus == MakePickStatusEnum.TRENDING_INCORRECT || selectedCardStatus == MakePickStatusEnum.MULLIGAN

            // Elimination comes first. Without a pick, or with an incorrect result, the else
            // branch also gives the alert color. For example, a not-eliminated entry with no
            // selection gives alert, and a pending selection gives secondary.
            val textColor = when {
                isEliminated -> R.attr.alert_text_color
                hasPick && !showIncorrect && showCorrect -> R.attr.app_color_utility_green
                hasPick && !showIncorrect && !showCorrect -> android.R.attr.textColorSecondary
                else -> R.attr.alert_text_color
            }

            // No mulligan text is produced when the entry is eliminated or the count is null.
            val remainingMulligansResourceString = makePicksPayload.makePicksSurvivorStateInfo?.remainingMulligans?.takeIf { !isEliminated }?.let { remainingMulligans ->
                SportCaster.getInstance().resources.getQuantityString(R.plurals.make_picks_status_box_mulligans_remaining, remainingMulligans, remainingMulligans)
            }

            val pickedTeamDescription: String
            // An eliminated entry that has a pick takes the else branch, so the eliminated text
            // wins over the team description.
            val survivorStatusBarInfo = if (hasPick && !isEliminated) {
                val selectedTeamInfo = when {
                    // This case cannot be reached because hasPick is true here. It exists because
                    // the null check made through hasPick does not smart-cast selectedEventCard.
                    selectedEventCard == null -> null
                    selectedEventCard.getPickStateInfo().homeTeamSelected -> selectedEventCard.getHomeTeamInfo()
                    selectedEventCard.getPickStateInfo().awayTeamSelected -> selectedEventCard.getAwayTeamInfo()
                    else -> {
                        // When neither team is flagged and diagnostics are off, the logo and team
                        // description end up empty instead of throwing.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unable to determine picked team")
                        } else {
                            null
                        }
                    }
                }

                val teamLogo = selectedTeamInfo?.logoUrl
                // The description falls back to an empty string when there is no short name.
                pickedTeamDescription = selectedTeamInfo?.shortName?.let { shortNameVal ->
                    SportCaster.getInstance().getString(R.string.picks_survivor_status_x_selected, shortNameVal)
                } ?: ""


                // The positional false is the eliminated flag, which is always false on this path.
                SurvivorStatusBarInfo(
                        textColor,
                        false,
                        teamLogo,
                        selectedEventCard?.getPickGameInfo()?.leagueInt?.let { VersionLeagueSignature(it) },
                        remainingMulligansResourceString
                )
            } else {
                // This branch covers no pick or an eliminated entry, and it returns directly
                // without a logo or league signature.
                pickedTeamDescription = if (isEliminated) {
                    SportCaster.getInstance().getString(R.string.picks_survivor_status_eliminated)
                } else {
                    ""
                }

                // A survivor period always has one available pick. picksSelected is 1 whenever a
                // card is selected, even for an eliminated entry.
                return MakePicksStatusBarInfo(
                        availablePicks = 1,
                        picksSelected = if (hasPick) 1 else 0,
                        status = pickedTeamDescription,
                        survivorInfo = SurvivorStatusBarInfo(
                                statusColorRes = textColor,
                                isSurvivorEliminated = isEliminated,
                                pickedTeamLogoUrl = null,
                                versionLeagueSignature = null,
                                mulligansRemaining = remainingMulligansResourceString
                        ),
                        pickemStatusBarInfo = null
                )
            }

            // This is reached only when a non-eliminated entry has a selected card.
            return MakePicksStatusBarInfo(
                    availablePicks = 1,
                    picksSelected = if (hasPick) 1 else 0,
                    status = pickedTeamDescription,
                    survivorInfo = survivorStatusBarInfo,
                    pickemStatusBarInfo = null
            )
        }
    }
}
