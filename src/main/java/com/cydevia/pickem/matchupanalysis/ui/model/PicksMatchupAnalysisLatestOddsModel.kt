/*
 * Turns a matchup's odds market and its two teams into one display row of formatted spread,
 * moneyline, total and opening-odds strings, plus betting-partner flags. build matches spreads and
 * moneylines to each team by comparing teamId with the team's cbsTeamId as a string, and picks
 * totals by their OVER or UNDER choice name. Each raw number then passes through
 * removeDecimalIfNeeded, buildSpread or getTotalValue before it is stored. The resulting data
 * class answers team-name lookups by screen size and acts as a diff item. Format strings come from
 * the SportCaster instance's resources, so build needs that instance to be available.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.picks.type.EventOddsBookName
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * build fills awayTeamTotal and awayTotalOdds from the OVER total, and homeTeamTotal and
 * homeTotalOdds from the UNDER total, whatever the field names suggest.
 */
data class PicksMatchupAnalysisLatestOddsModel(
    val leagueInt: Int,
    val awayTeamSpread: String?,
    val isBettingPartnerLogoEnabled: Boolean,
    val bettingPartnerClickUrl: String?,
    val isBettingPartnerClickActionEnabled: Boolean,
    val awayTeamSpreadOdds: String?,
    val homeTeamSpread: String?,
    val homeTeamSpreadOdds: String?,
    val homeTeamMoneyLine: String?,
    val awayTeamMoneyLine: String?,
    val awayTeamTotal: String?,
    val awayTotalOdds: String?,
    val homeTeamTotal: String?,
    val homeTotalOdds: String?,
    val awayTeamLogoUrl: String?,
    val homeTeamLogoUrl: String?,
    val openingOdds: String?,
    val awayTeamRank: String?,
    val homeTeamRank: String?,
    private val homeTeamMediumName: String?,
    private val awayTeamMediumName: String?,
    private val homeTeamNickName: String?,
    private val awayTeamNickName: String?,
    private val homeTeamShortName: String?,
    private val awayTeamShortName: String?,
    private val homeTeamAbbrev: String?,
    private val awayTeamAbbrev: String?
) : IPicksMatchupAnalysisItem {

    /**
     * College leagues and small screens use the short name, falling back to the abbreviation when
     * the short name is null or empty; otherwise the nickname is returned, which may be null.
     */
    fun getTeamName(isHomeTeam: Boolean, isSmallScreen: Boolean): String? {
        val leagueInt = leagueInt
        return if (isHomeTeam) {
            if (Constants.isCollegeLeague(leagueInt) || isSmallScreen) {
                if (homeTeamShortName.isNullOrEmpty()) homeTeamAbbrev else homeTeamShortName
            } else {
                homeTeamNickName
            }
        } else {
            if (Constants.isCollegeLeague(leagueInt) || isSmallScreen) {
                if (awayTeamShortName.isNullOrEmpty()) awayTeamAbbrev else awayTeamShortName
            } else {
                awayTeamNickName
            }
        }
    }

    /**
     * Returns the medium name, or an empty string when it is null, so the result is never null.
     */
    fun getTeamOmnitureName(isHomeTeam: Boolean) = if (isHomeTeam) homeTeamMediumName.orEmpty() else awayTeamMediumName.orEmpty()

    /**
     * Uses data-class equality, which compares every constructor property, including the private
     * name fields.
     */
    override fun areContentsSame(other: IDiffCompare) = other is PicksMatchupAnalysisLatestOddsModel && this == other

    /**
     * Only leagueInt identifies the item, so two rows with the same league count as the same item
     * and differ only in contents.
     */
    override fun areItemsSame(other: IDiffCompare) = other is PicksMatchupAnalysisLatestOddsModel && leagueInt == other.leagueInt

    companion object {
        private const val OVER_TOTAL_CHOICE = "OVER"
        private const val UNDER_TOTAL_CHOICE = "UNDER"

        fun build(
            leagueInt: Int,
            oddsMarket: FootballPickemMatchupAnalysisQuery.OddsMarket?,
            leagueDesc: String,
            homeTeam: CommonTeam,
            awayTeam: CommonTeam,
            awayTeamRank: Int?,
            homeTeamRank: Int?
        ) : PicksMatchupAnalysisLatestOddsModel {
            // find returns the first match; the result is null when oddsMarket or its list is
            // null, or when no teamId equals the team's cbsTeamId as a string.
            val homeSpread = oddsMarket?.spreads?.find { it.teamId == homeTeam.cbsTeamId.toString() }
            val awaySpread = oddsMarket?.spreads?.find { it.teamId == awayTeam.cbsTeamId.toString() }
            val homeMoneyline = oddsMarket?.moneyLines?.find { it.teamId == homeTeam.cbsTeamId.toString() }
            val awayMoneyline = oddsMarket?.moneyLines?.find { it.teamId == awayTeam.cbsTeamId.toString() }
            // Totals are matched on the enum constant's name, so only choices named exactly OVER
            // or UNDER are found.
            val overTotal = oddsMarket?.totals?.find { it.choice.name == OVER_TOTAL_CHOICE }
            val underTotal = oddsMarket?.totals?.find { it.choice.name == UNDER_TOTAL_CHOICE }
            // The favorite has a negative opening spread; on a pick'em the home team is used
            val favoriteSpread = oddsMarket?.spreads?.find { spread ->
                spread.openingSpread == "PK" && spread.teamId == homeTeam.cbsTeamId.toString() ||
                    (spread.openingSpread?.substringAfter("+")?.toDoubleOrNull()?.let { value ->
                    value < 0 || (value == 0.0 && spread.teamId == homeTeam.cbsTeamId.toString())
                } == true)
            }
            // substringAfter("+") returns the whole string when there is no plus, so "-3.5" parses
            // to -3.5 and counts as the favorite, while "+3.5" parses to 3.5 and does not. The
            // matched teamId then selects homeTeam, awayTeam, or null when it names neither team.
            val bettingPartnerName = favoriteSpread?.teamId?.let { teamId ->
                when (teamId) {
                    homeTeam.cbsTeamId.toString() -> homeTeam
                    awayTeam.cbsTeamId.toString() -> awayTeam
                    else -> null
                }
            }
            // leagueInt 0 reads the pro click URL; any other value reads the college one.
            val bettingPartnerClickUrl = (if (leagueInt == 0) AppConfigManager.getProBettingPartnerClickUrl() else AppConfigManager.getCollegeBettingPartnerClickUrl())
            // isMgm is false when oddsMarket or bookUsed is null.
            val isMgm = oddsMarket?.bookUsed?.name == EventOddsBookName.MGM
            // The plain let also runs when oddsMarket is null, so the flag is just the config
            // switch combined with isMgm.
            val isBettingPartnerLogoEnabled = oddsMarket.let { AppConfigManager.isBettingPartnerLogoEnabled() && isMgm }
            // The click action also needs a non-null, non-empty URL, so a logo can show without
            // being clickable.
            val isBettingPartnerClickActionEnabled = isBettingPartnerLogoEnabled && !bettingPartnerClickUrl.isNullOrEmpty()

            // Spreads go through buildSpread, so a zero line becomes the PK string, while odds are
            // only trimmed of decimals.
            val awayTeamSpread = buildSpread(awaySpread?.spread)
            val awayTeamSpreadOdds = awaySpread?.odds?.removeDecimalIfNeeded()
            val homeTeamSpread = buildSpread(homeSpread?.spread)
            val homeTeamSpreadOdds = homeSpread?.odds?.removeDecimalIfNeeded()
            val awayTeamMoneyLine = awayMoneyline?.odds?.removeDecimalIfNeeded()
            val homeTeamMoneyLine = homeMoneyline?.odds?.removeDecimalIfNeeded()
            // The over total fills the away total slot and the under total fills the home slot;
            // their odds follow the same split.
            val awayTeamSpreadTotal = getTotalValue(overTotal?.total, OVER_TOTAL_CHOICE)
            val homeTeamOverOdds = overTotal?.odds?.removeDecimalIfNeeded()
            val homeTeamSpreadTotal = getTotalValue(underTotal?.total, UNDER_TOTAL_CHOICE)
            val awayTeamUnderOdds = underTotal?.odds?.removeDecimalIfNeeded()
            // Logos are resolved synchronously from the league description and the team
            // abbreviation.
            val awayTeamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, awayTeam.abbrev)
            val homeTeamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, homeTeam.abbrev)
            // The opening text uses the favorite's opening spread together with the opening total
            // from the OVER entry.
            val favoriteOpeningOdds = getFavoriteOpeningOdds(bettingPartnerName, favoriteSpread, overTotal)

            return PicksMatchupAnalysisLatestOddsModel(
                leagueInt,
                awayTeamSpread,
                isBettingPartnerLogoEnabled,
                bettingPartnerClickUrl,
                isBettingPartnerClickActionEnabled,
                awayTeamSpreadOdds,
                homeTeamSpread,
                homeTeamSpreadOdds,
                homeTeamMoneyLine,
                awayTeamMoneyLine,
                awayTeamSpreadTotal,
                homeTeamOverOdds,
                homeTeamSpreadTotal,
                awayTeamUnderOdds,
                awayTeamLogoUrl,
                homeTeamLogoUrl,
                favoriteOpeningOdds,
                awayTeamRank?.toString(),
                homeTeamRank?.toString(),
                homeTeam.mediumName,
                awayTeam.mediumName,
                homeTeam.nickName,
                awayTeam.nickName,
                homeTeam.shortName,
                awayTeam.shortName,
                homeTeam.abbrev,
                awayTeam.abbrev
            )
        }

        /**
         * Returns null for a null or empty total; otherwise, for example, "47.0" becomes "47"
         * inside the over format. Any choice other than OVER uses the under format.
         */
        private fun getTotalValue(
            totalText: String?,
            totalChoice: String
        ) : String? {
            return if (!totalText.isNullOrEmpty()) {
                totalText.removeDecimalIfNeeded().let { total ->
                    if (totalChoice == OVER_TOTAL_CHOICE) {
                        SportCaster.getInstance().getString(R.string.picks_odds_over_format, total)
                    } else {
                        SportCaster.getInstance().getString(R.string.picks_odds_under_format, total)
                    }
                }
            } else null
        }

        /**
         * "0", "0.0" and "-0.0" all parse to 0.0 and give the PK string; "-3.0" becomes "-3",
         * "-3.5" is kept, and null stays null.
         */
        private fun buildSpread(spreadValue: String?) : String? {
            return if (spreadValue?.toDoubleOrNull() == 0.0) {
                SportCaster.getInstance().getString(R.string.picks_matchup_analysis_spread_pk)
            } else spreadValue?.removeDecimalIfNeeded()
        }

        /**
         * An empty string becomes null. A dot without ".5" drops everything from the first dot, so
         * "-110.0" gives "-110" and "7.25" gives "7"; "7.5" is returned unchanged.
         */
        private fun String.removeDecimalIfNeeded() = when {
            isEmpty() -> null
            this.contains('.') && !this.contains(".5") -> substringBefore(".")
            else -> this
        }

        /**
         * Tries three layouts in order: spread and total when the team's short name is present,
         * then spread only with the short name, then total only. A spread without a short name and
         * with no total gives null.
         */
        private fun getFavoriteOpeningOdds(
            teamWithFavoriteOdds: CommonTeam?,
            spread: FootballPickemMatchupAnalysisQuery.Spread?,
            totalObj: FootballPickemMatchupAnalysisQuery.Total?
        ) : String? {
            val openingSpread = spread?.openingSpread
            val openingTotal = totalObj?.openingTotal
            return when {
                !openingSpread.isNullOrEmpty() && !openingTotal.isNullOrEmpty() && !teamWithFavoriteOdds?.shortName.isNullOrEmpty() ->
                    SportCaster.getInstance().getString(R.string.picks_opening_odds, teamWithFavoriteOdds?.shortName, spread?.openingSpread?.removeDecimalIfNeeded(), totalObj?.openingTotal?.removeDecimalIfNeeded())
                !openingSpread.isNullOrEmpty() && !teamWithFavoriteOdds?.shortName.isNullOrEmpty() ->
                    SportCaster.getInstance().getString(R.string.picks_opening_odds_spread_only, teamWithFavoriteOdds?.shortName, spread?.openingSpread?.removeDecimalIfNeeded())
                !openingTotal.isNullOrEmpty() ->
                    SportCaster.getInstance().getString(R.string.picks_opening_odds_total_only, totalObj?.openingTotal?.removeDecimalIfNeeded())
                else -> null
            }
        }
    }
}
