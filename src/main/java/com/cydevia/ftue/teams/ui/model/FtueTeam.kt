/*
 * Immutable, parcelable team model whose display strings are all precomputed in the companion from
 * league rules, so views only read fields. The first build overload maps a database Team. It turns
 * a null nickname, medium name or location into an empty string, and it uses cbsAbbrev when the
 * short name is missing. The second overload copies an existing FtueTeam into a new section or
 * selection state and recomputes a few league-derived labels. The diff callbacks key identity on
 * section plus cbsId and treat only the visual fields as content, so a change to fullName or
 * location alone does not trigger a rebind.
 */
package com.cydevia.ftue.teams.ui.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.ftue.bottomtray.ui.adapter.FollowedTeamsAdapter
import com.cydevia.ftue.recommended.ui.adapter.IRecommendedTeamItem
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * This is a model used in two different ways.
 *
 * In the context of the FTUE experience: it represents an item in a section.
 * In the context of the bottom-tray: it represents a followed team.
 */
@Parcelize
class FtueTeam(
    val section: SectionType,
    val cbsId: String,
    val cbsAbbrev: String,
    val leagueInt: Int,
    val tileDisplayName: String,
    val recommendedDisplayName: String,
    val fullName: String,
    val color: Int?,
    val logoUrl: String?,
    val logoLabel: String,
    val logoLabelSmall: String,
    @DrawableRes val fallbackDrawableResId: Int,
    val isSelected: Boolean,
    val mediumName: String,
    val nickName: String?,
    val location: String,
    val recommendedCellNickname: String,
    val leagueString: String?,
    val shortName: String?,
    val modifiedCollegeLabel: String?
    ) : FollowTeamsAdapter.IFollowTeamsItem, FollowedTeamsAdapter.IBottomTrayItem, IRecommendedTeamItem, Parcelable {

    /**
     * Section is part of identity, so one team listed in two sections gives two distinct rows
     * rather than one moved row.
     */
    override fun areItemsSame(itemToCompare: IDiffCompare?): Boolean {
        return itemToCompare is FtueTeam && section == itemToCompare.section && cbsId == itemToCompare.cbsId
    }

    override fun areContentsSame(contentToCompare: IDiffCompare?): Boolean {
        // Unchecked cast: this relies on being called only after areItemsSame returned true, and
        // any other argument type throws ClassCastException.
        val other: FtueTeam = contentToCompare as FtueTeam

        return isSelected == other.isSelected && color == other.color
                && tileDisplayName == other.tileDisplayName
                && recommendedDisplayName == other.recommendedDisplayName
                && logoUrl == other.logoUrl && logoLabel == other.logoLabel
                && logoLabelSmall == other.logoLabelSmall
    }

    companion object {

        /**
         * Both display names get the same null-to-empty inputs but differ by league. shortName and
         * modifiedCollegeLabel repeat the same short-name-or-cbsAbbrev choice, so a college
         * football team with a null shortName and cbsAbbrev "ABC" gets "ABC" for both.
         */
        fun build(section: SectionType, isUserSelected: Boolean, dbTeam: Team) =
                FtueTeam(  // check for nulls in modif college label below
                        section = section,
                        cbsId = dbTeam.cbsId,
                        cbsAbbrev = dbTeam.cbsAbbrev,
                        leagueInt = dbTeam.leagueInt,

                        tileDisplayName = buildTileDisplayName(dbTeam.leagueInt, dbTeam.nickName?:"", dbTeam.mediumName?:""),

                        recommendedDisplayName = buildRecommendedDisplayName(dbTeam.leagueInt, dbTeam.nickName?:"",
                                                                             dbTeam.mediumName?:""),

                        fullName = dbTeam.fullName,

                        color = getTeamColorInt(dbTeam.primaryColor),
                        logoUrl = dbTeam.logoUrl,
                        logoLabel = buildLogoLabel(dbTeam),
                        logoLabelSmall = buildLogoLabelSmall(dbTeam),
                        fallbackDrawableResId = getFallbackDrawable(dbTeam.leagueInt),
                        isSelected = isUserSelected,
                        mediumName = dbTeam.mediumName?:"",
                        nickName = dbTeam.nickName,
                        location = dbTeam.location ?: "",
                        recommendedCellNickname = buildRecommendedCellNickname(dbTeam.leagueInt, dbTeam.nickName?:"",
                                    dbTeam.location?:"", dbTeam.fullName),

                        leagueString = getLeagueLabel(dbTeam.leagueInt),
                        shortName = if (dbTeam.shortName.isNullOrEmpty()) dbTeam.cbsAbbrev else dbTeam.shortName,
                        modifiedCollegeLabel = getModifiedCollegeLabel(dbTeam.leagueInt, if (dbTeam.shortName.isNullOrEmpty()) dbTeam.cbsAbbrev else dbTeam.shortName)
                )



        /**
         * Copies every stored field, replacing only section and isSelected.
         * recommendedCellNickname, leagueString and modifiedCollegeLabel are rebuilt from the
         * stored values. The rebuilt college label reads the stored shortName, which already
         * carries the cbsAbbrev fallback from the first overload.
         */
        fun build(section: SectionType, isUserSelected: Boolean, ftueTeam: FtueTeam) =
                FtueTeam(
                        section = section,
                        cbsId = ftueTeam.cbsId,
                        cbsAbbrev = ftueTeam.cbsAbbrev,
                        leagueInt = ftueTeam.leagueInt,
                        tileDisplayName = ftueTeam.tileDisplayName,
                        recommendedDisplayName = ftueTeam.recommendedDisplayName,
                        fullName = ftueTeam.fullName,
                        color = ftueTeam.color,
                        logoUrl = ftueTeam.logoUrl,
                        logoLabel = ftueTeam.logoLabel,
                        logoLabelSmall = ftueTeam.logoLabelSmall,
                        fallbackDrawableResId = ftueTeam.fallbackDrawableResId,
                        isSelected = isUserSelected,
                        mediumName = ftueTeam.mediumName,
                        nickName = ftueTeam.nickName,
                        location = ftueTeam.location,
                        recommendedCellNickname = buildRecommendedCellNickname(ftueTeam.leagueInt, ftueTeam.nickName?:"",
                                                ftueTeam.location, ftueTeam.fullName),
                        leagueString = getLeagueLabel(ftueTeam.leagueInt),
                        shortName = ftueTeam.shortName,
                        modifiedCollegeLabel = getModifiedCollegeLabel(ftueTeam.leagueInt, ftueTeam.shortName)
                )


        /**
         * A null hex returns null without calling the parser; otherwise the parser's result passes
         * through unchanged, which is why color stays nullable.
         */
        private fun getTeamColorInt(colorHex: String?): Int? {
            return if (colorHex != null) {
                Utils.getNullableColorFromHexString(colorHex)
            } else {
                null
            }
        }

        /**
         * Soccer and college teams show the medium name and all others the nickname, but an empty
         * medium name always falls back to the nickname. Example: a college team with nickname
         * "Hawks" and medium name "Metro" gives "Metro", and the same team with an empty medium
         * name gives "Hawks".
         */
        private fun buildTileDisplayName(leagueInt: Int, nickName: String, mediumName: String) : String {
            var displayName = nickName

            if(mediumName.isNotEmpty()) {
                displayName = if(Constants.isSoccerLeague(leagueInt) || Constants.isCollegeLeague(leagueInt)) mediumName else displayName
            }
            return displayName
        }

        /**
         * Unlike the tile name, there is no empty-medium check here. Soccer joins medium name and
         * nickname, then trims, so medium "" with nickname "Hawks" gives "Hawks" with no leading
         * space. College returns mediumName even when it is empty.
         */
        private fun buildRecommendedDisplayName(leagueInt: Int, nickName: String, mediumName: String) : String {
            var displayName = nickName

            if(Constants.isSoccerLeague(leagueInt)) {
                displayName = "$mediumName $nickName"
                displayName = displayName.trim()
            }
            else if(Constants.isCollegeLeague(leagueInt)){
                displayName = mediumName
            }

            return displayName

        }
        /**
         * Defaults to the full name. College teams use location plus nickname, trimmed so that an
         * empty location leaves just the nickname. The listed national-team leagues wrap fullName
         * in a men's or women's suffix string resource. The college check runs first, so it wins
         * over the league lists.
         */
        private fun buildRecommendedCellNickname(leagueInt: Int, nickName: String, location: String, fullName: String) : String {
            var displayName = fullName

            if(Constants.isCollegeLeague(leagueInt)) {
                displayName = "$location $nickName"
                displayName = displayName.trim()
            }
            // leagues whose team names get a men's or women's suffix
            else if(leagueInt == Constants.SPORT_WORLDCUP || leagueInt == Constants.SPORT_CONCACAFWCQ || leagueInt == Constants.SPORT_CONCACAF_NATIONS_LEAGUE || leagueInt == Constants.SPORT_UEFA_NATIONS_LEAGUE) {
                displayName = SportCaster.getInstance().getString(R.string.team_name_suffix_men, fullName)
            }
            else if(leagueInt == Constants.SPORT_W_WORLDCUP || leagueInt == Constants.SPORT_CHLG_W) {
                displayName = SportCaster.getInstance().getString(R.string.team_name_suffix_women, fullName)
            }

            return displayName
        }

        /**
         * The fallback image depends only on the league, so every team in one league shares it.
         */
        @DrawableRes
        private fun getFallbackDrawable(leagueInt: Int): Int {
            return Constants.getSportDrawableResIdByLeagueInt(leagueInt)
        }

        /**
         * The three named college sports get a fixed sport label instead of a team name. Every
         * other league, college or not, shows shortName, or cbsAbbrev when shortName is null or
         * empty. The !! runs only after that check has excluded null.
         */
        private fun buildLogoLabel(team: Team): String {
            if (Constants.isCollegeLeague(team.leagueInt)) {
                return when (team.leagueInt) {
                    Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> SportCaster.getInstance().getString(R.string.ftue_college_team_football)
                    Constants.SPORT_BASKETBALL_COLLEGE_M -> SportCaster.getInstance().getString(R.string.ftue_college_team_basketball)
                    Constants.SPORT_BASKETBALL_COLLEGE_W -> SportCaster.getInstance().getString(R.string.ftue_college_team_basketball_women)
                    else -> if (team.shortName.isNullOrEmpty()) team.cbsAbbrev else team.shortName!!
                }
            }
            return if (team.shortName.isNullOrEmpty()) team.cbsAbbrev else team.shortName!!
        }

        /**
         * Unlike buildLogoLabel, this switches on the exact league with no college check. It adds
         * the gendered suffix for the same national-team leagues that buildRecommendedCellNickname
         * tags, and unmatched leagues fall back to shortName or cbsAbbrev.
         */
        private fun buildLogoLabelSmall(team: Team): String {
            return when (team.leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> SportCaster.getInstance().getString(R.string.team_ncaa_football_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_M -> SportCaster.getInstance().getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_W -> SportCaster.getInstance().getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                Constants.SPORT_W_WORLDCUP, Constants.SPORT_CHLG_W -> SportCaster.getInstance().getString(R.string.suffix_women)
                Constants.SPORT_WORLDCUP, Constants.SPORT_CONCACAFWCQ, Constants.SPORT_CONCACAF_NATIONS_LEAGUE, Constants.SPORT_UEFA_NATIONS_LEAGUE -> SportCaster.getInstance().getString(R.string.suffix_men)
                else -> if (team.shortName.isNullOrEmpty()) team.cbsAbbrev else team.shortName!!
            }
        }

        /**
         * The explicitly listed pro leagues use the shared league description, and the three
         * college sports reuse the short abbreviations from buildLogoLabelSmall. Remaining soccer
         * leagues get a generic soccer label and anything else yields an empty string, so the
         * result is never null even though leagueString is declared nullable.
         */
        private fun getLeagueLabel(leagueInt: Int): String {

            var leagueString = ""

            when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL, Constants.SPORT_MLS, Constants.SPORT_NWSL, Constants.SPORT_WNBA -> leagueString = Constants.leagueDescFromId(leagueInt)
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> leagueString = SportCaster.getInstance().getString(R.string.team_ncaa_football_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_M -> leagueString = SportCaster.getInstance().getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_W  -> leagueString = SportCaster.getInstance().getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                else -> {
                    leagueString = ""
                    if(Constants.isSoccerLeague(leagueInt)){
                        leagueString =  SportCaster.getInstance().getString(R.string.ftue_recommended_soccer_team)
                    }
                }

            }

            return leagueString
        }

        /**
         * Returns null for every league except the three college sports. Football keeps the name
         * as given, and men's or women's basketball wraps it in the matching suffix resource.
         * Example: men's basketball with name "Metro" yields the men's suffix format applied to
         * "Metro".
         */
        private fun getModifiedCollegeLabel(leagueInt: Int, displayName: String?): String? {
            var leagueString:String? = null
            when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> leagueString = displayName
                Constants.SPORT_BASKETBALL_COLLEGE_M -> leagueString = SportCaster.getInstance().getString(R.string.team_name_suffix_men, displayName)
                Constants.SPORT_BASKETBALL_COLLEGE_W -> leagueString = SportCaster.getInstance().getString(R.string.team_name_suffix_women, displayName)
            }
            return leagueString
        }
    }
}
