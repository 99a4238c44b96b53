/*
 * Lets the user choose the pick-percentages option from one radio group. The choice is stored in
 * the data intent under the "pick-percentages" key, and the continue button receives the same
 * intent and key.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreatePickPercentagesActivity extends CommonBaseActivity {
    Intent data = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_pick_percentages);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_pick_pct_title));
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "pick-percentages");
        OpmCreateUtils.setupContinueButton(this, data, "pick-percentages");
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
