/*
 * Describes one bet slip as a parcelable value: the bet type, optional team styling, payout and
 * odds text, league, partner deep link, disclaimer and tracking URL. The companion's build reads
 * the odds fields that match the bet type from a game model. It then asks the gambling partner for
 * a deep link and a tracking link, both keyed by a per-league placement string. writeToParcel and
 * CREATOR must stay in the same field order, with an int flag telling whether team meta follows.
 * Bet types that build does not handle throw when diagnostics are enabled and otherwise yield
 * null.
 */
package com.cydevia.betslip.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.betslip.model.BetTeamMeta
import com.cydevia.betslip.model.BetType
import com.cydevia.betslip.server.GamblingPartner
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.debug.Diagnostics

/**
 * Every property is a read-only val, so a spec is fixed once built; payout, odds, deep link,
 * disclaimer and tracking URL are nullable because build passes them through from optional odds
 * and partner data.
 */
class BetSlipSpec(
        val betType: BetType,
        val betTeamMeta: BetTeamMeta?,
        val payout: String?,
        val odds: String?,
        val leagueId: Int,
        val deepLink: String?,
        val disclaimer: String?,
        val pixelTrackingUrl: String?
) : Parcelable {

    /**
     * Zero tells Android that no special objects such as file descriptors are written into the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one by one, so adding,
     * removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum goes out by name; on read, valueOf throws if the name matches no BetType
        // constant.
        out.writeString(betType.name)
        // A 0/1 presence flag comes before the nested meta so the reader knows whether meta bytes
        // follow; a writeString null is not usable here because the meta is written as several
        // values.
        if (betTeamMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            betTeamMeta.writeToParcel(out, flags)
        }
        out.writeString(payout)
        out.writeString(odds)
        out.writeInt(leagueId)
        out.writeString(deepLink)
        out.writeString(disclaimer)
        out.writeString(pixelTrackingUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BetSlipSpec> {
            // The argument order must mirror writeToParcel: name, flag and optional meta, payout,
            // odds, league int, then the three trailing strings.
            override fun createFromParcel(parcel: Parcel): BetSlipSpec {
                return BetSlipSpec(
                        BetType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Reached only for flag 1; the nested creator reads the meta from the
                            // current parcel position.
                            BetTeamMeta.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            // Used by Android when it unparcels arrays; each slot starts as null.
            override fun newArray(size: Int): Array<BetSlipSpec?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for unsupported bet types unless diagnostics are enabled, in which case
         * error() throws an IllegalStateException instead.
         */
        fun build(
                betType: BetType,
                gameMetaModel: BaseGameMetaModel,
                gamblingPartner: GamblingPartner,
                vguid: String
        ): BetSlipSpec? {

            // Team-bound bet types share the team and odds lookup below; over, under and draw are
            // handled as separate branches further down.
            return if (betType.isHomeTeam() || betType.isAwayTeam()) {

                // The else arms cannot be reached under the outer condition, but a subject-less
                // when used as a value needs one.
                val teamMeta = when {
                    betType.isHomeTeam() -> gameMetaModel.homeTeam
                    betType.isAwayTeam() -> gameMetaModel.awayTeam
                    else -> null
                }

                val oddsInfo = when {
                    betType.isHomeTeam() -> gameMetaModel.homeOddsInfo
                    betType.isAwayTeam() -> gameMetaModel.awayOddsInfo
                    else -> null
                }

                // A missing preferred short name becomes an empty team name rather than dropping
                // the meta; the meta is null only when the game model lacks that team.
                val betTeamMeta = if (teamMeta != null) {
                    BetTeamMeta(
                            primaryColor = teamMeta.color,
                            secondaryColor = teamMeta.secondaryColor,
                            teamName = teamMeta.getPreferredShortName() ?: "",
                            isHomeAlignment = betType.isHomeTeam()
                    )
                } else {
                    null
                }

                // A type that passes isHomeTeam or isAwayTeam but is not listed below falls to the
                // else arm and is treated as unhandled.
                when (betType) {

                    // Line-style bets share the spreadOrRunLine fields: payout takes the current
                    // odds price and odds takes the current line value.
                    BetType.RUN_LINE_HOME,
                    BetType.RUN_LINE_AWAY,
                    BetType.PUCK_LINE_HOME,
                    BetType.PUCK_LINE_AWAY,
                    BetType.GOAL_LINE_HOME,
                    BetType.GOAL_LINE_AWAY,
                    BetType.SPREAD_HOME,
                    BetType.SPREAD_AWAY ->
                        BetSlipSpec(
                                betType = betType,
                                betTeamMeta = betTeamMeta,
                                payout = oddsInfo?.spreadOrRunLineOddsCurrent,
                                odds = oddsInfo?.spreadOrRunLineCurrent,
                                leagueId = gameMetaModel.leagueId,
                                deepLink = buildDeepLink(
                                        oddsInfo?.spreadOrRunSelectionId,
                                        gamblingPartner,
                                        gameMetaModel.leagueId,
                                        vguid
                                ),
                                disclaimer = gamblingPartner.disclaimer,
                                pixelTrackingUrl = gamblingPartner.getPixelTrackingLink(
                                        getPlacementString(gameMetaModel.leagueId) ?: "",
                                        vguid
                                )
                        )


                    // A money line has only a price, so odds stays null and payout carries
                    // moneyLineCurrent.
                    BetType.MONEY_LINE_HOME,
                    BetType.MONEY_LINE_AWAY ->
                        BetSlipSpec(
                                betType = betType,
                                betTeamMeta = betTeamMeta,
                                payout = oddsInfo?.moneyLineCurrent,
                                odds = null,
                                leagueId = gameMetaModel.leagueId,
                                deepLink = buildDeepLink(
                                        oddsInfo?.moneyLineSelectionId,
                                        gamblingPartner,
                                        gameMetaModel.leagueId,
                                        vguid
                                ),
                                disclaimer = gamblingPartner.disclaimer,
                                pixelTrackingUrl = gamblingPartner.getPixelTrackingLink(
                                        getPlacementString(gameMetaModel.leagueId) ?: "",
                                        vguid
                                )
                        )
                    else -> {
                        // The diagnostics flag is read on each call, so the same input can throw
                        // in one session and return null in another.
                        if (Diagnostics.getInstance().isEnabled) {
                            error("Unhandled bet type: $betType")
                        } else {
                            null
                        }
                    }
                }

            } else if (betType == BetType.UNDER) {
                // Under and over bets have no team side, so betTeamMeta is null; both use the same
                // overUnder total as odds and differ only in price and selection id.
                BetSlipSpec(
                        betType = betType,
                        betTeamMeta = null,
                        payout = gameMetaModel.oddsOverUnderInfo?.underOdds,
                        odds = gameMetaModel.oddsOverUnderInfo?.overUnder,
                        leagueId = gameMetaModel.leagueId,
                        deepLink = buildDeepLink(
                                gameMetaModel.oddsOverUnderInfo?.underSelectionId,
                                gamblingPartner,
                                gameMetaModel.leagueId,
                                vguid
                        ),
                        disclaimer = gamblingPartner.disclaimer,
                        pixelTrackingUrl = gamblingPartner.getPixelTrackingLink(
                                getPlacementString(gameMetaModel.leagueId) ?: "",
                                vguid
                        )
                )

            } else if (betType == BetType.OVER) {
                // Mirror of the under branch, using the over price and selection id.
                BetSlipSpec(
                        betType = betType,
                        betTeamMeta = null,
                        payout = gameMetaModel.oddsOverUnderInfo?.overOdds,
                        odds = gameMetaModel.oddsOverUnderInfo?.overUnder,
                        leagueId = gameMetaModel.leagueId,
                        deepLink = buildDeepLink(
                                gameMetaModel.oddsOverUnderInfo?.overSelectionId,
                                gamblingPartner,
                                gameMetaModel.leagueId,
                                vguid
                        ),
                        disclaimer = gamblingPartner.disclaimer,
                        pixelTrackingUrl = gamblingPartner.getPixelTrackingLink(
                                getPlacementString(gameMetaModel.leagueId) ?: "",
                                vguid
                        )
                )
            } else if (betType == BetType.DRAW) {
                // A draw is priced like a money line but from drawOddsInfo, so odds is null here
                // too.
                BetSlipSpec(
                        betType = betType,
                        betTeamMeta = null,
                        payout = gameMetaModel.drawOddsInfo?.moneyLineCurrent,
                        odds = null,
                        leagueId = gameMetaModel.leagueId,
                        deepLink = buildDeepLink(
                                gameMetaModel.drawOddsInfo?.moneyLineSelectionId,
                                gamblingPartner,
                                gameMetaModel.leagueId,
                                vguid
                        ),
                        disclaimer = gamblingPartner.disclaimer,
                        pixelTrackingUrl = gamblingPartner.getPixelTrackingLink(
                                getPlacementString(gameMetaModel.leagueId) ?: "",
                                vguid
                        )
                )
            } else {
                if (Diagnostics.getInstance().isEnabled) {
                    error("Unhandled bet type: $betType")
                } else {
                    null
                }
            }

        }

        /**
         * Fixed ids map straight to placement strings, for example 3 gives "mlb_gt_betslip"; any
         * other id falls back to the navigation lookup and yields null when that lookup finds
         * nothing.
         */
        private fun getPlacementString(leagueInt: Int): String? {
            return when (leagueInt) {
                0 -> "nfl_gt_betslip"
                1 -> "ncaaf_gt_betslip"
                2 -> "nhl_gt_betslip"
                3 -> "mlb_gt_betslip"
                4 -> "nba_gt_betslip"
                5 -> "ncaab_gt_betslip"
                20 -> "fran_gt_betslip"
                21 -> "seri_gt_betslip"
                23 -> "chlg_gt_betslip"
                24 -> "uefa_gt_betslip"
                26 -> "fmf_gt_betslip"
                33 -> "nwsl_gt_betslip"
                35 -> "cncfwcqf_gt_betslip"

                15 -> "epl_gt_betslip"
                16 -> "mls_gt_betslip"
                17 -> "liga_gt_betslip"

                else -> {
                    // The fallback formats the found league's id, so it builds a string such as
                    // "<id>_gt_betslip" only when getLeagueBySportCode returns a league.
                    NavigationManager
                            .getLeagueBySportCode(leagueInt)
                            ?.let { String.format("%s_gt_betslip", it.id) }
                }
            }
        }

        /**
         * Returns null when either the placement or the selection id is missing, so a slip can
         * exist with no deep link. The tracking link is built differently: callers pass an empty
         * placement there instead of skipping it.
         */
        private fun buildDeepLink(
                selectionId: String?,
                gamblingPartner: GamblingPartner,
                league: Int,
                vguid: String
        ): String? {

            val placementString = getPlacementString(league)

            return if (placementString != null && selectionId != null) {
                // The partner receives the single selection wrapped in a one-element list.
                gamblingPartner.getDeeplink(placementString, listOf(selectionId), vguid)
            } else {
                null
            }
        }
    }
}
