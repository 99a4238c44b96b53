/*
 * Lets a league manager view and edit league settings. onCreate registers buttons for name,
 * constitution, finances and members, then refreshSettings loads the settings into the shared
 * settings field, the name button and the scoring list. The name, constitution and finances
 * buttons do nothing until settings have loaded; the members button needs only the league id. A
 * RESULT_OK from any editor reloads the settings. A failed or empty load shows a toast and
 * finishes. When inSeason is true, the scoring header and list are hidden.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.OpmConstants;
import com.cydevia.fantasy.opm.create.OpmCreateFinancesActivity;
import com.cydevia.fantasy.opm.create.OpmCreateMainFlowActivity;
import com.cydevia.fantasy.opm.create.OpmCreateUtils;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmManageSettingsActivity  extends CommonBaseActivity{

    /**
     * Request code passed to the finances editor. onActivityResult reloads on any RESULT_OK
     * regardless of request code.
     */
    static final int REQUEST_CODE_REFRESH_SETTINGS = 4;
    static final String EXTRA_IN_SEASON = "inSeason";

    RecyclerView recyclerView;
    SettingsAdapter mAdapter;
    /**
     * Null until the first successful load; the click handlers check it before launching editors.
     */
    FantasySettingsResponse.Body.Settings settings;

    static void launchActivity(Context context, String league_id, boolean inSeason) {
        Intent intent = new Intent(context, OpmManageSettingsActivity.class);
        intent.putExtra("league_id", league_id);
        intent.putExtra(EXTRA_IN_SEASON, inSeason);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_manage_settings);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_manage_settings_title));

        recyclerView = findViewById(R.id.recycler_view);

        // Each button clears its own checked state on click, so it behaves as a push button rather
        // than a lasting radio selection.
        findViewById(R.id.button_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton)v).setChecked(false);
                if (OpmManageSettingsActivity.this.settings == null) {
                    return;
                }
                OpmCreateMainFlowActivity.launchSingleStepForSetting(OpmManageSettingsActivity.this, OpmConstants.SettingsKey.league_name, getIntent().getStringExtra("league_id"), settings);
            }
        });

        findViewById(R.id.button_constitution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton)v).setChecked(false);
                if (OpmManageSettingsActivity.this.settings == null) {
                    return;
                }
                OpmCreateMainFlowActivity.launchSingleStepForSetting(OpmManageSettingsActivity.this, OpmConstants.SettingsKey.constitution, getIntent().getStringExtra("league_id"), settings);
            }
        });

        findViewById(R.id.button_finances).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton)v).setChecked(false);
                if (OpmManageSettingsActivity.this.settings == null) {
                    return;
                }
                OpmCreateFinancesActivity.launchActivity(OpmManageSettingsActivity.this, settings, REQUEST_CODE_REFRESH_SETTINGS);
            }
        });

        findViewById(R.id.button_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton)v).setChecked(false);
                // The members screen needs only the league id, so this button works before
                // settings load.
                OpmManageMemberListActivity.launchActivity(OpmManageSettingsActivity.this, getIntent().getStringExtra("league_id"));
            }
        });

        mAdapter = new SettingsAdapter(R.layout.activity_opm_create_recap_row);

        // Called before the adapter is attached and its click listener is set. The callback runs
        // on the main thread only after onCreate returns, so both are in place by the time a
        // response is handled.
        refreshSettings();

        recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's tag is expected to be a Pair of settings key and string; only the key
                // is used to pick the editor step.
                Pair<OpmConstants.SettingsKey, String> pair = (Pair<OpmConstants.SettingsKey, String>)v.getTag();
                OpmCreateMainFlowActivity.launchSingleStepForSetting(OpmManageSettingsActivity.this, pair.first, getIntent().getStringExtra("league_id"), settings);
            }
        };

        boolean inSeason = getIntent().getBooleanExtra(EXTRA_IN_SEASON, false);
        // During the season, both the scoring header and the scoring list are hidden.
        findViewById(R.id.scoring_settings_header).setVisibility(inSeason ? View.GONE : View.VISIBLE);
        findViewById(R.id.recycler_view).setVisibility(inSeason ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the editors, so the state is tracked again
        // each time.
        OmnitureData omnitureData = OmnitureData.newInstance("opm setup manage settings", null);
        omnitureData.trackState(OpmManageSettingsActivity.class.getSimpleName());
    }

    void refreshSettings() {
        Call<FantasySettingsResponse> call = RetrofitFantasyServiceProvider.getService().getFantasySettings(getIntent().getStringExtra("league_id"), FantasyHelper.getClientSource());
        call.enqueue(new Callback<FantasySettingsResponse>() {
            @Override
            public void onResponse(Call<FantasySettingsResponse> call, Response<FantasySettingsResponse> response) {
                FantasySettingsResponse resp = response.body();
                // An empty or partial reply is routed to onFailure with the HTTP message, so it is
                // handled like a network error and closes the screen.
                if (resp == null || resp.body == null || resp.body.settings == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Replacing the field updates what later clicks pass to the editors, because the
                // handlers read it at click time.
                settings = resp.body.settings;
                TextView nameView = findViewById(R.id.button_name);
                nameView.setText(settings.league.name);

                mAdapter.items = settings;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<FantasySettingsResponse> call, Throwable t) {
                mAdapter.items = null;
                Toast.makeText(OpmManageSettingsActivity.this,getString(R.string.networkunavailable),Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload, whatever the request code.
        switch (resultCode) {
            case RESULT_OK:
                refreshSettings();
                break;
        }
    }
}
