/*
 * Describes a team as it appears in a polls response and converts it into the shared Team model.
 * toTeam creates a team for the given league and copies the id, abbreviation and medium name onto
 * it. It then looks up the entry for the given identifier in the first poll. When that entry
 * exists, it adds one SportsRank with rank, previous rank, votes, first-place votes and rpi, and
 * sets wins and losses. A missing poll list or identifier leaves the team with only those three
 * basic properties.
 */
package com.cydevia.api.polls.models;

import android.support.annotation.NonNull;

import com.handmark.data.Constants;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/** NOTE, the team city is taken from PollTeam.mediumName */
public class PollTeam {
    private int teamId;
    private String mediumName;
    private String abbrev;
    private List<Poll> polls;

    public int getTeamId() {
        return teamId;
    }

    public String getMediumName() {
        return mediumName;
    }

    public String getAbbreviation() {
        return abbrev;
    }

    public List<Poll> getPolls() {
        // A null list is passed through as null rather than wrapped, so callers must check for it,
        // as toTeam does below.
        return polls == null ? null : Collections.unmodifiableList(polls);
    }

    /** This method requires a league in order to create the appropriate team object.
     */
    public Team toTeam(@NonNull String league, @NonNull String identifier) {
        Team team = SportsFactory.createTeam(Constants.leagueFromCode(league), null);

        team.setProperty("cbs-id", Integer.toString(getTeamId()));
        team.setProperty("cbs-abbreviation", getAbbreviation());
        team.setProperty("city", getMediumName());

        List<Poll> polls = getPolls();
        if(polls != null && !polls.isEmpty()) {
            // Only the first poll is consulted, and later polls in the list are ignored.
            Poll poll = polls.get(0);
            Map<String, PollData> assets = poll.getAssets();
            PollData pollData = assets.get(identifier);

            if (pollData != null) {
                // Built with no XML attributes, so every value comes from the setProperty calls
                // below.
                SportsRank sportsRank = new SportsRank((Attributes) null);
                sportsRank.setProperty("value", Integer.toString(pollData.getRank()));
                sportsRank.setProperty("issuer", identifier);
                sportsRank.setProperty("value-previous", Integer.toString(pollData.getPreviousRank()));

                Integer firstPlaceVotes = pollData.getFirstPlaceVotes();
                // Absent counts are stored as null properties rather than as "0".
                sportsRank.setProperty("first-place", (firstPlaceVotes != null) ? Integer.toString(firstPlaceVotes) : null);

                Integer votes = pollData.getVotes();
                sportsRank.setProperty("votes", (votes != null) ? Integer.toString(votes) : null);

                Float rpi = pollData.getRpi();
                // The rpi is stored under the "average" property in Float.toString form, so 0.5f
                // becomes "0.5".
                sportsRank.setProperty("average", (rpi != null) ? Float.toString(rpi) : null);

                team.addRank(sportsRank);

                // The record is set only when the identifier has an entry in the first poll.
                team.setProperty("wins", Integer.toString(pollData.getWins()));
                team.setProperty("losses", Integer.toString(pollData.getLosses()));
            }
        }

        return team;
    }
}
