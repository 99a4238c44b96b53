/*
 * Shows the league news alerts screen: a header and one switch per league from AlertsManager, with
 * extra subtext for the combat sports entry. Switch toggles update and persist the league alert at
 * once and set prefsChanged. onPause uses prefsChanged to push notification tags on a real pause.
 * Both the configuration-change flag and prefsChanged pass through the saved state. The first one
 * suppresses repeat analytics tracking in onResume after a rotation.
 */
package com.cydevia.settings.alerts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.data.Configuration;
import com.cydevia.data.persistence.alerts.model.LeagueAlertItem;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.notifications.UrbanAirshipTagSender;
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter;
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration;
import com.cydevia.settings.alerts.model.AlertsHeaderModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class AlertsLeagueNewsActivity extends CommonBaseActivity {

    private static final String STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange";
    private static final String STATE_KEY_PREFS_CHANGED = "statePrefsChanged";
    private OmnitureData omnitureData;
    /**
     * Restored in onRestoreInstanceState, which runs before onResume, and cleared after the first
     * resume reads it.
     */
    private boolean isChangingConfiguration;
    /**
     * Saved and restored so a toggle made before a configuration change is still pushed by the
     * recreated instance.
     */
    private boolean prefsChanged;
    /**
     * Kept as a field so rebuildList can reuse the same adapter instead of creating a new one.
     */
    private AlertsLeagueNewsAdapter adapter;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, AlertsLeagueNewsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alerts_common);

        if (Configuration.shouldForcePortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setUpToolbar();

        RecyclerView recyclerView = findViewById(R.id.alerts_common_recyclerview);
        recyclerView.addItemDecoration(new AlertsItemDecoration(this));
        adapter = new AlertsLeagueNewsAdapter();
        recyclerView.setAdapter(adapter);
        // Called after the adapter field is set, so the null guard in rebuildList does not return
        // early on creation.
        rebuildList();
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.alerts_common_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.channel_league_news));
            actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the page view on a fresh visit or a return from another screen, but not on the
        // resume that follows a rotation.
        if (!isChangingConfiguration) {
            getOmnitureData().trackState();
        }
        isChangingConfiguration = false;
    }

    @Override
    public void onPause() {
        // Not sent during a configuration change, so rotating does not push tags; prefsChanged
        // is kept in saved state so the recreated instance still pushes them.
        if (!isChangingConfigurations() && prefsChanged) {
            UrbanAirshipTagSender.updateUrbanAirshipTags();
            prefsChanged = false;
        }
        super.onPause();
    }

    private OmnitureData getOmnitureData() {
        if (omnitureData == null) {
            omnitureData = OmnitureData.newInstance("settings alerts leagues", null);
        }
        return omnitureData;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, isChangingConfigurations());
        // Both flags are written before the super call, and onRestoreInstanceState reads them back
        // by the same keys.
        bundle.putBoolean(STATE_KEY_PREFS_CHANGED, prefsChanged);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isChangingConfiguration = savedInstanceState.getBoolean(STATE_KEY_IN_CONFIG_CHANGE);
        // This overrides the value of the field initializer with the pre-rotation state, so
        // onPause still pushes tags later.
        prefsChanged = savedInstanceState.getBoolean(STATE_KEY_PREFS_CHANGED);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void rebuildList() {
        // Returns with no changes when the activity is finishing or the adapter has not been
        // created yet, so no items are built for a screen that is going away.
        if (isFinishing() || adapter == null) {
            return;
        }
        List<AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem> iAlertsLeagueNewsItemList = new ArrayList<>();
        iAlertsLeagueNewsItemList.add(new AlertsHeaderModel(getString(R.string.alerts_league_news_header)));

        // Compared by exact string equality against each league name, so only the entry whose name
        // matches the localized label gets the combat sports subtext. All other entries get null
        // subtext.
        final String collegeCombatSportsLeague = getString(R.string.lbl_combat_sports);
        List<LeagueAlertItem> leagueAlertsList = AlertsManager.getInstance().getLeagueAlerts();
        for (LeagueAlertItem leagueAlertItem : leagueAlertsList) {
            String leagueName = leagueAlertItem.getLeague();
            String leagueSubtext = (collegeCombatSportsLeague.equals(leagueName)) ? getString(R.string.settings_alerts_breaking_news_combat_sports_subtext) : null;
            iAlertsLeagueNewsItemList.add(new AlertsSwitchModel(
                    leagueName,
                    leagueSubtext,
                    leagueAlertItem.isEnabled(),
                    isChecked -> {
                        prefsChanged = true;
                        leagueAlertItem.setEnabled(isChecked);
                        AlertsManager.getInstance().setLeagueAlert(leagueAlertItem);
                    },
                    false
            ));
        }
        // Replaces the adapter's whole item set with the newly built list.
        adapter.setItems(iAlertsLeagueNewsItemList);
    }
}
