/*
 * Holds one team's standings row as a superset of stat fields used across many leagues, and turns
 * it into a league-specific ITeamStandings. getTeamStandings switches on a numeric league id and
 * calls one private build method. That method starts the league's Builder with year and season and
 * chains only the fields that league uses; ids without a case yield null. Every field is a
 * nullable boxed value, so anything absent stays null and is handed to the builders unchanged, and
 * each call builds a new object with nothing cached.
 */
package com.handmark.data.standings.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.handmark.data.standings.models.standings.CbbStandings;
import com.handmark.data.standings.models.standings.CfbStandings;
import com.handmark.data.standings.models.standings.ITeamStandings;
import com.handmark.data.standings.models.standings.MlbStandings;
import com.handmark.data.standings.models.standings.MlsStandings;
import com.handmark.data.standings.models.standings.NbaStandings;
import com.handmark.data.standings.models.standings.NflStandings;
import com.handmark.data.standings.models.standings.NhlStandings;
import com.handmark.data.standings.models.standings.OtherSoccerLeagueStandings;

import java.util.List;

public class Standings {
      /**
       * year and season are the only fields every build method uses, always as Builder constructor
       * arguments rather than through setters.
       */
      @Nullable
      private String year;
      @Nullable
      private String season;
      /**
       * Passed by every build method except the MLB one.
       */
      @Nullable
      private Integer place;
      /**
       * Used only by the NBA and NFL builders.
       */
      @Nullable
      private Integer conferenceSeed;
      /**
       * Used by the NHL, NFL and MLB builders.
       */
      @Nullable
      private Integer wildCardRank;
      /**
       * This nested object goes only to the NBA builder; the NFL, MLB, CFB and CBB builders get
       * the separate streakGames and streakKind fields instead.
       */
      @Nullable
      private Streak streak;
      /**
       * Passed only to the NHL and NBA builders.
       */
      @Nullable
      private List<String> playoffIndicator;
      /**
       * wins and losses go to every builder except NHL, which takes overallWins and overallLosses
       * instead.
       */
      @Nullable
      private Integer wins;
      @Nullable
      private Integer losses;
      /**
       * Used by the NFL, MLS and other soccer builders.
       */
      @Nullable
      private Integer ties;
      /**
       * Kept as a string and passed through without parsing, to the NBA, NFL, MLB, CFB and CBB
       * builders.
       */
      @Nullable
      private String winningPct;
      /**
       * Also a string, used by the NBA, NFL and MLB builders.
       */
      @Nullable
      private String gamesBack;
      /**
       * Used only by the NFL and MLB builders.
       */
      @Nullable
      private String wildCardGamesBack;
      /**
       * pointsFor and pointsAgainst go only to the NFL builder.
       */
      @Nullable
      private Integer pointsFor;
      @Nullable
      private Integer pointsAgainst;
      /**
       * Gson reads this from the JSON key strengthOfSched, and the NFL builder receives it through
       * its strengthOfSched setter.
       */
      @SerializedName("strengthOfSched")
      @Nullable
      private Integer strengthOfSchedule;
      /**
       * Home and away wins and losses go to the NBA, NFL, MLB, CFB and CBB builders; the home and
       * away ties go to NFL only.
       */
      @Nullable
      private Integer homeWins;
      @Nullable
      private Integer homeLosses;
      @Nullable
      private Integer homeTies;
      @Nullable
      private Integer awayWins;
      @Nullable
      private Integer awayLosses;
      @Nullable
      private Integer awayTies;
      /**
       * streakGames and streakKind are used by the NFL, MLB, CFB and CBB builders.
       */
      @Nullable
      private Integer streakGames;
      @Nullable
      private String streakKind;
      /**
       * clinchedPlayoffs goes to NFL and MLB, clinchedDivision to NFL, MLB, CFB and CBB, and
       * clinchedHomeField to NFL only.
       */
      @Nullable
      private Boolean clinchedPlayoffs;
      @Nullable
      private Boolean clinchedDivision;
      @Nullable
      private Boolean clinchedHomeField;
      /**
       * Passed by the NHL, NBA, NFL and MLB builders.
       */
      @Nullable
      private Boolean eliminatedFromPlayoffs;
      /**
       * Both per-game floats are used only by the NBA builder.
       */
      @Nullable
      private Float pointsForPerGame;
      @Nullable
      private Float pointsAgainstPerGame;
      /**
       * magicNum and eliminationNum go only to the NBA builder.
       */
      @Nullable
      private Integer magicNum;
      @Nullable
      private Integer eliminationNum;
      /**
       * rpi is kept as a string and rpiRank as an integer; both go only to the CBB builder.
       */
      @Nullable
      private String rpi;
      @Nullable
      private Integer rpiRank;
      /**
       * conferenceRank and leagueRank are used only by the NHL builder.
       */
      @Nullable
      private Integer conferenceRank;
      @Nullable
      private Integer leagueRank;
      /**
       * The regulation, overtime, shootout and teamPoints fields are NHL only. gamesPlayed is
       * shared by NHL, MLS and other soccer.
       */
      @Nullable
      private Integer regulationPlusOTWins;
      @Nullable
      private Integer gamesPlayed;
      @Nullable
      private Integer overtimeWins;
      @Nullable
      private Integer overtimeLosses;
      @Nullable
      private Integer shootoutWins;
      @Nullable
      private Integer shootoutLosses;
      @Nullable
      private Integer teamPoints;
      /**
       * Goals go to the NHL, MLS and other soccer builders; points and goalDifferential go only to
       * the two soccer builders.
       */
      @Nullable
      private Integer goalsFor;
      @Nullable
      private Integer goalsAgainst;
      @Nullable
      private Integer points;
      @Nullable
      private Integer goalDifferential;
      /**
       * Passed only by the NHL and NBA builders.
       */
      @Nullable
      private Boolean todayGamesIncluded;
      /**
       * Used only by the CFB and CBB builders.
       */
      @Nullable
      private Integer sequence;
      /**
       * The conference record and points fields go to CFB and CBB, while conferenceGamesBack goes
       * only to NBA.
       */
      @Nullable
      private Integer conferenceWins;
      @Nullable
      private Integer conferenceLosses;
      @Nullable
      private String conferenceGamesBack;
      @Nullable
      private Integer conferencePointsFor;
      @Nullable
      private Integer conferencePointsAgainst;
      /**
       * overallWins and overallLosses are NHL only; overallPointsFor and overallPointsAgainst are
       * CFB and CBB only.
       */
      @Nullable
      private Integer overallWins;
      @Nullable
      private Integer overallLosses;
      @Nullable
      private Integer overallPointsFor;
      @Nullable
      private Integer overallPointsAgainst;
      /**
       * Typed Object, so it holds whatever value the JSON parser produced; the CFB and CBB
       * builders receive it as is.
       */
      @Nullable
      private Object conferenceWinningPct;
      /**
       * Runs, division rank and tie, and the wild card elimination and tie fields are used only by
       * the MLB builder.
       */
      @Nullable
      private Integer runsScored;
      @Nullable
      private Integer runsAllowed;
      @Nullable
      private Integer divisionRank;
      @Nullable
      private Boolean divisionTied;
      @Nullable
      private Integer wildCardEliminationNum;
      @Nullable
      private Boolean wildCardTied;
      /**
       * playoffRanking and ranking are CFB only; the home and away winning percentages go to CFB
       * and CBB.
       */
      @Nullable
      private Integer playoffRanking;
      @Nullable
      private String homeWinningPct;
      @Nullable
      private String awayWinningPct;
      @Nullable
      private Integer ranking;
      /**
       * wonConfTournament, ineligible and clinchedConference are CBB only.
       */
      @Nullable
      private Boolean wonConfTournament;
      @Nullable
      private Boolean ineligible;
      @Nullable
      private Boolean clinchedConference;

      /**
       * Maps the id to a builder: 0 NFL, 1 CFB, 2 NHL, 3 MLB, 4 NBA, 5 CBB, 16 MLS, and twelve ids
       * to the shared soccer builder.
       */
      @Nullable
      public ITeamStandings getTeamStandings(int leagueId) {
            switch (leagueId) {
                  case 0:
                        return buildNflStandings();
                  case 1:
                        return buildCfbStandings();
                  case 2:
                        return buildNhlStandings();
                  case 3:
                        return buildMlbStandings();
                  case 4:
                        return buildNbaStandings();
                  case 5:
                        return buildCbbStandings();
                  // These twelve ids build identical OtherSoccerLeagueStandings; 22 is not among
                  // them, and 16 has its own case.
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
                        return buildOtherSoccerStandings();
                  case 16:
                        return buildMlsStandings();
            }
            // Ids with no case, such as 6 through 14 or 22, end here, so callers must handle null.
            return null;
      }

      /**
       * The NHL result uses the overall record, overtime and shootout counts, goals and
       * teamPoints, along with playoffIndicator.
       */
      private NhlStandings buildNhlStandings() {
            NhlStandings.Builder builder = new NhlStandings.Builder(year, season)
                    .place(place)
                    .conferenceRank(conferenceRank)
                    .leagueRank(leagueRank)
                    .wildCardRank(wildCardRank)
                    .regulationPlusOTWins(regulationPlusOTWins)
                    .overallWins(overallWins)
                    .overallLosses(overallLosses)
                    .gamesPlayed(gamesPlayed)
                    .overtimeWins(overtimeWins)
                    .overtimeLosses(overtimeLosses)
                    .shootoutWins(shootoutWins)
                    .shootoutLosses(shootoutLosses)
                    .goalsFor(goalsFor)
                    .goalsAgainst(goalsAgainst)
                    .teamPoints(teamPoints)
                    .todayGamesIncluded(todayGamesIncluded)
                    .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                    .playoffIndicator(playoffIndicator);

            return builder.build();
      }

      /**
       * NBA is the only builder given the nested Streak object and the per-game point averages.
       */
      private NbaStandings buildNbaStandings() {
            NbaStandings.Builder builder = new NbaStandings.Builder(year, season)
                    .place(place)
                    .wins(wins)
                    .losses(losses)
                    .homeWins(homeWins)
                    .homeLosses(homeLosses)
                    .awayWins(awayWins)
                    .awayLosses(awayLosses)
                    .magicNum(magicNum)
                    .eliminationNum(eliminationNum)
                    .conferenceSeed(conferenceSeed)
                    .pointsForPerGame(pointsForPerGame)
                    .pointsAgainstPerGame(pointsAgainstPerGame)
                    .winningPct(winningPct)
                    .gamesBack(gamesBack)
                    .conferenceGamesBack(conferenceGamesBack)
                    .streak(streak)
                    .todayGamesIncluded(todayGamesIncluded)
                    .eliminatedFromPlayoffs(eliminatedFromPlayoffs)
                    .playoffIndicator(playoffIndicator);

            return builder.build();
      }

      /**
       * NFL takes points, strength of schedule, ties including home and away ties, and three
       * clinched flags.
       */
      private NflStandings buildNflStandings() {

            NflStandings.Builder builder = new NflStandings.Builder(year, season)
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
                    .eliminatedFromPlayoffs(eliminatedFromPlayoffs);

            return builder.build();
      }

      /**
       * MLB is the only builder without place, and it adds runs along with the division and wild
       * card rank and tie fields.
       */
      private MlbStandings buildMlbStandings() {
            MlbStandings.Builder builder = new MlbStandings.Builder(year, season)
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
                    .eliminatedFromPlayoffs(eliminatedFromPlayoffs);

            return builder.build();
      }

      /**
       * CFB shares most fields with CBB but adds ranking and playoffRanking.
       */
      private CfbStandings buildCfbStandings() {
            CfbStandings.Builder builder = new CfbStandings.Builder(year, season)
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
                    .clinchedDivision(clinchedDivision);

            return builder.build();
      }

      /**
       * CBB adds rpi, rpiRank and the conference tournament, eligibility and conference clinch
       * flags.
       */
      private CbbStandings buildCbbStandings() {
            CbbStandings.Builder builder = new CbbStandings.Builder(year, season)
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
                    .ineligible(ineligible);

            return builder.build();
      }

      /**
       * MLS uses exactly the same fields as the other soccer builder; only the result type
       * differs.
       */
      private MlsStandings buildMlsStandings() {
            MlsStandings.Builder builder = new MlsStandings.Builder(year, season)
                    .place(place)
                    .wins(wins)
                    .losses(losses)
                    .gamesPlayed(gamesPlayed)
                    .ties(ties)
                    .goalsFor(goalsFor)
                    .goalsAgainst(goalsAgainst)
                    .goalDifferential(goalDifferential)
                    .points(points);

            return builder.build();
      }

      /**
       * Used for twelve league ids, so any change here affects all of them.
       */
      private OtherSoccerLeagueStandings buildOtherSoccerStandings() {
            OtherSoccerLeagueStandings.Builder builder = new OtherSoccerLeagueStandings.Builder(year, season)
                    .place(place)
                    .wins(wins)
                    .losses(losses)
                    .gamesPlayed(gamesPlayed)
                    .ties(ties)
                    .goalsFor(goalsFor)
                    .goalsAgainst(goalsAgainst)
                    .goalDifferential(goalDifferential)
                    .points(points);

            return builder.build();
      }
}
