/*
 * Builds a parlay bet slip from games and picks, tracks which items are selected and the wager,
 * and publishes the payout those choices would return. setData turns the lists into items through
 * createOpmParlayBetSlipItems, preselects up to three enabled items and resets the bet. After
 * that, setBetItemSelected and the bet setter recompute the winnings. requestGamblingPartnerInfo
 * starts the partner request, and that request's location and link results are merged into
 * enableBetSlipLiveData. The partner it returns is also used for getDeeplink and
 * sendPixelTracking.
 */
package com.cydevia.fantasy.opm.parlaybetslip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.cydevia.betslip.model.BetSlipEnabledObj
import com.cydevia.betslip.server.GamblingPartner
import com.cydevia.betslip.server.GamblingPartnerRequestManager
import com.cydevia.fantasy.opm.model.OpmGame
import com.cydevia.fantasy.opm.model.OpmPick
import com.cydevia.fantasy.opm.model.OpmTeam
import com.cydevia.retrofit.GenericCall
import com.cydevia.utils.Utils
import kotlin.math.round

class OpmParlayBetSlipViewModel : ViewModel(), BetItemSelectionManager {

    companion object {

        const val MIN_BET = 1
        /**
         * Wager used before the first setData call, and restored by every setData call.
         */
        const val INITIAL_BET = 10
        const val MAX_BET = 100

        /**
         * Given a game list and a pick list, return a new list of [OpmParlayBetSlipItem]
         */
        fun createOpmParlayBetSlipItems(gameList: List<OpmGame>, pickList: List<OpmPick>, usesSpreads: Boolean, usesWeights: Boolean): List<OpmParlayBetSlipItem> {
            // Enabled items are gathered here and disabled ones in the next list, then joined, so
            // enabled items come first and each group keeps the pick order.
            val result: MutableList<OpmParlayBetSlipItem> = mutableListOf()
            val disabledBetItems: MutableList<OpmParlayBetSlipItem> = mutableListOf()

            // Order the picks by descending weight when weights are used, otherwise by game order
            val picks = if (usesWeights) pickList.sortedByDescending { it.weight.toIntOrNull() ?: 0 } else picksInGameOrder(gameList, pickList)

            // For each pick, find the corresponding game and pull needed info into the result object
            picks.forEach { pick ->
                gameList.firstOrNull { game ->
                    game.id == pick.gameId
                }?.let { game ->
                    val isHome = pick.pick == game.homeTeam?.abbrev
                    // Any pick that doesn't match the home abbreviation, including a missing home
                    // team, is treated as a bet on the away team.
                    val betTeam: OpmTeam = if (isHome) game.homeTeam else game.awayTeam
                    val opponentTeam = if (isHome) game.awayTeam else game.homeTeam
                    val oddsFromPreferredBook = Utils.isTrue(betTeam.gameOdds?.oddsFromPreferredBook)
                    // Odds are read only when the team's odds come from the preferred book, as
                    // spread or moneyline odds depending on usesSpreads. A missing or non-numeric
                    // odds string gives null, which the item stores as -1.
                    val odds = if (oddsFromPreferredBook) {
                        val betTeamGameOddsObj = betTeam.gameOdds
                        if (usesSpreads) betTeamGameOddsObj?.spread?.odds?.toIntOrNull() else betTeamGameOddsObj?.moneyLine?.odds?.toIntOrNull()
                    } else -1
                    // The selectionId comes from the same spread or moneyline source as the odds,
                    // so the deeplink matches the priced line.
                    val betItem = OpmParlayBetSlipItem(
                            betTeam = betTeam.name,
                            opposingTeam = opponentTeam?.abbrev.orEmpty(),
                            betIsHomeTeam = isHome,
                            odds = odds ?: -1, // -1 is used to indicate no bettting odds are available for this team in this game
                            selectionId = if (usesSpreads) betTeam.gameOdds?.spread?.selectionId else betTeam.gameOdds?.moneyLine?.selectionId,
                            spread = betTeam.gameOdds?.spread?.spread,
                            gameStatus = game.status
                    )
                    // Separate the items into separate lists based on whether the bet item is disabled
                    // First, all the enabled bets then the disabled bets
                    if (betItem.isBetDisabled()) {
                        disabledBetItems.add(betItem)
                    } else {
                        result.add(betItem)
                    }
                }
            }

            // Add all the disabled items onto the end of the result list
            result.addAll(disabledBetItems)

            return result
        }

        /**
         * Walks games in order and takes the first pick whose gameId matches each game. Picks
         * without a matching game are dropped, and extra picks for the same game are ignored.
         */
        private fun picksInGameOrder(gameList: List<OpmGame>, pickList: List<OpmPick>): List<OpmPick> {
            return mutableListOf<OpmPick>().apply {
                gameList.forEach { game ->
                    pickList.find { pick ->
                        pick.gameId == game.id
                    }?.let {
                        add(it)
                    }
                }

            }
        }
    }

    val usesSpreads: Boolean
        get() = _usesSpreads
    private var _usesSpreads: Boolean = false

    val usesWeights: Boolean
        get() = _usesWeights
    private var _usesWeights: Boolean = false
    var betSlipItemsLiveData: MutableLiveData<List<OpmParlayBetSlipItem>> = MutableLiveData()
    var selectedBetCountLiveData: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Membership checks and removal here rely on OpmParlayBetSlipItem equality.
     */
    var selectedBetItems:MutableList<OpmParlayBetSlipItem> = mutableListOf()
    var potentialWinningsLiveData: MutableLiveData<Float> = MutableLiveData()

    private var hasRequestedGamblingInfo = false
    private var hasTrackedPixelLink = false
    private val gamblingPartnerRequestManager = GamblingPartnerRequestManager()
    /**
     * A null location answer is mapped to false.
     */
    private val gamblingLocationSupportedLiveData: LiveData<Boolean> = gamblingPartnerRequestManager.gamblingLocationSupportedLiveData.map { it == true }
    val gamblingPartnerLiveData: LiveData<GamblingPartner?> = gamblingPartnerRequestManager.gamblingPartnerLiveData.map { it }
    private val betSlipLinksLiveData: LiveData<Map<String, String?>?> = gamblingPartnerRequestManager.betSlipLinksLiveData.map { it }
    /**
     * Each source replaces only its own field and copies the other from the previous value. Before
     * the first emission, the missing field counts as false.
     */
    val enableBetSlipLiveData: MediatorLiveData<BetSlipEnabledObj> =
            MediatorLiveData<BetSlipEnabledObj>().apply {
                addSource(gamblingLocationSupportedLiveData) {
                    value = BetSlipEnabledObj(it, value?.betSlipLinkAvailable == true)
                }
                addSource(betSlipLinksLiveData) {
                    // True only when the links map has the "opm_betslip" key; see
                    // betSlipLinkAvailable.
                    val betLinkAvailable = betSlipLinkAvailable(it)
                    value = BetSlipEnabledObj(value?.isLegalGamblingState == true, betLinkAvailable)
                }
            }

    fun requestGamblingPartnerInfo() {
        if (hasRequestedGamblingInfo) return // Only request once
        hasRequestedGamblingInfo = true
        gamblingPartnerRequestManager.request()
    }

    /**
     * Gets the deeplink url joining all the available pick selections. Returns `null` if no gambling partner
     * is available or the partner provides no link.
     */
    fun getDeeplink(vguid: String): String? {
        // Items without a selectionId are left out of the deeplink.
        val selectionIds = selectedBetItems.mapNotNull { betSlipItem ->
            betSlipItem.selectionId
        }
        return gamblingPartnerLiveData.value?.getDeeplink("opm_betslip", selectionIds, vguid)
    }

    fun sendPixelTracking(vguid: String) {
        // The flag is set whether or not a partner link was found, so any later call does nothing.
        if (hasTrackedPixelLink) return
        gamblingPartnerLiveData.value?.getPixelTrackingLink("opm_betslip", vguid)?.let { pixelTrackingLink ->
            GenericCall.call(pixelTrackingLink)
        }
        hasTrackedPixelLink = true
    }

    fun setData(gameList: List<OpmGame>, pickList: List<OpmPick>, usesSpreads: Boolean, usesWeights: Boolean) {
        val betSlipItems = createOpmParlayBetSlipItems(gameList, pickList, usesSpreads, usesWeights)

        this._usesSpreads = usesSpreads
        this._usesWeights = usesWeights
        // Sets the backing field directly, so the setter doesn't post winnings before the
        // selection is rebuilt below.
        _bet = INITIAL_BET
        selectedBetItems.clear()
        // Preselect the enabled items among the first three
        repeat(3) { n ->
            if(n < betSlipItems.size && !betSlipItems[n].isBetDisabled()) selectedBetItems.add(betSlipItems[n])
        }

        // setData uses setValue, so it must run on the main thread. The selection and bet paths
        // use postValue instead.
        betSlipItemsLiveData.value = betSlipItems
        selectedBetCountLiveData.value = selectedBetItems.size;
        potentialWinningsLiveData.value = calculatePotentialWinnings()
    }

    override fun setBetItemSelected(betItem: OpmParlayBetSlipItem, selected: Boolean) {
        if(selected) selectedBetItems.add(betItem) else selectedBetItems.remove(betItem)
        selectedBetCountLiveData.postValue(selectedBetItems.size)
        potentialWinningsLiveData.postValue(calculatePotentialWinnings())
    }

    override fun isBetItemSelected(betItem: OpmParlayBetSlipItem) = selectedBetItems.contains(betItem)

    var bet: Int
        get() = _bet
        set(newBet) {
            _bet = newBet
            potentialWinningsLiveData.postValue(calculatePotentialWinnings())
        }
    private var _bet: Int = INITIAL_BET

    private fun calculatePotentialWinnings(): Float {
        // Fewer than two selections is not a parlay, so the payout is 0.
        if(selectedBetItems.size < 2) return 0.0f

        val multComponents = selectedBetItems.map { item ->
            when {
                // Converts American odds to decimal multipliers. For example, +150 gives 250/100 =
                // 2.5 and -200 gives 300/200 = 1.5, while 0 gives 1.
                item.odds > 0 -> (item.odds + 100) / 100.0f
                item.odds < 0 -> (-item.odds + 100).toFloat() / (-item.odds)
                else -> 1.0f
            }
        }
        // Multiplies the legs together. For +150 and -200, that is 2.5 × 1.5 = 3.75.
        val totalComp = multComponents.reduce { acc, f ->
            acc * f
        }

        // Round the winnings to two decimals
        val potentialWinningFromBet = round(bet * (totalComp - 1) * 100f) / 100f
        // Returns the stake plus the rounded profit. With a bet of 10 and a total of 3.75, the
        // profit is round(10 × 2.75 × 100) / 100 = 27.5, so the result is 37.5.
        return bet + potentialWinningFromBet
    }

    /**
     * Counts only enabled items, and gives 0 before setData has published a list.
     */
    fun getPossibleBetCount() = betSlipItemsLiveData.value?.count { !it.isBetDisabled() } ?: 0

    /**
     * A present key counts as available even when its link value is null.
     */
    internal fun betSlipLinkAvailable(links: Map<String, String?>?): Boolean = links?.containsKey("opm_betslip") == true
}
