/*
 * Turns one team record into a league-specific team object. getTeam resolves the league code
 * string to an int through Constants.leagueFromCode, then a switch picks one of eight private
 * build methods. Each build method starts the matching Builder with that int and passes all
 * fourteen fields of this object through as they are. Codes that resolve to an int outside the
 * listed cases yield null. The fields are only read here, so getTeam can be called repeatedly and
 * each call starts a fresh Builder.
 */
package com.handmark.data.standings.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.handmark.data.Constants;
import com.handmark.data.standings.models.teams.CbbTeam;
import com.handmark.data.standings.models.teams.CfbTeam;
import com.handmark.data.standings.models.teams.ILeagueTeam;
import com.handmark.data.standings.models.teams.MlbTeam;
import com.handmark.data.standings.models.teams.MlsTeam;
import com.handmark.data.standings.models.teams.NbaTeam;
import com.handmark.data.standings.models.teams.NflTeam;
import com.handmark.data.standings.models.teams.NhlTeam;
import com.handmark.data.standings.models.teams.OtherSoccerTeam;

import java.util.List;

public class Team {
    /**
     * The element type is not fixed here; the list reference is handed to whichever builder runs.
     */
    private List<Object> players;
    private Standings standings;
    private Conference conference;
    private Division division;
    @Nullable private String abbrev;
    @Nullable private String shortName;
    @Nullable private String mediumName;
    @Nullable private String nickName;
    @Nullable private String location;
    /**
     * Ids are boxed Integers, so a missing value stays null instead of turning into 0 before it
     * reaches a builder.
     */
    @Nullable private Integer divisionId;
    @Nullable private Integer conferenceId;
    @Nullable private Integer leagueId;
    @Nullable private String status;
    @Nullable private Integer teamId;

    /**
     * Returns null, not a default team, when the code maps to none of the cases below, so callers
     * must check the result.
     */
    public ILeagueTeam getTeam(@NonNull String leagueName) {
        ILeagueTeam leagueTeam = null;

        // The resolved int, not the original string, is what each builder receives as its league.
        int league = Constants.leagueFromCode(leagueName);
        switch (league) {
            case 0:
                leagueTeam = buildNflTeam(league);
                break;
            case 1:
                leagueTeam = buildCfbTeam(league);
                break;
            case 2:
                leagueTeam = buildNhlTeam(league);
                break;
            case 3:
                leagueTeam = buildMlbTeam(league);
                break;
            case 4:
                leagueTeam = buildNbaTeam(league);
                break;
            case 5:
                leagueTeam = buildCbbTeam(league);
                break;
            // 16 gets MlsTeam, while its neighbours 15 and 17 share the generic soccer type.
            case 16:
                leagueTeam = buildMlsTeam(league);
                break;
            // These cases fall through to one call. For example, a code resolving to 20 runs
            // buildOtherSoccerTeam(20), so the twelve leagues in this group differ only by the int
            // passed in. 22 is not listed, so it reaches default.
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
                leagueTeam = buildOtherSoccerTeam(league);
                break;
            // Any other int leaves leagueTeam null.
            default:
                break;
        }

        return leagueTeam;
    }

    /**
     * Each build method chains the same fourteen setters in the same order and differs only in the
     * Builder class. A new field on Team must therefore be added to all eight methods.
     */
    private NbaTeam buildNbaTeam(int league) {
        return new NbaTeam.Builder(league)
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
     * Passes the stored fields as they are, nulls included; how NhlTeam.Builder treats a null is
     * up to that class.
     */
    private NhlTeam buildNhlTeam(int league) {
        return new NhlTeam.Builder(league)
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
     * Only case 0 calls this method, so league here is always 0.
     */
    private NflTeam buildNflTeam(int league) {
        return new NflTeam.Builder(league)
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
     * Only case 3 reaches this method, so league is 3.
     */
    private MlbTeam buildMlbTeam(int league) {
        return new MlbTeam.Builder(league)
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
     * Called only for league 1.
     */
    private CfbTeam buildCfbTeam(int league) {
        return new CfbTeam.Builder(league)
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
     * Called only for league 5. The fields are read, not changed, so building leaves this Team as
     * it was.
     */
    private CbbTeam buildCbbTeam(int league) {
        return new CbbTeam.Builder(league)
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
     * Called only for league 16.
     */
    private MlsTeam buildMlsTeam(int league) {
        return new MlsTeam.Builder(league)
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
     * The same builder serves twelve league ints, and the int given to its constructor is the only
     * input here that differs by league.
     */
    private OtherSoccerTeam buildOtherSoccerTeam(int league) {
        return new OtherSoccerTeam.Builder(league)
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
