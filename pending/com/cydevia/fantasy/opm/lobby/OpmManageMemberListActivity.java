/*
 * Lists the members of the league named by the "league_id" extra and offers invites by email,
 * Twitter, Facebook and text. Two network calls start together in onCreate. One fills the member
 * adapter. The other replaces the provisional share_url with one built from the league's invite
 * key. A transport failure on either call shows a toast and closes the screen. The share buttons
 * read share_url when tapped, so a tap before the settings reply arrives shares the provisional
 * URL.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.OpmCreateInviteActivity;
import com.cydevia.fantasy.opm.create.OpmCreateUtils;
import com.cydevia.fantasy.opm.create.model.FantasyMembersResponse;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ShareHelper;
import com.cysario.sclib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmManageMemberListActivity extends CommonBaseActivity {

    OpmMemberListAdapter mAdapter;
    /**
     * Assigned at the end of onCreate and used by the share click handlers.
     */
    OmnitureData omnitureData;
    /**
     * Starts as a URL built from the league id alone and is replaced once the settings call
     * returns an invite key.
     */
    String share_url;

    public static void launchActivity(Context context, String league_id) {
        Intent intent = new Intent(context, OpmManageMemberListActivity.class);
        intent.putExtra("league_id", league_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_manage_members);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_manage_members_title));

        share_url = "https://" + getIntent().getStringExtra("league_id") + ".football.picks.example/join";

        findViewById(R.id.invite_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards all of this activity's extras, including league_id, to the invite
                // screen, along with the analytics name it should track.
                Intent intent = new Intent(v.getContext(), OpmCreateInviteActivity.class);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra(OpmCreateInviteActivity.EXTRA_OMNITURE, "opm setup invite friends email");
                startActivity(intent);
            }
        });

        findViewById(R.id.invite_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are delivered on the main thread after onCreate returns, so omnitureData
                // is assigned by then.
                omnitureData.trackAction_Click("fantasy games|opm|invite|twitter");
                ShareHelper.shareViaTwitter(v.getContext(), share_url);
            }
        });

        findViewById(R.id.invite_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                omnitureData.trackAction_Click("fantasy games|opm|invite|facebook");
                ShareHelper.shareViaFacebook(v.getContext(), share_url);
            }
        });
        findViewById(R.id.invite_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                omnitureData.trackAction_Click("fantasy games|opm|invite|text message");
                ShareHelper.shareViaText(v.getContext(), share_url);
            }
        });


        // The adapter starts with null items and shows zero rows until the members call returns.
        mAdapter = new OpmMemberListAdapter(R.layout.opm_member_list_row);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The divider is a 1-pixel-tall drawable filled with a half-transparent white.
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(ContextCompat.getColor(this, R.color.white_50_alpha));
        divider.setSize(0, 1);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);

        String access = FantasyHelper.getAccessToken();
        String league_id = getIntent().getStringExtra("league_id");
        Call<FantasyMembersResponse> call = RetrofitFantasyServiceProvider.getService().getLeagueMembers(access, league_id, FantasyHelper.getClientSource());
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the adapter and
        // views can be updated directly in them.
        call.enqueue(new Callback<FantasyMembersResponse>() {
            @Override
            public void onResponse(Call<FantasyMembersResponse> call, Response<FantasyMembersResponse> response) {
                FantasyMembersResponse resp = response.body();
                // A reply without a body, such as an HTTP error, leaves the list empty without a
                // toast, unlike onFailure.
                if (resp == null) {
                    return;
                }
                // The adapter takes this list object itself; a null owners list gives zero rows.
                mAdapter.items = resp.body.owners;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<FantasyMembersResponse> call, Throwable t) {
                Toast.makeText(OpmManageMemberListActivity.this,getString(R.string.networkunavailable),Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // Runs in parallel with the members call, and the two replies can arrive in either order.
        Call<FantasySettingsResponse> settingsCall = RetrofitFantasyServiceProvider.getService().getFantasySettings(getIntent().getStringExtra("league_id"), FantasyHelper.getClientSource());
        settingsCall.enqueue(new Callback<FantasySettingsResponse>() {
            @Override
            public void onResponse(Call<FantasySettingsResponse> call, Response<FantasySettingsResponse> response) {
                FantasySettingsResponse resp = response.body();
                // When settings are missing, the provisional URL stays in place.
                if (resp == null || resp.body == null || resp.body.settings == null) {
                    return;
                }
                // Share taps after this point use the URL that contains the invite key.
                OpmManageMemberListActivity.this.share_url = ShareHelper.formatOpmShareUrl(getIntent().getStringExtra("league_id"), resp.body.settings.league.invite_key);
            }

            @Override
            public void onFailure(Call<FantasySettingsResponse> call, Throwable t) {
                Toast.makeText(OpmManageMemberListActivity.this,getString(R.string.networkunavailable),Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // Created after the click listeners are registered; those listeners read it only when
        // tapped.
        omnitureData = OmnitureData.newInstance("opm invite friends", null);
        omnitureData.trackState(OpmManageMemberListActivity.class.getSimpleName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
