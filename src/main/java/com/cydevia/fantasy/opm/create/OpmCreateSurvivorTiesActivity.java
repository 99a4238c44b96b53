/*
 * Survivor tie rules screen with two radio groups. One writes "ties-are-wins" and the other writes
 * "pick-percentages" into the shared data intent.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateSurvivorTiesActivity extends CommonBaseActivity {
    Intent data = new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_survivor_ties);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_survivor_ties_title));

        // Keys are positional: index 0 pairs with radio_group and index 1 with radio_group_2. The
        // same array reaches both groups and the continue button, so editing it affects all three.
        final String [] radioNames = {"ties-are-wins", "pick-percentages"};
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, radioNames[0], radioNames, null);
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group_2, radioNames[1], radioNames, null);
        OpmCreateUtils.setupContinueButton(this, data, radioNames); // We need to verify that every radio button has a selection
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
