/*
 * Resolves a team's logo image URL in one of two ways: synchronously from a league and an
 * abbreviation or team ID, or asynchronously by first loading the team row from the local
 * database. The async path reads the team once on the main thread. It then picks the soccer or
 * abbreviation form from the team's league and delivers the URL through a LiveData. Every form
 * ends in TeamLogoUrlHelper.Builder. A size of -1 means the default, which is 90 for abbreviation
 * logos and 100 for soccer logos, and an empty abbreviation or ID yields an empty string rather
 * than a URL.
 */
package com.cydevia.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;

public class TeamLogoHelper {

    /**
     * Get Team's Image Url from DB Asynchronously
     * @param cbsTeamId  Team ID from the API.
     * @param size       Logo Size
     * @return           Live data holder whose value will be replaced if Image Url returns
     */
    public static LiveData<String> getTeamLogoUrlAsync(String cbsTeamId, int size) {
        MutableLiveData<String> stringLiveData = new MutableLiveData<>();
        // Only a non-empty, all-digit ID is looked up; anything else, such as "12a" or "", gets an
        // empty string posted straight away.
        if (!TextUtils.isEmpty(cbsTeamId) && TextUtils.isDigitsOnly(cbsTeamId)) {

            LiveData<Team> teamLiveData = SportsDatabase.getDatabase().teamsDao().getTeamLiveDataByCbsId(cbsTeamId);
            if (teamLiveData != null) {

                // LiveData.observeForever must be called on the main thread, so the subscription
                // is posted to the main looper rather than made on the calling thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> teamLiveData.observeForever(new Observer<Team>() {
                    @Override
                    public void onChanged(Team team) {

                        // The observer detaches on its first emission, so only one database value
                        // is used and observeForever does not keep the observer registered
                        // afterwards.
                        teamLiveData.removeObserver(this);

                        if (team == null) {
                            stringLiveData.postValue("");
                        } else {

                            String leagueDesc = Constants.leagueDescFromId(team.getLeagueInt());
                            // Soccer logos are keyed by the numeric team ID, and other leagues by
                            // the team's abbreviation.
                            if (Constants.isSoccerLeague(leagueDesc)) {
                                stringLiveData.postValue(TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, cbsTeamId, size, false));
                            } else {
                                stringLiveData.postValue(
                                        TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, team.getCbsAbbrev(), size));
                            }
                        }
                    }
                }));
            }

        } else {
            stringLiveData.postValue("");
        }
        return stringLiveData;
    }

    public static LiveData<String> getTeamLogoUrlAsync(String cbsTeamId) {
        return getTeamLogoUrlAsync(cbsTeamId, -1);
    }

    // ==============================================================================================
    // ================================= TEAM LOGOS using cbsabbrev =================================
    // ==============================================================================================

    public static String getTeamLogoUrlSync(String league, String cbsAbbr) {
        return getTeamLogoUrlSync(league, cbsAbbr, -1);
    }

    public static String getTeamLogoUrlSync(String league, String cbsAbbr, int size) {
        if (TextUtils.isEmpty(cbsAbbr)) {
            return "";
        }

        return new TeamLogoUrlHelper.Builder(league)
                .logoSize(size == -1 ? 90 : size)
                .cbsAbbrev(cbsAbbr)
                .build();
    }

    //  Soccer Team Logos
    public static String getSoccerTeamLogoUrlSync(String league, String cbsId, boolean isCircle) {
        return getSoccerTeamLogoUrlSync(league, cbsId, -1, isCircle);
    }

    public static String getSoccerTeamLogoUrlSync(String league, String cbsId) {
        return getSoccerTeamLogoUrlSync(league, cbsId, -1, false);
    }

    public static String getSoccerTeamLogoUrlSync(String league, String cbsId, int size) {
        return getSoccerTeamLogoUrlSync(league, cbsId, size, false);
    }

    /**
     * All soccer overloads funnel here, with size -1 and isCircle false filled in when they are
     * omitted.
     */
    public static String getSoccerTeamLogoUrlSync(String league, String cbsId, int size, boolean isCircle) {
        if (TextUtils.isEmpty(cbsId)) {
            return "";
        }

        return new TeamLogoUrlHelper.Builder(league)
                .logoSize(size == -1 ? 100 : size)
                .cbsTeamId(cbsId)
                .isCircle(isCircle)
                .build();
    }

}
