package com.cydevia.common.team;

import com.cydevia.common.ExecutorManager;
import com.cydevia.common.player.PrimpyGolfer;
import com.cydevia.common.player.PrimpyGolfersResponse;
import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.players.Player;
import com.cydevia.debug.Diagnostics;
import com.cydevia.retrofit.CacheDuration;
import com.cydevia.retrofit.primpy.PrimpyServiceProvider;
import com.cydevia.utils.PrimpyConst;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used to cache teams or players for a league, as requested from Primpy. Upon completion of the initial update, you
 * can call again with {@link #setForceUpdate(boolean)} to refresh the cache in the background if needed.
 */
public class LeagueParticipantRequestManager {

    private static final String TAG = "LeagueParticipantRequestManager";

    private OnPrimpyTeamRequestListener listener;

    private int leagueInt;
    /**
     * When true, requests pass -2 in place of the one-day cache duration and cached or 304
     * responses are stored anyway.
     */
    private boolean forceUpdate;


    public LeagueParticipantRequestManager(final int leagueInt, final OnPrimpyTeamRequestListener listener) {
        this.leagueInt = leagueInt;
        this.listener = listener;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Golf fetches golfers into the players table. SPORT_UNKNOWN sends no request, so the listener
     * is never called.
     */
    public void start() {
        // 29 is the golf league, which is cached as players rather than teams
        if (leagueInt == 29) {
            requestGolfers();
        } else if (leagueInt != Constants.SPORT_UNKNOWN) {
            String league = Constants.leagueDescFromId(leagueInt);
            requestTeams(league, PrimpyConst.getPrimpyLeagueFromInternalLeague(league));
        }
    }


    /**
     * Request and cache teams for the specified league.
     *
     * @param league Internal league identifier or acronym (e.g. "nfl")
     * @param primpyLeague The Primpy representation of {@code league}
     */
    private void requestTeams(final String league, final String primpyLeague) {
        // College leagues pass "I" as the extra argument; other leagues pass null.
        Diagnostics.i(TAG, "Requesting " + league + " ...");

        // Get the teams for this league. forceUpdate overrides the normal below logic and requests data from Primpy.
        PrimpyServiceProvider.getService()
                .getTeamsByLeague(forceUpdate ? -2 : CacheDuration.ONE_DAY,
                        primpyLeague, Constants.isCollegeLeague(leagueInt) ? "I" : null)
                .enqueue(new Callback<PrimpyTeamsResponse>() {
                    @Override
                    public void onResponse(Call<PrimpyTeamsResponse> call,
                                           Response<PrimpyTeamsResponse> response) {
                        if (response.isSuccessful()) {
                            okhttp3.Response networkResponse = response.raw().networkResponse();
                            // Only insert into the database if there's a valid, fresh network response
                            if (!forceUpdate && (networkResponse == null
                                    || networkResponse.code() == 304)) {
                                Diagnostics.i(TAG, "Ignoring cached response for: " + league);
                                // Counts as success with isCacheResponse true; the stored teams
                                // stay untouched.
                                updateAndReleaseListener(true, true);
                            } else {
                                Diagnostics.i(TAG, "Requested " + league + ": success [" + call.request().url().toString() + "]");
                                final PrimpyTeamsResponse teamsResponse = response.body();
                                if (teamsResponse != null && teamsResponse.getTeams() != null) {
                                    // Conversion and database writes run in an ExecutorManager
                                    // task, and the listener is called from inside that task.
                                    ExecutorManager.run(() -> {
                                        final ArrayList<com.cydevia.database.teams.Team> teams = new ArrayList<>();
                                        for (PrimpyTeam primpyTeam : teamsResponse.getTeams()) {
                                            com.cydevia.database.teams.Team team = com.cydevia.database.teams.Team.Companion.build(leagueInt, primpyTeam);
                                            // Teams that Team.build rejects are dropped rather
                                            // than failing the whole batch.
                                            if (team != null) {
                                                teams.add(team);
                                            }
                                        }
                                        // Delete and insert share one transaction so readers never
                                        // see the league without teams. An empty list still clears
                                        // the league.
                                        SportsDatabase.getDatabase().runInTransaction(() -> {
                                            SportsDatabase.getDatabase().teamsDao().deleteTeamsByLeagueInt(leagueInt);
                                            SportsDatabase.getDatabase().teamsDao().insertTeams(teams);
                                            Diagnostics.i(TAG, "Inserted " + Constants.leagueDescFromId(leagueInt) + ": " + teams.size() + " team records");
                                        });
                                        updateAndReleaseListener(true, false);
                                    });
                                } else {
                                    // Response was successful but teams were null... something isn't good
                                    onFailure(call, null);
                                }
                            }
                        } else {
                            // Non-2xx responses take the same path as network failures, with a
                            // null Throwable.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<PrimpyTeamsResponse> call,
                                          Throwable t) {
                        // t is null when called from onResponse.
                        Diagnostics.i(TAG, "Requested " + league + ": failure");
                        updateAndReleaseListener(false, false);
                    }
                });
    }


    /**
     * Request and cache player information for golf.
     */
    private void requestGolfers() {
        Diagnostics.i(TAG, "Requesting PGA ...");

        // Get the golfers. forceUpdate overrides the normal below logic and requests data from Primpy.
        PrimpyServiceProvider.getService()
                .getGolfers(forceUpdate ? -2 : CacheDuration.ONE_DAY)
                .enqueue(new Callback<PrimpyGolfersResponse>() {
                    @Override
                    public void onResponse(Call<PrimpyGolfersResponse> call,
                                           Response<PrimpyGolfersResponse> response) {
                        if (response.isSuccessful()) {
                            okhttp3.Response networkResponse = response.raw().networkResponse();
                            // Only insert into the database if there's a valid, fresh network response
                            if (!forceUpdate && (networkResponse == null
                                    || networkResponse.code() == 304)) {
                                Diagnostics.i(TAG, "Ignoring cached response for: PGA");
                                // Counts as success with isCacheResponse true; the stored players
                                // stay untouched.
                                updateAndReleaseListener(true, true);
                            } else {
                                Diagnostics.i(TAG, "Requested PGA: success [" + call.request().url().toString() + "]");
                                final PrimpyGolfersResponse golfersResponse = response.body();
                                if (golfersResponse != null && golfersResponse.getGolfers() != null) {
                                    ExecutorManager.run(() -> {
                                        final ArrayList<Player> players = new ArrayList<>();
                                        for (PrimpyGolfer primpyGolfer : golfersResponse.getGolfers()) {
                                            Player player = new Player(primpyGolfer, leagueInt);
                                            // Sort name is last name then first name, e.g. "Doe
                                            // Jane".
                                            player.setSortName(player.getLastName() + " " + player.getFirstName());
                                            players.add(player);
                                        }
                                        // Same delete-then-insert transaction as for teams, keyed
                                        // by leagueInt.
                                        SportsDatabase.getDatabase().runInTransaction(() -> {
                                            SportsDatabase.getDatabase().playersDao().deletePlayersByLeagueInt(leagueInt);
                                            SportsDatabase.getDatabase().playersDao().insertPlayers(players);
                                            Diagnostics.i(TAG, "Inserted " + Constants.leagueDescFromId(leagueInt) + ": " + players.size() + " player records");
                                        });
                                        updateAndReleaseListener(true, false);
                                    });
                                } else {
                                    // Response was successful but golfers were null... something isn't good
                                    onFailure(call, null);
                                }
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<PrimpyGolfersResponse> call,
                                          Throwable t) {
                        Diagnostics.i(TAG, "Requested PGA: failure");
                        updateAndReleaseListener(false, false);
                    }
                });
    }


    /**
     * Call listener if not null and release.
     *
     * @param successful Was the call successful.
     */
    private void updateAndReleaseListener(final boolean successful,final boolean isCacheResponse) {
        // The listener is cleared after the first call, so it fires at most once. A later start()
        // with forceUpdate refreshes the data but notifies no one.
        if (listener != null) {
            listener.onPrimpyTeamRequestFinished(successful,isCacheResponse);
        }
        listener = null;
    }



    //region Interface

    public interface OnPrimpyTeamRequestListener {
        /**
         * Callback after the team request has finished to consume response from Primpy - or upon failure.
         * @param successful Was there a valid response from Primpy.
         * @param isResponseCacheResponse Is response coming from cache, if available
         */
        void onPrimpyTeamRequestFinished(final boolean successful, final boolean isResponseCacheResponse);
    }

    //endregion
}
