/*
 * Splash screen that refreshes codes through CydeViaHelper and replaces itself with TvMainActivity
 * once codes() arrives. On error it stays open while the helper shows a toast. It also clears the
 * "initial-launch" flag that makes TvMainActivity redirect here.
 */
package com.cysario.tvleanback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.handmark.utils.Preferences;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class StartActivity extends Activity {
    
    public StartActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        
        CydeViaHelper svhelper = new CydeViaHelper(this, svhelperListener);
        svhelper.updateCodes();
        // The flag is cleared right after the refresh starts, without waiting for its result, so
        // later launches skip this screen even if this refresh fails.
        Preferences.setSimplePref("initial-launch", false);
    }
    
    /**
     * Field initializers run before onCreate, so this listener is already set when it is passed to
     * the helper.
     */
    private CydeViaHelper.CydeViaCallback svhelperListener = new CydeViaHelper.CydeViaCallback() {

        @Override
        public void codes() {
            finishInUiThread();
        }

        @Override
        public void error() {
            
        }

        @Override
        public void videos(ArrayList<Movie> movies, String code) {
           
        }

        @Override
        public void livevideos() {
          
        }
    };
    
    /**
     * Navigation is posted to the UI thread because codes() arrives from the request listener. It
     * is skipped once the activity is finishing.
     */
    private void finishInUiThread() {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(StartActivity.this, TvMainActivity.class));
                        finish();
                    }});
            }
    }
}
