/*
 * Shows the pick'em lobby for a team list passed in through launchActivity. It sets up the toolbar
 * with an up arrow and adds a PickemLobbyFragment on first creation. After recreation it
 * re-attaches itself as the restored fragment's listener. Selecting a league closes the activity,
 * and every onCreate records the "office pool lobby" analytics state.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class OpmLobbyActivity extends CommonBaseActivity implements PickemLobbyFragment.LobbyListener {
    /**
     * Intent key for the parcelable team list; it is written by launchActivity and read by
     * getTeamsFromIntent.
     */
    private static final String EXTRA_TEAMS = "teams";

    private ArrayList<FantasyTeamsResponse.Body.FantasyTeam> getTeamsFromIntent() {
        // Unchecked cast of the parcelable list; it is null when the activity was started without
        // the extra.
        return (ArrayList<FantasyTeamsResponse.Body.FantasyTeam>) getIntent().getParcelableArrayListExtra(EXTRA_TEAMS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_lobby);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.opm_pickem_games));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, but the listener is not restored with it, so the else branch sets it again.
        if (savedInstanceState == null) {
            PickemLobbyFragment fragment = PickemLobbyFragment.newInstance(getTeamsFromIntent());
            fragment.setLobbyListener(this);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.lobby_container, fragment);
            transaction.commit();
        } else {
            Fragment existing = getSupportFragmentManager().findFragmentById(R.id.lobby_container);
            if (existing instanceof PickemLobbyFragment) {
                ((PickemLobbyFragment) existing).setLobbyListener(this);
            }
        }

        // Runs on every onCreate, including recreation after rotation, so the lobby state is
        // tracked again each time.
        OmnitureData omnitureData = OmnitureData.newInstance("office pool lobby", null);
        omnitureData.trackState(OpmLobbyActivity.class.getSimpleName());

    }

    public static void launchActivity(Context context, ArrayList<FantasyTeamsResponse.Body.FantasyTeam> teams) {
        Intent intent = new Intent(context, OpmLobbyActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_TEAMS, teams);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button and returns to the previous screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onLeagueSelected() {
        // Choosing a league closes the lobby.
        finish();
    }
}
