/*
 * Holds one season's team stats for several sports as parsed from the response and regroups them
 * on demand into per-sport asset objects. The raw per-league fields are filled during
 * deserialization. Each public lazy property wraps its fields the first time it is read and keeps
 * that result afterwards. Soccer and NHL data are read directly from renamed JSON keys into typed
 * objects, so they need no wrapping. A reader picks the property that matches the team's sport.
 */
package com.cydevia.teampage.stats.teamstats.server.model

import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.basketball.BasketballAssets
import com.cydevia.teampage.stats.teamstats.server.model.basketball.BasketballTeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.football.FootballTeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsDefense
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsKicking
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsOverAll
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsPassing
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsPunting
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsReturns
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsRushing
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballMlbStatsDefenseTotal
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballMlbStatsHitting
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballMlbStatsPitching
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballTeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.nhl.NhlTeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.soccer.SoccerTeamAssets
import com.google.gson.annotations.SerializedName
import com.cysario.sclib.R

class TeamAssets {

    /**
     * These unannotated private fields are matched to JSON keys by their own names, so renaming
     * one makes parsing leave it null without any error.
     */
    private var nflOpponentStatsKicking: StatsKicking? = null
    private var nflTeamStatsKicking: StatsKicking? = null
    private var nflOpponentStatsDefense: StatsDefense? = null
    private var nflTeamStatsDefense: StatsDefense? = null
    private var nflTeamStatsPassing: StatsPassing? = null
    private var nflOpponentStatsPassing: StatsPassing? = null
    private var nflTeamStatsOverall: StatsOverAll? = null
    private var nflOpponentStatsOverall: StatsOverAll? = null
    private var nflTeamStatsPunting: StatsPunting? = null
    private var nflOpponentStatsPunting: StatsPunting? = null
    private var nflTeamStatsReturns: StatsReturns? = null
    private var nflOpponentStatsReturns: StatsReturns? = null
    private var nflTeamStatsRushing: StatsRushing? = null
    private var nflOpponentStatsRushing: StatsRushing? = null

    /**
     * These are the same fourteen categories as the nfl block, read from cfb-prefixed keys and
     * wrapped by collegeFootballTeamAssets.
     */
    private var cfbOpponentStatsKicking: StatsKicking? = null
    private var cfbTeamStatsKicking: StatsKicking? = null
    private var cfbOpponentStatsDefense: StatsDefense? = null
    private var cfbTeamStatsDefense: StatsDefense? = null
    private var cfbTeamStatsPassing: StatsPassing? = null
    private var cfbOpponentStatsPassing: StatsPassing? = null
    private var cfbTeamStatsOverall: StatsOverAll? = null
    private var cfbOpponentStatsOverall: StatsOverAll? = null
    private var cfbTeamStatsPunting: StatsPunting? = null
    private var cfbOpponentStatsPunting: StatsPunting? = null
    private var cfbTeamStatsReturns: StatsReturns? = null
    private var cfbOpponentStatsReturns: StatsReturns? = null
    private var cfbTeamStatsRushing: StatsRushing? = null
    private var cfbOpponentStatsRushing: StatsRushing? = null

    /**
     * College basketball keeps overall and conference splits separately, each with an own and an
     * opponent side. collegeBasketballTeamAssets pairs the two sides within each split.
     */
    private var cbkTeamStatOverallOwn: BasketballAssets? = null
    private var cbkTeamStatConferenceOwn: BasketballAssets? = null
    private var cbkTeamStatOverallOpponent: BasketballAssets? = null
    private var cbkTeamStatConferenceOpponent: BasketballAssets? = null

    /**
     * Pro basketball has a single split per side, so nbaTeamAssets wraps just this pair.
     */
    private var nbaTeamSplitOwn: BasketballAssets? = null
    private var nbaTeamSplitOpponent: BasketballAssets? = null

    private var wcbkTeamStatOverallOwn: BasketballAssets? = null
    private var wcbkTeamStatConferenceOwn: BasketballAssets? = null
    private var wcbkTeamStatOverallOpponent: BasketballAssets? = null
    private var wcbkTeamStatConferenceOpponent: BasketballAssets? = null

    private var wnbaTeamSplitOwn: BasketballAssets? = null
    private var wnbaTeamSplitOpponent: BasketballAssets? = null

    /**
     * Baseball has no opponent side, and these three fields feed mlbTeamAssets.
     */
    private var baseballMlbStatsHitting: BaseballMlbStatsHitting? = null
    private var baseballMlbStatsPitching: BaseballMlbStatsPitching? = null
    private var baseballMlbStatsDefenseTotal: BaseballMlbStatsDefenseTotal? = null

    /**
     * The splitAll key is read straight into this typed object, and the private setter keeps
     * outside code from replacing it.
     */
    @SerializedName("splitAll")
    var soccerTeamAssets: SoccerTeamAssets? = null
        private set

    @SerializedName("nhlTeamSplit")
    var nhlTeamAssets: NhlTeamAssets? = null
        private set

    /**
     * Built from the field values at first access and then cached, so reading it before the fields
     * are populated freezes nulls into the wrapper. The arguments must line up with
     * FootballTeamAssets' parameters. Kicking and defense pass the opponent first, while the other
     * categories pass the team first.
     */
    val nflTeamAssets by lazy {
        FootballTeamAssets(nflOpponentStatsKicking, nflTeamStatsKicking, nflOpponentStatsDefense,
            nflTeamStatsDefense, nflTeamStatsPassing, nflOpponentStatsPassing, nflTeamStatsOverall, nflOpponentStatsOverall,
            nflTeamStatsPunting, nflOpponentStatsPunting, nflTeamStatsReturns, nflOpponentStatsReturns, nflTeamStatsRushing, nflOpponentStatsRushing)
    }

    /**
     * Built the same way as nflTeamAssets, with the cfb fields in matching positions.
     */
    val collegeFootballTeamAssets by lazy {
        FootballTeamAssets(cfbOpponentStatsKicking, cfbTeamStatsKicking, cfbOpponentStatsDefense,
            cfbTeamStatsDefense, cfbTeamStatsPassing, cfbOpponentStatsPassing, cfbTeamStatsOverall, cfbOpponentStatsOverall,
            cfbTeamStatsPunting, cfbOpponentStatsPunting, cfbTeamStatsReturns, cfbOpponentStatsReturns, cfbTeamStatsRushing, cfbOpponentStatsRushing)
    }

    val nbaTeamAssets by lazy {
        BasketballTeamAssets(nbaTeamSplitOwn, nbaTeamSplitOpponent)
    }

    val wnbaTeamAssets by lazy {
        BasketballTeamAssets(wnbaTeamSplitOwn, wnbaTeamSplitOpponent)
    }

    /**
     * The keys are the localized overall and conference header strings, resolved from app
     * resources at first access, so the map follows the language in effect at that time. HashMap
     * keeps no insertion order. If both headers resolved to the same text, the conference entry
     * would replace the overall one.
     */
    val collegeBasketballTeamAssets by lazy {
        HashMap<String, BasketballTeamAssets>().apply {
            put(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header), BasketballTeamAssets(cbkTeamStatOverallOwn, cbkTeamStatOverallOpponent))
            put(SportCaster.getInstance().resources.getString(R.string.team_stats_conference_header), BasketballTeamAssets(cbkTeamStatConferenceOwn, cbkTeamStatConferenceOpponent))
        }
    }

    /**
     * Mirrors the college map for the women's fields, using the same two header keys.
     */
    val womensCollegeBasketballTeamAssets by lazy {
        HashMap<String, BasketballTeamAssets>().apply {
            put(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header), BasketballTeamAssets(wcbkTeamStatOverallOwn, wcbkTeamStatOverallOpponent))
            put(SportCaster.getInstance().resources.getString(R.string.team_stats_conference_header), BasketballTeamAssets(wcbkTeamStatConferenceOwn, wcbkTeamStatConferenceOpponent))
        }
    }

    /**
     * Wraps the three baseball fields in hitting, pitching and defense order.
     */
    val mlbTeamAssets by lazy {
        BaseballTeamAssets(baseballMlbStatsHitting, baseballMlbStatsPitching, baseballMlbStatsDefenseTotal)
    }
}
