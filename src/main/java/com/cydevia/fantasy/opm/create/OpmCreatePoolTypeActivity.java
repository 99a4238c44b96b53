/*
 * Pool-type choice screen: two big buttons map to the "pool-type" values "pickem" and "suicide".
 * All selection handling is left to OpmCreateUtils.setupBigButton.
 */
package com.cydevia.fantasy.opm.create;

import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreatePoolTypeActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_pool_type);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_pool_type_title));
        OpmCreateUtils.setupBigButton(this, R.id.button_pickem, "pool-type","pickem");
        OpmCreateUtils.setupBigButton(this, R.id.button_survivor, "pool-type","suicide");
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
