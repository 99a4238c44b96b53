/*
 * Shows the missed-weeks scoring choice as a radio group wired to "missed-weeks" through
 * OpmCreateUtils, with a continue button for that key. A postseason note appears only when the
 * incoming "include-postseason" extra is true.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

/**
 * Activity allowing to set scoring for missed weeks. Used in pool-settings
 * flow of NFL/NCAA pools
 *
 * OUTPUT: "missed-weeks"
 */

public class OpmCreateMissedWeeksActivity extends CommonBaseActivity {

    Intent data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        data = new Intent();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_missed_weeks);

        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_missed_weeks_title));
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "missed-weeks");
        OpmCreateUtils.setupContinueButton(this, data, new String[]{"missed-weeks"});
        // The extra comes from the controller's poolData. When it is absent, the note keeps its
        // layout visibility, and a layout without the note view is skipped.
        if (getIntent().getStringExtra("include-postseason") != null) {
            String includePS = getIntent().getStringExtra("include-postseason");
            View view = findViewById(R.id.postseason_note);
            if (view != null)
                view.setVisibility(Utils.isTrue(includePS) ? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
