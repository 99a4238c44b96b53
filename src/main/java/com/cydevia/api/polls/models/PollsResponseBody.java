/*
 * Wraps the list of teams in a polls response. getPollDate reads the date for one identifier from
 * the first poll of the first team. It returns null when the team list, that team's polls or the
 * identifier's entry is missing or empty, so no other team is ever consulted.
 */
package com.cydevia.api.polls.models;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PollsResponseBody {
    private List<PollTeam> data;

    public List<PollTeam> getData() {
        return Collections.unmodifiableList(data);
    }

    @Nullable
    public String getPollDate(String identifier) {
        if(data != null && !data.isEmpty()) {
            PollTeam team = data.get(0);
            List<Poll> polls = team.getPolls();
            if(polls != null && !polls.isEmpty()) {
                Poll rankings = polls.get(0);
                Map<String, PollData> assets = rankings.getAssets();
                PollData pollData = assets.get(identifier);

                if (pollData != null) {
                    return pollData.getPollDate();
                }
            }
        }

        return null;
    }
}
