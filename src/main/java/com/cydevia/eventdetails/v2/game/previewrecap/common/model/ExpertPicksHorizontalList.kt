/*
 * Builds and diffs the preview and recap list item that holds the Expert Picks horizontal
 * carousel. build() turns a payload into at most five pick cards: locked prop, locked standard or
 * unlocked. Each card is first pointed at the current game. When the user lacks authorization,
 * build() then appends one promo card: the hottest-experts promo if the payload has that data,
 * otherwise the generic unauthorized card. The diff methods treat any two instances as the same
 * item and compare their contents card by card, in order.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.settings.debug.DebugSettingsRepository

/** POJO that the preview and recap screens datasets use to hold data for the Expert Picks Horizontal List */
class ExpertPicksHorizontalList(
    val items: List<IExpertPicksHorizontalListItem>,
    val isAuthorizedForSportsLineContent: Boolean,
    val isUserLoggedIn: Boolean
):
    IPreviewItem,
    IRecapItem,
    ISoccerPreviewItem,
    ISoccerRecapItem
{
    // Any two instances match as the same item whatever their cards, so every real change is
    // caught by areContentsSame.
    override fun areItemsSame(other: IDiffCompare?): Boolean = (other is ExpertPicksHorizontalList)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This unchecked cast throws if other is null or another type, so it relies on
        // areItemsSame having returned true first.
        other as ExpertPicksHorizontalList

        // The cheap flag and size checks run first, and the size check also keeps the indexed
        // other.items access below in bounds.
        if (items.size != other.items.size ||
                isAuthorizedForSportsLineContent != other.isAuthorizedForSportsLineContent ||
                isUserLoggedIn != other.isUserLoggedIn) return false

        // Cards are compared pairwise by position, so the same cards in a different order count as
        // changed; the return exits the whole method at the first mismatch.
        items.forEachIndexed { index, currentItem ->
            if (!currentItem.areItemsSame(other.items[index]) || !currentItem.areContentsSame(other.items[index]))
                return false
        }

        return true
    }

    companion object {

        /** set the max number of cards to display in the horizontal list */
        private const val MAX_CARDS = 5

        fun build(
            gameMetaModel: GameTrackerMetaModel,
            expertPicksPayload: ExpertPicksPayload
        ): ExpertPicksHorizontalList {
            // The list is mutable so the promo card can be appended after the capped picks; five
            // picks plus an unauthorized user gives six items.
            val expertPicksList = buildExpertPickCards(gameMetaModel, expertPicksPayload.expertPicks)

            // tack on the unauthorized card if it's called for
            if (!expertPicksPayload.isAuthorizedForSportsLineContent) {

                // build the specific CTA if we have the data, otherwise build the generic
                expertPicksList.add(
                    expertPicksPayload.hottestExperts?.let {
                        // The authorization flag passed here is always false, because this branch
                        // runs only for unauthorized payloads.
                        ExpertPicksPromoHottestUiModel(
                            it,
                            expertPicksPayload.isAuthorizedForSportsLineContent,
                            FantasyHelper.isLoggedIn(),
                            ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard()
                        )
                    } ?: UnauthorizedCard.build()
                )
            }

            // Login state is read from FantasyHelper again here, apart from the read made for the
            // promo card.
            val model = ExpertPicksHorizontalList(
                expertPicksList,
                expertPicksPayload.isAuthorizedForSportsLineContent,
                FantasyHelper.isLoggedIn()
            )

            return model
        }

        /**
         * Picks whose card builder returns null are dropped, so the result can hold fewer than
         * MAX_CARDS even when more picks exist; an empty payload gives an empty list.
         */
        private fun buildExpertPickCards(
            gameMetaModel: GameTrackerMetaModel,
            payloadPicks: List<ExpertPick>
        ): MutableList<IExpertPicksHorizontalListItem> {

            val list: MutableList<IExpertPicksHorizontalListItem> = mutableListOf()

            // build a locked or unlocked card for each of the first picks
            payloadPicks.take(MAX_CARDS).forEach {
                // The copy gets a pickGame built from this game's meta model, so each card shows
                // the current game whatever game the payload pick carried.
                val expertPick = it.copy(pickGame = ExpertPickGame.build(gameMetaModel))

                // if the pick is locked or the debug settings for force-locked
                if (expertPick.isLocked || DebugSettingsRepository.expertPicksAlwaysLocked) {
                    // Locked prop picks use the prop card; every other locked pick uses the
                    // standard card.
                    if (expertPick.isPropPick) {
                        ExpertPicksLockedPropCardModel.build(expertPick, false)
                            ?.let { list.add(it) }
                    } else {
                        ExpertPicksLockedStandardCardModel.build(expertPick, false)
                            ?.let { list.add(it) }
                    }
                } else {
                    ExpertPicksUnlockedCardModel.build(expertPick, false, false)
                        ?.let { list.add(it) }
                }
            }

            return list
        }
    }

}
