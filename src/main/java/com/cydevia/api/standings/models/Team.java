/*
 * Holds one team's raw data and converts it into a league-specific ILeagueTeam. getTeam turns a
 * league code string into an int through Constants.leagueFromCode and switches on that int, using
 * the same case values as Standings.getTeamStandings. It then calls one private builder, which
 * passes the int to the Builder constructor and copies the team's fields across unchanged,
 * including the nested Standings, Conference and Division objects. LeagueStandings calls getTeam
 * for each Team and drops null results.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.teams.CbbTeam;
import com.cydevia.api.standings.models.teams.CfbTeam;
import com.cydevia.api.standings.models.teams.ILeagueTeam;
import com.cydevia.api.standings.models.teams.MlbTeam;
import com.cydevia.api.standings.models.teams.MlsTeam;
import com.cydevia.api.standings.models.teams.NbaTeam;
import com.cydevia.api.standings.models.teams.NflTeam;
import com.cydevia.api.standings.models.teams.NhlTeam;
import com.cydevia.api.standings.models.teams.OtherSoccerTeam;
import com.handmark.data.Constants;

import java.util.List;

public class Team {
    @Nullable private Integer teamId;
    @Nullable private Integer conferenceId;
    @Nullable private Integer leagueId;
    @Nullable private Integer divisionId;
    @Nullable private String location;
    @Nullable private String nickName;
    @Nullable private String mediumName;
    @Nullable private String shortName;
    @Nullable private String abbrev;
    @Nullable private String status;
    /**
     * These five object fields are handed unchecked and unchanged to the builders that take them.
     */
    private List<Object> players;
    /**
     * The raw Standings record; Team never calls getTeamStandings on it and only passes the object
     * along.
     */
    private Standings standings;
    private Conference conference;
    private Division division;
    /**
     * Passed only by the NBA, NHL, NFL and MLB builders; college and soccer teams are built
     * without it.
     */
    private SportsLineStandings sportsLineStandings;

    /**
     * Returns null when the converted code matches no case, e.g. 22 or 6;
     * LeagueStandings.getLeagueStandings checks for null and skips that team.
     */
    public ILeagueTeam getTeam(@NonNull String league) {
        // The string-to-int mapping lives in Constants; the int it returns both picks the case and
        // is passed to the chosen Builder's constructor.
        int leagueCode = Constants.leagueFromCode(league);
        ILeagueTeam team = null;
        // Each case assigns and then breaks, so at most one builder runs. The numbering matches
        // Standings.getTeamStandings, so a code that builds a team here also picks a standings
        // type there.
        switch (leagueCode) {
            // NFL
            case 0:
                team = buildNflTeam(leagueCode);
                break;
            // College football
            case 1:
                team = buildCfbTeam(leagueCode);
                break;
            // NHL
            case 2:
                team = buildNhlTeam(leagueCode);
                break;
            // MLB
            case 3:
                team = buildMlbTeam(leagueCode);
                break;
            // NBA
            case 4:
                team = buildNbaTeam(leagueCode);
                break;
            // College basketball
            case 5:
                team = buildCbbTeam(leagueCode);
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
                // Reached from twelve stacked labels: 15, 17 to 21 and 23 to 28; 22 has no label.
                team = buildOtherSoccerTeam(leagueCode);
                break;
            // MLS
            case 16:
                // MLS uses its own builder even though it copies the same fields as the other
                // soccer path.
                team = buildMlsTeam(leagueCode);
                break;
        }

        return team;
    }

    //-------------------------------------------------------------------
    // Internal
    //-------------------------------------------------------------------

    private NbaTeam buildNbaTeam(int leagueCode) {
        // Copies fifteen fields; the NBA, NHL, NFL and MLB builders share this exact chain and
        // differ only in the Builder class.
        return new NbaTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .sportsLineStandings(sportsLineStandings)
                .build();
    }

    /**
     * Same chain as the NBA builder, so NHL teams also receive sportsLineStandings.
     */
    private NhlTeam buildNhlTeam(int leagueCode) {
        return new NhlTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .sportsLineStandings(sportsLineStandings)
                .build();
    }

    /**
     * leagueCode comes from the string conversion in getTeam, while leagueId is the team's own
     * stored value; nothing here checks that the two agree.
     */
    private NflTeam buildNflTeam(int leagueCode) {
        return new NflTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .sportsLineStandings(sportsLineStandings)
                .build();
    }

    /**
     * Same fifteen-field chain as the NBA builder; a field added to Team has to be added to each
     * builder by hand to reach the built team.
     */
    private MlbTeam buildMlbTeam(int leagueCode) {
        return new MlbTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .sportsLineStandings(sportsLineStandings)
                .build();
    }

    /**
     * Copies fourteen fields: the pro-team set minus sportsLineStandings, which the college and
     * soccer builders never receive.
     */
    private CfbTeam buildCfbTeam(int leagueCode) {
        return new CfbTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .build();
    }

    /**
     * Identical chain to the CFB builder; only the Builder class and the result type change.
     */
    private CbbTeam buildCbbTeam(int leagueCode) {
        return new CbbTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .build();
    }

    /**
     * Same fourteen fields as the college builders, so MLS teams get no sportsLineStandings from
     * this class.
     */
    private MlsTeam buildMlsTeam(int leagueCode) {
        return new MlsTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .build();
    }

    /**
     * Matches the MLS chain field for field; the leagueCode argument is the only input that
     * differs among the twelve soccer codes.
     */
    private OtherSoccerTeam buildOtherSoccerTeam(int leagueCode) {
        return new OtherSoccerTeam.Builder(leagueCode)
                .teamId(teamId)
                .conferenceId(conferenceId)
                .leagueId(leagueId)
                .divisionId(divisionId)
                .location(location)
                .nickName(nickName)
                .mediumName(mediumName)
                .shortName(shortName)
                .abbrev(abbrev)
                .status(status)
                .players(players)
                .standings(standings)
                .conference(conference)
                .division(division)
                .build();
    }
}
