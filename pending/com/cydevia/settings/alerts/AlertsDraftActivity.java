/*
 * Shows the draft alerts settings screen, with one on/off switch per draft alert for a league
 * given in the launch intent, or for NFL then NBA when no league is given. onCreate reads the
 * league and builds a flat list of header and switch models from AlertsManager, then hands it to
 * the adapter. Each switch callback writes the new state back through AlertsManager and sets the
 * changed flag. onPause reads that flag to push notification tags once. A saved-state flag stops
 * analytics from tracking the screen again after a configuration change.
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
import com.cydevia.data.persistence.alerts.model.DraftAlertItem;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.notifications.UrbanAirshipTagSender;
import com.cydevia.settings.alerts.adapters.AlertsDraftAdapter;
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration;
import com.cydevia.settings.alerts.model.AlertsHeaderModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class AlertsDraftActivity extends CommonBaseActivity {

    private static final String EXTRA_LEAGUE = "league";
    private static final String STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange";
    private String league;
    /**
     * Reused by every build: buildAlertItemDisplayList clears it and then refills it, so the
     * adapter gets this same list instance back.
     */
    private List<AlertsDraftAdapter.IAlertsDraftItem> alertsDraftItemList;
    private OmnitureData omnitureData;
    /**
     * True only between a restore that follows a configuration change and the next onResume; it
     * suppresses one analytics call.
     */
    private boolean isChangingConfiguration;
    /**
     * Set by any switch toggle and cleared after tags are pushed in onPause; it is not saved in
     * the instance state.
     */
    private boolean changed = false;

    public static void launchActivity(Context context, String league) {

        Intent intent = new Intent(context, AlertsDraftActivity.class);
        intent.putExtra(EXTRA_LEAGUE, league);
        context.startActivity(intent);

    }


    public AlertsDraftActivity() {
        alertsDraftItemList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alerts_common);

        if (Configuration.shouldForcePortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar toolbar = findViewById(R.id.alerts_common_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.alerts_draft_title);
            actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back);
        }

        Intent intent = getIntent();
        if(intent != null){
            league = intent.getStringExtra(EXTRA_LEAGUE);
        }

        RecyclerView recyclerView = findViewById(R.id.alerts_common_recyclerview);
        recyclerView.addItemDecoration(new AlertsItemDecoration(this));
        recyclerView.setAdapter(new AlertsDraftAdapter(buildAlertItemDisplayList(league)));

    }

    @Override
    public void onResume() {
        super.onResume();
        // onRestoreInstanceState runs before onResume, so after a rotation the flag is already
        // true here and the repeat page view is skipped. Resetting it afterwards lets later
        // resumes, such as returning from another screen, track again.
        if (!isChangingConfiguration) {
            getOmnitureData().trackState();
        }
        isChangingConfiguration = false;
    }

    private OmnitureData getOmnitureData() {

        // Created on first use and then kept, so every resume of this instance tracks the same
        // state name.
        if (omnitureData == null) {
            omnitureData = OmnitureData.newInstance("settings alerts draft", null);
        }
        return omnitureData;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves whether this save is part of a configuration change, so the recreated instance can
        // tell a rotation from a fresh visit.
        bundle.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, isChangingConfigurations());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isChangingConfiguration = savedInstanceState.getBoolean(STATE_KEY_IN_CONFIG_CHANGE);
    }

    /**
     * The result always starts with a header for each league built, followed by that league's
     * switches in the order AlertsManager returns them.
     */
    private List<AlertsDraftAdapter.IAlertsDraftItem> buildAlertItemDisplayList(String league) {

        alertsDraftItemList.clear();

        if (league == null) {
            // No league given: show both NFL and NBA draft alerts
            this.buildDraftItemsByLeague("nfl", true);
            this.buildDraftItemsByLeague("nba", false);

        } else {
            this.buildDraftItemsByLeague(league, false);
        }

        return alertsDraftItemList;
    }

    private void buildDraftItemsByLeague(String league, boolean setLastSwitchModelDividerVisible) {

        // Each draft alert becomes one switch bound to its own DraftAlertItem, so toggling it
        // changes only that item.
        List<DraftAlertItem> draftAlertsList = AlertsManager.getInstance().getDraftAlertsByLeague(league);

        alertsDraftItemList.add(new AlertsHeaderModel(league.toUpperCase()));

        for (int position = 0; position < draftAlertsList.size(); position++) {
            final DraftAlertItem draftAlertItem = draftAlertsList.get(position);

            // Only the last switch of a group can show the divider, and only when the caller asks
            // for it. For example, with three NFL alerts and the flag true, positions 0 and 1 get
            // false and position 2 gets true. With no alerts, only the header is added.
            boolean switchDividerBoolean = position == draftAlertsList.size() - 1 && setLastSwitchModelDividerVisible;

            alertsDraftItemList.add(new AlertsSwitchModel(
                    draftAlertItem.getDisplayName(),
                    null,
                    draftAlertItem.isEnabled(),
                    isChecked -> AlertsDraftActivity.this.onAlertSwitchClicked(draftAlertItem, isChecked),
                    switchDividerBoolean
            ));
        }

    }

    /**
     * Changes the item and persists it at once, so the stored value follows every toggle; tag
     * syncing waits until onPause.
     */
    private void onAlertSwitchClicked(DraftAlertItem draftAlertItem, boolean isChecked) {
        changed = true;

        // Set new value
        draftAlertItem.setEnabled(isChecked);
        AlertsManager.getInstance().setDraftAlert(draftAlertItem);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        //Utilize notifications settings sender to update tags
        if (changed) {
            UrbanAirshipTagSender.updateUrbanAirshipTags();
            // Cleared so a later pause with no new toggles does not send the tags again.
            changed = false;
        }
    }
}
