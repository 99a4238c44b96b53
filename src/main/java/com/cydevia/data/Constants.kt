/*
 * Maps leagues between three forms: lowercase text codes, internal Int codes (the SPORT_* values)
 * and external Int ids (the CBS_LEAGUE_* values), and answers per-league questions on top of the
 * internal code. Text enters through leagueFromCode, which lowercases it and resolves several
 * spellings to one Int. leagueDescFromId turns an Int back into one canonical code, and
 * leagueFromCbsId and cbsLeagueIdFromLeagueInt convert to and from the external ids. Most
 * predicates and lookups (soccer and college checks, period counts, icons, channel names) switch
 * on the internal Int, and their String overloads run leagueFromCode first. Anything not
 * recognized collapses to SPORT_UNKNOWN (-1) or "unknown".
 */
package com.cydevia.data

import com.cydevia.common.appconfig.AppConfigManager
import com.cysario.sclib.R
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object Constants {
    /** Marks an Int holding an event status code (PrimpyStatus.fromGameStatus: 0 scheduled .. 7 TBA). */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.LOCAL_VARIABLE)
    annotation class GameStatus

    /** Marks an Int holding an internal league code (the SPORT_* constants). */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.LOCAL_VARIABLE)
    annotation class League

    /** Three-decimal shooting percentage ("#.000": 0.4567 gives ".457"), for the box score stats. */
    @JvmField
    val percentFormatter = DecimalFormat("#.000")

    /**
     * Page codes: leagueFromCode maps HOME, SETTINGS and FANTASY to their SPORT_* values, but
     * GENERAL and HQ are not among the codes it recognizes.
     */
    const val HOME = "home"
    const val SETTINGS = "settings"
    const val FANTASY = "fantasy"
    const val GENERAL = "general"
    const val HQ = "hq"

    /**
     * leagueFromCode lowercases its input before matching, so only all-lowercase values here can
     * match; several spellings (NCAAF, CFB, COLLEGEFOOTBALL, COLLEGE_SPACE_FOOTBALL) resolve to
     * the same Int.
     */
    const val MYLEAGUES = "myleagues"
    const val MLB = "mlb"
    const val MLS = "mls"
    const val NBA = "nba"
    const val NFL = "nfl"
    const val NHL = "nhl"
    const val PGA = "pga"
    const val UFC = "ufc"
    const val TENNIS = "tennis"
    const val TENNIS_M = "atp"
    const val TENNIS_W = "wta"
    const val SOCCER = "soccer"
    const val CFB = "cfb"
    const val COLLEGEFOOTBALL = "collegefootball"
    const val COLLEGE_SPACE_FOOTBALL = "college football"
    const val CBK = "cbk"
    const val CBB = "cbb"
    const val COLLEGEBASKETBALL = "collegebasketball"
    const val COLLEGE_SPACE_BASKETBALL = "college basketball"
    const val NCAAW = "ncaaw"
    const val NCAAF = "ncaaf"
    const val NCAAB = "ncaab"
    const val NCAABASE = "ncaabase"
    const val LIGA_MX = "fmf"

    const val EPL = "epl"
    const val LIGA = "liga"
    const val BUND = "bund"
    const val SERI = "seri"
    const val BELG = "belg"
    const val ARGE = "arge"
    const val BRAZ = "braz"
    const val FRAN = "fran"
    /**
     * BETTING and SRX are mixed-case and are not among the codes leagueFromCode recognizes, so
     * passing them in yields SPORT_UNKNOWN.
     */
    const val BETTING = "Betting"
    const val SRX = "SRX"
    const val LIVEVIDEO = "livevideo"

    const val GAMBLING = "gambling"
    const val GOLF = "golf"
    /**
     * These labels contain capitals and spaces; leagueFromCode recognizes none of them, only the
     * plain FANTASY code.
     */
    const val FANTASY_FOOTBALL = "Fantasy Football"
    const val FANTASY_BASKETBALL = "Fantasy Basketball"
    const val FANTASY_BASEBALL = "Fantasy Baseball"
    const val FANTASY_HOCKEY = "Fantasy Hockey"
    const val MAYHEM = "mayhem"
    const val WATCHLIST = "watchlist"
    const val HIGHSCOOL = "highschool"

    /**
     * Each of these codes is mapped by leagueFromCode to its own SPORT_* value and back by
     * leagueDescFromId, so they round-trip unchanged.
     */
    const val WORLD_CUP_SOCCER = "wcs"
    const val W_WORLD_CUP_SOCCER = "wwcs"
    const val CONCACAFWCQ = "cncfwcqf"
    const val CONCACAF_NATIONS_LEAGUE = "connation"
    const val CARABAO_CUP = "eng_lg_cup"
    const val SUPER_LEAGUE_W = "wsuperlg"
    const val COPPA_ITA = "coppa_ita"
    const val UEFA_SUPER_CUP = "uefasuper"
    const val UEFA_NATIONS_LEAGUE = "uefa_nat"
    const val FACUP = "engfacup"

    const val WNBA = "wnba"
    const val NWSL = "nwsl"
    const val EFL_LEAGUE_2 = "englg2"
    const val EFL_CHAMPIONSHIP = "eng_ch"
    const val EFL_LEAGUE_1 = "englg1"

    const val UEFA = "uefa"
    const val CHLG = "chlg"
    const val CHLG_W = "uefa_w_cl"
    const val BIG3 = "big3"
    /**
     * Matched after lowercasing as another spelling of W_WORLD_CUP_SOCCER; leagueDescFromId always
     * returns the short "wwcs" form for SPORT_W_WORLDCUP.
     */
    const val WOMENS_WORLD_CUP_WITH_APOSTROPHE = "women's world cup"
    const val MYTEAMS = "myteams"

    /**
     * Returned by leagueDescFromId for any Int it does not list; passed back into leagueFromCode
     * it gives SPORT_UNKNOWN.
     */
    const val LEAGUE_DESC_UNKNOWN = "unknown"

    @JvmField
    val SPORT_UNKNOWN = -1
    /**
     * Internal league codes. The values are not contiguous, and no function here orders or ranges
     * them; each is matched only by equality. A new league needs a value no other SPORT_* entry
     * uses, since the first matching when branch wins.
     */
    const val SPORT_AMERICAN_FOOTBALL = 0
    const val SPORT_AMERICAN_FOOTBALL_COLLEGE = 1
    const val SPORT_ICE_HOCKEY = 2
    const val SPORT_BASEBALL = 3
    const val SPORT_BASEBALL_COLLEGE_M = 31
    const val SPORT_BASKETBALL = 4
    const val SPORT_BASKETBALL_COLLEGE_M = 5
    const val SPORT_BASKETBALL_COLLEGE_W = 6
    const val SPORT_TENNIS = 12
    const val SPORT_TENNIS_M = 13
    const val SPORT_TENNIS_W = 14
    const val SPORT_WNBA = 34
    const val SPORT_NWSL = 33
    const val SPORT_EPL = 15
    const val SPORT_ARGE = 37
    const val SPORT_BRAZ = 38
    const val SPORT_MLS = 16
    const val SPORT_LIGA = 17
    const val SPORT_LIGA_MX = 26
    const val SPORT_BUND = 19
    const val SPORT_SERI = 21
    const val SPORT_BELG = 22
    const val SPORT_FRAN = 20
    const val SPORT_CHLG = 23
    /**
     * Here and for SPORT_UFC, the EFL codes, SPORT_SUPER_LEAGUE_W, SPORT_CONCACAF_NATIONS_LEAGUE,
     * SPORT_UEFA_SUPER_CUP and SPORT_UEFA_NATIONS_LEAGUE, the internal code equals the matching
     * CBS_LEAGUE_* id, so leagueFromCbsId returns the same number.
     */
    const val SPORT_CHLG_W = 3117132 // UEFA Womens Champions League
    const val SPORT_UEFA = 24
    const val SPORT_PGA = 29
    const val SPORT_UFC = 2093367
    const val SPORT_HIGHSCHOOL = 30
    /**
     * These codes pair with the page codes near the top (WATCHLIST, HOME, MYTEAMS, MYLEAGUES,
     * LIVEVIDEO, SETTINGS, FANTASY); leagueFromCode reaches each of them from its text code.
     */
    const val SPORT_WATCHLIST = 96
    const val SPORT_MYTEAMS = 98
    const val SPORT_HOME = 97
    const val SPORT_MYLEAGUES = 92
    const val SPORT_LIVEVIDEO = 93
    const val SPORT_SETTINGS = 996
    const val SPORT_FANTASY = 99
    const val SPORT_WORLDCUP = 32
    const val SPORT_CONCACAFWCQ = 35
    const val SPORT_CONCACAF_NATIONS_LEAGUE = 3117131 // Concacaf Nations League
    const val SPORT_SUPER_LEAGUE_W = 3117138
    const val SPORT_W_WORLDCUP = 39
    const val SPORT_EFL_CHAMPIONSHIP = 3117133
    const val SPORT_EFL_LEAGUE_1 = 3117135
    const val SPORT_EFL_LEAGUE_2 = 3117136
    const val SPORT_COPPA = 36
    const val SPORT_FACUP = 40
    const val SPORT_MAYHEM = 995
    const val SPORT_NBADRAFT = 993
    const val SPORT_NFLDRAFT = 994
    const val SPORT_UEFA_SUPER_CUP = 3117137
    const val SPORT_CARABAO_CUP = 41
    const val SPORT_UEFA_NATIONS_LEAGUE = 3117141 // UEFA Nations League

    const val NIT_TOURNAMENT_ID = 2

    /**
     * External ids, a numbering separate from SPORT_*; leagueFromCbsId and
     * cbsLeagueIdFromLeagueInt convert between the two. Apart from the values shared with SPORT_*,
     * these numbers are not internal codes, so they should not be passed to functions that switch
     * on SPORT_* values.
     */
    const val CBS_LEAGUE_ID_NFL = 59
    const val CBS_LEAGUE_ID_CFB = 56
    const val CBS_LEAGUE_ID_NHL = 60
    const val CBS_LEAGUE_ID_MLB = 52
    const val CBS_LEAGUE_ID_EPL = 1236988
    const val CBS_LEAGUE_ID_SERI = 1236993
    const val CBS_LEAGUE_ID_BUND = 1236989
    const val CBS_LEAGUE_ID_FRAN = 1236990
    const val CBS_LEAGUE_ID_ARGE = 2227256
    const val CBS_LEAGUE_ID_UEFA = 2227253
    const val CBS_LEAGUE_ID_CHLG = 1236994
    const val CBS_LEAGUE_ID_CHLG_W = 3117132 // UEFA Women's Champions League
    const val CBS_LEAGUE_ID_BRAZ = 2227255
    const val CBS_LEAGUE_ID_FMF = 2227257 // Liga MX
    const val CBS_LEAGUE_ID_PGA = 64
    const val CBS_LEAGUE_UFC = 2093367
    const val CBS_LEAGUE_ID_NBA = 54
    const val CBS_LEAGUE_ID_MLS = 53
    const val CBS_LEAGUE_ID_LIGA = 1236992
    const val CBS_LEAGUE_ID_NWSL = 3117101
    const val CBS_LEAGUE_ID_CNCFWCQF = 3117102
    const val CBS_LEAGUE_CONCACAF_NATIONS = 3117131 // Concacaf Nations League
    const val CBS_LEAGUE_ID_FACUP = 3117130
    const val CBS_LEAGUE_SUPER_LEAGUE_W = 3117138
    const val CBS_LEAGUE_ID_COPPA = 3117106
    const val CBS_LEAGUE_ID_CARABAO_CUP = 3117134
    const val CBS_LEAGUE_ID_EFL_CHAMPIONSHIP = 3117133
    const val CBS_LEAGUE_ID_EFL_LEAGUE_1 = 3117135
    const val CBS_LEAGUE_ID_EFL_LEAGUE_2 = 3117136
    const val CBS_LEAGUE_UEFA_SUPER_CUP = 3117137
    const val CBS_LEAGUE_TENNIS_M = 134532
    const val CBS_LEAGUE_TENNIS_W = 134533
    const val CBS_LEAGUE_UEFA_NATIONS = 3117141 // UEFA Nations League

    const val CBS_LEAGUE_ID_WNBA = 73
    const val CBS_LEAGUE_W_WORLD_CUP = 135749
    const val CBS_LEAGUE_WORLD_CUP = 71

    const val CBS_LEAGUE_ID_CBK = 55
    const val CBS_LEAGUE_ID_CBKW = 58

    const val SHOOTOUT_PERIOD_HOCKEY = 5

    const val LIVE_LIKE_MINIMUM_COMMENTS_BADGE_COUNT = 4

    /**
     * Maps an external id to the internal code; for example, 54 (CBS_LEAGUE_ID_NBA) gives
     * SPORT_BASKETBALL (4). Ids not listed, including 0 and negatives, give SPORT_UNKNOWN.
     */
    fun leagueFromCbsId(cbsId: Int): Int {
        return when (cbsId) {
            CBS_LEAGUE_ID_NHL -> SPORT_ICE_HOCKEY
            CBS_LEAGUE_ID_NFL -> SPORT_AMERICAN_FOOTBALL
            CBS_LEAGUE_ID_CFB -> SPORT_AMERICAN_FOOTBALL_COLLEGE
            CBS_LEAGUE_ID_MLB -> SPORT_BASEBALL
            CBS_LEAGUE_ID_EPL -> SPORT_EPL
            CBS_LEAGUE_ID_SERI -> SPORT_SERI
            CBS_LEAGUE_ID_BUND -> SPORT_BUND
            CBS_LEAGUE_ID_FRAN -> SPORT_FRAN
            CBS_LEAGUE_ID_ARGE -> SPORT_ARGE
            CBS_LEAGUE_ID_UEFA -> SPORT_UEFA
            CBS_LEAGUE_ID_CHLG -> SPORT_CHLG
            CBS_LEAGUE_ID_CHLG_W -> SPORT_CHLG_W
            CBS_LEAGUE_ID_BRAZ -> SPORT_BRAZ
            CBS_LEAGUE_ID_FMF -> SPORT_LIGA_MX
            CBS_LEAGUE_UFC -> SPORT_UFC
            CBS_LEAGUE_ID_NBA -> SPORT_BASKETBALL
            CBS_LEAGUE_ID_MLS -> SPORT_MLS
            CBS_LEAGUE_ID_LIGA -> SPORT_LIGA
            CBS_LEAGUE_ID_PGA -> SPORT_PGA
            CBS_LEAGUE_ID_NWSL -> SPORT_NWSL
            CBS_LEAGUE_ID_FACUP -> SPORT_FACUP
            CBS_LEAGUE_ID_WNBA -> SPORT_WNBA
            CBS_LEAGUE_WORLD_CUP -> SPORT_WORLDCUP
            CBS_LEAGUE_W_WORLD_CUP -> SPORT_W_WORLDCUP
            CBS_LEAGUE_TENNIS_M -> SPORT_TENNIS_M
            CBS_LEAGUE_TENNIS_W -> SPORT_TENNIS_W
            CBS_LEAGUE_ID_CARABAO_CUP -> SPORT_CARABAO_CUP
            CBS_LEAGUE_ID_CBK -> SPORT_BASKETBALL_COLLEGE_M
            CBS_LEAGUE_ID_CBKW -> SPORT_BASKETBALL_COLLEGE_W
            CBS_LEAGUE_ID_CNCFWCQF -> SPORT_CONCACAFWCQ
            CBS_LEAGUE_CONCACAF_NATIONS -> SPORT_CONCACAF_NATIONS_LEAGUE
            CBS_LEAGUE_ID_EFL_CHAMPIONSHIP -> SPORT_EFL_CHAMPIONSHIP
            CBS_LEAGUE_ID_EFL_LEAGUE_1 -> SPORT_EFL_LEAGUE_1
            CBS_LEAGUE_ID_EFL_LEAGUE_2 -> SPORT_EFL_LEAGUE_2
            CBS_LEAGUE_UEFA_SUPER_CUP-> SPORT_UEFA_SUPER_CUP
            CBS_LEAGUE_SUPER_LEAGUE_W -> SPORT_SUPER_LEAGUE_W
            CBS_LEAGUE_ID_COPPA -> SPORT_COPPA
            CBS_LEAGUE_UEFA_NATIONS -> SPORT_UEFA_NATIONS_LEAGUE
            else -> {
                SPORT_UNKNOWN
            }
        }
    }

    @JvmStatic
    fun leagueFromCode(code: String?): Int {
        // Null and "" return SPORT_UNKNOWN up front; the smart cast after isNullOrEmpty is what
        // lets code be lowercased below.
        if(code.isNullOrEmpty()){
            return SPORT_UNKNOWN
        }
        // Locale.ROOT keeps lowercasing independent of the device language; for example, "NBA"
        // becomes "nba" and gives SPORT_BASKETBALL (4).
        return when (code.lowercase(Locale.ROOT)) {
            NFL -> SPORT_AMERICAN_FOOTBALL
            // "NCAAF", "cfb", "collegefootball" and "college football" all give
            // SPORT_AMERICAN_FOOTBALL_COLLEGE (1).
            NCAAF, CFB, COLLEGEFOOTBALL, COLLEGE_SPACE_FOOTBALL-> SPORT_AMERICAN_FOOTBALL_COLLEGE
            NHL -> SPORT_ICE_HOCKEY
            MLB -> SPORT_BASEBALL
            MLS -> SPORT_MLS
            NBA -> SPORT_BASKETBALL
            LIGA_MX -> SPORT_LIGA_MX
            CBK, NCAAB, COLLEGEBASKETBALL, COLLEGE_SPACE_BASKETBALL -> SPORT_BASKETBALL_COLLEGE_M
            NCAAW -> SPORT_BASKETBALL_COLLEGE_W
            NCAABASE -> SPORT_BASEBALL_COLLEGE_M
            TENNIS_M -> SPORT_TENNIS_M
            TENNIS_W -> SPORT_TENNIS_W
            EPL -> SPORT_EPL
            WNBA -> SPORT_WNBA
            SERI -> SPORT_SERI
            BUND -> SPORT_BUND
            FRAN -> SPORT_FRAN
            LIGA -> SPORT_LIGA
            ARGE -> SPORT_ARGE
            CHLG -> SPORT_CHLG
            CHLG_W -> SPORT_CHLG_W
            UEFA -> SPORT_UEFA
            BELG -> SPORT_BELG
            WORLD_CUP_SOCCER -> SPORT_WORLDCUP
            W_WORLD_CUP_SOCCER, WOMENS_WORLD_CUP_WITH_APOSTROPHE -> SPORT_W_WORLDCUP
            UFC -> SPORT_UFC
            BRAZ -> SPORT_BRAZ
            MYLEAGUES -> SPORT_MYLEAGUES
            // Both "pga" and "golf" give SPORT_PGA (29), while leagueDescFromId returns only
            // "pga".
            PGA -> SPORT_PGA
            GOLF -> SPORT_PGA
            HIGHSCOOL -> SPORT_HIGHSCHOOL
            WATCHLIST -> SPORT_WATCHLIST
            HOME -> SPORT_HOME
            LIVEVIDEO -> SPORT_LIVEVIDEO
            MYTEAMS -> SPORT_MYTEAMS
            SETTINGS -> SPORT_SETTINGS
            FANTASY -> SPORT_FANTASY
            MAYHEM -> SPORT_MAYHEM
            CONCACAFWCQ -> SPORT_CONCACAFWCQ
            CONCACAF_NATIONS_LEAGUE -> SPORT_CONCACAF_NATIONS_LEAGUE
            EFL_CHAMPIONSHIP -> SPORT_EFL_CHAMPIONSHIP
            EFL_LEAGUE_1 -> SPORT_EFL_LEAGUE_1
            EFL_LEAGUE_2 -> SPORT_EFL_LEAGUE_2
            NWSL -> SPORT_NWSL
            SUPER_LEAGUE_W -> SPORT_SUPER_LEAGUE_W
            COPPA_ITA -> SPORT_COPPA
            CARABAO_CUP -> SPORT_CARABAO_CUP
            UEFA_SUPER_CUP -> SPORT_UEFA_SUPER_CUP
            UEFA_NATIONS_LEAGUE -> SPORT_UEFA_NATIONS_LEAGUE
            FACUP -> SPORT_FACUP
           else -> {
                SPORT_UNKNOWN
           }
        }
    }

    /**
     * Inverse of leagueFromCode, with one canonical spelling per code:
     * SPORT_AMERICAN_FOOTBALL_COLLEGE gives "cfb" and SPORT_BASKETBALL_COLLEGE_M gives "cbk".
     * Codes not listed, such as SPORT_NFLDRAFT or SPORT_UNKNOWN, give LEAGUE_DESC_UNKNOWN.
     */
    @JvmStatic
    fun leagueDescFromId(league: Int): String {
        return when (league) {
            SPORT_AMERICAN_FOOTBALL -> NFL
            SPORT_AMERICAN_FOOTBALL_COLLEGE -> CFB
            SPORT_ICE_HOCKEY -> NHL
            SPORT_BASEBALL -> MLB
            SPORT_BASKETBALL -> NBA
            SPORT_BASKETBALL_COLLEGE_M -> CBK
            SPORT_BASKETBALL_COLLEGE_W -> NCAAW
            // SPORT_TENNIS gives "tennis", a code leagueFromCode does not recognize, so this
            // output maps back to SPORT_UNKNOWN rather than to 12.
            SPORT_TENNIS -> TENNIS
            SPORT_TENNIS_M -> TENNIS_M
            SPORT_TENNIS_W -> TENNIS_W
            SPORT_MLS -> MLS
            SPORT_LIGA_MX -> LIGA_MX
            SPORT_EPL -> EPL
            SPORT_SERI -> SERI
            SPORT_BUND -> BUND
            SPORT_FRAN -> FRAN
            SPORT_LIGA -> LIGA
            SPORT_ARGE -> ARGE
            SPORT_BRAZ -> BRAZ
            SPORT_CHLG -> CHLG
            SPORT_CHLG_W -> CHLG_W
            SPORT_UEFA -> UEFA
            SPORT_BELG -> BELG
            SPORT_PGA -> PGA
            SPORT_LIVEVIDEO -> LIVEVIDEO
            SPORT_UFC -> UFC
            SPORT_HIGHSCHOOL -> HIGHSCOOL
            SPORT_SETTINGS -> SETTINGS
            SPORT_MYTEAMS -> MYTEAMS
            SPORT_HOME -> HOME
            SPORT_MYLEAGUES -> MYLEAGUES
            SPORT_MAYHEM -> MAYHEM
            SPORT_FANTASY -> FANTASY
            SPORT_WORLDCUP -> WORLD_CUP_SOCCER
            SPORT_BASEBALL_COLLEGE_M -> NCAABASE
            SPORT_W_WORLDCUP -> W_WORLD_CUP_SOCCER
            SPORT_CONCACAFWCQ-> CONCACAFWCQ
            SPORT_WATCHLIST -> WATCHLIST
            SPORT_CONCACAF_NATIONS_LEAGUE -> CONCACAF_NATIONS_LEAGUE
            SPORT_EFL_CHAMPIONSHIP -> EFL_CHAMPIONSHIP
            SPORT_EFL_LEAGUE_1 -> EFL_LEAGUE_1
            SPORT_EFL_LEAGUE_2 -> EFL_LEAGUE_2
            SPORT_NWSL -> NWSL
            SPORT_WNBA -> WNBA
            SPORT_CARABAO_CUP -> CARABAO_CUP
            SPORT_SUPER_LEAGUE_W -> SUPER_LEAGUE_W
            SPORT_COPPA -> COPPA_ITA
            SPORT_UEFA_SUPER_CUP -> UEFA_SUPER_CUP
            SPORT_UEFA_NATIONS_LEAGUE -> UEFA_NATIONS_LEAGUE
            SPORT_FACUP -> FACUP
            else -> {
                Constants.LEAGUE_DESC_UNKNOWN
            }
        }
    }

    /**
     * Normalizes a league code to a sport name. The input passes through leagueFromCode, listed
     * leagues get fixed names, any soccer competition collapses to "soccer", and anything else
     * returns the lowercased input. Examples: "EPL" becomes 15 and then "soccer"; "UFC" is neither
     * listed nor soccer, so it gives "ufc"; "Xyz" gives "xyz".
     */
    fun videoSportFromLeague(league: String): String {
        val leagueInt = leagueFromCode(league)

        return when (leagueInt) {
            SPORT_AMERICAN_FOOTBALL -> NFL
            // College football and men's college basketball use the long forms here, not the short
            // codes leagueDescFromId returns.
            SPORT_AMERICAN_FOOTBALL_COLLEGE -> COLLEGEFOOTBALL
            SPORT_ICE_HOCKEY -> NHL
            SPORT_BASEBALL -> MLB
            SPORT_BASKETBALL -> NBA
            SPORT_BASKETBALL_COLLEGE_M -> COLLEGEBASKETBALL
            SPORT_BASKETBALL_COLLEGE_W -> NCAAW
            SPORT_TENNIS, SPORT_TENNIS_M, SPORT_TENNIS_W -> TENNIS
            SPORT_PGA -> GOLF
            SPORT_BASEBALL_COLLEGE_M -> "college_baseball"
            SPORT_WNBA -> WNBA
            else -> {
                if (isSoccerLeague(leagueInt)) {
                    Constants.SOCCER
                } else {
                    league.lowercase(Locale.ROOT)
                }
            }
        }
    }

    /**
     * Turns the Int into its text code with leagueDescFromId and reuses the String overload. An
     * unlisted Int therefore becomes "unknown", which leagueFromCode cannot match, so the fallback
     * returns it unchanged as "unknown".
     */
    @JvmStatic
    fun omnitureChannelFromLeague(leagueInt: Int): String {
        val league = leagueDescFromId(leagueInt)
        return omnitureChannelFromLeague(league)
    }

    /**
     * Matching goes through leagueFromCode, so case and alternate spellings are accepted; for
     * example, "NCAAB" resolves to SPORT_BASKETBALL_COLLEGE_M and gives "collegebasketball". Null
     * gives "unknown".
     */
    @JvmStatic
    fun omnitureChannelFromLeague(league: String?): String {
        if (league == null) {
            return "unknown"
        }
        return when (leagueFromCode(league)) {
            SPORT_AMERICAN_FOOTBALL, SPORT_NFLDRAFT -> "nfl"
            SPORT_AMERICAN_FOOTBALL_COLLEGE -> "collegefootball"
            SPORT_ICE_HOCKEY -> "nhl"
            SPORT_BASEBALL -> "mlb"
            SPORT_MLS -> "mls"
            SPORT_BASKETBALL, SPORT_NBADRAFT -> "nba"
            SPORT_BASKETBALL_COLLEGE_M -> "collegebasketball"
            SPORT_BASKETBALL_COLLEGE_W -> "ncaawomensbasketball"
            SPORT_TENNIS -> "tennis"
            SPORT_TENNIS_M -> "atp"
            SPORT_TENNIS_W -> "wta"
            SPORT_EPL -> "premierleague"
            SPORT_WNBA -> "wnba"
            SPORT_WORLDCUP -> "worldcup"
            SPORT_SERI -> "seriea"
            SPORT_BUND -> "bundesliga"
            SPORT_FRAN -> "ligue1"
            SPORT_LIGA -> "laliga"
            SPORT_UEFA -> "europaleague"
            SPORT_ARGE -> "arge"
            SPORT_CHLG -> "championsleague"
            SPORT_LIGA_MX -> "ligamx"
            SPORT_BELG -> "belg"
            SPORT_PGA -> "golf"
            SPORT_BRAZ -> "braz"
            SPORT_UEFA_SUPER_CUP -> "uefasuper"
            SPORT_CARABAO_CUP -> "eng-lg-cup"
            SPORT_NWSL -> "nwsl"
            SPORT_SUPER_LEAGUE_W -> "wsuperlg"
            SPORT_COPPA -> "coppa_ita"
            SPORT_UEFA_NATIONS_LEAGUE -> "uefa-nat"
            SPORT_CHLG_W -> "uefa-w-cl"
            SPORT_FANTASY -> "fantasy"
            SPORT_FACUP -> "engfacup"
            SPORT_CONCACAFWCQ -> "cncfwcqf"
            SPORT_BASEBALL_COLLEGE_M -> "ncaabaseball"
            SPORT_CONCACAF_NATIONS_LEAGUE -> "connation"
            SPORT_EFL_CHAMPIONSHIP -> "eng-ch"
            SPORT_EFL_LEAGUE_1 -> "englg1"
            SPORT_EFL_LEAGUE_2 -> "englg2"
            SPORT_W_WORLDCUP -> "wwcs"
            SPORT_HIGHSCHOOL -> "highschool"
            // Four page codes share the single "other" channel.
            SPORT_MYLEAGUES, SPORT_HOME, SPORT_WATCHLIST, SPORT_MYTEAMS -> "other"

            else -> {
                // Reached only when leagueFromCode finds no code. The original input, not its
                // lowercased form, is matched here, so "superbowl" gives "nfl" while "SuperBowl"
                // is returned unchanged, and "" returns "".
                when (league) {
                    "ncaatourney" -> "collegebasketball"
                    "signingday" -> "collegefootball"
                    "superbowl" -> "nfl"
                    else -> {
                        league
                    }
                }
            }
        }
    }


    /**
     * Null, "" and unrecognized codes become SPORT_UNKNOWN in leagueFromCode and so give false.
     */
    @JvmStatic
    fun isCollegeLeague(leagueCode: String?): Boolean {
        return isCollegeLeague(leagueFromCode(leagueCode))
    }

    /**
     * "atp" and "wta" in any case give true; "tennis" gives SPORT_UNKNOWN from leagueFromCode and
     * therefore false.
     */
    fun isTennisLeague(leagueDesc: String?): Boolean {
        return isTennisLeague(leagueFromCode(leagueDesc))
    }

    /**
     * True for the three college SPORT_* codes; SPORT_BASEBALL_COLLEGE_M (31) is not in the list
     * and gives false.
     */
    @JvmStatic
    fun isCollegeLeague(league: Int): Boolean = when(league) {
        SPORT_AMERICAN_FOOTBALL_COLLEGE,
        SPORT_BASKETBALL_COLLEGE_M,
        SPORT_BASKETBALL_COLLEGE_W,
        CBS_LEAGUE_ID_CBK,
        CBS_LEAGUE_ID_CFB -> true
        else -> false
    }

    /**
     * The code goes through leagueFromCode first, so "epl" and "EPL" both give true, and null
     * gives false.
     */
    @JvmStatic
    fun isSoccerLeague(leagueCode: String?): Boolean {
        return isSoccerLeague(leagueFromCode(leagueCode))
    }

    /**
     * True only for "ufc" in any letter case, since only SPORT_UFC passes the Int check.
     */
    fun isScoresNativeFightingLeague(leagueCode: String?): Boolean {
        return isScoresNativeFightingLeague(leagueFromCode(leagueCode))
    }

    @JvmOverloads
    fun getRegulationPeriodsByLeague(league: Int, tournamentId: Int? = null): Int {
        return when (league) {
            // These four codes all play four periods and share
            // PERIODS_STANDARD_COLLEGE_BASKETBALL_QUARTERS; only its value, 4, matters here.
            SPORT_AMERICAN_FOOTBALL, SPORT_AMERICAN_FOOTBALL_COLLEGE,
            SPORT_BASKETBALL, SPORT_BASKETBALL_COLLEGE_W -> Constants.PERIODS_STANDARD_COLLEGE_BASKETBALL_QUARTERS
            SPORT_ICE_HOCKEY -> Constants.PERIODS_STANDARD_HOCKEY
            SPORT_BASEBALL -> Constants.INNINGS_STANDARD_BASEBALL
            // For men's college basketball, AppConfigManager may supply a count per tournament,
            // and a null result falls back to 2 halves. A tournament configured with 4, for
            // example, gives 4, which getMinutesInPeriodByLeague then turns into 10-minute
            // periods.
            SPORT_BASKETBALL_COLLEGE_M -> return if (tournamentId != null) {
                AppConfigManager.getTournamentPeriod(tournamentId) ?: Constants.PERIODS_STANDARD_COLLEGE_BASKETBALL
            } else {
                // without a tournament, CBB is assumed to play two halves
                Constants.PERIODS_STANDARD_COLLEGE_BASKETBALL
            }
            SPORT_WNBA -> 4
            // Soccer plays two halves; any other league has no standard period count
            else -> if (isSoccerLeague(league)) Constants.PERIODS_STANDARD_SOCCER else 0
        }
    }

    /**
     * A subset of isSoccerLeague: each code here also passes that check. SPORT_CHLG, SPORT_FACUP,
     * SPORT_COPPA, SPORT_WORLDCUP and the other codes in isSoccerLeague's list but not here return
     * false.
     */
    fun isPrimarySoccerLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_MLS,
            SPORT_NWSL,
            SPORT_EPL,
            SPORT_EFL_CHAMPIONSHIP,
            SPORT_EFL_LEAGUE_1,
            SPORT_EFL_LEAGUE_2,
            SPORT_SERI,
            SPORT_BUND,
            SPORT_FRAN,
            SPORT_BELG,
            SPORT_ARGE,
            SPORT_BRAZ,
            SPORT_SUPER_LEAGUE_W,
            SPORT_LIGA,
            SPORT_LIGA_MX -> true
            else -> false
        }
    }

    /**
     * The String overload, videoSportFromLeague, getRegulationPeriodsByLeague,
     * getUATagDescriptionForLeague and the icon lookup all depend on this list. Adding a code here
     * changes all of them at once, giving it 2 periods, the "soccer" tag and the soccer icon.
     */
    @JvmStatic
    fun isSoccerLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_WORLDCUP,
            SPORT_W_WORLDCUP,
            SPORT_MLS,
            SPORT_NWSL,
            SPORT_EPL,
            SPORT_SERI,
            SPORT_BUND,
            SPORT_FRAN,
            SPORT_BELG,
            SPORT_ARGE,
            SPORT_BRAZ,
            SPORT_LIGA,
            SPORT_LIGA_MX,
            SPORT_COPPA,
            SPORT_FACUP,
            SPORT_UEFA,
            SPORT_EFL_CHAMPIONSHIP,
            SPORT_EFL_LEAGUE_1,
            SPORT_UEFA_NATIONS_LEAGUE,
            SPORT_UEFA_SUPER_CUP,
            SPORT_EFL_LEAGUE_2,
            SPORT_SUPER_LEAGUE_W,
            SPORT_CARABAO_CUP,
            SPORT_CONCACAFWCQ,
            SPORT_CONCACAF_NATIONS_LEAGUE,
            SPORT_CHLG_W,
            SPORT_CHLG  -> true
            else -> false
        }
    }

    /**
     * Only SPORT_WORLDCUP (32) is true; SPORT_W_WORLDCUP (39) is false.
     */
    fun doesLeagueStandingsSupportClinchData(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_WORLDCUP -> true
            else -> false
        }
    }

    fun isGolfLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_PGA
    }

    /**
     * The code goes through leagueFromCode, so "ncaaw" or "NWSL" give true and null gives false.
     */
    fun isWomensLeague(leagueDesc: String?): Boolean {
        return isWomensLeague(leagueFromCode(leagueDesc))
    }

    /**
     * Pairs with getRegulationPeriodsByLeague: men's college basketball is either 2 × 20 or 4 × 10
     * minutes, 40 in both cases. Any league without a listed length, football and hockey included,
     * gives -1.
     */
    fun getMinutesInPeriodByLeague(league: Int, regulationPeriods: Int): Int {
        return when (league) {
            SPORT_BASKETBALL -> 12
            SPORT_WNBA,
            SPORT_BASKETBALL_COLLEGE_W -> 10
            // Any count other than exactly 2 (4, but also 0 or 3) is treated as quarters and gives
            // 10.
            SPORT_BASKETBALL_COLLEGE_M -> return if (regulationPeriods == 2) {
                20
            } else {
                10
            }
            else -> -1
        }
    }

    fun isWomensLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_BASKETBALL_COLLEGE_W,
            SPORT_CHLG_W,
            SPORT_TENNIS_W,
            SPORT_W_WORLDCUP,
            SPORT_SUPER_LEAGUE_W,
            SPORT_NWSL,
            SPORT_WNBA -> true
            else -> false
        }
    }

    fun isBaseballLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_BASEBALL || leagueInt == SPORT_BASEBALL_COLLEGE_M
    }

    fun isBasketballLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_BASKETBALL || leagueInt == SPORT_BASKETBALL_COLLEGE_M || leagueInt == SPORT_BASKETBALL_COLLEGE_W || leagueInt == SPORT_WNBA
    }

    fun isNativelySupportedBasketball(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_BASKETBALL,
            SPORT_BASKETBALL_COLLEGE_M,
            SPORT_BASKETBALL_COLLEGE_W,
            SPORT_WNBA -> true
            else -> false
        }
    }

    /**
     * Reverse of leagueFromCbsId; for example, SPORT_BASKETBALL (4) gives 54. Codes not listed,
     * such as SPORT_COPPA, SPORT_EFL_LEAGUE_1 and SPORT_CONCACAFWCQ, fall to SPORT_UNKNOWN (-1),
     * so a round trip through leagueFromCbsId does not return the original id for them.
     */
    fun cbsLeagueIdFromLeagueInt(leagueInt: Int): Int {
        return when (leagueInt) {
            SPORT_AMERICAN_FOOTBALL -> CBS_LEAGUE_ID_NFL
            SPORT_AMERICAN_FOOTBALL_COLLEGE -> CBS_LEAGUE_ID_CFB
            SPORT_ICE_HOCKEY -> CBS_LEAGUE_ID_NHL
            SPORT_BASEBALL -> CBS_LEAGUE_ID_MLB
            SPORT_BASKETBALL -> CBS_LEAGUE_ID_NBA
            SPORT_BASKETBALL_COLLEGE_M -> CBS_LEAGUE_ID_CBK
            SPORT_BASKETBALL_COLLEGE_W -> CBS_LEAGUE_ID_CBKW
            SPORT_TENNIS_M -> CBS_LEAGUE_TENNIS_M
            SPORT_TENNIS_W -> CBS_LEAGUE_TENNIS_W
            SPORT_MLS -> CBS_LEAGUE_ID_MLS
            SPORT_EPL -> CBS_LEAGUE_ID_EPL
            SPORT_SERI -> CBS_LEAGUE_ID_SERI
            SPORT_BUND -> CBS_LEAGUE_ID_BUND
            SPORT_FRAN -> CBS_LEAGUE_ID_FRAN
            SPORT_ARGE -> CBS_LEAGUE_ID_ARGE
            SPORT_BRAZ -> CBS_LEAGUE_ID_BRAZ
            SPORT_LIGA -> CBS_LEAGUE_ID_LIGA
            SPORT_LIGA_MX -> CBS_LEAGUE_ID_FMF
            SPORT_CHLG -> CBS_LEAGUE_ID_CHLG
            SPORT_CHLG_W -> CBS_LEAGUE_ID_CHLG_W
            SPORT_PGA -> CBS_LEAGUE_ID_PGA
            SPORT_UFC -> CBS_LEAGUE_UFC
            SPORT_WNBA -> CBS_LEAGUE_ID_WNBA
            SPORT_W_WORLDCUP -> CBS_LEAGUE_W_WORLD_CUP
            SPORT_WORLDCUP -> CBS_LEAGUE_WORLD_CUP
            SPORT_CARABAO_CUP -> CBS_LEAGUE_ID_CARABAO_CUP
            SPORT_FACUP -> CBS_LEAGUE_ID_FACUP
            SPORT_NWSL -> CBS_LEAGUE_ID_NWSL
            SPORT_CONCACAF_NATIONS_LEAGUE -> CBS_LEAGUE_CONCACAF_NATIONS // Concacaf Nations League
            SPORT_EFL_CHAMPIONSHIP -> CBS_LEAGUE_ID_EFL_CHAMPIONSHIP
            SPORT_SUPER_LEAGUE_W -> CBS_LEAGUE_SUPER_LEAGUE_W
            SPORT_UEFA_SUPER_CUP -> CBS_LEAGUE_UEFA_SUPER_CUP
            SPORT_UEFA_NATIONS_LEAGUE -> CBS_LEAGUE_UEFA_NATIONS
            SPORT_UEFA -> CBS_LEAGUE_ID_UEFA
            else -> SPORT_UNKNOWN
        }
    }

    /**
     * True for SPORT_BRAZ and SPORT_EFL_LEAGUE_2 only.
     */
    fun shouldHideSoccerStats(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_BRAZ, SPORT_EFL_LEAGUE_2-> true
            else -> false
        }
    }

    /**
     * The three college codes map to the ncaaf, ncaab and ncaaw codes, and any soccer code becomes
     * "soccer". Everything else uses leagueDescFromId, so SPORT_UFC gives "ufc" and an unlisted
     * code gives "unknown".
     */
    fun getUATagDescriptionForLeague(leagueInt: Int): String {
        return when {
            leagueInt == SPORT_AMERICAN_FOOTBALL_COLLEGE -> NCAAF
            leagueInt == SPORT_BASKETBALL_COLLEGE_M -> NCAAB
            leagueInt == SPORT_BASKETBALL_COLLEGE_W -> NCAAW
            isSoccerLeague(leagueInt) -> SOCCER
            else -> leagueDescFromId(leagueInt)
        }
    }

    /**
     * Returns 0 when there is no icon, a value Android never assigns to a resource, so callers can
     * test for it. Golf, tennis, UFC and unknown codes get 0; the women's and college basketball
     * codes share the basketball icon through isNativelySupportedBasketball.
     */
    fun getSportDrawableResIdByLeagueInt(leagueInt: Int): Int {
        return when {
            leagueInt == SPORT_AMERICAN_FOOTBALL || leagueInt == SPORT_AMERICAN_FOOTBALL_COLLEGE -> R.drawable.ic_football
            leagueInt == SPORT_ICE_HOCKEY -> R.drawable.ic_hockey
            leagueInt == SPORT_BASEBALL -> R.drawable.ic_baseball
            isNativelySupportedBasketball(leagueInt) -> R.drawable.ic_basketball
            isSoccerLeague(leagueInt) -> R.drawable.ic_soccer
            else -> 0
        }
    }

    fun isNativelySupportedMMALeague(leagueint: Int): Boolean {
        return when (leagueint) {
            SPORT_UFC -> true
            else -> false

        }
    }

    fun isFootballLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_AMERICAN_FOOTBALL || leagueInt == SPORT_AMERICAN_FOOTBALL_COLLEGE
    }

    fun isHockeyLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_ICE_HOCKEY
    }

    /**
     * SPORT_TENNIS (12), and every soccer, golf and UFC code, give false.
     */
    @JvmStatic
    fun isProLeague(league: Int): Boolean {
        return league == SPORT_AMERICAN_FOOTBALL ||
                league == SPORT_WNBA ||
                league == SPORT_ICE_HOCKEY ||
                league == SPORT_BASEBALL ||
                league == SPORT_BASKETBALL ||
                league == SPORT_TENNIS_M ||
                league == SPORT_TENNIS_W
    }

    /**
     * Codes absent from this list, and so false, include SPORT_TENNIS, SPORT_BASEBALL_COLLEGE_M,
     * SPORT_HIGHSCHOOL and the page codes such as SPORT_HOME.
     */
    fun isNativelySupportedLeague(league: Int): Boolean {
        return when (league) {
            SPORT_AMERICAN_FOOTBALL,
            SPORT_AMERICAN_FOOTBALL_COLLEGE,
            SPORT_ICE_HOCKEY,
            SPORT_BASEBALL,
            SPORT_BASKETBALL,
            SPORT_BASKETBALL_COLLEGE_M,
            SPORT_BASKETBALL_COLLEGE_W,
            SPORT_TENNIS_M,
            SPORT_TENNIS_W,
            SPORT_MLS,
            SPORT_EPL,
            SPORT_SERI,
            SPORT_BUND,
            SPORT_FRAN,
            SPORT_ARGE,
            SPORT_CHLG,
            SPORT_CHLG_W,
            SPORT_UEFA,
            SPORT_BELG,
            SPORT_LIGA,
            SPORT_LIGA_MX,
            SPORT_PGA,
            SPORT_WNBA,
            SPORT_W_WORLDCUP,
            SPORT_WORLDCUP,
            SPORT_CARABAO_CUP,
            SPORT_FACUP,
            SPORT_NWSL,
            SPORT_CONCACAFWCQ,
            SPORT_CONCACAF_NATIONS_LEAGUE,
            SPORT_EFL_CHAMPIONSHIP,
            SPORT_EFL_LEAGUE_1,
            SPORT_EFL_LEAGUE_2,
            SPORT_COPPA,
            SPORT_SUPER_LEAGUE_W,
            SPORT_UEFA_SUPER_CUP,
            SPORT_UEFA_NATIONS_LEAGUE,
            SPORT_UFC, SPORT_BRAZ -> true
            else -> false
        }
    }

    /**
     * True for the pro and college football and basketball codes; hockey, baseball and soccer give
     * false.
     */
    fun isOddsSpreadLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_AMERICAN_FOOTBALL,
            SPORT_BASKETBALL,
            SPORT_WNBA,
            SPORT_AMERICAN_FOOTBALL_COLLEGE,
            SPORT_BASKETBALL_COLLEGE_M,
            SPORT_BASKETBALL_COLLEGE_W -> true
            else -> false
        }
    }

    fun isProBasketball(leagueInt: Int): Boolean {
        return leagueInt == SPORT_BASKETBALL || leagueInt == SPORT_WNBA
    }

    /**
     * Every code here also passes isSoccerLeague, and none passes isPrimarySoccerLeague.
     */
    fun isSoccerTeamRecordSuppressedForLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_UEFA,
            SPORT_CHLG,
            SPORT_CHLG_W,
            SPORT_FACUP,
            SPORT_CARABAO_CUP,
            SPORT_COPPA,
            SPORT_UEFA_SUPER_CUP -> true
            else -> false
        }
    }

    /**
     * The generic SPORT_TENNIS (12) gives false; only the two split tennis codes count.
     */
    fun isTennisLeague(leagueInt: Int): Boolean {
        return leagueInt == SPORT_TENNIS_M || leagueInt == SPORT_TENNIS_W
    }

    //-- Standard regulation periods
    const val PERIODS_STANDARD_SOCCER = 2
    /**
     * getRegulationPeriodsByLeague reads PERIODS_STANDARD_SOCCER, PERIODS_STANDARD_HOCKEY,
     * PERIODS_STANDARD_COLLEGE_BASKETBALL, PERIODS_STANDARD_COLLEGE_BASKETBALL_QUARTERS and
     * INNINGS_STANDARD_BASEBALL, so changing one of these values changes its results.
     */
    const val PERIODS_STANDARD_HOCKEY = 3

    /**
     * This is the default for men's college basketball; getMinutesInPeriodByLeague gives 20-minute
     * periods only when the count equals exactly this 2.
     */
    const val PERIODS_STANDARD_COLLEGE_BASKETBALL = 2
    const val PERIODS_STANDARD_PRO_BASKETBALL = 4
    const val PERIODS_STANDARD_COLLEGE_BASKETBALL_QUARTERS = 4
    const val PERIODS_STANDARD_FOOTBALL = 4
    const val INNINGS_STANDARD_BASEBALL = 9

    const val F1 = "f1"

    /**
     * True for SPORT_UFC alone, the same result isNativelySupportedMMALeague gives.
     */
    fun isScoresNativeFightingLeague(leagueInt: Int): Boolean {
        return when (leagueInt) {
            SPORT_UFC -> true
            else -> false

        }
    }

    /**
     * Equals the channel string omnitureChannelFromLeague returns for SPORT_BASEBALL_COLLEGE_M,
     * but leagueFromCode recognizes only "ncaabase", so this text yields SPORT_UNKNOWN.
     */
    const val NCAABASEBALL = "ncaabaseball"

    /**
     * Same text as the literal videoSportFromLeague returns for SPORT_BASEBALL_COLLEGE_M;
     * leagueFromCode does not recognize it.
     */
    private const val COLLEGE_BASEBALL = "college_baseball"

    /**
     * leagueFromCode does not recognize this text, so passing it yields SPORT_UNKNOWN; women's
     * college basketball is reached through "ncaaw".
     */
    const val COLLEGE_WOMEN_BASKETBALL = "women's college basketball"

}
