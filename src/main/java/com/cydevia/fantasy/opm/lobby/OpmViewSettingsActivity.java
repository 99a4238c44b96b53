/*
 * Displays one league's settings and member list without editing, for the league id that
 * launchActivity places in the "league_id" extra. onCreate connects two RecyclerViews to their
 * adapters, hides the constitution section, and then starts two independent asynchronous Retrofit
 * requests, one for settings and one for members. Each success callback fills only its own adapter
 * and notifies it, so the two lists can appear in either order. The constitution section becomes
 * visible only when the settings response has non-empty contents. If either request fails, a
 * network toast is shown and the screen closes.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.OpmCreateUtils;
import com.cydevia.fantasy.opm.create.model.FantasyMembersResponse;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmViewSettingsActivity extends CommonBaseActivity {

    /**
     * Shows the league settings through ViewSettingsAdapter.
     */
    RecyclerView recyclerView;
    ViewSettingsAdapter mAdapter;

    /**
     * Shows the league's owners through OpmMemberListAdapter.
     */
    RecyclerView membersRecyclerView;
    OpmMemberListAdapter mMembersAdapter;

    /**
     * Holds the latest settings; it is assigned only in the settings success callback.
     */
    FantasySettingsResponse.Body.Settings settings;

    /**
     * Package-private entry point; the id stored here is read again in onCreate for both requests.
     */
    static void launchActivity(Context context, String league_id) {
        Intent intent = new Intent(context, OpmViewSettingsActivity.class);
        intent.putExtra("league_id", league_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opm_view_settings);

        OpmCreateUtils.setupToolbar(this, this.getString(R.string.opm_settings_title));


        recyclerView = findViewById(R.id.recycler_view);
        membersRecyclerView = findViewById(R.id.members_recycler_view);
        {
            // Both adapters use the same row layout, but only the members list gets a divider.
            mAdapter = new ViewSettingsAdapter(R.layout.opm_member_list_row);
            recyclerView.setAdapter(mAdapter);
            mMembersAdapter = new OpmMemberListAdapter(R.layout.opm_member_list_row);
            membersRecyclerView.setAdapter(mMembersAdapter);

            DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(ContextCompat.getColor(this, R.color.white_50_alpha));
            // The size gives the drawable a 1 px intrinsic height, which a vertical
            // DividerItemDecoration uses as line thickness; the decoration supplies the width from
            // the list bounds.
            divider.setSize(0, 1);
            itemDecor.setDrawable(divider);
            membersRecyclerView.addItemDecoration(itemDecor);
        }


        // Hidden first, so the section stays hidden unless a settings response brings constitution
        // text.
        findViewById(R.id.constitution_header).setVisibility(View.GONE);
        findViewById(R.id.constitution).setVisibility(View.GONE);
        {
            // The settings request sends only the league id and client source, while the members
            // request below also sends the access token.
            Call<FantasySettingsResponse> call =
                    RetrofitFantasyServiceProvider.getService().getFantasySettings(getIntent().getStringExtra("league_id"), FantasyHelper.getClientSource());
            call.enqueue(new Callback<FantasySettingsResponse>() {
                @Override
                public void onResponse(Call<FantasySettingsResponse> call, Response<FantasySettingsResponse> response) {
                    FantasySettingsResponse fantasyResponse = response.body();
                    // An empty or partial body leaves the screen as it is, with the settings list
                    // empty and the constitution hidden.
                    if (fantasyResponse == null || fantasyResponse.body == null || fantasyResponse.body.settings == null) return;

                    settings = fantasyResponse.body.settings;

                    // TextUtils.isEmpty treats null and "" alike, so both keep the section hidden.
                    if (!TextUtils.isEmpty(settings.constitution.contents)) {
                        // show the league constitution with its contents
                        TextView textView = findViewById(R.id.constitution);

                        textView.setText(settings.constitution.contents);

                        findViewById(R.id.constitution_header).setVisibility(View.VISIBLE);
                        findViewById(R.id.constitution).setVisibility(View.VISIBLE);
                    }


                    // The adapter reads items during binding, so the notify call is what makes the
                    // new settings appear.
                    mAdapter.items = settings;
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<FantasySettingsResponse> call, Throwable t) {
                    // The adapter is cleared before the activity finishes.
                    mAdapter.items = null;
                    Toast.makeText(OpmViewSettingsActivity.this, getString(R.string.networkunavailable), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }


        {
            Call<FantasyMembersResponse> call =
                    RetrofitFantasyServiceProvider.getService().getLeagueMembers(FantasyHelper.getAccessToken(), getIntent().getStringExtra("league_id"), FantasyHelper.getClientSource());
            call.enqueue(new Callback<FantasyMembersResponse>() {
                @Override
                public void onResponse(Call<FantasyMembersResponse> call,  Response<FantasyMembersResponse> response) {
                    FantasyMembersResponse fantasyResponse = response.body();
                    // A null body returns early, leaving the member list empty.
                    if (fantasyResponse == null) return;

                    mMembersAdapter.items = fantasyResponse.body.owners;
                    mMembersAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<FantasyMembersResponse> call, Throwable t) {
                    // A failure of either request closes the whole screen, even if the other
                    // request has already filled its list.
                    Toast.makeText(OpmViewSettingsActivity.this, getString(R.string.networkunavailable), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }


        // Records a tracking state for this screen once per onCreate.
        OmnitureData omnitureData = OmnitureData.newInstance("opm view settings", null);
        omnitureData.trackState("OpmViewSettingsActivity");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like back, and returning true marks it handled.
        onBackPressed();
        return true;
    }
}
