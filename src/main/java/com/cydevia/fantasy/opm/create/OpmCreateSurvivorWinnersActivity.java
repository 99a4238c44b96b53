/*
 * Survivor duration screen: radio_group writes "restart-automatically" and radio_group_2 writes
 * "continue-pool" into one data intent. The continue button is given both keys.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateSurvivorWinnersActivity extends CommonBaseActivity {
    Intent data = new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_survivor_winners);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_survivor_duration_title));

        // radioNames[0] pairs with radio_group and radioNames[1] with radio_group_2. The same
        // array reaches both groups and the continue button, so reordering it changes which group
        // fills which key.
        final String [] radioNames = {"restart-automatically", "continue-pool"};
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, radioNames[0], radioNames, null);
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group_2, radioNames[1], radioNames, null);
        OpmCreateUtils.setupContinueButton(this, data, radioNames); // We need to verify that every radio button has a selection

    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
