/*
 * Lets the user choose how many games must be picked: "all" through the radio group, or a custom
 * count picked from a dialog list opened by the sub radio button. The choice is kept in data under
 * "must-pick-games", and data is handed to OpmCreateUtils' radio group and continue button setup.
 * An incoming value other than "all" preselects the custom option.
 */
package com.cydevia.fantasy.opm.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity allowing to set number of picks per week. Used in pool-settings
 * flow of NFL/NCAA pools
 *
 * OUTPUT: "must-pick-games": "all" or a custom number of games
 */

public class OpmCreatePickAmountActivity extends CommonBaseActivity {

    Intent data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        data = new Intent();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_pick_amount);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_pick_amount_title));
        // Expects the "games" extra. "nfl" gives 16, "ncaa" 15 and any other value 31, and the
        // dialog then offers counts from one up to nGames minus one.
        int nGames =  getIntent().getStringExtra("games").equals("nfl") ?
                16 : (getIntent().getStringExtra("games").equals("ncaa") ?
                15 : 31);
        final RadioButton rb = (RadioButton) findViewById(R.id.sub_radio);
        rb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(OpmCreatePickAmountActivity.this);
                b.setTitle("Specify a custom amount");
                List<String> s = new ArrayList<String>();
                // SetUp Strings
                s.add(getString(R.string.opm_create_pick_amount_one_game));
                // Index 0 is the one-game string and index k holds k+1 games, so for "nfl" the
                // list has 15 entries covering 1 to 15.
                for (int i = 2; i < nGames; i++)
                    s.add(getString(R.string.opm_create_pick_amount_n_games, Integer.toString(i)));
                b.setItems(s.toArray(new CharSequence[s.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rb.setText(s.get(i));
                        // Converts the index back to a count: tapping index 3 stores "4" and
                        // relabels the button with that entry's text.
                        data.putExtra("must-pick-games", Integer.toString(i+1));
                    }
                });
                b.show();
            }
        });
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "must-pick-games");
        OpmCreateUtils.setupContinueButton(this, data, new String[]{"must-pick-games"});
        // A stored count restores the custom choice and is copied into data, so it stays in the
        // result without reopening the dialog.
        if ((getIntent().getStringExtra("must-pick-games") != null) && !getIntent().getStringExtra("must-pick-games").equals("all")) {

            ((RadioGroup) findViewById(R.id.radio_group)).check(R.id.sub_radio);
            rb.setText(getString(R.string.opm_create_pick_amount_n_games, getIntent().getStringExtra("must-pick-games")));
            data.putExtra("must-pick-games",getIntent().getStringExtra("must-pick-games"));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
