/*
 * Shows the main TV layout, or, while the "initial-launch" flag is still true (its default when
 * unset), hands off to StartActivity and finishes.
 */
package com.cysario.tvleanback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.handmark.utils.Preferences;
import com.cysario.sclib.R;

/**
 * Main TV activity; the first launch is sent through {@link StartActivity}.
 */
public class TvMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (Preferences.getSimplePref("initial-launch", true)) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else
            setContentView(R.layout.tv_main_activity);
    }
}
