/*
 * Holds one team's raw standings as nullable boxed fields filled by Gson and turns them into a
 * league-specific ITeamStandings. getTeamStandings switches on the same numeric league codes as
 * Team.getTeam and calls one private builder. That builder starts a Builder from year and season
 * and copies over only the values that league uses. Fields are passed as they are, so any null
 * stays null in the built object, and codes outside the listed cases produce null.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.standings.CbbStandings;
import com.cydevia.api.standings.models.standings.CfbStandings;
import com.cydevia.api.standings.models.standings.ITeamStandings;
import com.cydevia.api.standings.models.standings.MlbStandings;
import com.cydevia.api.standings.models.standings.MlsStandings;
import com.cydevia.api.standings.models.standings.NbaStandings;
import com.cydevia.api.standings.models.standings.NflStandings;
import com.cydevia.api.standings.models.standings.NhlStandings;
import com.cydevia.api.standings.models.standings.OtherSoccerLeagueStandings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Standings {
    /**
     * Year and season go into every builder's constructor rather than through a setter, and they
     * are the only values that all eight league paths receive.
     */
    @Nullable private String year;
    @Nullable private String season;
    @Nullable private Integer conferenceRank;
    @Nullable private Integer conferenceSeed;
    @Nullable private Integer divisionRank;
    @Nullable private Integer leagueRank;
    @Nullable private String streakKind;
    @Nullable private Integer streakGames;
    /**
     * Percentages and games-back values are kept as the raw JSON strings; nothing in this class
     * parses them.
     */
    @Nullable private String winningPct;
    @Nullable private String overallWinningPct;
    @Nullable private String gamesBack;
    /**
     * Gson reads this field from the JSON key strengthOfSched, while the other fields use their
     * own names as keys; only the NFL builder receives it.
     */
    @SerializedName("strengthOfSched") @Nullable private Integer strengthOfSchedule;
    @Nullable private Integer gamesPlayed;
    /**
     * Overall wins and losses reach only the NHL builder; the other leagues that pass a record use
     * the wins and losses fields instead.
     */
    @Nullable private Integer overallWins;
    @Nullable private Integer overallLosses;
    @Nullable private Integer overallPointsFor;
    @Nullable private Integer overallPointsAgainst;
    @Nullable private Integer conferenceWins;
    @Nullable private Integer conferenceLosses;
    @Nullable private Integer conferencePointsFor;
    @Nullable private Integer conferencePointsAgainst;
    @Nullable private Integer homeWins;
    @Nullable private Integer homeLosses;
    @Nullable private Integer homeTies;
    @Nullable private Integer awayWins;
    @Nullable private Integer awayLosses;
    @Nullable private Integer awayTies;
    @Nullable private Integer overtimeWins;
    @Nullable private Integer overtimeLosses;
    @Nullable private Integer shootoutWins;
    @Nullable private Integer shootoutLosses;
    @Nullable private Integer regulationPlusOTWins;
    @Nullable private Integer lastTenWins;
    @Nullable private Integer lastTenLosses;
    @Nullable private Integer lastTenOvertimeLosses;
    @Nullable private Integer playoffRanking;
    @Nullable private Integer ranking;
    @Nullable private String homeWinningPct;
    @Nullable private String awayWinningPct;
    @Nullable private Integer losses;
    @Nullable private Integer wins;
    @Nullable private Integer ties;
    @Nullable private Integer pointsFor;
    @Nullable private Integer pointsAgainst;
    /**
     * The three Float fields go only to the NBA builder.
     */
    @Nullable private Float pointsDifferential;
    @Nullable private Float pointsForPerGame;
    @Nullable private Float pointsAgainstPerGame;
    @Nullable private Integer place;
    @Nullable private Integer sequence;
    @Nullable private Integer rpiRank;
    @Nullable private String rpi;
    @Nullable private String conferenceGamesBack;
    @Nullable private Integer magicNum;
    @Nullable private String wildCardGamesBack;
    @Nullable private Integer eliminationNum;
    @Nullable private Integer wildCardEliminationNum;
    @Nullable private Integer runsAllowed;
    @Nullable private Integer runsScored;
    /**
     * The boxed Boolean flags keep three states: a missing JSON key leaves null, which is distinct
     * from false, and the builders receive that null.
     */
    @Nullable private Boolean divisionTied;
    @Nullable private Boolean wildCardTied;
    @Nullable private Integer wildCardRank;
    @Nullable private Boolean clinchedHomeField;
    @Nullable private Boolean clinchedWildcard;
    @Nullable private Boolean clinchedDivision;
    @Nullable private Boolean clinchedConference;
    @Nullable private Boolean clinchedPlayoffs;
    /**
     * Typed Object so Gson keeps whatever JSON shape arrives, such as a number, a string or a map;
     * the CFB and CBB builders receive it unchanged.
     */
    @Nullable private Object conferenceWinningPct;
    @Nullable private Boolean eliminatedFromPlayoffs;
    @Nullable private Integer teamPoints;
    @Nullable private Boolean wonConfTournament;
    @Nullable private Boolean ineligible;
    @Nullable private Boolean todayGamesIncluded;
    /**
     * Gson fills this from a JSON array of strings; only the NHL and NBA builders receive it.
     */
    @Nullable private List<String> playoffIndicator;
    @Nullable private Integer goalsFor;
    @Nullable private Integer goalsAgainst;
    @Nullable private Integer goalDifferential;
    @Nullable private Integer points;

    /**
     * Picks the builder by league code. Each case breaks right after assigning, so at most one
     * builder runs per call. Example: leagueId 16 runs buildMlsStandings, while 22 or 6 match no
     * case and the method returns null.
     */
    @Nullable
    public ITeamStandings getTeamStandings(int leagueId) {
        // Starts as null so that an unmatched code falls through the switch, which has no default
        // branch, and the method returns null.
        ITeamStandings teamStandings = null;
        switch (leagueId) {
            // NFL
            case 0:
                teamStandings = buildNflStandings();
                break;
            // College football
            case 1:
                teamStandings = buildCfbStandings();
                break;
            // NHL
            case 2:
                teamStandings = buildNhlStandings();
                break;
            // MLB
            case 3:
                teamStandings = buildMlbStandings();
                break;
            // NBA
            case 4:
                teamStandings = buildNbaStandings();
                break;
            // College basketball
            case 5:
                teamStandings = buildCbbStandings();
                break;
            // Soccer leagues other than MLS
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // Reached from twelve stacked labels: 15, 17 to 21 and 23 to 28; code 22 has no
                // label, so it returns null.
                teamStandings = buildOtherSoccerStandings();
                break;
            // MLS
            case 16:
                // Builds through MlsStandings even though its fields match the other soccer path;
                // only the resulting type differs.
                teamStandings = buildMlsStandings();
                break;
        }
        return teamStandings;
    }

    //-------------------------------------------------------------------
    // Internal
    //-------------------------------------------------------------------

    private NhlStandings buildNhlStandings() {
        // NHL is the only builder fed overallWins and overallLosses, the overtime and shootout
        // counts, teamPoints, regulationPlusOTWins, the last-ten overtime losses, conferenceRank
        // and leagueRank. It does not receive plain wins or losses.
        return new NhlStandings.Builder(year, season)
                .place(place)
                .conferenceRank(conferenceRank)
                .leagueRank(leagueRank)
                .wildCardRank(wildCardRank)
                .overallWins(overallWins)
                .overallLosses(overallLosses)
                .gamesPlayed(gamesPlayed)
                .overtimeWins(overtimeWins)
                .overtimeLosses(overtimeLosses)
                .shootoutWins(shootoutWins)
                .shootoutLosses(shootoutLosses)
                .teamPoints(teamPoints)
                .overallWinningPct(overallWinningPct)
                .regulationPlusOTWins(regulationPlusOTWins)
                .lastTenWins(lastTenWins)
                .lastTenLosses(lastTenLosses)
                .lastTenOvertimeLosses(lastTenOvertimeLosses)
                .streakKind(streakKind)
                .streakGames(streakGames)
                .todayGamesIncluded(todayGamesIncluded)
                .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                .playoffIndicator(playoffIndicator)
                .build();
    }

    private NbaStandings buildNbaStandings() {
        // Adds the three Float scoring values, the magic and elimination numbers,
        // conferenceGamesBack and conferenceSeed, which the NFL builder also gets.
        // playoffIndicator and todayGamesIncluded are shared only with the NHL builder.
        return new NbaStandings.Builder(year, season)
                .place(place)
                .wins(wins)
                .losses(losses)
                .pointsDifferential(pointsDifferential)
                .lastTenWins(lastTenWins)
                .lastTenLosses(lastTenLosses)
                .magicNum(magicNum)
                .eliminationNum(eliminationNum)
                .conferenceSeed(conferenceSeed)
                .pointsForPerGame(pointsForPerGame)
                .pointsAgainstPerGame(pointsAgainstPerGame)
                .winningPct(winningPct)
                .gamesBack(gamesBack)
                .conferenceGamesBack(conferenceGamesBack)
                .streakKind(streakKind)
                .streakGames(streakGames)
                .todayGamesIncluded(todayGamesIncluded)
                .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                .playoffIndicator(playoffIndicator)
                .build();
    }

    private NflStandings buildNflStandings() {
        // The only builder given home and away ties, points for and against, the strength of
        // schedule (passed to strengthOfSched) and the home-field and wildcard clinch flags.
        return new NflStandings.Builder(year, season)
                .place(place)
                .conferenceSeed(conferenceSeed)
                .wildCardRank(wildCardRank)
                .wins(wins)
                .losses(losses)
                .ties(ties)
                .pointsFor(pointsFor)
                .pointsAgainst(pointsAgainst)
                .strengthOfSched(strengthOfSchedule)
                .homeWins(homeWins)
                .homeLosses(homeLosses)
                .homeTies(homeTies)
                .awayWins(awayWins)
                .awayLosses(awayLosses)
                .awayTies(awayTies)
                .streakGames(streakGames)
                .wildCardGamesBack(wildCardGamesBack)
                .winningPct(winningPct)
                .gamesBack(gamesBack)
                .streakKind(streakKind)
                .clinchedPlayoffs(clinchedPlayoffs)
                .clinchedDivision(clinchedDivision)
                .clinchedHomeField(clinchedHomeField)
                .clinchedWildcard(clinchedWildcard)
                .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                .build();
    }

    private MlbStandings buildMlbStandings() {
        // Unlike every other builder here it passes no place value. It is the only one given the
        // run totals, divisionRank, the two tied flags and the wildcard elimination number.
        return new MlbStandings.Builder(year, season)
                .wins(wins)
                .losses(losses)
                .winningPct(winningPct)
                .gamesBack(gamesBack)
                .divisionRank(divisionRank)
                .divisionTied(divisionTied)
                .wildCardRank(wildCardRank)
                .wildCardTied(wildCardTied)
                .wildCardEliminationNum(wildCardEliminationNum)
                .wildCardGamesBack(wildCardGamesBack)
                .runsScored(runsScored)
                .runsAllowed(runsAllowed)
                .homeWins(homeWins)
                .homeLosses(homeLosses)
                .awayWins(awayWins)
                .awayLosses(awayLosses)
                .streakGames(streakGames)
                .streakKind(streakKind)
                .clinchedPlayoffs(clinchedPlayoffs)
                .clinchedDivision(clinchedDivision)
                .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                .lastTenWins(lastTenWins)
                .lastTenLosses(lastTenLosses)
                .build();
    }

    private CfbStandings buildCfbStandings() {
        // Shares the overall and conference record and points fields with the CBB builder. Its own
        // extras are ranking and playoffRanking, and clinchedDivision is its only clinch flag.
        return new CfbStandings.Builder(year, season)
                .place(place)
                .sequence(sequence)
                .wins(wins)
                .losses(losses)
                .overallPointsFor(overallPointsFor)
                .overallPointsAgainst(overallPointsAgainst)
                .conferenceWins(conferenceWins)
                .conferenceLosses(conferenceLosses)
                .conferencePointsFor(conferencePointsFor)
                .conferencePointsAgainst(conferencePointsAgainst)
                .streakGames(streakGames)
                .homeWins(homeWins)
                .homeLosses(homeLosses)
                .awayWins(awayWins)
                .awayLosses(awayLosses)
                .ranking(ranking)
                .playoffRanking(playoffRanking)
                .conferenceWinningPct(conferenceWinningPct)
                .winningPct(winningPct)
                .streakKind(streakKind)
                .homeWinningPct(homeWinningPct)
                .awayWinningPct(awayWinningPct)
                .clinchedDivision(clinchedDivision)
                .build();
    }

    private CbbStandings buildCbbStandings() {
        // Mirrors the CFB field set but swaps ranking and playoffRanking for rpiRank and rpi, and
        // adds clinchedConference, wonConfTournament and ineligible.
        return new CbbStandings.Builder(year, season)
                .place(place)
                .sequence(sequence)
                .wins(wins)
                .losses(losses)
                .overallPointsFor(overallPointsFor)
                .overallPointsAgainst(overallPointsAgainst)
                .conferenceWins(conferenceWins)
                .conferenceLosses(conferenceLosses)
                .conferencePointsFor(conferencePointsFor)
                .conferencePointsAgainst(conferencePointsAgainst)
                .streakGames(streakGames)
                .homeWins(homeWins)
                .homeLosses(homeLosses)
                .awayWins(awayWins)
                .awayLosses(awayLosses)
                .rpiRank(rpiRank)
                .winningPct(winningPct)
                .conferenceWinningPct(conferenceWinningPct)
                .streakKind(streakKind)
                .homeWinningPct(homeWinningPct)
                .awayWinningPct(awayWinningPct)
                .rpi(rpi)
                .clinchedConference(clinchedConference)
                .clinchedDivision(clinchedDivision)
                .wonConfTournament(wonConfTournament)
                .ineligible(ineligible)
                .build();
    }

    private MlsStandings buildMlsStandings() {
        // Copies nine values: place, wins, losses, games played, ties, goals for and against, goal
        // differential and points. The differential is copied from its own field, not computed, so
        // 40 for and 30 against with a null differential stays null.
        return new MlsStandings.Builder(year, season)
                .place(place)
                .wins(wins)
                .losses(losses)
                .gamesPlayed(gamesPlayed)
                .ties(ties)
                .goalsFor(goalsFor)
                .goalsAgainst(goalsAgainst)
                .goalDifferential(goalDifferential)
                .points(points)
                .build();
    }

    private OtherSoccerLeagueStandings buildOtherSoccerStandings() {
        // Passes the same nine values as the MLS builder; only the Builder class and the result
        // type differ.
        return new OtherSoccerLeagueStandings.Builder(year, season)
                .place(place)
                .wins(wins)
                .losses(losses)
                .gamesPlayed(gamesPlayed)
                .ties(ties)
                .goalsFor(goalsFor)
                .goalsAgainst(goalsAgainst)
                .goalDifferential(goalDifferential)
                .points(points)
                .build();
    }
}
