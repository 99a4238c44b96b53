/*
 * Tiebreaker choice screen: a radio group stores the pick under "tiebreaker". The Monday night
 * option and its help text are hidden for college games.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateTiebreakerActivity extends CommonBaseActivity {
    Intent data = new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_tiebreaker);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_tiebreaker_title));
        // The option and its help row are both hidden when "games" is "ncaa", so a college pool
        // cannot choose this tiebreaker in the group.
        findViewById(R.id.radio_mnf).setVisibility(getIntent().getStringExtra("games").equals("ncaa") ? View.GONE : View.VISIBLE);
        findViewById(R.id.radio_mnf_help).setVisibility(getIntent().getStringExtra("games").equals("ncaa") ? View.GONE : View.VISIBLE);
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "tiebreaker");
        OpmCreateUtils.setupContinueButton(this, data, "tiebreaker");

    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
