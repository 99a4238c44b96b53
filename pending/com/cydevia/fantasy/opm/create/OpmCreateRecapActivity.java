/*
 * Shows a read-only list of the league's current fantasy settings as the recap step of pool
 * creation. onCreate sets up the toolbar and the continue button, then attaches a RecapAdapter to
 * the recycler view. It then asks the fantasy service for the settings of the league whose id
 * arrives in the "league_id" extra. The asynchronous callback fills the adapter when the reply
 * arrives; until then the list shows whatever the adapter was built with.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cysario.sclib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmCreateRecapActivity extends CommonBaseActivity {
    /**
     * Result intent handed to the continue button; nothing in this screen puts extras into it.
     */
    Intent data = new Intent();
    RecapAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_recap);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_recap_title));
        OpmCreateUtils.setupContinueButton(this, data);

        mAdapter = new RecapAdapter(R.layout.activity_opm_create_recap_row);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // The request runs on Retrofit's queue, and the callback may arrive after the user has
        // already moved on from this screen.
        RetrofitFantasyServiceProvider.getService().getFantasySettings(getIntent().getStringExtra("league_id"), FantasyHelper.getClientSource())
            .enqueue(new Callback<FantasySettingsResponse>() {
                @Override
                public void onResponse(Call<FantasySettingsResponse> call, Response<FantasySettingsResponse> response) {
                    FantasySettingsResponse settingsResponse = response.body();
                    // Retrofit gives a null body for a non-success HTTP status, so this guard also
                    // ignores error replies silently and leaves the list unchanged.
                    if (settingsResponse == null || settingsResponse.body == null || settingsResponse.body.settings == null) {
                        return;
                    }
                    // The whole settings list replaces the adapter's items rather than merging
                    // with them, which is why every row is redrawn.
                    mAdapter.items = settingsResponse.body.settings;
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<FantasySettingsResponse> call, Throwable t) {
                    // This runs only for transport failures and shows a generic network notice,
                    // not the error itself.
                    Toast.makeText(OpmCreateRecapActivity.this, getString(R.string.networkunavailable), Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Up navigation behaves exactly like the back button and always reports the event as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
