/*
 * Shows the league-type choice screen. Each of four buttons is passed to
 * OpmCreateUtils.setupBigButton with the key "games" and a value naming one choice, and the value
 * can be a comma-separated pair such as "nfl,ncaa".
 */
package com.cydevia.fantasy.opm.create;

import android.os.Bundle;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateLeagueTypeActivity extends CommonBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_league_type);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_league_type_title));

        OpmCreateUtils.setupBigButton(this, R.id.button_nfl, "games", "nfl");
        OpmCreateUtils.setupBigButton(this, R.id.button_nfl_college, "games", "nfl,ncaa");
        OpmCreateUtils.setupBigButton(this, R.id.button_college, "games", "ncaa");
        OpmCreateUtils.setupBigButton(this, R.id.button_custom_games, "games", "custom");
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar's up action behaves like back and is reported as handled.
        onBackPressed();
        return true;
    }
}
