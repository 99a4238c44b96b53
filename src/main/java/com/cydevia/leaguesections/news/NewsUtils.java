/*
 * Holds news helpers. One builds a comma-separated filter of favorite team ids for a league, one
 * removes repeated headlines by id, and others check news ids and hide one author name.
 */
package com.cydevia.leaguesections.news;

import android.text.TextUtils;

import com.cydevia.common.news.IHeadline;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.database.teams.Team;
import com.cydevia.leaguesections.news.model.Author;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class NewsUtils {

    //appending the favorite teams as an or query
    public static String getFavoriteTeamIdsByLeague(int leagueInt) {
        List<Team> favoriteTeams = FavoritesManager.getInstance().getFavoriteTeams();
        StringBuilder teamFilterIds = new StringBuilder();
        for (Team team : favoriteTeams) {
            //if in the requested league or if in any league of news
            if (team.getLeagueInt() == leagueInt || 97 == leagueInt || 98 == leagueInt) {
                if (teamFilterIds.length() != 0) {
                    teamFilterIds.append(',');
                }
                teamFilterIds.append(team.getCbsId());
            }
        }
        String result = teamFilterIds.toString();
        // Teams with ids 12 and 34 give "12,34". No match gives null rather than an empty string,
        // so callers can leave out the filter.
        return TextUtils.isEmpty(result) ? null : result;
    }

    //---------------------------------------------------------------------------------------------
    // Utility
    //---------------------------------------------------------------------------------------------
    public static <T extends IHeadline> List<T> deDupeNewsList(List<T> newsList) {
        HashSet<String> ids = new HashSet<>();
        List<T> r = new ArrayList<>();
        // The first headline with a given id is kept and later ones are collected for removal.
        // Headlines with an empty or "0" id are never treated as repeats.
        for (T train : newsList) {
            String id = train.getId();
            if (!isInvalidNewsId(id) && !ids.add(id)) {
                r.add(train);
            }
        }
        // The list is changed in place and the same list is returned, so callers must pass a
        // mutable list.
        newsList.removeAll(r);
        return newsList;
    }

    /**
     * return true if id is empty or "0" and false otherwise
     */
    public static boolean isInvalidNewsId(String id) {
        return TextUtils.isEmpty(id) || id.equals("0");
    }

    /**
     * Returns null if the author name should be hidden.
     */
    public static String scrubAuthorName(Author author) {
        // The match ignores case. A null name is not equal to the hidden name, so null is returned
        // either way.
        if (!"External Contributor".equalsIgnoreCase(author.getName()))
            return author.getName();
        else
            return null;
    }
}
