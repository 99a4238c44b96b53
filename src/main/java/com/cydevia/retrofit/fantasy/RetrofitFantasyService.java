/*
 * Declares the league-manager HTTP endpoints as Retrofit call signatures. They cover league
 * settings, members and teams, league and team finances, the OPM message, matchup analysis, league
 * creation, the betting-partner lookup, and owner contacts and invites. Each method returns an
 * unexecuted Call, so the caller chooses execute or enqueue and gets the body converted into the
 * named response type. Every path carries the fixed common_params query string, and the
 * form-encoded POSTs send their data as a single payload field. Paths starting with '/' resolve
 * against the host root of the base URL, the invites path without one resolves against the base
 * URL's path, and getMatchupAnalysis gives a full https URL whose host comes from api_base.
 */
package com.cydevia.retrofit.fantasy;

import com.cydevia.betslip.server.GamblingPartnerResponse;
import com.cydevia.fantasy.opm.create.model.FantasyFinancesResponse;
import com.cydevia.fantasy.opm.create.model.FantasyLeagueOwnersResponse;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse;
import com.cydevia.fantasy.opm.create.model.FantasyMembersResponse;
import com.cydevia.fantasy.opm.create.model.FantasyResponse;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.fantasy.opm.model.OpmMessageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * Retrofit interface for league manager APIs used by the OPM fantasy flow.
 */

public interface RetrofitFantasyService {
    /**
     * Sent as the SPORT query value on every endpoint through common_params; interface fields are
     * implicitly static final constants, which is what lets them appear inside annotation strings.
     */
    String SPORT = "football";
    /**
     * Sent as the version query value on every endpoint through common_params, so changing it
     * changes the API version requested by all calls at once.
     */
    String API_VERSION = "3.0";
    String common_params = "?version=" + API_VERSION + "&SPORT=" + SPORT + "&response_format=json";

    // Get fantasy league info including information about the league's creation
    @GET("/fantasy/league/opm/setup/settings" + common_params)
    Call<FantasySettingsResponse> getFantasySettings(
            @Query("league_id") String ourLeagueId,
            @Query("appsrc") String app_src);

    // Get the members/owners of a fantasy league
    @GET("/fantasy/league/owners" + common_params)
    Call<FantasyMembersResponse> getLeagueMembers(@Header("Authorization") String adminAuthKey,
                                                  @Query("league_id") String ourLeagueId,
                                                  @Query("appsrc") String app_src);

    // Get a list all teams and each team's membership in leagues.
    @GET("/fantasy/users/teams" + common_params + "&filter_type=opm&enable_sportshub_call=1&include_sportshub=1")
    Call<FantasyTeamsResponse> getFantasyTeams(@Header("Authorization") String adminAuthKey,
                                               @Query("appsrc") String app_src
                                               );

    // Set fantasy league settings
    @FormUrlEncoded
    @POST("/fantasy/league/opm/setup/{setting}" + common_params)
    Call<FantasyResponse> changeSetting(@Path("setting") String setting,
                                        @Header("Authorization") String adminAuthKey,
                                        @Query("league_id") String ourLeagueId,
                                        @Field("payload") String payload,
                                        @Query("appsrc") String app_src);
    // Get finances for a league.
    @GET("/fantasy/league/opm/finances" + common_params)
    Call<FantasyFinancesResponse> getTeamFinances(@Header("Authorization") String adminAuthKey,
                                                  @Query("league_id") String ourLeagueId,
                                                  @Query("appsrc") String app_src);

    // Set league finances during setup
    @FormUrlEncoded
    @POST("/fantasy/league/opm/setup/finances" + common_params)
    Call<FantasyFinancesResponse> setFinances(@Header("Authorization") String adminAuthKey,
                                              @Query("league_id") String leagueId,
                                              @Field("payload") String payload,
                                              @Query("appsrc") String app_src);

    // Set team finances
    @FormUrlEncoded
    @POST("/fantasy/league/opm/finances" + common_params)
    Call<FantasyFinancesResponse> setTeamFinances(@Header("Authorization") String adminAuthKey,
                                                  @Query("league_id") String leagueId,
                                                  @Field("payload") String payload,
                                                  @Query("appsrc") String app_src);

    // Get OPM league message
    @GET("/fantasy/league/opm/message" + common_params)
    Call<OpmMessageResponse> getOpmMessage(@Header("Authorization") String adminAuthKey,
                                           @Query("league_id") String ourLeagueId);

    // Get OPM league matchup analysis information
    @GET("https://{api_base}/api/league/opm/matchup-analysis" + common_params)
    Call<FantasyMatchupResponse> getMatchupAnalysis(@Path("api_base") String api_base,
                                          @Query("league_id") String ourLeagueId,
                                                    @Query("week") String week,
                                                    @Query("game_id") String gameId,
                                                    @Header("Authorization") String authorization,
                                                    @Query("appsrc") String app_src);
    // Creates a new fantasy league
    @FormUrlEncoded
    @POST("/fantasy/create-league" + common_params + "&league_type=opm")
    Call<FantasyResponse> createLeague(@Header("Authorization") String authKey,
                                       @Query("vc") String vc,
                                       @Field("payload") String payload,
                                       @Query("appsrc") String app_src);

    // The sports-betting partner for the user's location; the params carry the device location
    // and, from the debug settings, a forced state.
    @GET("/fantasy/gambling/partner" + common_params)
    Call<GamblingPartnerResponse> getGamblingPartner(@Header("media_app_cache_duration_header") int cacheDurationHeader,
                                                     @QueryMap Map<String, String> params);

    // gets aggregated owners from the user's leagues
    @GET("/fantasy/users/owners-from-leagues/aggregated" + common_params)
    Call<FantasyLeagueOwnersResponse> getLeagueContacts(@Header("Authorization") String authKey,
                                                        @Query("appsrc") String app_src);

    // sends league invites and stores contacts
    @FormUrlEncoded
    @POST("fantasy/league/manage-teams-and-owners/send-invites-and-store-contacts" + common_params)
    Call<FantasyLeagueOwnersResponse> sendLeagueInvites(@Header("Authorization") String authKey,
                                                        @Query("league_id") String leagueId,
                                                        @Field("payload") String payload,
                                                        @Query("appsrc") String app_src);
}
