/*
 * Offers three big buttons that each set "spreads" to "none", "vegas" or "custom". The vegas
 * button is hidden when the incoming "games" extra is "ncaa".
 */
package com.cydevia.fantasy.opm.create;

import android.os.Bundle;
import android.view.View;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.opm.OpmBigButton;
import com.cysario.sclib.R;

public class OpmCreatePoolFormatActivity extends CommonBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_pool_format);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_pool_format_title));
        OpmCreateUtils.setupBigButton(this, R.id.button_nfl, "spreads", "none");
        OpmCreateUtils.setupBigButton(this, R.id.button_nfl_college, "spreads", "vegas");
        OpmCreateUtils.setupBigButton(this, R.id.button_college, "spreads", "custom");
        // Hide this button if the league type is college
        OpmBigButton button = findViewById(R.id.button_nfl_college);
        // Calling equals on the literal keeps a missing "games" extra from throwing, and a null
        // extra leaves the button visible.
        button.setVisibility("ncaa".equals(getIntent().getStringExtra("games")) ? View.GONE : View.VISIBLE);
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
