/*
 * Shows the fantasy alerts settings screen: a header followed by one switch for each fantasy alert
 * from AlertsManager. Toggling a switch changes and persists that alert right away and marks the
 * screen as changed. onPause then pushes notification tags once, but not while the activity is
 * being recreated for a configuration change. The changed flag is kept in the saved state across
 * recreation.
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
import com.cydevia.data.persistence.alerts.model.FantasyAlertItem;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.notifications.UrbanAirshipTagSender;
import com.cydevia.settings.alerts.adapters.AlertsFantasyAdapter;
import com.cydevia.settings.alerts.model.AlertsHeaderModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class AlertsFantasyActivity extends CommonBaseActivity {

    private static final String STATE_CHANGED = "state_changed";

    /**
     * Records that at least one switch was toggled since the last tag push; it is saved and
     * restored so a rotation does not lose a pending push.
     */
    private boolean changed = false;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, AlertsFantasyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored here, before the list is built, so a toggle made before recreation still leads
        // to a tag push on a later real pause.
        if (savedInstanceState != null) {
            changed = savedInstanceState.getBoolean(STATE_CHANGED, false);
        }

        setContentView(R.layout.activity_alerts_common);

        if (Configuration.shouldForcePortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setUpToolbar();

        RecyclerView recyclerView = findViewById(R.id.alerts_common_recyclerview);
        AlertsFantasyAdapter adapter = new AlertsFantasyAdapter();

        recyclerView.setAdapter(adapter);
        // The adapter is attached first and then filled, so the list appears as soon as setItems
        // is called.
        adapter.setItems(getFantasyAlertOptionsList());
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.alerts_common_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.alerts_fantasy));
            actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after the super call; the value is read back in onCreate on recreation.
        outState.putBoolean(STATE_CHANGED, changed);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onPause() {
        // Skipped during a configuration change because the flag survives through the saved state.
        // The push happens on the next pause that is not a recreation, and only if something
        // changed.
        if (!isChangingConfigurations() && changed) {
            UrbanAirshipTagSender.updateUrbanAirshipTags();
            changed = false;
        }
        super.onPause();
    }

    private List<AlertsFantasyAdapter.IAlertsFantasyItem> getFantasyAlertOptionsList() {
        List<AlertsFantasyAdapter.IAlertsFantasyItem> iAlertsFantasyItemList;
        iAlertsFantasyItemList = new ArrayList<>();

        // The header is always the first item, even when AlertsManager returns no fantasy alerts.
        iAlertsFantasyItemList.add(new AlertsHeaderModel(AlertsFantasyActivity.this.getString(R.string.alerts_fantasy_header)));

        List<FantasyAlertItem> fantasyAlertsList = AlertsManager.getInstance().getFantasyAlerts();
        for (FantasyAlertItem fantasyAlertItem : fantasyAlertsList) {

            iAlertsFantasyItemList.add(new AlertsSwitchModel(
                    fantasyAlertItem.getDisplayName(),
                    null,
                    fantasyAlertItem.isEnabled(),
                    isChecked -> {
                        // Each lambda captures its own FantasyAlertItem, so a toggle updates and
                        // stores only that alert before marking the screen as changed.
                        changed = true;
                        // Set new value
                        fantasyAlertItem.setEnabled(isChecked);
                        AlertsManager.getInstance().setFantasyAlertItem(fantasyAlertItem);

                    },
                    false
            ));
        }

        return iAlertsFantasyItemList;
    }

}
