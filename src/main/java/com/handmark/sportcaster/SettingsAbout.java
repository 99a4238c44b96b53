/*
 * Shows the About settings screen with version, device and push channel details, plus links that
 * open legal pages in WebViewActivity. The constructor sets the layout id and tracks the page
 * view, and onCreateBefore styles each text view and wires its click handlers. Tapping the version
 * more than twice, or running a debuggable build, unlocks a long-press dialog that switches the
 * server environment, resets cached state tied to the old environment and reloads the code lists.
 */
package com.handmark.sportcaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;
import com.cysario.adlib.UpdateAdsConfig;
import com.urbanairship.UAirship;

public class SettingsAbout extends BaseActivity {
    /**
     * Analytics state for this screen; returned by getOmnitureData and tracked once in the
     * constructor.
     */
    private OmnitureData omnitureData = OmnitureData.newInstance("settings about", null);
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

	/**
	 * Count of short taps on the version; never reset, so once three taps unlock the dialog it
	 * stays unlocked for this activity.
	 */
	private int clickCount = 0;

	@Override
	protected String TAG() {
		return "SettingsAbout";
	}

	/**
	 * The layout id is set in the constructor, before any lifecycle callback runs.
	 */
	public SettingsAbout() {
		omnitureData.trackState();
		setActivityLayoutId(R.layout.settings_about);
	}

	@Override
    public void onCreateBefore(Bundle savedInstanceState) {
		super.onCreateBefore(savedInstanceState);
        
        ThemeHelper.setCardBackgroundColor(findViewById(R.id.scrollview));
        
        setTitlebarText("About");

        TextView tv = (TextView) findViewById(R.id.version);
        tv.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(tv);

        TextView tv1 = (TextView) findViewById(R.id.privacy);
        ThemeHelper.setPrimaryTextColor(tv1);
        tv1.setTypeface(Configuration.getProximaNovaRegFont());
        tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingsAbout.this, WebViewActivity.class);
				intent.putExtra("league", "settings");
				intent.putExtra("url", "http://legal.example/site/privacy");
				SettingsAbout.this.startActivity(intent);
			}
        	
        });
        TextView tv2 = (TextView) findViewById(R.id.terms);
        ThemeHelper.setPrimaryTextColor(tv2);
        tv2.setTypeface(Configuration.getProximaNovaRegFont());
        tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingsAbout.this, WebViewActivity.class);
				intent.putExtra("league", "settings");
				intent.putExtra("title", "Terms of Use");
				// One distribution opens a bundled terms file instead of the web page; localFile
				// marks the url as a local asset.
				if ("sc_touchtunes".equals(Configuration.getDistribution())) {
					intent.putExtra("url", "file:///android_asset/touchtunes_tos.html");
					intent.putExtra("localFile", true);
				}
				else {
					intent.putExtra("url", "http://legal.example/site/tou");
				}
				SettingsAbout.this.startActivity(intent);
			}
        	
        });
        TextView tv3 = (TextView) findViewById(R.id.eula);
        ThemeHelper.setPrimaryTextColor(tv3);
        tv3.setTypeface(Configuration.getProximaNovaRegFont());
        tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingsAbout.this, WebViewActivity.class);
				intent.putExtra("league", "settings");
				intent.putExtra("url", "http://legal.example/site/eula");
				SettingsAbout.this.startActivity(intent);
			}
        	
        });
        // Any failure reading the push channel is logged and the rest of the screen still fills
        // in.
        try {
			String apid = UAirship.shared().getPushManager().getChannelId();
			// Without a channel id the row is hidden rather than shown empty.
			if (apid != null && apid.length() != 0) {
		        ((TextView) findViewById(R.id.ua_apid)).setText("UA: " + apid);
		        ThemeHelper.setPrimaryTextColor((TextView)findViewById(R.id.ua_apid));
			}
			else {
				findViewById(R.id.ua_apid).setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			Diagnostics.e(TAG(), e);
		}
        TextView ref = (TextView) findViewById(R.id.referral);
        // Builds a diagnostic block: app tag, then manufacturer\model, then the WebView version
        // when known, one per line.
        StringBuilder sb = new StringBuilder("sc_android");
        sb.append('\n').append(android.os.Build.MANUFACTURER).append('\\').append(android.os.Build.MODEL);
        String webViewVersion = Configuration.getWebViewVersion(this);
        if(webViewVersion != null) {
        	sb.append('\n').append(webViewVersion);
        }
        ref.setText(sb.toString());
        ThemeHelper.setPrimaryTextColor((TextView)findViewById(R.id.referral));
        
        ((TextView) findViewById(R.id.version)).setText("Version " + Configuration.getVersionName() + " (3457)");
        ThemeHelper.setPrimaryTextColor((TextView)findViewById(R.id.version));

        // Short taps only count; the long-press listener below decides whether they unlock the
        // dialog.
        findViewById(R.id.version).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickCount++;
			}
        	
        });
        findViewById(R.id.version).setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
                // More than two taps, e.g. three, or a debuggable build open the dialog; returning
                // false otherwise leaves the long press unconsumed.
                if (clickCount > 2 || (SettingsAbout.this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                	showEnvDialog();
                	return true;
                }
                return false;
			}
        	
        });
        
        // Posted with a 100 ms delay rather than run now, so the scroll view moves 60 dp down
        // after this setup returns.
        SportCaster.postRunnable(new Runnable() {

			@Override
			public void run() {
		        ((ScrollView) findViewById(R.id.scrollview)).scrollTo(0, Utils.getDIP(60.0));
			}
        	
        }, 100);

    }

	/**
	 * Turns diagnostics logging on as soon as the dialog opens, before any environment is chosen.
	 */
	private void showEnvDialog() {
		
		Diagnostics.getInstance().setEnabled(true);

		
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_env, null);
        final AlertDialog winDialog = new AlertDialog.Builder(
                this).create();
        TextView tv = (TextView) view
        		.findViewById(R.id.title);
        tv.setTypeface(Configuration.getProximaNovaBoldFont());
        TextView tv1 = (TextView) view
        		.findViewById(R.id.prod_btn);
        tv1.setTypeface(Configuration.getProximaNovaRegFont());
        TextView tv2 = (TextView) view
        		.findViewById(R.id.qa_btn);
        tv2.setTypeface(Configuration.getProximaNovaRegFont());
        TextView tv3 = (TextView) view
        		.findViewById(R.id.dev_btn);
        tv3.setTypeface(Configuration.getProximaNovaRegFont());

        // Zero spacing lets the custom layout fill the dialog.
        winDialog.setView(view, 0, 0, 0, 0);
        winDialog.show();
        
        // Pre-checks the button for the stored environment, and an unrecognised value leaves none
        // checked; the listener is attached only afterwards, so this does not trigger a switch.
        String env = Preferences.getEnvPref();
		if (env.equals("env_dev")) {
			((RadioGroup)view
                    .findViewById(R.id.radio_group)).check(R.id.dev_btn);
			
		}
		else if (env.equals("env_qa")) {
			((RadioGroup)view
                    .findViewById(R.id.radio_group)).check(R.id.qa_btn);
		}
		else if (env.equals("env_stage")) {
			((RadioGroup)view
                    .findViewById(R.id.radio_group)).check(R.id.stage_btn);				
		}
		else if (env.equals("env_prod")) {
			((RadioGroup)view
                    .findViewById(R.id.radio_group)).check(R.id.prod_btn);				
		}
		
        ((RadioGroup)view
                .findViewById(R.id.radio_group)).setOnCheckedChangeListener(
        		new RadioGroup.OnCheckedChangeListener () {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Before switching, clears the live-video ETag and the ad config's last
						// update time so neither reuses data from the previous environment, and
						// turns push off.
						PufiLiveVideo video = new PufiLiveVideo(null);
						video.clearETag();
						UpdateAdsConfig.resetLastUpdate();
				
						try {
							UAirship.shared().getPushManager().setPushEnabled(false);
						} catch (Throwable e) {
							Diagnostics.e(TAG(), e);
						}
		        		// Each button stores the environment preference and points the ad library
		        		// at the matching environment; an id matching none changes neither.
		        		if (checkedId == R.id.prod_btn) {
		    				Preferences.setEnvPrefProd();
		    				AdView.setEnvProd(SettingsAbout.this);
		    			}
		    			else if (checkedId == R.id.qa_btn) {
		    				Preferences.setEnvPrefQa();
		    				AdView.setEnvQa(SettingsAbout.this);
		    			}
		    			else if (checkedId == R.id.dev_btn) {
		    				Preferences.setEnvPrefDev();
		    				AdView.setEnvDev(SettingsAbout.this);
		    			}
		    			else if (checkedId == R.id.stage_btn) {
		    				Preferences.setEnvPrefStage();
		    				AdView.setEnvStage(SettingsAbout.this);
		    			}
		    			
		    			// Reloads the code lists from the newly chosen environment and, only if
		    			// that response has no error, refreshes the team list.
		    			CodesCache.getInstance().update(new HttpRequestListener() {
		    				@Override
		    				public void onStartProgress(ServerBase ps) {}
		    				@Override
		    				public void onFinishedProgress(ServerBase ps, int completionCode) {
		    					if (!ps.isResponseError()) {
		    						Utils.getTeamList(null);
		    					}
		    				}
		    			}, true);
		    			
		    			// Sets the last team update date to 0 so it reads as older than any real
		    			// update.
		    			Preferences.setLastTeamUpdateDate(SettingsAbout.this, 0L);
		        		
		        		// The dialog closes without waiting for the code update listener to run.
		        		winDialog.dismiss();

		        		
					}
        	
        });
		
	}

}
