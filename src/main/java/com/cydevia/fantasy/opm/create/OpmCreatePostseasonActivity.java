/*
 * Asks whether the pool includes the postseason, using a radio group keyed "include-postseason".
 * It preselects the answer when the starting intent already carries that extra.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class OpmCreatePostseasonActivity extends CommonBaseActivity {
    Intent data = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_postseason);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_postseason_title));
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "include-postseason");
        OpmCreateUtils.setupContinueButton(this, data, "include-postseason");

        // A value that Utils.isTrue accepts checks the include button, and any other value checks
        // exclude. The raw string is then copied into data, so data holds an answer even if the
        // user never taps the group.
        if(getIntent().getStringExtra("include-postseason") != null) {
            String val = getIntent().getStringExtra("include-postseason");
            int buttonId = Utils.isTrue(val) ? R.id.include_postseason : R.id.exclude_postseason;
            final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
            radioGroup.check(buttonId);
            data.putExtra("include-postseason", val);
        }
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
