/*
 * Shows the matchup analysis screen for one game and lets the user change their pick for it. On
 * create it reads the league, week, game id and the caller's current pick from the launching
 * intent, sets up the header views, a banner ad and a sliding collapsed header, then fetches the
 * analysis with Retrofit. A successful response fills the expanded and collapsed headers (logos,
 * records, spread, game time, weather) and gives the analysis to OpmMatchupAnalysisAdapter for the
 * list below. A failure shows an indefinite snackbar whose retry action calls refresh again. The
 * shared selectedPick field is toggled by taps on the team views unless the game is locked,
 * survives recreation through saved state, and is returned to the caller on back only when it
 * differs from the launch value.
 */
package com.cydevia.fantasy.opm.matchupanalysis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.ads.SportsAdConfig;
import com.cydevia.ads.SportsAdView;
import com.cydevia.api.Api;
import com.cydevia.common.CommonBaseActivity;
import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Configuration;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.Utils;
import com.cydevia.view.behavior.SlidingToolbarBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.cysario.sclib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmMatchupAnalysisActivity extends CommonBaseActivity {
    /**
     * Appended to the display-ad site id prefix from AppConfigManager in setupAdView to form the
     * banner's ad unit.
     */
    private static final String AD_UNIT_SUFFIX = "nfl/opm/matchup";
    public static final String EXTRA_SELECTED_PICK = "selectedPick";
    public static final String EXTRA_GAME_ID = "gameId";
    private static final String EXTRA_LEAGUE_ID = "leagueId";
    private static final String EXTRA_WEEK = "week";
    /**
     * Saved-state key recording whether the previous instance was destroyed for a configuration
     * change, so onResume can skip a repeat page-view track after rotation.
     */
    private static final String STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged";
    public static final int REQUEST_CODE_MATCHUP_ANALYSIS = 8734;
    
    private RecyclerView recyclerView;
    private ImageView homeSelectExpanded;
    private ImageView awaySelectExpanded;
    private View homeTeamContainer;
    private View awayTeamContainer;
    private View weatherGroup;
    private ImageView weatherIcon;
    private View progressBar;
    private View collapsedHeader;
    private ImageView homeSelectCollapsed;
    private ImageView awaySelectCollapsed;
    private View homeTeamCollapsed;
    private View awayTeamCollapsed;
    /**
     * Pick the caller passed in, re-read from the intent on every onCreate; onBackPressed compares
     * selectedPick against it to decide whether a result is returned.
     */
    private int initialPickSelection;
    /**
     * Current pick, using the values 0, 1 and 2 that updateSelection handles; changed only by the
     * tap listeners and by restoring saved state.
     */
    private int selectedPick;
    private OmnitureData omnitureData;
    /**
     * True only between a recreation caused by a configuration change and the next onResume, which
     * resets it.
     */
    private boolean inConfigChange;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_matchup_analysis);
        // When the platform config requires portrait, the request is made right after the layout
        // is set and before any views are wired.
        if (Configuration.shouldForcePortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setupToolbar();
        setupViews();
        setupCollapsedHeader();
        setupAdView();
        
        // Defaults to 0 (no pick) when the caller supplied no pick extra.
        initialPickSelection = getIntent().getIntExtra(EXTRA_SELECTED_PICK, 0);
        
        if (savedInstanceState != null) {
            // Restoring the pick keeps an unsubmitted choice across rotation, since the intent
            // still holds only the original value.
            selectedPick = savedInstanceState.getInt(EXTRA_SELECTED_PICK);
            inConfigChange = savedInstanceState.getBoolean(STATE_IN_CONFIGURATION_CHANGE, false);
        } else {
            selectedPick = initialPickSelection;
        }
        
        // Marks the indicators from the pick right away; tap listeners are attached only later in
        // updateSelectionLocked, so taps made before the data arrives do nothing.
        updateSelection();
        progressBar.setVisibility(View.VISIBLE);
        // Runs on every onCreate, including recreation after rotation, so the analysis is always
        // fetched again rather than restored.
        refresh();
        // Created after the request is enqueued; Retrofit posts Android callbacks to the main
        // thread, so this runs before updateRecyclerView and before onResume can read it.
        omnitureData = OmnitureData.newInstance("opm picks matchup analysis", null);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        ViewGuidProvider.getInstance().startSection(this);
        
        // Example: rotation saves inConfigChange as true, the new instance skips tracking on its
        // first resume, then the flag resets so a later return from the background is tracked.
        if (!inConfigChange) {
            omnitureData.trackState("OpmMatchupAnalysisActivity");
        }
        inConfigChange = false;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_SELECTED_PICK, selectedPick);
        // isChangingConfigurations is true only when this instance is going away to be recreated,
        // which is what onCreate reads back into inConfigChange.
        outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, isChangingConfigurations());
    }

    private void setupViews() {
        collapsedHeader = findViewById(R.id.collapsed_header);
        awaySelectExpanded = findViewById(R.id.away_selection);
        homeSelectExpanded = findViewById(R.id.home_selection);
        awayTeamContainer = findViewById(R.id.away_team);
        homeTeamContainer = findViewById(R.id.home_team);
        weatherIcon = findViewById(R.id.weather_icon);
        weatherGroup = findViewById(R.id.weather_group);
        progressBar = findViewById(R.id.progressbar);
        awaySelectCollapsed = findViewById(R.id.away_selection_collapsed);
        homeSelectCollapsed = findViewById(R.id.home_selection_collapsed);
        awayTeamCollapsed = findViewById(R.id.away_team_collapsed);
        homeTeamCollapsed = findViewById(R.id.home_team_collapsed);
        recyclerView = findViewById(R.id.recycler_view);
        // Adds a vertical divider between the section views that the adapter supplies.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    private void setupAdView() {
        SportsAdView bannerAd = findViewById(R.id.adview);
        bannerAd.setSportsAdConfig(new SportsAdConfig.Builder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix() + AD_UNIT_SUFFIX).build());
        // Ties the banner to this activity's lifecycle.
        bannerAd.setLifecycleOwner(this);
    }

    private void setupCollapsedHeader() {
        SlidingToolbarBehavior slidingToolbarBehavior = new SlidingToolbarBehavior();
        // The cast requires collapsedHeader to be a direct child of a CoordinatorLayout, and
        // setupViews must already have run so the field is not null.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) collapsedHeader.getLayoutParams();
        layoutParams.setBehavior(slidingToolbarBehavior);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.matchup_analysis_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is cleared; the matchup details are shown by the header views instead.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // If the pick was changed, then pass result back
        // No change = RESULT_CANCELED
        // Change = RESULT_OK
        if (selectedPick != initialPickSelection) {
            // Example: launched with pick 1, the user taps home so pick is 2, and back returns
            // RESULT_OK with 2 and the game id; tapping back to 1 first leaves the result unset.
            // The game id is echoed so the caller knows which game the pick belongs to.
            Intent result = new Intent();
            result.putExtra(EXTRA_SELECTED_PICK, selectedPick);
            result.putExtra(EXTRA_GAME_ID, getIntent().getStringExtra(EXTRA_GAME_ID));
            setResult(RESULT_OK, result);
        }
        super.onBackPressed();
    }

    private void refresh() {
        // The league id is used twice, once to build the endpoint URL and once as a request
        // parameter; all values come from the extras set by the static getIntent factory.
        Call<FantasyMatchupResponse> call =
                RetrofitFantasyServiceProvider.getService().getMatchupAnalysis(
                        Api.getCbsFootballOpmEndpointUrl(getIntent().getStringExtra(EXTRA_LEAGUE_ID)),
                        getIntent().getStringExtra(EXTRA_LEAGUE_ID),
                        getIntent().getStringExtra(EXTRA_WEEK),
                        getIntent().getStringExtra(EXTRA_GAME_ID),
                        FantasyHelper.getAccessToken(),
                        FantasyHelper.getClientSource()
                );

        call.enqueue(new Callback<FantasyMatchupResponse>() {
            @Override
            public void onResponse(Call<FantasyMatchupResponse> call, Response<FantasyMatchupResponse> response) {
                // Skips all view work when the response arrives after the user has left the
                // screen.
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                final FantasyMatchupResponse matchupResponse = response.body();
                // The list needs both the matchup and the injury data, so a response missing
                // either one, or an unsuccessful response with a null body, takes the error path
                // using the HTTP message.
                if (matchupResponse == null || matchupResponse.body == null ||
                        matchupResponse.body.matchup_analysis == null ||
                        matchupResponse.body.matchup_analysis.matchup == null ||
                        matchupResponse.body.matchup_analysis.injury == null) {
                    // Calling onFailure directly reuses its finishing check and its choice of
                    // error message.
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                updateHeader(matchupResponse);
                updateRecyclerView(matchupResponse.body.matchup_analysis);
            }


            @Override
            public void onFailure(Call<FantasyMatchupResponse> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                // Chooses between the no-network message and the general analysis error.
                if (!Utils.isNetworkConnected()) {
                    showError(R.string.networkunavailable);
                } else {
                    showError(R.string.opm_matchup_analysis_error);
                }
            }
        });
    }

    private void updateRecyclerView(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        OpmMatchupAnalysisAdapter adapter = new OpmMatchupAnalysisAdapter(matchupAnalysis, omnitureData);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static factory that fills every extra this activity reads; callers should use it so refresh
     * and onBackPressed find their keys. It overloads the instance getIntent() by its parameter
     * list.
     */
    public static Intent getIntent(@NonNull Activity fromActivity, @NonNull String leagueId,
                                   @NonNull String week, @NonNull String gameId, int pickSelected) {
        Intent intent = new Intent(fromActivity, OpmMatchupAnalysisActivity.class);
        intent.putExtra(EXTRA_LEAGUE_ID, leagueId);
        intent.putExtra(EXTRA_WEEK, week);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_SELECTED_PICK, pickSelected);
        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed so the pick result is set the same way
        // as for the back key.
        onBackPressed();
        return true;   
    }

    private void showError(int errorResId) {
        showError(getString(errorResId));
    }

    private void showError(String msg) {
        // Anchors the snackbar to the content root; it stays up indefinitely until dismissed or
        // its retry action is used, and retry re-runs refresh.
        View parentView = findViewById(android.R.id.content);
        if (parentView != null) {
            Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.accent_dark))
                    .setAction(R.string.retry, view -> refresh()).show();
        }
    }

    /**
     * Each helper checks its own part of the response and returns early when that part is missing,
     * so a partial response still fills the rest of the header.
     */
    private void updateHeader(@NonNull FantasyMatchupResponse matchupResponse) {
        updateAwayTeam(matchupResponse.body.matchup_analysis);
        updateHomeTeam(matchupResponse.body.matchup_analysis);
        updateSpreads(matchupResponse.body.matchup_analysis);
        updateGameInfo(matchupResponse.body.matchup_analysis);
        updateWeather(matchupResponse.body.matchup_analysis);
        
        // is_game_locked is read through Utils.isTrue rather than directly as a boolean.
        final boolean isLocked = Utils.isTrue(matchupResponse.body.matchup_analysis.is_game_locked);
        
        // Reapplies the pick, then locks or unlocks the selection controls based on the lock flag
        // read just above.
        updateSelection();
        updateSelectionLocked(isLocked);
    }

    private void updateWeather(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        if (matchupAnalysis.weather == null) {
            return;
        }
        
        // The weather group is made visible only when weather is flagged and an icon is present;
        // otherwise it keeps whatever visibility the layout gives it.
        if (Utils.isTrue(matchupAnalysis.weather.has_weather) && (matchupAnalysis.weather.icon_fantasy != null)) {
            weatherGroup.setVisibility(View.VISIBLE);
            GlideWrapper.loadInto(this, matchupAnalysis.weather.icon_fantasy, weatherIcon);
        }
    }

    private void updateGameInfo(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        if (matchupAnalysis.matchup == null) {
            return;
        }
        ((TextView) findViewById(R.id.game_time)).setText(getString(R.string.opm_matchup_tv_game_time, formatGameTime(matchupAnalysis.matchup.starttime), matchupAnalysis.matchup.tv_listing));
        if (matchupAnalysis.matchup.venue != null) {
            ((TextView) findViewById(R.id.game_location)).setText(matchupAnalysis.matchup.venue.location);
        }
    }

    private void updateSpreads(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        if (matchupAnalysis.cbs_spreads == null) {
            return;
        }
        
        final FantasyMatchupResponse.CbsSpreads spreads = matchupAnalysis.cbs_spreads;
        
        if (Utils.isTrue(spreads.uses_cbs_spreads) &&
                Utils.isTrue(spreads.is_spread_set)) {
            
            // Example: "3.5" is 3.5, which is zero or more, so it uses the positive-spread
            // resource; "-3.5" is shown as "-3.5" through String.valueOf. A value of 0 takes the
            // positive branch.
            final float spreadVal = Utils.ParseFloat(spreads.spread);
            
            if (spreadVal >= 0) {
                ((TextView) findViewById(R.id.spread)).setText(getString(R.string.opm_matchup_positive_spread, spreadVal));
            } else {
                ((TextView) findViewById(R.id.spread)).setText(String.valueOf(spreadVal));
            }
        }
    }

    private void updateAwayTeam(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        if (matchupAnalysis.matchup == null 
                || matchupAnalysis.matchup.away == null
                || matchupAnalysis.matchup.away.rankings == null
                || matchupAnalysis.matchup.away.rankings.team == null) {
            return;
        }

        if (matchupAnalysis.matchup.away_league_abbr != null && matchupAnalysis.matchup.away_abbr != null) {
            // One 250-size logo URL serves both the expanded and the collapsed away logo; the
            // league abbreviation is also used as the Glide signature.
            String teamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(matchupAnalysis.matchup.away_league_abbr, matchupAnalysis.matchup.away_abbr, 250);
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(matchupAnalysis.matchup.away_league_abbr), (ImageView) findViewById(R.id.away_logo), teamLogoUrl);
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(matchupAnalysis.matchup.away_league_abbr), (ImageView) findViewById(R.id.away_logo_collapsed), teamLogoUrl);
        }

        ((TextView) findViewById(R.id.away_location)).setText(matchupAnalysis.matchup.away.rankings.team.location);
        ((TextView) findViewById(R.id.away_name)).setText(matchupAnalysis.matchup.away_nickname);
        ((TextView) findViewById(R.id.away_record)).setText(formatRecord(matchupAnalysis.matchup.away.record));
        ((TextView) findViewById(R.id.away_record_collapsed)).setText(formatRecord(matchupAnalysis.matchup.away.record));
    }

    private void updateHomeTeam(@NonNull FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        if (matchupAnalysis.matchup == null
                || matchupAnalysis.matchup.home == null
                || matchupAnalysis.matchup.home.rankings == null
                || matchupAnalysis.matchup.home.rankings.team == null) {
            return;
        }
        
        if (matchupAnalysis.matchup.home_league_abbr != null && matchupAnalysis.matchup.home_abbr != null) {
            String teamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(matchupAnalysis.matchup.home_league_abbr, matchupAnalysis.matchup.home_abbr, 250);
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(matchupAnalysis.matchup.home_league_abbr), (ImageView) findViewById(R.id.home_logo), teamLogoUrl);
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(matchupAnalysis.matchup.home_league_abbr), (ImageView) findViewById(R.id.home_logo_collapsed), teamLogoUrl);
        }

        ((TextView) findViewById(R.id.home_name)).setText(matchupAnalysis.matchup.home_nickname);
        ((TextView) findViewById(R.id.home_record)).setText(formatRecord(matchupAnalysis.matchup.home.record));
        ((TextView) findViewById(R.id.home_record_collapsed)).setText(formatRecord(matchupAnalysis.matchup.home.record));
        ((TextView) findViewById(R.id.home_location)).setText(matchupAnalysis.matchup.home.rankings.team.location);
    }

    // 0 = no pick, 1 = away team, 2 = home team
    private void updateSelection() {
        // Values outside 0, 1 and 2 match no case and leave the indicators as they were.
        switch(selectedPick) {
            case 1:
                updateAwaySelection(true);
                updateHomeSelection(false);
                break;
            case 2:
                updateAwaySelection(false);
                updateHomeSelection(true);
                break;
            case 0:
                updateAwaySelection(false);
                updateHomeSelection(false);
                break;
        }
    }

    private void updateAwaySelection(boolean selected) {
        // Expanded and collapsed indicators are kept in step so both headers show the same pick.
        awaySelectExpanded.setSelected(selected);
        awaySelectCollapsed.setSelected(selected);
    }

    private void updateHomeSelection(boolean selected) {
        homeSelectExpanded.setSelected(selected);
        homeSelectCollapsed.setSelected(selected);
    }

    private void updateSelectionLocked(boolean locked) {
        // The enabled state is set on every call; when locked, the early return below attaches no
        // tap listeners, so a locked game's pick cannot be changed here.
        awaySelectExpanded.setEnabled(!locked);
        awaySelectCollapsed.setEnabled(!locked);
        homeSelectExpanded.setEnabled(!locked);
        homeSelectCollapsed.setEnabled(!locked);
        if (locked) {
            return;
        }
        awayTeamContainer.setOnClickListener(v -> {
            // Tapping the already picked team clears the pick, and tapping the other team switches
            // to it. Example: pick 2, tap away gives 1, tap away again gives 0.
            selectedPick = (selectedPick == 1) ? 0 : 1;
            updateSelection();
        });
        awayTeamCollapsed.setOnClickListener(v -> {
            selectedPick = (selectedPick == 1) ? 0 : 1;
            updateSelection();
        });
        homeTeamContainer.setOnClickListener(v -> {
            selectedPick = (selectedPick == 2) ? 0 : 2;
            updateSelection();
        });
        homeTeamCollapsed.setOnClickListener(v -> {
            selectedPick = (selectedPick == 2) ? 0 : 2;
            updateSelection();
        });
    }
    
    private String formatRecord(@Nullable FantasyMatchupResponse.MatchupTeamRecord teamRecord) {
        if (teamRecord == null) {
            return "";
        }
        // Ties are omitted only when they equal the string "0". Example: wins 10, losses 6, ties
        // "0" gives "10-6"; ties "1" gives "10-6-1".
        if ("0".equals(teamRecord.ties)) {
            return String.format(Locale.getDefault(), "%s-%s", teamRecord.wins, teamRecord.losses);
        }
        
        return String.format(Locale.getDefault(), "%s-%s-%s", teamRecord.wins, teamRecord.losses, teamRecord.ties);
    }
    
    /**
     * @param timeAsSeconds epoch time in seconds
     * @return the formatted game time, or an empty string if no time is given
     */
    private static String formatGameTime(@Nullable String timeAsSeconds) {
        if (TextUtils.isEmpty(timeAsSeconds)) {
            return "";
        }
        // Converts seconds to milliseconds for Date. Example: "90" gives 90000 ms.
        long timeMillis = Utils.ParseLong(timeAsSeconds) * 1000;
        Date date = new Date(timeMillis);

        // Locale.US keeps day names and the AM/PM marker in English; no time zone is set, so the
        // device's default zone and its abbreviation are used.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE M/d - h:mmaa z", Locale.US);
        
        return formatter.format(date);
    }
}
