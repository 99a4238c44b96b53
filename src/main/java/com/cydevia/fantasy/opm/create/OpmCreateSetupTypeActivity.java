/*
 * Setup-type choice: the two big buttons set "setup" to "quick" or "advanced". The button ids
 * reuse the pickem and survivor names but carry these setup values.
 */
package com.cydevia.fantasy.opm.create;

import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateSetupTypeActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_setup_type);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_setup_type));
        OpmCreateUtils.setupBigButton(this, R.id.button_pickem, "setup", "quick");
        OpmCreateUtils.setupBigButton(this, R.id.button_survivor, "setup", "advanced");
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
